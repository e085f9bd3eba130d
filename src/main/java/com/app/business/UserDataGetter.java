/*
 * Reads a saved user name and password from the app's default SharedPreferences and returns them
 * together, or null when no user name is stored.
 */
package com.app.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读取旧版本保存的登录账号（默认SharedPreferences中的 userName、password）。
 */
public class UserDataGetter {

    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "password";

    public static class UserData {
        public String userName;
        public String password;
    }

    /**
     * 没有旧账号时返回null
     */
    public static UserData getUserData(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String userName = preferences.getString(KEY_USER_NAME, null);
        // A missing user name means there is no saved account, even if a password is stored.
        if (userName == null) {
            return null;
        }
        UserData data = new UserData();
        data.userName = userName;
        // The password can still be null when only a user name was saved.
        data.password = preferences.getString(KEY_PASSWORD, null);
        return data;
    }
}
