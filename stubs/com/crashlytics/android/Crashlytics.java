/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.android), which no registry serves any more.
 * It has only the members the program calls and hands each report to Timber instead of a
 * crash-reporting service.
 */
package com.crashlytics.android;

import timber.log.Timber;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void log(String message) {
        Timber.i(message);
    }
}
