package com.yy.util.file;

import android.content.Context;
import android.os.Environment;

import com.yy.BaseApplication;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
    /** The cache sub-folder for pictures taken, copied or cropped before upload. */
    private static final String IMAGE_DIR = "image";
    private static final String LOG_FILE = "log.txt";

    /**
     * @return true when external storage (the SD card) is mounted and writable
     */
    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's cache folder: on external storage when it is mounted, in internal storage otherwise.
     */
    public static File getDiskCacheDir(Context context) {
        File dir = null;
        // getExternalCacheDir can return null even when the card reads as mounted, so the internal
        // cache folder is the fallback either way.
        if (checkSDCard()) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * Creates the cache folders the app writes into (the "image" folder).
     */
    public static void initCacheFile(Context context) {
        File imageDir = new File(getDiskCacheDir(context), IMAGE_DIR);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * Copies a file, creating the target's folder when needed.
     *
     * @return true when the whole file was copied
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File target = new File(newPath);
        File parent = target.getParentFile();
        // A bare file name has no parent and is left to resolve against the working folder.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(oldPath);
            // An existing target file is replaced, not appended to.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // True only once every byte is written; a failure midway still leaves the partly
            // written target.
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        } finally {
            // Both are closed even when the output never opened; closeQuietly skips the null one.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Close errors are swallowed so they never replace the copy's result or the caller's flow.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    /**
     * 文件大小，例如 512 得到 "512B"，2048 得到 "2.00KB"
     */
    public static String formatSize(long size) {
        // Each unit starts at 1024 of the one before, e.g. 1536 gives "1.50KB" and 1048576 gives
        // "1.00MB". Locale.US keeps the dot as decimal separator.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * The last path segment of a path or url, for example "/a/b/c.jpg" gives "c.jpg".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // Without a '/' lastIndexOf gives -1, so the whole path comes back; a path ending in '/'
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件扩展名（不带点），例如 "/a/b/c.jpg" 得到 "jpg"；没有扩展名时返回 ""
     */
    public static String getFileExtName(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz".
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /**
     * Appends a time-stamped line to log.txt in the app's cache folder (a debug trace).
     */
    public static void writeFileSdcard(String message) {
        // The application instance supplies the context, so callers need none.
        File file = new File(getDiskCacheDir(BaseApplication.getInstance()), LOG_FILE);
        FileWriter writer = null;
        try {
            // Append mode: the file grows with each call and nothing here trims it.
            writer = new FileWriter(file, true);
            writer.write(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss") + " " + message + "\n");
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            closeQuietly(writer);
        }
    }
}
