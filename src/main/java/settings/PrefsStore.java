package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings, kept as strings in the default shared preferences. {@link #key} names the
 * flag that records the accepted privacy policy.
 */
public final class PrefsStore {
    public final Context context;
    public final String key = "privacy_policy_accepted";

    public PrefsStore(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String name, String defaultValue) {
        return preferences().getString(name, defaultValue);
    }

    public void putString(String name, String value) {
        preferences().edit().putString(name, value).apply();
    }

    public void put(String name, String value) {
        putString(name, value);
    }

    // The stored value, or null when nothing is stored under the name.
    public Object get(String name) {
        return preferences().getAll().get(name);
    }
}
