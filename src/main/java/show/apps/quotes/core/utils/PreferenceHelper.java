package show.apps.quotes.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps how many times the app has been opened; MainApplication raises it once per process start.
 */
public class PreferenceHelper {

    private static final String PREFERENCES = "preferences";
    private static final String OPEN_COUNT = "open_count";

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getOpenCount() {
        return preferences.getInt(OPEN_COUNT, 0);
    }

    public void incrementOpenCount() {
        // apply() writes to disk in the background, while later reads see the new value at once.
        preferences.edit().putInt(OPEN_COUNT, getOpenCount() + 1).apply();
    }
}
