package com.yy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.BaseApplication;

import java.util.UUID;

/**
 * The install's auth value, sent with each request as the "oh" query pair: a random id made on
 * first use and kept in the app's private storage, so it stays the same until the app is removed.
 */
public class AuthUtils {
    private static final String PREFERENCES_NAME = "yy_auth";
    private static final String KEY_AUTH = "auth";

    private static String auth;

    public static synchronized String getAuth() {
        // Cached in memory after the first read. The method is synchronized so two threads never
        // both create a new id.
        if (auth == null) {
            SharedPreferences preferences = BaseApplication.getInstance()
                    .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            auth = preferences.getString(KEY_AUTH, null);
            if (auth == null) {
                // A UUID without dashes is 32 hex characters.
                auth = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(KEY_AUTH, auth).commit();
            }
        }
        return auth;
    }
}
