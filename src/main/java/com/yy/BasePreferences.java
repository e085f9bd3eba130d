/*
 * Keeps the session id, user token and last-leave time as strings in one private SharedPreferences
 * file, and commits each write at once. The shared instance is rebuilt whenever the application
 * object differs from the one it was built with.
 */
package com.yy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base library's stored values (session, token, analytics time), in one SharedPreferences
 * file that subclasses share through {@link #mPreferences}.
 */
public class BasePreferences {
    private static final String PREFERENCES_NAME = "yy_preferences";

    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_USER_TOKEN = "userToken";
    private static final String KEY_UMS_PRE_TIME = "umsPreTime";

    private static BasePreferences instance;

    protected final Context mContext;
    /**
     * Protected so that subclasses can keep their own keys in the same file.
     */
    protected final SharedPreferences mPreferences;

    protected BasePreferences() {
        // Needs BaseApplication.onCreate to have run first; before that the application instance
        // is null.
        mContext = BaseApplication.getInstance();
        mPreferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized BasePreferences getInstance() {
        // The preferences follow the running application's context.
        if (instance == null || instance.mContext != BaseApplication.getInstance()) {
            instance = new BasePreferences();
        }
        return instance;
    }

    public String getSessionId() {
        // A missing key returns an empty string.
        return mPreferences.getString(KEY_SESSION_ID, "");
    }

    public void setSessionId(String sessionId) {
        // commit writes synchronously, blocking the calling thread until the file is saved.
        mPreferences.edit().putString(KEY_SESSION_ID, sessionId).commit();
    }

    public String getUserToken() {
        return mPreferences.getString(KEY_USER_TOKEN, "");
    }

    public void setUserToken(String userToken) {
        mPreferences.edit().putString(KEY_USER_TOKEN, userToken).commit();
    }

    /**
     * 统计：上一次离开应用的时间
     */
    public String getUmsPreTime() {
        return mPreferences.getString(KEY_UMS_PRE_TIME, "");
    }

    public void setUmsPreTime(String umsPreTime) {
        mPreferences.edit().putString(KEY_UMS_PRE_TIME, umsPreTime).commit();
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getScreenWidth() {
        // Read from the current display metrics, not from the file.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
