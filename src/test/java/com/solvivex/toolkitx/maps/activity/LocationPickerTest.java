/*
 * Robolectric tests that open the map location picker from MainActivity's position card and check
 * where a chosen place ends up. The @Before step resets the LocationManager2 singleton, sets up
 * MainActivity, empties its queue of started-for-result activities, clicks the card, waits for the
 * picker's start request and then stops MainActivity, as it would be behind the picker. picker()
 * builds LocationActivity from that request's intent; tap and confirm drive the map and the latest
 * dialog, running the main looper after each. assertAt reads the singleton's location and custom
 * flag, and label builds the coordinate text the screens should show.
 */
package com.solvivex.toolkitx.maps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.location.CoordinateFormat;
import app.location.LocationManager2;

import com.google.android.gms.maps.model.LatLng;
import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The location picker as the Today screen's position card opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {

    /**
     * Kept as a controller, not an activity, so the test can restart and resume MainActivity when
     * the picker returns.
     */
    private ActivityController<MainActivity> main;
    /**
     * The picker's start request: its intent builds the picker, and it is handed back to
     * MainActivity with the picker's result.
     */
    private IntentForResult pick;

    @Before
    public void openPickerFromToday() throws InterruptedException {
        // LocationManager2 is a process-wide singleton: each test starts it afresh, as a new process would.
        LocationManager2.instance = null;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The loop must leave the queue empty, so the peek below can only see the picker's
        // request.
        while (shadowOf(main.get()).getNextStartedActivityForResult() != null) {
            // drops the permission request of the start
        }
        main.get().findViewById(R.id.positionCard).performClick();
        // The map action starts the picker from a background thread.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivityForResult() != null);
        // Peeked first so waiting does not consume it; this call takes it off the queue.
        pick = shadowOf(main.get()).getNextStartedActivityForResult();
        // 10502 is the request code the result must come back under.
        assertEquals(10502, pick.requestCode);
        // Paused and stopped as an activity covered by another is; restart and resume come after
        // the picker finishes.
        main.pause().stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; each round also runs queued main-thread
        // work, so results posted back from the background thread are handled.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition is still false when the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    private LocationActivity picker() {
        // Each call builds a new LocationActivity from the same intent.
        return Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
    }

    private static void tap(LocationActivity picker, float x, float y) {
        View map = picker.getMapFragment().getView();
        // A press at time 0 and a release 10 ms later at the same pixel, with no meta keys, make
        // one tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(double latitude, double longitude) {
        // Coordinates become millionths of a degree; the cast truncates toward zero, so -2.3456789
        // gives -2345678.
        return CoordinateFormat.format((long) (latitude * 1E6), (long) (longitude * 1E6));
    }

    private static void assertAt(double latitude, double longitude) {
        Location location = LocationManager2.instance.location;
        // Compared to within 1E-9 degrees, so tiny floating-point differences still pass.
        assertEquals(latitude, location.getLatitude(), 1E-9);
        assertEquals(longitude, location.getLongitude(), 1E-9);
        assertTrue(LocationManager2.instance.customLocationEnabled);
    }

    @Test
    public void tapAndConfirmSetTheLocationThatTodayShows() {
        LocationActivity picker = picker();
        // The first tap, at (160, 160), chooses a point on the map.
        tap(picker, 160f, 160f);
        // With a point chosen, the next tap asks to confirm it.
        tap(picker, 40f, 60f);
        confirm();
        // The expected position is read from the marker, so the test does not depend on which
        // coordinates that pixel maps to.
        LatLng point = picker.getMarker().getPosition();
        assertAt(point.latitude, point.longitude);
        assertEquals(label(point.latitude, point.longitude), ((TextView) picker.findViewById(R.id.myPosition)).getText().toString());

        picker.findViewById(R.id.fab).performClick();
        // The floating button finishes the picker; its result code and intent are then delivered
        // by hand.
        assertTrue(picker.isFinishing());
        main.restart();
        // MainActivity is restarted before the result arrives and resumed after, the order the
        // platform follows on return.
        shadowOf(main.get()).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker reports success with result code 200.
        assertEquals(200, shadowOf(picker).getResultCode());
        ViewGroup position = main.get().findViewById(R.id.position);
        // The Today screen shows latitude and longitude in two child views; joined with a comma
        // they must equal the label.
        assertEquals(label(point.latitude, point.longitude),
                ((TextView) position.getChildAt(1)).getText() + "," + ((TextView) position.getChildAt(2)).getText());
    }

    @Test
    public void manualCoordinatesAreCheckedAndConfirmedPlacesGoToTheHistory() throws InterruptedException {
        LocationActivity picker = picker();
        // The menu item opens a dialog fragment; idling commits it so it can be found by its tag.
        shadowOf(picker).clickMenuItem(R.id.map_manual_location);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = picker.getSupportFragmentManager().findFragmentByTag("ManualLocationDialogFragment");
        TextView latitude = dialog.getView().findViewById(R.id.input_latitude);
        TextView longitude = dialog.getView().findViewById(R.id.input_longitude);
        // Latitude 95 is out of range and longitude is left empty, so both fields get an error and
        // no location is set.
        latitude.setText("95");
        dialog.getView().findViewById(R.id.button_positive).performClick();
        assertEquals("Must be between -90.0 and 90.0", latitude.getError().toString());
        assertEquals("Can't be empty!", longitude.getError().toString());
        // Still false since the @Before reset: the invalid entry changed nothing.
        assertFalse(LocationManager2.instance.customLocationEnabled);

        latitude.setText("48.85");
        longitude.setText("2.35");
        dialog.getView().findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Valid input sets the custom location at once.
        assertAt(48.85, 2.35);
        tap(picker, 40f, 60f);
        confirm();

        // The history lists both places, newest first; picking the first one selects it again.
        Dialog shown = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.fab_history).performClick();
        // The history dialog appears asynchronously; waiting for a dialog other than the one last
        // shown detects it.
        waitFor(() -> ShadowDialog.getLatestDialog() != shown);
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(history.getListView());
        assertEquals(label(48.85, 2.35), history.getListView().getAdapter().getItem(1));
        // Clicks row 1, with id 1, the row the previous line checked holds the manually entered
        // place.
        history.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // Confirming the history entry sets that same place again.
        assertAt(48.85, 2.35);
    }
}
