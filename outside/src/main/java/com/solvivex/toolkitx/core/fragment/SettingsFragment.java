/*
 * Builds the app's settings screen from the preferences XML resource and wires its entries to
 * behavior. onCreatePreferences inflates the hierarchy and, when given a key, narrows it to a
 * nested screen. It then installs that screen on the preference manager and fills in the version
 * details, click listeners and notification choices. onViewCreated runs once the view exists: it
 * clears the list dividers, starts a collector, observes the ads state and replaces one listener.
 * onDisplayPreferenceDialog sends dialog preferences whose class is registered in DialogRegistry
 * to a dialog of the registered class and leaves the rest to the base class.
 */
package com.solvivex.toolkitx.core.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.preference.DialogPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.SettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import unnamed.AdsViewModel;
import unnamed.AnimationObserver;
import unnamed.AppInfo;
import unnamed.ArrayHelpers;
import unnamed.BasePreferenceFragment;
import unnamed.BuildInfo;
import unnamed.Checks;
import unnamed.ClassReferences;
import unnamed.DebugLog;
import unnamed.DialogFactory;
import unnamed.DialogRegistry;
import unnamed.DividerDecoration;
import unnamed.Flows;
import unnamed.Formats;
import unnamed.FragmentAction;
import unnamed.FragmentStack;
import unnamed.FragmentViewOwner;
import unnamed.HostActivity;
import unnamed.LanguageChangeListener;
import unnamed.LazyValue;
import unnamed.LiveDataValue;
import unnamed.OwnerProvider;
import unnamed.PreferenceDialog;
import unnamed.PreferenceXmlInflater;
import unnamed.PrefsNameProvider;
import unnamed.PrefsReader;
import unnamed.PurchaseViewModel;
import unnamed.SettingsClickListener;
import unnamed.SettingsCollector;
import unnamed.SettingsHost;
import unnamed.SettingsViewModel;
import unnamed.StateChecks;
import unnamed.TextViewBindings;

public final class SettingsFragment extends BasePreferenceFragment {
    public LanguageChangeListener languageChangeListener;
    /**
     * Each view model is held as a LazyValue built from this fragment, the view model class and
     * two OwnerProvider instances. onViewCreated reads the ads model through getValue.
     */
    public final LazyValue settingsViewModel = TextViewBindings.fragmentViewModels(this, ClassReferences.kotlinClass(SettingsViewModel.class), new OwnerProvider(this, (byte) 1), new OwnerProvider(this, (byte) 2));
    public final LazyValue purchaseViewModel;
    public final LazyValue adsViewModel;

    public SettingsFragment() {
        this.purchaseViewModel = TextViewBindings.fragmentViewModels(this, ClassReferences.kotlinClass(PurchaseViewModel.class), new OwnerProvider(this, (byte) 3), new OwnerProvider(this, (byte) 4));
        this.adsViewModel = TextViewBindings.fragmentViewModels(this, ClassReferences.kotlinClass(AdsViewModel.class), new OwnerProvider(this, (byte) 5), new OwnerProvider(this, (byte) 6));
    }

    @Override
    public final void onCreatePreferences(String key) {
        // A null manager means the base onCreate has not run yet, so the method reports through
        // StateChecks.fail and builds nothing.
        PrefsNameProvider manager = this.preferenceManager;
        if (manager == null) {
            StateChecks.fail("This should be called after super.onCreate.");
            return;
        }
        Context context = requireContext();
        // loading stays true while the XML is inflated and attached, and is cleared only after the
        // manager's editor has been applied.
        manager.loading = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
        // The parser is closed in the finally block even if inflation throws, so the resource is
        // released on both paths.
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        PreferenceGroup group;
        try {
            group = inflater.inflate(parser);
        } finally {
            parser.close();
        }
        // The root element of the preferences XML must be a PreferenceScreen, or this cast throws
        // ClassCastException.
        PreferenceScreen root = (PreferenceScreen) group;

        // Attaching the root binds the inflated preferences to the manager. Any edits gathered in
        // manager.editor are then written with a single asynchronous apply.
        root.onAttachedToHierarchy(manager);
        final SharedPreferences.Editor editor = manager.editor;
        if (editor != null) {
            editor.apply();
        }
        manager.loading = false;
        // With a key, the shown screen becomes the nested PreferenceScreen with that key. A key
        // naming a plain preference fails through Checks.fail and returns before anything is
        // installed or wired.
        if (key != null) {
            Preference preference = root.findPreference(key);
            if (!(preference instanceof PreferenceScreen)) {
                Checks.fail(Formats.format("Preference object with key ", key, " is not a PreferenceScreen"));
                return;
            } else {
                root = (PreferenceScreen) preference;
            }
        }
        // Install the inflated screen and schedule the list to be rebuilt
        final PrefsNameProvider manager1 = this.preferenceManager;
        PreferenceGroup preferenceScreen = manager1.preferenceScreen;
        // The swap happens only when the screen differs. The old screen gets m() first, and
        // needsLayout marks the list stale. When the fragment is resumed, one message 1 is posted,
        // and hasMessages keeps a second one from being queued.
        if (root != preferenceScreen) {
            if (preferenceScreen != null) {
                preferenceScreen.m();
            }
            manager1.preferenceScreen = root;
            this.needsLayout = true;
            if (this.isResumed) {
                final Handler handler = this.handler;
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }

        // The listener is always created. It is registered on the app's shared preferences only
        // when the intent's OnLanguageChangeListener extra is true or absent, since the default is
        // true.
        HostActivity listenerActivity = requireActivity();
        languageChangeListener = new LanguageChangeListener(listenerActivity, (byte) 0);
        if (requireActivity().getIntent().getBooleanExtra("OnLanguageChangeListener", true)) {
            Context activityContext = requireActivity();
            activityContext.getSharedPreferences(PrefsNameProvider.nameOf(activityContext), 0)
                    .registerOnSharedPreferenceChangeListener(languageChangeListener);
        }

        Preference versionPreference = findPreference("version");
        if (versionPreference != null) {
            HostActivity activity = requireActivity();
            String packageName = activity.getPackageName();
            // getIdentifier returns 0 when no version_suffix string exists, and the suffix is then
            // empty.
            int identifier = activity.getResources().getIdentifier("version_suffix", "string", packageName);
            String suffix;
            if (identifier != 0) {
                suffix = activity.getString(identifier);
            } else {
                suffix = "";
            }
            // The title is the version name, suffix and build tag, then the truncated density and
            // the screen size in dp divided by the untruncated density. For example, density 2.75
            // on a 1080x2400 pixel screen gives 2x392x872.
            float density = activity.getResources().getDisplayMetrics().density;
            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                Object[] args = new Object[6];
                Object versionName = pInfo.versionName;
                args[0] = versionName == null ? (Object) 1 : versionName;
                args[1] = suffix;
                args[2] = BuildInfo.tag(activity);
                args[3] = (int) density;
                args[4] = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
                args[5] = (int) (activity.getResources().getDisplayMetrics().heightPixels / density);
                versionPreference.v(String.format(Locale.getDefault(), "%s%s %s, %dx%dx%d", args));
                versionPreference.u("build: " + AppInfo.buildNumber(activity) + ", android: " + Build.VERSION.SDK_INT);
            } catch (PackageManager.NameNotFoundException e) {
                // version details stay unset
            }
        }
        // Each optional entry gets a SettingsClickListener with its own byte code assigned to f,
        // and keys missing from the XML are skipped.
        Preference sharePreference = findPreference("share");
        if (sharePreference != null) {
            sharePreference.f = new SettingsClickListener(this, (byte) 1);
        }
        Preference ratePreference = findPreference("rate");
        if (ratePreference != null) {
            ratePreference.f = new SettingsClickListener(this, (byte) 2);
        }
        Preference privacyPreference = findPreference("privacy");
        if (privacyPreference != null) {
            privacyPreference.f = new SettingsClickListener(this, (byte) 3);
        }
        // The version entry is looked up again, so it gets its listener even when the package
        // lookup above threw and left the version text unset.
        Preference versionClickPreference = findPreference("version");
        if (versionClickPreference != null) {
            versionClickPreference.f = new SettingsClickListener(this, (byte) 4);
        }
        // The sound entry's w call receives whether the device runs API 26 or newer.
        Preference soundPreference = findPreference("sound");
        if (soundPreference != null) {
            soundPreference.w(Build.VERSION.SDK_INT >= 26);
        }
        Preference soundClickPreference = findPreference("sound");
        if (soundClickPreference != null) {
            soundClickPreference.f = new SettingsClickListener(this, (byte) 5);
        }
        Preference adsStorePreference = findPreference("ads_store");
        if (adsStorePreference != null) {
            String paidPackage = getString(R.string.app_package_paid);
            // w receives true only when app_package_paid is a non-empty string.
            adsStorePreference.w(paidPackage.length() > 0);
            adsStorePreference.f = new SettingsClickListener(this, (byte) 7);
        }
        Preference adsInappPreference = findPreference("ads_inapp");
        if (adsInappPreference != null) {
            // onViewCreated later replaces this listener with a SettingsClickListener of a
            // different code.
            adsInappPreference.f = new SettingsClickListener(this, (byte) 6);
        }
        if (requireActivity() instanceof SettingsHost) {
            final SettingsActivity host = (SettingsActivity) (SettingsHost) requireActivity();

            DebugLog.tree.log("settings fragment is creating");

            // The labels are the platform cancel text followed by 1, 5, 15, 30 and 45 minutes and
            // 1, 2 and 3 hours. Each quantity argument equals the shown count, so the plural form
            // matches; for example, 1 selects the singular.
            final String[] entries = {
                    host.getString(android.R.string.cancel),
                    host.getResources().getQuantityString(R.plurals.text_duration_minutes, 1, 1),
                    host.getResources().getQuantityString(R.plurals.text_duration_minutes, 5, 5),
                    host.getResources().getQuantityString(R.plurals.text_duration_minutes, 15, 15),
                    host.getResources().getQuantityString(R.plurals.text_duration_minutes, 30, 30),
                    host.getResources().getQuantityString(R.plurals.text_duration_minutes, 45, 45),
                    host.getResources().getQuantityString(R.plurals.text_duration_hours, 1, 1),
                    host.getResources().getQuantityString(R.plurals.text_duration_hours, 2, 2),
                    host.getResources().getQuantityString(R.plurals.text_duration_hours, 3, 3),
            };
            // All four notification preferences receive the same nine labels through B, and U is
            // set to the notification_intervals array read through each preference's b.
            for (ListPreference preference : (ArrayList<ListPreference>) ArrayHelpers.toArrayList(new ListPreference[]{
                    (ListPreference) findPreference("notifications_sunrise"),
                    (ListPreference) findPreference("notifications_sundrop"),
                    (ListPreference) findPreference("notifications_moonrise"),
                    (ListPreference) findPreference("notifications_moondrop")
            })) {
                preference.B((CharSequence[]) entries);
                preference.U = preference.b.getResources().getTextArray(R.array.notification_intervals);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hide the dividers between preferences
        Drawable drawable = new ColorDrawable(0);
        DividerDecoration decoration = this.dividerDecoration;
        // The list is invalidated after each divider change so it redraws with the current values.
        // Ending with a height of 0 leaves no divider space between rows.
        decoration.dividerHeight = drawable.getIntrinsicHeight();
        decoration.divider = drawable;
        decoration.fragment.listView.invalidateItemDecorations();
        decoration.dividerHeight = 0;
        decoration.fragment.listView.invalidateItemDecorations();

        final SettingsViewModel settingsViewModel = (SettingsViewModel) this.settingsViewModel.getValue();

        Flows.launch(PrefsReader.scopeOf(this), null, null, new SettingsCollector(this, null, (byte) 1), 3);
        LiveDataValue liveData = ((AdsViewModel) this.adsViewModel.getValue()).state;
        FragmentViewOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentAction action = new FragmentAction(this, (byte) 22);
        // The ads state is observed against the view lifecycle owner rather than the fragment
        // itself, with the FragmentAction wrapped in an AnimationObserver.
        liveData.observe(viewLifecycleOwner, new AnimationObserver(action, (byte) 2));

        Preference adsInappPreference = findPreference("ads_inapp");
        if (adsInappPreference != null) {
            // This listener replaces the one assigned to ads_inapp in onCreatePreferences, so once
            // the view exists, clicks use this code instead.
            adsInappPreference.f = new SettingsClickListener(this, (byte) 0);
        }

        if (requireActivity() instanceof SettingsHost) {
            final SettingsHost host = ((SettingsHost) requireActivity());

            DebugLog.tree.log("settings fragment is ready");
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(DialogPreference preference) {
        try {
            DialogFactory factory = DialogRegistry.factory;
            FragmentStack fragmentManager = this.getParentFragmentManager();
            LinkedHashMap registry = DialogRegistry.registry;
            // A preference class without a registry entry falls through to the base implementation
            // after an optional log line.
            if (!registry.containsKey(preference.getClass())) {
                if (requireActivity() instanceof SettingsHost) {
                    final SettingsHost host = ((SettingsHost) requireActivity());
                    DebugLog.tree.log("settings fragment is displaying dialog");
                }
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            Object object = registry.get(preference.getClass());
            // containsKey was true, so a null here means the class is mapped to null, and this
            // throws NullPointerException.
            Objects.requireNonNull(object);
            // The registered class is built through its no-argument constructor. Reflection
            // failures reach the catch below and are rethrown unchanged.
            PreferenceDialog dialog = (PreferenceDialog) ((Class) object).getDeclaredConstructor().newInstance();
            Bundle bundle = new Bundle(1);
            // The dialog receives only the preference's l under "key" and this fragment as target.
            // It is shown on the parent fragment manager with the tag SettingsDialog.
            bundle.putString("key", preference.l);
            dialog.setArguments(bundle);
            dialog.setTarget(this);
            dialog.show(fragmentManager, "SettingsDialog");
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so the surrounding throw only marks this path as ending.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime. The original throwable therefore
        // propagates with its own type and stack trace, whether checked or not.
        throw (T) thrown;
    }
}
