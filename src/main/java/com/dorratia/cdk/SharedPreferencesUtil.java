/*
 * Reads and writes single values in one private preferences file named dorratia_cdk.
 * SplashHtActivityTest reads the consent flag userAgreementResult back through it.
 */
package com.dorratia.cdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's small values, e.g. the consent result, in the app's private preferences. */
public class SharedPreferencesUtil {
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("dorratia_cdk", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    /** The stored value, or defaultValue when the key holds none. */
    public Object getSharedPreference(String key, Object defaultValue) {
        // Reads through getAll, so the value comes back as the type it was stored with, Boolean,
        // Integer or String, and the caller casts it.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, Long and Float included, is stored as its string form, so a later
            // read returns a String; a null value becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
