/*
 * Keeps the list of app links in a LiveData singleton and renders it into a menu or a preference
 * category. fetchApplications parses JSON on a background thread and appends links whose package
 * is new. It posts the list, then downloads missing icons and posts it again after each one so
 * observers rebuild. addApplications merges on the caller's thread with setValue. Both populate
 * methods skip the running app itself and chooser links that list it.
 */
package app.action

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.view.MenuItem
import androidx.preference.Preference
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.MutableLiveData
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.takisoft.preferencex.PreferenceCategory
import timber.log.Timber

class ApplicationLinkRepository {

  companion object {
    /**
     * Created once, on first access.
     */
    val instance: ApplicationLinkRepository by lazy { ApplicationLinkRepository() }

    fun populateMenu(context: Context, applications: MenuItem, apps: List<ApplicationLink>) {
      // For example, "com.x.debug" becomes "com.x", so debug and release builds both hide their
      // own entry.
      val debugAppPackageName = context.packageName
          .replace(".debug", "")

      // subMenu must exist or this throws. Clearing first lets repeated calls rebuild the menu
      // without duplicates.
      applications.subMenu!!.clear()
      for (linkModel in apps) {
        if (linkModel.packageName == debugAppPackageName) continue
        // handle chooser
        if (linkModel.packageName.startsWith("chooser://")) {
          val packageNames = linkModel.packageName
              .substring("chooser://".length)
              .split("\\|".toRegex())
              .dropLastWhile { it.isEmpty() }
              .toTypedArray()
          if (listOf(*packageNames).contains(debugAppPackageName)) {
            continue
          }
        }

        // The empty title is replaced just below.
        val menuItem = applications.subMenu!!.add("")
        menuItem.intent = MenuActionHandler.createLaunchIntent(context, linkModel.packageName)
        if (linkModel.titleResId != null) {
          menuItem.setTitle(linkModel.titleResId)
        } else {
          menuItem.title = linkModel.title
        }
        if (linkModel.iconResId != null) {
          menuItem.setIcon(linkModel.iconResId)
        } else {
          // Null until the icon is downloaded and the menu is rebuilt.
          menuItem.icon = linkModel.loadIcon(context)
        }

        if (linkModel.visibilityResId != null) {
          // A resource flag overrides isVisible. Hidden links are still added to the menu, whereas
          // populatePreferences leaves them out.
          menuItem.isVisible = context.resources.getBoolean(linkModel.visibilityResId)
        } else {
          menuItem.isVisible = linkModel.isVisible
        }

        // Removing the tint with mode DST keeps each icon in its own colours.
        MenuItemCompat.setIconTintList(menuItem, null as ColorStateList?)
        MenuItemCompat.setIconTintMode(menuItem, PorterDuff.Mode.DST)

      }
    }

    fun populatePreferences(
      context: Context, applications: PreferenceCategory, apps: List<ApplicationLink>
    ) {
      val debugAppPackageName = context.packageName
          .replace(".debug", "")

      // Cleared first so each call rebuilds the category from scratch.
      applications.removeAll()
      for (linkModel in apps) {
        if (linkModel.packageName == debugAppPackageName) continue
        // handle chooser
        if (linkModel.packageName.startsWith("chooser://")) {
          val packageNames = linkModel.packageName
              .substring("chooser://".length)
              .split("\\|".toRegex())
              .dropLastWhile { it.isEmpty() }
              .toTypedArray()
          if (listOf(*packageNames).contains(debugAppPackageName)) {
            continue
          }
        }
        // && binds tighter than ||. The link is skipped when its resource flag is false, or when
        // it has no flag and isVisible is false.
        if (linkModel.visibilityResId != null &&
            !context.resources.getBoolean(linkModel.visibilityResId) ||
            linkModel.visibilityResId == null &&
            !linkModel.isVisible) {
          continue
        }
        val preference = Preference(context)
        preference.intent = MenuActionHandler.createLaunchIntent(context, linkModel.packageName)
        if (linkModel.titleResId != null) {
          preference.setTitle(linkModel.titleResId)
        } else {
          preference.title = linkModel.title
        }
        if (linkModel.iconResId != null) {
          preference.setIcon(linkModel.iconResId)
        } else {
          preference.icon = linkModel.loadIcon(context)
        }

        // Keeps rows aligned even when loadIcon returns null.
        preference.isIconSpaceReserved = true


        applications.addPreference(preference)
      }
    }
  }

  val links = MutableLiveData<List<ApplicationLink>>()

  init {
    // Starts empty, so value is non-null until something replaces it.
    links.setValue(mutableListOf())
  }

  @SuppressLint("CheckResult")
  fun fetchApplications(context: Context, json: String?) {
    // Strings of four characters or fewer, such as "[]" or "null", are ignored.
    if (json == null || json.length <= 4) return
    AsyncTask.execute {
      val fetchedApplications = links.value?.toMutableList() ?: mutableListOf()
      try {
        // parse the JSON list of links
        val gson = Gson()
        val model: List<ApplicationLink> = gson
            .fromJson(json, ApplicationLinkListToken().type)

        for (linkModel in model) {
          // Checks only the current LiveData value, not links added earlier in this same loop.
          if (!containsPackage(linkModel.packageName)) {
            fetchedApplications.add(linkModel)
          }
        }

        // postValue is used because this runs off the main thread.
        links.postValue(fetchedApplications)

        // Icons are fetched only for links with no resource icon and no stored file. Each success
        // posts the same list to links again.
        for (linkModel in fetchedApplications) {
          if (linkModel.iconResId == null && !linkModel.getIconFile(context).isFile) {
            // Posting the same list again makes observers re-run a populate method, which then
            // loads the new file.
            linkModel.downloadIcon(context, Runnable { links.postValue(fetchedApplications) })
          }
        }
      } catch (ex: Exception) {
        // On a parse error nothing is posted, so links keeps its previous value.
        Timber.e(ex)
        Crashlytics.logException(ex)
      }
    }
  }

  fun addApplications(context: Context, appsList: List<ApplicationLink>) {
    val newList = links.value?.toMutableList() ?: mutableListOf()
    for (linkModel in appsList) {
      // Duplicates are found by full equality, so the same package with another title is still
      // added.
      if (!newList.contains(linkModel)) {
        newList.add(linkModel)
      }
    }
    // setValue must be called on the main thread.
    links.setValue(newList)
  }

  fun containsPackage(packageName: String): Boolean {
    // A null value counts as containing no package.
    if (links.value == null) return false
    for (linkModel in links.value!!) {
      if (linkModel.packageName == packageName) {
        return true
      }
    }
    return false
  }
}
