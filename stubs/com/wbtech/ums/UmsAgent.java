// Stand-in for wbtech's analytics agent com.wbtech.ums.UmsAgent (written from its callers): logs
// the events and user facts it is given; its public fields keep the values the app sets.
package com.wbtech.ums;

import android.content.Context;
import android.util.Log;

public class UmsAgent {
    private static final String TAG = "UmsAgent";

    /** 1 for a paying user, 0 otherwise. */
    public static int isPay;
    /** The page last reported through onCome. */
    public static String currentPage = "";
    /** When the app last went to the background (CommonUtil.getTime()). */
    public static String end_time;

    private UmsAgent() {
    }

    /** A click or other event. */
    public static void onCBtn(Context context, String event) {
        Log.d(TAG, "onCBtn " + event);
    }

    /** An event about one push message. */
    public static void onCBtn(Context context, String event, String msgId) {
        Log.d(TAG, "onCBtn " + event + " msgId=" + msgId);
    }

    public static void onCBtn(Context context, String event, String msgId, String value1,
            String value2, String value3) {
        Log.d(TAG, "onCBtn " + event + " msgId=" + msgId + " " + value1 + "," + value2 + "," + value3);
    }

    public static void onCome(Context context, Object page) {
        currentPage = page.getClass().getSimpleName();
        Log.d(TAG, "onCome " + currentPage);
    }

    public static void onLeave(Context context) {
        Log.d(TAG, "onLeave " + currentPage + " end_time=" + end_time);
    }

    public static void postActivation(Context context, String event) {
        Log.d(TAG, "postActivation " + event);
    }

    public static void bindUserIdentifier(Context context, String userId) {
        Log.d(TAG, "bindUserIdentifier " + userId);
    }

    public static void bindSex(Context context, String sex) {
        Log.d(TAG, "bindSex " + sex);
    }

    public static void bindIsRegist(Context context, String isRegist) {
        Log.d(TAG, "bindIsRegist " + isRegist);
    }
}
