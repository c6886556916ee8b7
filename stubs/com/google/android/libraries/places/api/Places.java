/*
 * Stand-in for the Places SDK's Places (com.google.android.libraries.places), which is not served
 * here. It only remembers that the SDK was set up, as the search screen requires.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
