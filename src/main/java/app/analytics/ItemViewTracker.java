package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks displaying of screens.
 */
public final class ItemViewTracker {

    /**
     * Singleton class.
     */
    public static final ItemViewTracker instance = new ItemViewTracker();

    /**
     * Logs the selected screen and set payload.
     *
     * @param context The context.
     * @param screen  The screen id.
     */
    public void logScreen(final Context context, final String screen) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (screen == null) {
            Intrinsics.checkNotNullParameter(null, "screen");
            throw null;
        }

        // A screen is logged as a view_item event with the screen as item_id, no origin and no
        // extra arguments.
        this.logViewItem(context, screen, null, null);
    }

    /**
     * Logs the selected item and set payload.
     *
     * @param context  The context.
     * @param id          The item id.
     * @param origin The item origin.
     * @param args        The item arguments.
     */
    public void logViewItem(
            final Context context,
            final String id,
            final String origin,
            final Bundle args
    ) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (id == null) {
            Intrinsics.checkNotNullParameter(null, "id");
            throw null;
        }
        // Copying into a new Bundle leaves the caller's args unchanged; a null args gives an empty
        // payload.
        Bundle payload = new Bundle(args != null ? args : new Bundle());
        // Set after the copy, so it replaces any item_id that args carried.
        payload.putString("item_id", id);
        if (origin != null && !Intrinsics.areEqual((Object) origin, (Object) "")) {
            payload.putString("origin", origin);
        }
        FirebaseAnalytics.getInstance(context).logEvent("view_item", payload);
    }

}
