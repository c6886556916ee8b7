package app.ads;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/**
 * Mirrors one SharedPreferences key. The value is pushed when onActive() runs and again on each later
 * change to that key, until onInactive() runs.
 */
public abstract class PreferenceLiveData<T> extends LiveData<T> {
    public final SharedPreferences preferences;
    public final String key;
    public final T defaultValue;
    /**
     * Kept in a field so that onInactive() unregisters the same instance that onActive() registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Reads key from preferences and returns defaultValue when the key is absent.
     */
    public abstract T readValue(String key, T defaultValue);

    public PreferenceLiveData(SharedPreferences sharedPreferences, String key, T defaultValue) {
        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        // Re-reads the value whenever the watched key changes
        this.listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences changedPreferences, String changedKey) {
                String watchedKey = PreferenceLiveData.this.key;
                // Compares without risking a null dereference: a null changedKey matches only a
                // null watched key, and never throws.
                if (changedKey == null ? watchedKey == null : changedKey.equals(watchedKey)) {
                    setValue(readValue(changedKey, PreferenceLiveData.this.defaultValue));
                }
            }
        };
    }

    @Override
    public void onActive() {
        super.onActive();
        // Reading before registering picks up any change made while the listener was unregistered.
        setValue(readValue(this.key, this.defaultValue));
        this.preferences.registerOnSharedPreferenceChangeListener(this.listener);
    }

    @Override
    public void onInactive() {
        this.preferences.unregisterOnSharedPreferenceChangeListener(this.listener);
        super.onInactive();
    }
}
