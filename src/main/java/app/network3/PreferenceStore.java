package app.network3;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public final class PreferenceStore {
    public static final AtomicReference<SharedPreferences> preferences = new AtomicReference<SharedPreferences>(
            (SharedPreferences)null
    );
    public static String getPreference(String key, String defaultValue) {
        SharedPreferences store;
        // Returns the default until a SharedPreferences is stored; the single get keeps a
        // concurrent change from landing between check and use.
        return (store = preferences.get()) != null ? store.getString(key, defaultValue) : defaultValue;
    }
}
