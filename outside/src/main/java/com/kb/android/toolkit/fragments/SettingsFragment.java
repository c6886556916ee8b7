/*
 * Builds the settings screen from the preferences XML resource, then wires individual entries by
 * key: a language listener on the default shared preferences, a version entry, an ads entry that
 * is kept or removed depending on configuration, an applications category filled by a helper, and
 * share and rate click handlers. onDestroy unregisters the language listener. Time preferences
 * open a custom dialog fragment targeted back at this fragment, while other preferences fall back
 * to the superclass dialog.
 */
package com.kb.android.toolkit.fragments;

import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.PreferenceScreen;

import com.kb.android.toolkit.R;
import com.kb.android.toolkit.helpers.AppListHelper;
import com.kb.android.toolkit.helpers.MenuActions;
import com.kb.android.toolkit.listeners.LanguageChangeListener;
import com.kb.android.toolkit.preferences.TimePreference;
import com.kb.android.toolkit.preferences.TimePreferenceDialogs;

public class SettingsFragment extends com.takisoft.fix.support.v7.preference.c {

	private SharedPreferences.OnSharedPreferenceChangeListener langListener;

	@Override
	public void c() {
		final int preferencesResId = R.xml.preferences;
		// The preference manager exists only after super.onCreate, so calling this earlier fails
		// fast instead of dereferencing null.
		if (this.mPreferenceManager == null) {
			throw new RuntimeException("This should be called after super.onCreate.");
		} else {
			// inflate the preference XML and attach it as the root screen
			PreferenceScreen root = this.mPreferenceManager.inflateFromResource(this.mStyledContext, preferencesResId, this.getPreferenceScreen());
			PreferenceManager pm = mPreferenceManager;
			boolean result = false;
			// The root is swapped only when it differs from the current screen, and the old screen
			// is detached first so it stops receiving lifecycle callbacks.
			if (root != pm.mPreferenceScreen) {
				if (pm.mPreferenceScreen != null) {
					pm.mPreferenceScreen.onDetached();
				}

				pm.mPreferenceScreen = root;
				result = true;
			}

			if (result && root != null) {
				mHavePrefs = true;
				// The what=1 message is posted only once initialisation is done and none is
				// already queued, so repeated inflation does not stack duplicate messages.
				if (mInitDone && !mHandler.hasMessages(1)) {
					mHandler.obtainMessage(1).sendToTarget();
				}
			}
		}

		FragmentActivity context = getActivity();
		this.langListener = new LanguageChangeListener(context);

		// The extra defaults to true, so the language listener is registered unless the launching
		// intent explicitly passes false.
		if (getActivity().getIntent().getBooleanExtra("OnLanguageChangeListener", true)) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
			sp.registerOnSharedPreferenceChangeListener(langListener);
		}

		MenuActions.setupVersion(findPreference("version"), getActivity());

		Preference ads = findPreference("ads");
		if (ads != null) {
			// The ads entry stays only when the adMob flag is true and the paid package string is
			// non-empty; otherwise it is removed from the root screen.
			if (getResources().getBoolean(R.bool.adMob) && getString(R.string.app_package_paid).length() > 0) {
				ads.setOnPreferenceClickListener(new AdsClickListener(this));
			} else {
				getPreferenceScreen().removePreference(ads);
			}
		}

		PreferenceCategory applications = (PreferenceCategory) findPreference("applications");
		if (applications != null) {
			AppListHelper.populate(this.getActivity().getApplicationContext(), applications);

		}

		Preference share = findPreference("share");
		if (share != null) {
			share.setOnPreferenceClickListener(new ShareClickListener(this));
		}

		Preference rate = findPreference("rate");
		if (rate != null) {
			rate.setOnPreferenceClickListener(new RateClickListener(this));
		}
	}

	@Override
	public void onDestroy() {
		// The listener is null if setup never ran, and the activity may already be gone, so both
		// are checked before unregistering.
		if (langListener != null && getActivity() != null) {
			PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(langListener);
		}
		super.onDestroy();
	}

	@Override
	public void onDisplayPreferenceDialog(Preference preference) {
		DialogFragment dialog = null;
		if (preference instanceof TimePreference) {
			dialog = TimePreferenceDialogs.newInstance(preference.getKey());
		}
		// A null dialog means the preference type is not handled here, so the superclass shows its
		// default dialog.
		if (dialog != null) {
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
		} else {
			super.onDisplayPreferenceDialog(preference);
		}
	}
}
