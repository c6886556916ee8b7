/*
 * Logs each dialog button press as a FirebaseAnalytics event named "rate", whose bundle carries
 * the origin string given at construction and a short label for the button. The stored Activity is
 * used only as the Context passed to FirebaseAnalytics.getInstance.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import hotchemi.android.rate.OnClickButtonListener;

public final class RateAnalyticsListener implements OnClickButtonListener {
    public final String origin;
    public final Activity activity;

    public RateAnalyticsListener(String origin, Activity activity) {
        this.origin = origin;
        this.activity = activity;
    }

    // Logs which dialog button was pressed (neutral, negative, positive)
    @Override
    public void onClickButton(int which) {
        String value;
        // Only the three DialogInterface button constants get a label; any other value, including
        // one a caller invents, is logged as "unknown".
        if (which != DialogInterface.BUTTON_NEUTRAL) {
            if (which != DialogInterface.BUTTON_NEGATIVE) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    value = "unknown";
                } else {
                    value = "ok";
                }
            } else {
                value = "no";
            }
        } else {
            value = "later";
        }
        Bundle bundle = new Bundle();
        bundle.putString("origin", this.origin);
        bundle.putString("value", value);
        FirebaseAnalytics.getInstance(this.activity).logEvent("rate", bundle);
    }
}
