/*
 * On process start, after the base application's own setup, this registers the app menus and a map
 * item. It then gets the location manager instance and initialises time-zone data.
 */
package com.solvivex.skycalendar;

import android.content.Context;

import app.location.LocationManager2;
import app.location.NavigationHelper;
import app.resources.AppMenuRegistrar;
import app.timezone.TzdbInitializer;

import com.solvivex.toolkitx.core.StandardApplication;

import kotlin.jvm.internal.Intrinsics;

public final class Application extends StandardApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppMenuRegistrar.registerSkyApps(getApplicationContext());
        AppMenuRegistrar.registerFishingApps(getApplicationContext());
        NavigationHelper navigationHelper = NavigationHelper.instance;
        Context applicationContext = getApplicationContext();
        // Throws at once if the context is null, before it reaches registerMapItem.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        navigationHelper.registerMapItem(applicationContext);
        // The returned instance is not kept; the call is made only for what it does.
        LocationManager2.getInstance(getApplicationContext());
        TzdbInitializer.initialize(this);
    }
}
