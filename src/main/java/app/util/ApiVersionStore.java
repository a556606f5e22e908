/*
 * Reads and writes one long under the "version_api" key in the default SharedPreferences, and
 * normalizes values that look like millisecond counts to seconds on read.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Bridge for storing api version
 */
public class ApiVersionStore {
    public static long getApiVersion(Context context) {
        long version = getSharedPreferences(context)
                .getLong("version_api", -1);
        // A value with exactly 13 decimal digits is treated as milliseconds and divided by 1000,
        // for example 1234567890123 becomes 1234567890. The default -1 when nothing is stored is
        // returned unchanged.
        if (String.valueOf(version).length() == 13) { // convert from MS version
            version = version/1000;
        }
        return version;
    }

    public static void setApiVersion(Context context, long version) {
        getSharedPreferences(context)
                .edit()
                .putLong("version_api", version)
                .apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context);
    }
}
