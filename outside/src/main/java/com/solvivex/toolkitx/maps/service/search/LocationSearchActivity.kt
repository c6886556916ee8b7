/*
 * Shows a search bar above a result list and hands the user's input to LocationSearchViewModel,
 * which is obtained through ViewModelProvider. Only a submitted query starts a search, and a
 * tapped row is passed on as its position. The list and toasts are driven by the model's data and
 * infoMessage streams. The views are lazy lookups, first touched in onCreate after super.onCreate
 * has run.
 */
package com.solvivex.toolkitx.maps.service.search

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider

import com.solvivex.toolkitx.R

import locationsearch.LocationSearchViewModel

import ui.BaseActivity

class LocationSearchActivity : BaseActivity() {
    private val searchView: SearchView by lazy {
        findViewById(R.id.search_bar)
    }

    private val resultList: ListView by lazy {
        findViewById(R.id.result_list_view)
    }

    private val menuView: View by lazy {
        findViewById(R.id.menu_view)
    }

    private val titleView: TextView by lazy {
        findViewById(R.id.title_view)
    }

    private val viewModel: LocationSearchViewModel by lazy {
        ViewModelProvider(this)[LocationSearchViewModel::class.java]
    }

    override val toolbarTitle: String
        get() = "Location Search Activity"

    override val layoutId: Int
        get() = R.layout.activity_location_search

    override fun hasBackButton() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.hint_search))
        // Opens the search field expanded, so the user can type at once without tapping the search
        // icon first.
        searchView.isIconified = false
        searchView.isSubmitButtonEnabled = true
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.onSearch(query)
                return true
            }

            // Returning false leaves typing to SearchView's default handling, so no search runs
            // until the query is submitted.
            override fun onQueryTextChange(newText: String): Boolean = false
        })

        // The row position is passed as it stands, so it indexes the list the model last published
        // through data.
        resultList.setOnItemClickListener { _, _, position, _ -> viewModel.onSelectedItem(position) }

        // Both observers are bound to this activity's lifecycle, so updates stop reaching it once
        // it is destroyed.
        viewModel.data.observe(this, ::observeSearchData)
        viewModel.infoMessage.observe(this, ::showInfoMessage)
    }

    private fun observeSearchData(results: List<Any>) {
        // A new adapter replaces the whole list on every emission, and each row shows its item's
        // toString().
        resultList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, results)
    }

    private fun showInfoMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val defaultIndex = 0
    }
}
