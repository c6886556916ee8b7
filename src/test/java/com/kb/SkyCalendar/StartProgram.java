/*
 * Starts the app's Application and then MainActivity under Robolectric as a manual run rather than
 * a check, since it asserts nothing. It prints the visible texts of the window, then the drawer's
 * visible menu, and then draws the window into a PNG. NATIVE graphics mode is needed for the
 * drawing to produce real pixels.
 */
package com.kb.SkyCalendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.solvivex.skycalendar.MainActivity;

import app.location.LocationManager2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric (README: the start command): the manifest's Application,
 * then MainActivity. Prints the texts the screen shows and the drawer's items, and writes a PNG of
 * the screen to target/screen.png. -Dlat=.. -Dlon=.. set the place first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws IOException {
        // Both properties must be given; with only one, the stored place is left as it is.
        String lat = System.getProperty("lat"), lon = System.getProperty("lon");
        if (lat != null && lon != null) {
            LocationManager2.getInstance(RuntimeEnvironment.getApplication())
                    .setCustomLocation(Double.parseDouble(lat), Double.parseDouble(lon), true);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets queued main-thread work finish, so the texts and layout are final before they are
        // printed and drawn.
        ShadowLooper.idleMainLooper();

        System.out.println("== screen");
        // The decor view covers the whole window, including the toolbar as well as the fragment.
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        System.out.println("== drawer");
        printMenu(((NavigationView) activity.findViewById(R.id.navigation)).getMenu(), "  ");

        // Sized from the laid-out root, so it needs the layout pass that setup() ran.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; FileOutputStream throws IOException if target/
        // does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first. A view that is INVISIBLE or GONE is skipped together with all its children, and
     * blank texts are left out.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Hidden items are skipped together with their submenus, and each submenu level is indented
     * two more spaces.
     */
    private static void printMenu(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                System.out.println(indent + item.getTitle());
                if (item.hasSubMenu()) {
                    printMenu(item.getSubMenu(), indent + "  ");
                }
            }
        }
    }
}
