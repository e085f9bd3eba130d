/*
 * Downloads an update package from the url extra, saves it in app storage and opens the system
 * installer on it. onStartCommand checks the extra, shows a toast and starts a worker thread that
 * runs download and then install. The worker calls stopSelf(startId) whether the download worked
 * or not. Toasts raised from the worker go through a Handler on the main looper.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.app.util.Tools;
import com.yy.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（Intent中的"url"），下载完成后打开安装界面。
 */
public class DownloadService extends Service {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Tied to the main looper so that worker-thread code can run Tools.showToast on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent, or a url that is missing or empty, ends this start at once without any
        // network work.
        final String url = intent != null ? intent.getStringExtra("url") : null;
        if (url == null || url.length() == 0) {
            stopSelf(startId);
            // With START_NOT_STICKY, the system does not restart the service for this request if
            // the process is killed.
            return START_NOT_STICKY;
        }
        // Still on the main thread here, so the toast is called directly instead of through
        // showToast.
        Tools.showToast("正在下载新版本...");
        // Network I/O is not allowed on the main thread, where onStartCommand runs, so download
        // and install run on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = download(url);
                if (file != null) {
                    install(file);
                } else {
                    showToast("下载失败，请稍后重试");
                }
                // stopSelf(startId) only stops the service when startId is the most recent start,
                // so a newer start is not cut off when an older one finishes.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        HttpURLConnection connection = null;
        try {
            // The cast only holds for http or https. Another scheme throws ClassCastException,
            // which the catch turns into null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits 15 s to connect and 30 s between reads. A timeout throws and ends as a null
            // return.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.connect();
            // Any status other than 200, such as 404, returns null before any file is made; the
            // finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The name comes from the last path segment: .../app/v2.apk?x=1 gives v2.apk. A URL
            // with no path falls back to update.apk.
            String name = Uri.parse(url).getLastPathSegment();
            if (name == null || name.length() == 0) {
                name = "update.apk";
            }
            // getExternalFilesDir returns null when shared storage is unavailable; internal
            // storage is then used.
            File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = getFilesDir();
            }
            // The result of mkdirs is ignored. If the directory is missing, FileOutputStream
            // throws and the catch returns null.
            dir.mkdirs();
            File file = new File(dir, name);
            InputStream in = connection.getInputStream();
            // This opens without append, so a file with the same name from an earlier download is
            // overwritten.
            OutputStream out = new FileOutputStream(file);
            try {
                // Copies in 8 KB chunks until read returns -1. Only len bytes are written each
                // time, because a read may fill just part of the buffer.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closing in finally runs even when the copy throws; that exception then reaches
                // the outer catch.
                out.close();
                in.close();
            }
            return file;
        } catch (Exception e) {
            // Logged only in debug builds. Every failure (a bad URL, a timeout or a write error)
            // ends as a null return.
            if (LogUtils.DEBUG) {
                LogUtils.e(e);
            }
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, so the connection is released on success and on failure
                // alike.
                connection.disconnect();
            }
        }
    }

    private void install(File file) {
        // ACTION_VIEW with the package MIME type asks the system to open the file in its
        // installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), APK_TYPE);
        // NEW_TASK is needed because a Service context has no task of its own to start an activity
        // in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            // 没有可安装的界面，或系统不允许以文件地址打开
            showToast("新版本已下载到：" + file.getAbsolutePath());
        }
    }

    private void showToast(final String msg) {
        // Posting to the main-looper handler lets install and the worker thread show toasts from
        // the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Tools.showToast(msg);
            }
        });
    }
}
