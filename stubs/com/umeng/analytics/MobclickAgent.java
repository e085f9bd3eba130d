// Stand-in for Umeng's analytics agent com.umeng.analytics.MobclickAgent (written from its
// callers): logs what it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Only logs, where Umeng's agent records and uploads.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    public static void openActivityDurationTrack(boolean open) {
        Log.d(TAG, "openActivityDurationTrack " + open);
    }

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "updateOnlineConfig");
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
