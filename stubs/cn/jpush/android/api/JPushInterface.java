// Stand-in for the JPush push service's cn.jpush.android.api.JPushInterface (written from its
// callers): keeps the client's state (initialised, debug mode, stopped, alias and tags) and
// answers alias/tag calls with success on the main looper. No push service exists behind it, so
// nothing arrives from outside; the action and extra names are the ones a push receiver reads.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static boolean sStopped;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    private JPushInterface() {
    }

    public static synchronized void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static synchronized void init(Context context) {
        sInitialized = true;
        log("init");
    }

    public static synchronized void stopPush(Context context) {
        sStopped = true;
        log("stopPush");
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
        log("resumePush");
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sStopped;
    }

    /** Sets the alias and keeps the tags already set. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Set<String> tags;
        synchronized (JPushInterface.class) {
            tags = sTags;
        }
        setAliasAndTags(context, alias, tags, callback);
    }

    public static void setAliasAndTags(Context context, final String alias, Set<String> tags,
            final TagAliasCallback callback) {
        // A null alias or null tags overwrite the kept values here; JPush leaves a value unchanged
        // when null is passed.
        final Set<String> kept = tags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<String>(tags));
        synchronized (JPushInterface.class) {
            sAlias = alias;
            sTags = kept;
        }
        log("alias " + alias + ", tags " + kept + (sInitialized ? "" : " (before init)"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always 0 here; JPush can answer with error codes.
                callback.gotResult(0, alias, kept);
            }
        });
    }

    public static void onResume(Context context) {
        log("onResume " + context);
    }

    public static void onPause(Context context) {
        log("onPause " + context);
    }

    private static void log(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        }
    }
}
