/*
 * Boolean variant of PreferenceLiveData whose readValue uses SharedPreferences.getBoolean,
 * yielding the constructor's default while the key is absent.
 */
package app.ads;

import android.content.SharedPreferences;

public final class BooleanPreferenceLiveData extends PreferenceLiveData<Boolean> {
    @Override
    public Boolean readValue(String key, Boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public BooleanPreferenceLiveData(SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }
}
