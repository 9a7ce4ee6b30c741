package listeners;

import android.content.Context;

import settings.PrefsStore;

public final class PreferenceHelper {
    /**
     * True when the string stored under key equals value; nothing stored never matches.
     */
    public static boolean hasValue(Context context, String key, String value) {
        return value.equals(new PrefsStore(context).getString(key, null));
    }
}
