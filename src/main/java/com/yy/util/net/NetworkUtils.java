package com.yy.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, read from ConnectivityManager's active network.
 */
public class NetworkUtils {
    /**
     * Every instance check reads the network through this context.
     */
    private final Context mContext;

    public NetworkUtils(Context context) {
        mContext = context;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * @return true when the active network is connected and can pass data
     */
    public boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo(mContext);
        return info != null && info.isConnected();
    }

    /**
     * @return true when there is an active network that is available (it may still be connecting)
     */
    public boolean isAvailable() {
        return isAvailable(mContext);
    }

    /**
     * For callers without an instance; false when there is no active network at all.
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }
}
