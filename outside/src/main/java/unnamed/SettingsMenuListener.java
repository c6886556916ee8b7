/*
 * Runs the action for one settings entry, chosen by an index fixed when the listener is created.
 * Index 0 starts an in-app review, 1 to 4 pass menu ids to MenuActions, 5 opens this app's
 * notification settings, 6 shows a toast, and any other value logs a lead event and launches the
 * paid package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kb.SkyCalendar.R;
import com.solvivex.toolkitx.core.fragment.SettingsFragment;

public final class SettingsMenuListener implements PreferenceClickListener {
  public final byte index;
  public final SettingsFragment fragment;

  public SettingsMenuListener(SettingsFragment fragment, byte index) {
	  this.index = index;
	  this.fragment = fragment;
  }

  // Handles the settings entry selected by index.
  @Override
  public final boolean onPreferenceClick(Preference preference) {
	  byte index = this.index;
	  SettingsFragment fragment = this.fragment;
	  Context context;
	  switch (index) {
      // Only this branch returns false, so the click is not reported as handled. The analytics
      // event is skipped when the fragment has no context, but the launch still calls
      // requireActivity.
      default:
        Bundle bundle = new Bundle();
        bundle.putString("value", "paid version");
        bundle.putString("origin", "from Settings Activity");
        if (fragment.getContext() != null)
          FirebaseAnalytics.getInstance(fragment.requireContext()).a(bundle, "generate_lead");
        MenuActions.launchUrl(fragment.requireActivity(), fragment.getString(R.string.app_package_paid));
        return false;
      case 6:
        Toast.makeText(fragment.getActivity(), "No InApp Purchases", 1).show();
        return true;
      case 5:
        // The notification-settings action and its package extra are used only on API 26 or
        // higher. On older versions nothing happens and true is still returned. Any exception from
        // starting the activity becomes a toast.
        if (Build.VERSION.SDK_INT >= 26)
          try {
            context = fragment.getActivity();
            if (context != null) {
              String str;
              Intent intent = (new Intent()).setAction("android.settings.APP_NOTIFICATION_SETTINGS");
              Context appContext = fragment.getContext();
              if (appContext != null) {
                str = appContext.getPackageName();
              } else {
                str = null;
              }
              context.startActivity(intent.putExtra("android.provider.extra.APP_PACKAGE", str));
            }
          } catch (Exception e) {
            Toast.makeText(fragment.getContext(), "Cannot open system settings! Please, do it manually", 1).show();
          }
        return true;
      case 4:
        // The helper gets the activity's local class name, or null when the fragment is detached,
        // and its return value becomes the click result.
        return MenuActions.performAction(fragment.requireActivity(), ((fragment.getActivity() != null) ? fragment.getActivity().getLocalClassName() : null), R.id.app_menu_version);
      case 3:
        return MenuActions.performAction(fragment.requireActivity(), ((fragment.getActivity() != null) ? fragment.getActivity().getLocalClassName() : null), R.id.app_menu_privacy);
      case 2:
        return MenuActions.performAction(fragment.requireActivity(), ((fragment.getActivity() != null) ? fragment.getActivity().getLocalClassName() : null), R.id.app_menu_rate);
      case 1:
        return MenuActions.performAction(fragment.requireActivity(), ((fragment.getActivity() != null) ? fragment.getActivity().getLocalClassName() : null), R.id.app_menu_share);
      case 0:
        // The review flow starts only if review info was already obtained. Otherwise the click
        // does nothing but still counts as handled.
        ReviewInfo reviewInfo = ((ReviewManager)fragment.purchaseViewModel.getValue()).getReviewInfo();
        if (reviewInfo != null)
          ((ReviewManager)fragment.purchaseViewModel.getValue()).launchReviewFlow(fragment.requireActivity(), reviewInfo);
        return true;
    }
  }
}
