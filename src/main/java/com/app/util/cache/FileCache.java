/*
 * Saves the current user's yuanfen home response as UTF-8 JSON through Gson in the disk cache
 * directory and reads it back, with the file's last-modified time used as the save time. All three
 * public methods find the file through getYuanFenFile, so the user who is current at call time
 * decides which file is used.
 */
package com.app.util.cache;

import android.content.Context;

import com.app.YYApplication;
import com.app.model.User;
import com.app.model.response.GetYuanfenResponse;
import com.google.gson.Gson;
import com.yy.util.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 缓存目录下的数据文件：缘分首页数据（JSON），以文件修改时间作为保存时间。
 */
public class FileCache {

    /**
     * The %s is filled with the current user's id.
     */
    private static final String YUANFEN_FILE = "yuanfen_%s.json";

    /** 每个用户一个文件 */
    private static File getYuanFenFile(Context context) {
        User user = YYApplication.getInstance().getCurrentUser();
        // Without a current user the id part is empty, so all such calls use the same file.
        String uid = user != null ? user.getId() : "";
        return new File(FileUtils.getDiskCacheDir(context), String.format(YUANFEN_FILE, uid));
    }

    /**
     * 保存当前用户的缘分首页数据
     */
    public static void saveYuanFen(Context context, GetYuanfenResponse response) {
        File file = getYuanFenFile(context);
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                // Gson writes through the stream, and the writer is closed in finally even if
                // writing fails.
                new Gson().toJson(response, writer);
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes the file so a partial file is not read back later.
            file.delete();
        }
    }

    /**
     * 当前用户保存的缘分首页数据，没有时为null
     */
    public static GetYuanfenResponse getYuanFen(Context context) {
        File file = getYuanFenFile(context);
        if (!file.exists()) {
            return null;
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                // Parse or read errors are caught below and give null.
                return new Gson().fromJson(reader, GetYuanfenResponse.class);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前用户缘分数据的保存时间（yyyy-MM-dd HH:mm:ss），没有保存过时为null
     */
    public static String getYuanFenSaveTime(Context context) {
        File file = getYuanFenFile(context);
        if (!file.exists()) {
            return null;
        }
        // Formatted in the device's default time zone; a file that was never written returns null
        // above.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(file.lastModified()));
    }
}
