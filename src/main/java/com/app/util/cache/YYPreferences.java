/*
 * Keeps the app's flags, polling intervals, message-polling cursors and a few user profile values
 * as key/value entries in the preference store mPreferences that it inherits from BasePreferences.
 * Each getter reads its key with a fixed default, and each setter commits its one change right
 * away. putObject and getObject store any serializable object as a Base64 string of its Java
 * serialization, so the two must be used as a pair. Callers share one instance through
 * getInstance, which rebuilds it when the application object changes.
 */
package com.app.util.cache;

import android.util.Base64;

import com.yy.BaseApplication;
import com.yy.BasePreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 应用的本地配置项，与 BasePreferences 共用同一个文件。
 */
public class YYPreferences extends BasePreferences {

    /**
     * The key strings are the stored names, so renaming one leaves values saved under the old name
     * unread.
     */
    private static final String KEY_APP_CRASH = "isAppCrash";
    private static final String KEY_SHOW_ASK_4_INFO = "isShowAsk4Info";
    private static final String KEY_SHORTCUT_CREATED = "isShortcutCreated";
    private static final String KEY_START_FIRST = "isStartFirst";
    private static final String KEY_INIT_CLIENT = "isInitClient";
    private static final String KEY_OPEN_PUSH = "isOpenPush";
    private static final String KEY_OPEN_LOOP_PUSH = "isOpenLoopPush";
    private static final String KEY_SHOW_VOICE_GROUP_CHAT = "isShowVoiceGroupChat";
    private static final String KEY_EXPIRATION_TIME = "expirationTime";
    private static final String KEY_LOOP_TIME = "loopTime";
    private static final String KEY_BG_LOOP_TIME = "bgLoopTime";
    private static final String KEY_MESSAGE_TIME = "messageTime";
    private static final String KEY_MESSAGE_BOX_ID = "messageBoxId";
    private static final String KEY_HEAD_URL = "headUrl";
    private static final String KEY_GENDER = "gender";

    /** 前台轮询取信间隔（毫秒） */
    private static final long DEFAULT_LOOP_TIME = 60 * 1000;
    /** 后台轮询取信间隔（毫秒） */
    private static final long DEFAULT_BG_LOOP_TIME = 5 * 60 * 1000;

    /**
     * Shared instance, replaced by getInstance whenever its context no longer matches the running
     * application.
     */
    private static YYPreferences instance;

    private YYPreferences() {
        super();
    }

    /**
     * Synchronized so concurrent first calls create only one object. A new object is built when
     * there is none yet or when mContext differs from BaseApplication.getInstance(); otherwise the
     * same object is returned.
     */
    public static synchronized YYPreferences getInstance() {
        // The preferences follow the running application's context.
        if (instance == null || instance.mContext != BaseApplication.getInstance()) {
            instance = new YYPreferences();
        }
        return instance;
    }

    public boolean isAppCrash() {
        // Reads false until a crash has been recorded with setAppCrash(true).
        return mPreferences.getBoolean(KEY_APP_CRASH, false);
    }

    public void setAppCrash(boolean isAppCrash) {
        mPreferences.edit().putBoolean(KEY_APP_CRASH, isAppCrash).commit();
    }

    public boolean isShowAsk4Info() {
        return mPreferences.getBoolean(KEY_SHOW_ASK_4_INFO, false);
    }

    public void setShowAsk4Info(boolean isShowAsk4Info) {
        mPreferences.edit().putBoolean(KEY_SHOW_ASK_4_INFO, isShowAsk4Info).commit();
    }

    public boolean isShortcutCreated() {
        return mPreferences.getBoolean(KEY_SHORTCUT_CREATED, false);
    }

    public void setShortcutCreated(boolean isShortcutCreated) {
        mPreferences.edit().putBoolean(KEY_SHORTCUT_CREATED, isShortcutCreated).commit();
    }

    /** 是否第一次启动 */
    public boolean isStartFirst() {
        // Reads true until setStartFirst(false) has been stored.
        return mPreferences.getBoolean(KEY_START_FIRST, true);
    }

    public void setStartFirst(boolean isStartFirst) {
        mPreferences.edit().putBoolean(KEY_START_FIRST, isStartFirst).commit();
    }

    /** 初始化客户端标识：为true时没有账号的用户先进入注册页 */
    public boolean isInitClient() {
        // Reads true when the key has never been written.
        return mPreferences.getBoolean(KEY_INIT_CLIENT, true);
    }

    /** 推送开关 */
    public boolean isOpenPush() {
        return mPreferences.getBoolean(KEY_OPEN_PUSH, true);
    }

    public void setOpenPush(boolean isOpenPush) {
        mPreferences.edit().putBoolean(KEY_OPEN_PUSH, isOpenPush).commit();
    }

    /** 轮询取信开关，网络断开时关闭 */
    public boolean isOpenLoopPush() {
        return mPreferences.getBoolean(KEY_OPEN_LOOP_PUSH, true);
    }

    public void setOpenLoopPush(boolean isOpenLoopPush) {
        mPreferences.edit().putBoolean(KEY_OPEN_LOOP_PUSH, isOpenLoopPush).commit();
    }

    public boolean isShowVoiceGroupChat() {
        return mPreferences.getBoolean(KEY_SHOW_VOICE_GROUP_CHAT, true);
    }

    public void setShowVoiceGroupChat(boolean isShowVoiceGroupChat) {
        mPreferences.edit().putBoolean(KEY_SHOW_VOICE_GROUP_CHAT, isShowVoiceGroupChat).commit();
    }

    /** 启动图失效时间（yyyy-MM-dd） */
    public String getExpirationTime() {
        // Returns an empty string when no expiration date has been stored.
        return mPreferences.getString(KEY_EXPIRATION_TIME, "");
    }


    public long getLoopTime() {
        // Falls back to DEFAULT_LOOP_TIME, which is 60 * 1000 = 60000 ms, when no interval has
        // been stored.
        return mPreferences.getLong(KEY_LOOP_TIME, DEFAULT_LOOP_TIME);
    }


    public long getBgLoopTime() {
        // Falls back to DEFAULT_BG_LOOP_TIME, which is 5 * 60 * 1000 = 300000 ms, when no interval
        // has been stored.
        return mPreferences.getLong(KEY_BG_LOOP_TIME, DEFAULT_BG_LOOP_TIME);
    }


    /** 轮询取信游标：最后一条消息的时间 */
    public String getMessageTime() {
        // An empty string means no cursor has been saved yet.
        return mPreferences.getString(KEY_MESSAGE_TIME, "");
    }

    public void setMessageTime(String messageTime) {
        mPreferences.edit().putString(KEY_MESSAGE_TIME, messageTime).commit();
    }

    /** 轮询取信游标：最后一个信箱id */
    public String getMessageBoxId() {
        return mPreferences.getString(KEY_MESSAGE_BOX_ID, "");
    }

    public void setMessageBoxId(String messageBoxId) {
        mPreferences.edit().putString(KEY_MESSAGE_BOX_ID, messageBoxId).commit();
    }

    /** 最后上传的头像缩略图地址 */
    public String getHeadUrl() {
        return mPreferences.getString(KEY_HEAD_URL, "");
    }

    public void setHeadUrl(String headUrl) {
        mPreferences.edit().putString(KEY_HEAD_URL, headUrl).commit();
    }

    /** 当前用户的性别（UserBase.gender），-1为未知 */
    public int getGender() {
        // Returns -1 until setGender has stored a value.
        return mPreferences.getInt(KEY_GENDER, -1);
    }

    public void setGender(int gender) {
        mPreferences.edit().putInt(KEY_GENDER, gender).commit();
    }

    /**
     * 以Java序列化保存对象，null删除该项
     */
    public void putObject(String key, Object object) {
        // A null object removes the key, so a later getObject(key) returns null.
        if (object == null) {
            mPreferences.edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // writeObject throws when the object graph is not serializable. The catch block then
            // prints the stack trace and leaves any earlier stored value unchanged.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // The stream must be closed before toByteArray so that its buffered bytes reach bos;
            // otherwise the stored data would be cut short.
            oos.close();
            // NO_WRAP yields a single-line string, and getObject decodes with the same flag.
            mPreferences.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取putObject保存的对象，没有或无法读取时返回null
     */
    public Object getObject(String key) {
        // The null default tells a missing key apart from a stored string.
        String value = mPreferences.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Bad Base64, corrupt bytes or a class that can no longer be read all end in the catch
            // block, which returns null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
