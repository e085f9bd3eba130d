package com.yy.util;

import android.util.Log;

import com.app.constants.ConfigConstants;

/**
 * Log output, switched by the build's "logFlag" metadata (ConfigConstants.IS_LOG_DEBUG). Callers
 * check DEBUG before building their messages; the one-argument forms log under {@link #TAG}.
 */
public class LogUtils {
    public static final boolean DEBUG = ConfigConstants.IS_LOG_DEBUG;

    public static final String TAG = "yy";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into "null", because Log rejects null messages.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * msg may be any object; its toString is logged.
     */
    public static void d(String tag, Object msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable tr) {
        if (DEBUG) {
            // Passing the throwable logs its stack trace along with its text.
            Log.e(TAG, String.valueOf(tr), tr);
        }
    }
}
