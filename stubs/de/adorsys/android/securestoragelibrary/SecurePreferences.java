package de.adorsys.android.securestoragelibrary;

import android.content.Context;

/**
 * Stand-in for the secure-storage library's SecurePreferences (plain replacement, not the library):
 * values are kept as they are, unencrypted, in the app's SharedPreferences file "SecurePreferences".
 */
public class SecurePreferences {

    /** Stores a value under the key. */
    public static void setValue(String key, String value) {
        Context context = SecureStorageProvider.context.get();
        context.getSharedPreferences("SecurePreferences", 0).edit().putString(key, value).apply();
    }

    /** Reads the value under the key, or the default. */
    public static String getStringValue(String key, String defaultValue) {
        Context context = SecureStorageProvider.context.get();
        return context.getSharedPreferences("SecurePreferences", 0).getString(key, defaultValue);
    }
}
