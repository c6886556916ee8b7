/*
 * Stand-in for the Places SDK's AutocompleteActivity (com.google.android.libraries.places), which
 * is not served here. It looks the typed name up with the platform's android.location.Geocoder
 * and returns the picked place (name, address and LatLng), or RESULT_ERROR with the failure's
 * message.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private final List<Address> found = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setHint(android.R.string.search_go);
        // A search runs only when the keyboard's search action is sent, not on each typed letter
        // as the Places SDK's widget offers predictions while typing.
        query.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(found.get(position)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query);
        layout.addView(list);
        setContentView(layout);
    }

    private void search(String name) {
        // The geocoder may go to the network, so it runs off the main thread.
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(this).getFromLocationName(name, 5);
                runOnUiThread(() -> show(addresses));
            } catch (IOException e) {
                runOnUiThread(() -> {
                    setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(e.getMessage())));
                    finish();
                });
            }
        }).start();
    }

    private void show(List<Address> addresses) {
        found.clear();
        adapter.clear();
        for (Address address : addresses) {
            if (address.hasLatitude() && address.hasLongitude()) {
                found.add(address);
                adapter.add(line(address));
            }
        }
    }

    private static String line(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }

    private void pick(Address address) {
        Place place = new Place(address.getFeatureName(), line(address),
                new LatLng(address.getLatitude(), address.getLongitude()));
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }
}
