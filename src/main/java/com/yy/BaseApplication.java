package com.yy;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.app.constants.ConfigConstants;
import com.yy.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's Application: keeps the process-wide instance and describes the platform for
 * every request.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, so its callers must run after
        // Application.onCreate.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 鉴权版本，随 oh 一起作为 ov 参数发送
     */
    public String getAuthVersion() {
        return ConfigConstants.authVersion;
    }

    /**
     * The platform facts sent as "platformInfo" in every request body: system, device, app version,
     * the build's "release" metadata and the screen size in pixels.
     */
    public JSONObject getPlatformInfoRequest() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "android");
            info.put("systemVersion", Build.VERSION.RELEASE);
            info.put("phonetype", Build.MODEL);
            String version = "";
            String release = "";
            try {
                // A missing package entry is logged and leaves version and release as "". The rest
                // of the object is still filled.
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle metaData = appInfo.metaData;
                if (metaData != null && metaData.get("release") != null) {
                    // The metadata value may be a number or a string, so String.valueOf turns
                    // either into text.
                    release = String.valueOf(metaData.get("release"));
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(e);
            }
            // versionName can be null when the manifest sets none, and it is then sent as "".
            info.put("version", version == null ? "" : version);
            info.put("release", release);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Pixel size in the current orientation, read at each call.
            info.put("w", metrics.widthPixels);
            info.put("h", metrics.heightPixels);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        // On a JSON error the object holds only the keys put before it.
        return info;
    }
}
