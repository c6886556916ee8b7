/*
 * Stand-in for Firebase Remote Config, which needs Google Play services and a Firebase project.
 * It has only the members the program calls. No server is asked, so every key reads as unset:
 * getString returns "", as the real class does for a key without a value.
 */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        return "";
    }
}
