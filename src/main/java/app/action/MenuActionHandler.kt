/*
 * Turns menu selections and app-opening requests into Android intents. handleMenuItem first checks
 * the fixed menu ids, then the links in ApplicationLinkRepository, then the actions in
 * ApplicationActionRepository. Most branches log a Firebase event before starting the activity.
 * Package launches go through openApp or createLaunchIntent, which start the installed app or fall
 * back to its Play Store page from buildStoreUri.
 */
package app.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.ads.StringResources
import com.google.firebase.analytics.FirebaseAnalytics
import com.kb.SkyCalendar.R
import com.solvivex.toolkitx.core.activity.SettingsActivity
import java.util.concurrent.Executors

object MenuActionHandler {
    /**
     * Uses the package's launch intent when it is installed, otherwise a view intent for its store
     * page with this app as referrer; NEW_TASK is added in both cases so a non-Activity context
     * can start it.
     */
    fun createLaunchIntent(context: Context, appPackageName: String): Intent {
        val app = context.packageManager.getLaunchIntentForPackage(appPackageName)
        return (app
                ?: Intent(Intent.ACTION_VIEW).apply {
                    data = buildStoreUri(appPackageName, context.packageName)
                }).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun buildStoreUri(packageName: String, referrer: String?): Uri {
        val builder = Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon().run {
                    appendQueryParameter("id", packageName)
                    // The referrer parameter is added only when it is non-null and non-empty;
                    // appendQueryParameter encodes it, so id "x" with referrer "shared" ends in
                    // id=x&referrer=utm_source%3Dshared%26utm_medium%3Dapps.
                    if (referrer != null && referrer.isNotEmpty()) {
                        appendQueryParameter("referrer", "utm_source=$referrer&utm_medium=apps")
                    }
                    build()
                }
        return builder
    }

    fun openApp(context: Context, applicationName: String, intent: Intent?) {
        // Web links skip the package lookup and go straight to whatever handles the URL, such as
        // the store links built for the rate item.
        if (applicationName.startsWith("http://") || applicationName.startsWith("https://")) {
            val openInBrowser = Intent(Intent.ACTION_VIEW)
            openInBrowser.data = Uri.parse(applicationName)
            openInBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openInBrowser)
            return
        }

        val packageManager = context.packageManager
        val resolvedAppName: String = if (applicationName.startsWith("chooser://")) {
            val names = applicationName.substring(10).split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val packageName = names[0]
            for (name in names) {
                val app0 = packageManager.getLaunchIntentForPackage(name)
                if (app0 != null) {
                    context.startActivity(app0)
                    return
                }
            }
            packageName
        } else {
            applicationName
        }
        // If no activity can handle the launch or store intent, the exception is dropped and the
        // call returns quietly.
        try {
            val launch = packageManager.getLaunchIntentForPackage(resolvedAppName)
            val start = if (launch != null) {
                if (intent != null) {
                    // The caller's extras are copied only onto a real launch intent; the store
                    // fallback gets none.
                    launch.putExtras(intent)
                }
                launch
            } else {
                // app does not exist, open play store
                val uri = buildStoreUri(resolvedAppName, context.packageName)
                Intent(Intent.ACTION_VIEW, uri)
            }
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Returns true when the id was handled; an empty referrer leaves "origin" out of the logged
     * url events.
     */
    fun handleMenuItem(context: Context, itemId: Int, referrer: String): Boolean {
        return if (itemId == R.id.app_menu_privacy) {
            val uri = Uri.parse(context.getString(StringResources.privacy_url))
            val map = Bundle(Bundle()).also {
                it.putString("destination", uri.toString())
                if (referrer != "") {
                    it.putString("origin", referrer)
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent("url", map)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(Intent.createChooser(intent, context.getString(StringResources.text_privacy)))
            true
        } else {
            // Opens the system details screen for this app's own package.
            if (itemId == R.id.app_menu_version) {
                //Open application settings
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
                true
            } else if (itemId == R.id.app_menu_share) {
                val packageName = context.packageName
                // The shared store link always carries the fixed referrer "shared", whatever
                // referrer was passed in.
                val uri = buildStoreUri(packageName, "shared")
                val map = Bundle(Bundle()).also {
                    it.putString("destination", uri.toString())
                    if (referrer != "") {
                        it.putString("origin", referrer)
                    }
                }
                FirebaseAnalytics.getInstance(context).logEvent("url", map)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources.app_title))
                share.putExtra(Intent.EXTRA_TEXT, uri.toString())
                context.startActivity(Intent.createChooser(share, context.getString(StringResources.text_share)))
                true
            } else if (itemId == R.id.app_menu_rate && context is Activity) {
                val map = Bundle().also {
                    it.putString("origin", referrer)
                }
                FirebaseAnalytics.getInstance(context).logEvent("rate", map)

                val packageName = context.packageName
                val link = buildStoreUri(packageName, referrer).toString()
                openApp(context, link, null)
                true
            } else if (itemId == R.id.app_menu_settings) {
                // The settings intent is turned into an explicit component only if something
                // resolves it; when nothing does, nothing starts but the item still counts as
                // handled.
                val intent = SettingsActivity.properties.createIntent(context.packageName)
                        .resolveActivity(context.packageManager)?.let { name ->
                            Intent().setComponent(name)
                        }
                if (intent != null) {
                    if (context is Activity) {
                        context.startActivityForResult(intent, 10501)
                    } else {
                        context.startActivity(intent)
                    }
                }
                true
            }
            else if (ApplicationLinkRepository.instance.links.value?.any { it.itemResId == itemId } == true) {
                val link = ApplicationLinkRepository.instance.links.value?.firstOrNull { it.itemResId == itemId }!!
                val params = Bundle(Bundle()).also {
                    it.putString("destination", link.packageName)
                    if (referrer != "") {
                        it.putString("origin", referrer)
                    }
                }
                FirebaseAnalytics.getInstance(context).logEvent("url", params)
                openApp(context, link.packageName, null)
                true
            }
            else if (ApplicationActionRepository.Companion().instance.actions.value?.any { it.itemResId == itemId } == true) {
                val application = ApplicationActionRepository.Companion().instance.actions.value?.firstOrNull { it.itemResId == itemId }
                // The first matching action is run on a new single-thread executor, away from the
                // calling thread.
                Executors.newSingleThreadExecutor().execute(ApplicationActionLauncher(application, context, null))
                true
            }
            else {
                // Unknown ids return false so the caller can handle them itself.
                false
            }
        }
    }
}
