/*
 * Stores the signed-in user's message boxes, message send states, new-reply records, header pop-up
 * messages, today's task counters and key/value flags in a SQLite file chosen from the current
 * user's id. db() reopens the helper whenever the current user changes, so every query goes to
 * that user's file. Callback methods run on one single-thread executor in call order and post
 * their results to the main thread, while getTaskState, saveTaskState and the good-faith flag
 * methods run synchronously on the calling thread. Whole objects are saved as Gson JSON in a data
 * column, and the fields used for filtering or sorting are copied into their own columns.
 */
package com.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.app.YYApplication;
import com.app.model.Area;
import com.app.model.MatcherInfo;
import com.app.model.Message;
import com.app.model.MsgBox;
import com.app.model.NewReplyMsg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.db.DBHeadMenu;
import com.app.model.db.DBTask;
import com.app.util.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.util.date.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 当前用户的本地数据库：信箱、聊天消息、新回复、头部弹窗消息、任务状态和一些标记。
 * <p>
 * 每个用户一个数据库文件。带回调的方法在一个后台线程上依次执行，回调在主线程；
 * 返回结果的方法在调用线程上直接读写。对象整体以JSON保存，查询用到的字段另存为列。
 */
public class YouYuanDb {

    /**
     * callBack is invoked on the main thread, through postResult.
     */
    public interface IGetDBCallBack<T> {
        void callBack(T t);
    }

    /**
     * onSaveOk is posted to the main thread only after the write has returned without an
     * exception.
     */
    public interface ISaveOkListener {
        void onSaveOk();
    }

    private static final int DB_VERSION = 1;

    private static final String TABLE_MSG_BOX = "msg_box";
    private static final String TABLE_MESSAGE = "message";
    private static final String TABLE_NEW_REPLY_MSG = "new_reply_msg";
    private static final String TABLE_HEAD_MENU = "head_menu";
    private static final String TABLE_TASK = "task";
    private static final String TABLE_FLAG = "flag";

    /**
     * Keys of the flag table. KEY_MSG_GUIDE is a prefix joined with a user id, so uid "42" is
     * stored under "msgGuide_42".
     */
    private static final String KEY_GOOD_FAITH_SERVICE = "goodFaithService";
    private static final String KEY_MSG_GUIDE = "msgGuide_";
    private static final String KEY_FIRST_LOGIN_TIME = "firstLoginTime";

    /**
     * DATE_FORMAT gives the day that the task row is valid for, and TIME_FORMAT is the format of
     * the stored first-login time.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static YouYuanDb instance;

    private final Context mContext;
    /**
     * Single worker thread, so queued reads and writes never overlap and run in submission order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    /**
     * Opened lazily by db() for the user in mHelperUid. Both fields are only touched inside the
     * synchronized db().
     */
    private SQLiteOpenHelper mHelper;
    private String mHelperUid;

    private YouYuanDb(Context context) {
        mContext = context.getApplicationContext();
    }

    public static YouYuanDb getInstance() {
        return getInstance(YYApplication.getInstance());
    }

    /**
     * A rebuilt instance starts with no open helper and a new executor.
     */
    public static synchronized YouYuanDb getInstance(Context context) {
        // 跟随正在运行的应用的 context
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new YouYuanDb(context);
        }
        return instance;
    }

    /**
     * Creates the schema when a user's database file is first opened. DB_VERSION is 1, so
     * onUpgrade is not reached for these files.
     */
    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context, String name) {
            super(context, name, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The uid column holds the other user's id, and setRead matches on it. Rows are
            // replaced whole by id.
            db.execSQL("CREATE TABLE " + TABLE_MSG_BOX
                    + " (id TEXT PRIMARY KEY, uid TEXT, time TEXT, is_read INTEGER, data TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_MESSAGE
                    + " (id TEXT PRIMARY KEY, uid TEXT, create_date TEXT, send_type INTEGER, data TEXT)");
            // AUTOINCREMENT gives every saved reply its own row, so new replies are never merged
            // or replaced.
            db.execSQL("CREATE TABLE " + TABLE_NEW_REPLY_MSG
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, is_new INTEGER, data TEXT)");
            // type as primary key keeps at most one pop-up per type.
            db.execSQL("CREATE TABLE " + TABLE_HEAD_MENU + " (type INTEGER PRIMARY KEY, data TEXT)");
            // Holds a single row with id 1, and day records which date its counters belong to.
            db.execSQL("CREATE TABLE " + TABLE_TASK + " (id INTEGER PRIMARY KEY, day TEXT, say_hello_count INTEGER, "
                    + "last_say_hello_time TEXT, exit_times INTEGER, is_see_again INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_FLAG + " (key TEXT PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * 当前用户的数据库，换了用户时打开该用户的数据库
     */
    private synchronized SQLiteDatabase db() {
        // A missing user or user id becomes "", which opens the shared file "youyuan.db".
        // Otherwise uid "123" opens "youyuan_123.db". When the user changes, the previous helper
        // is closed before the new one is created. Synchronization keeps the executor thread and
        // callers of the synchronous methods from opening two helpers at once.
        User user = YYApplication.getInstance().getCurrentUser();
        String uid = user != null && user.getId() != null ? user.getId() : "";
        if (mHelper == null || !uid.equals(mHelperUid)) {
            if (mHelper != null) {
                mHelper.close();
            }
            mHelper = new DbHelper(mContext, uid.length() > 0 ? "youyuan_" + uid + ".db" : "youyuan.db");
            mHelperUid = uid;
        }
        // The writable database is returned even for reads. The first call for a user creates the
        // file and runs onCreate.
        return mHelper.getWritableDatabase();
    }

    /**
     * With a null callback nothing is posted, but the work before the call has already been done.
     */
    private <T> void postResult(final IGetDBCallBack<T> callBack, final T result) {
        if (callBack != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.callBack(result);
                }
            });
        }
    }

    private void postSaveOk(final ISaveOkListener listener) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSaveOk();
                }
            });
        }
    }

    /**
     * Returns null when the key is absent, so callers treat any stored value as set.
     */
    private String getFlag(String key) {
        Cursor cursor = db().query(TABLE_FLAG, new String[] { "value" }, "key = ?", new String[] { key }, null,
                null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces any earlier value for the same key.
     */
    private void setFlag(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        db().insertWithOnConflict(TABLE_FLAG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /* ---------------- 信箱 ---------------- */

    /**
     * 保存（新增或更新）信箱
     */
    public void saveMessageBoxAsync(final List<MsgBox> listMsgBox, final ISaveOkListener listener) {
        // All rows are written in one transaction: an exception rolls back the whole batch, skips
        // the listener and is thrown on the executor thread. A null list also throws there. Each
        // row is replaced whole, so is_read is taken from the MsgBox object and overwrites a value
        // that setRead wrote earlier.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = db();
                db.beginTransaction();
                try {
                    for (MsgBox msgBox : listMsgBox) {
                        ContentValues values = new ContentValues();
                        values.put("id", msgBox.getId());
                        // A box without userBase is stored with a null uid, so setRead never marks
                        // it as read.
                        values.put("uid", msgBox.getUserBase() != null ? msgBox.getUserBase().getId() : null);
                        values.put("time", msgBox.getTime());
                        values.put("is_read", msgBox.getIsRead());
                        values.put("data", mGson.toJson(msgBox));
                        db.insertWithOnConflict(TABLE_MSG_BOX, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                postSaveOk(listener);
            }
        });
    }

    /**
     * 未读信箱数
     */
    public void getAllUnreadMsgBoxCount(final IGetDBCallBack<Integer> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only rows whose is_read is exactly 0 are counted, and the long count is narrowed
                // to int.
                long count = DatabaseUtils.queryNumEntries(db(), TABLE_MSG_BOX, "is_read = ?", new String[] { "0" });
                postResult(callBack, (int) count);
            }
        });
    }

    /**
     * 所有信箱，最新的在前；已读状态取is_read列
     */
    public void getMsgBoxList(final IGetDBCallBack<ArrayList<MsgBox>> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<MsgBox> list = new ArrayList<MsgBox>();
                // Sorted by comparing the time column as text, newest first when the time strings
                // sort in time order.
                Cursor cursor = db().query(TABLE_MSG_BOX, new String[] { "data", "is_read" }, null, null, null,
                        null, "time DESC");
                try {
                    while (cursor.moveToNext()) {
                        MsgBox msgBox = mGson.fromJson(cursor.getString(0), MsgBox.class);
                        // setRead只改了is_read列
                        msgBox.setIsRead(cursor.getInt(1));
                        list.add(msgBox);
                    }
                } finally {
                    cursor.close();
                }
                postResult(callBack, list);
            }
        });
    }

    /**
     * 本地是否已有信箱数据
     */
    public void isInitMsgBox(final IGetDBCallBack<Boolean> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Delivers true when the table has at least one row, whatever its read state.
                postResult(callBack, DatabaseUtils.queryNumEntries(db(), TABLE_MSG_BOX) > 0);
            }
        });
    }

    /**
     * 与该用户的信箱设为已读
     */
    public void setRead(final String uid) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Marks every box from this user as read. If there is no such row, nothing
                // changes.
                ContentValues values = new ContentValues();
                values.put("is_read", 1);
                db().update(TABLE_MSG_BOX, values, "uid = ?", new String[] { uid });
            }
        });
    }

    /**
     * 按免打扰类型删除本地的未读信箱：1招呼信，2无头像，3外地（与我不同省），4年龄不符合我的要求，
     * 5未实名认证（信箱里的用户资料不含认证状态，不删除）。回调删除的个数。
     */
    public void filterUnreadMsgBox(final int type, final IGetDBCallBack<Integer> callBack) {
        // Only unread rows (is_read = 0) are examined. Type 5 and unknown types always delete 0.
        // The matching ids are collected first and deleted after the cursor is closed, one delete
        // per id outside a transaction, and the callback receives the number removed.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = db();
                // The current user is read once, on the executor thread, and shared by the checks
                // of every row.
                User me = YYApplication.getInstance().getCurrentUser();
                List<String> ids = new ArrayList<String>();
                Cursor cursor = db.query(TABLE_MSG_BOX, new String[] { "id", "data" }, "is_read = ?",
                        new String[] { "0" }, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        if (isFiltered(type, mGson.fromJson(cursor.getString(1), MsgBox.class), me)) {
                            ids.add(cursor.getString(0));
                        }
                    }
                } finally {
                    cursor.close();
                }
                for (String id : ids) {
                    db.delete(TABLE_MSG_BOX, "id = ?", new String[] { id });
                }
                postResult(callBack, ids.size());
            }
        });
    }

    /**
     * Decides whether one box is removed for the given type. Case 3, for example: my province 1
     * against the sender's 2 gives true, while a missing area or a province id of 0 on either side
     * keeps the box. Case 4, for example: with a range of 20 to 30, age 25 keeps the box and age
     * 35 removes it; any age value of 0 keeps it.
     */
    private static boolean isFiltered(int type, MsgBox msgBox, User me) {
        UserBase other = msgBox.getUserBase();
        switch (type) {
        case 1:
            // A greeting box is one that has greeting messages or whose item type is 1.
            return msgBox.getSayHelloMsgCount() > 0 || msgBox.getItemType() == 1;
        case 2:
            // A box with no user, no image, or a thumbnail that Tools.hasPortrait rejects counts
            // as having no portrait.
            return other == null || other.getImage() == null || !Tools.hasPortrait(other.getImage().getThumbnailUrl());
        case 3:
            Area myArea = me != null ? me.getArea() : null;
            Area otherArea = other != null ? other.getArea() : null;
            return myArea != null && otherArea != null && myArea.getProvinceId() > 0 && otherArea.getProvinceId() > 0
                    && myArea.getProvinceId() != otherArea.getProvinceId();
        case 4:
            MatcherInfo matcher = me != null ? me.getMatcherInfo() : null;
            return matcher != null && other != null && other.getAge() > 0 && matcher.getMinAge() > 0
                    && matcher.getMaxAge() > 0 && (other.getAge() < matcher.getMinAge() || other.getAge() > matcher.getMaxAge());
        default:
            return false;
        }
    }

    /**
     * 推送来的信箱转为一条收到的消息
     */
    public static Message msgBoxConvertMessage(MsgBox msgBox) {
        // Static and without database access. It copies the box id, the sender id and the time
        // into a received message of type 0, and leaves uid unset when the box has no user.
        Message message = new Message();
        message.setId(msgBox.getId());
        if (msgBox.getUserBase() != null) {
            message.setUid(msgBox.getUserBase().getId());
        }
        message.setCreateDate(msgBox.getTime());
        message.setMsgType(0);
        return message;
    }

    /* ---------------- 聊天消息 ---------------- */

    /**
     * 更新消息的发送状态（Message.SEND_LAODING、SEND_SUCCESS、SEND_FAILURE）
     */
    public void setMsgSendType(final String msgId, final int sendType) {
        // Only the send_type column changes; the JSON in data keeps its old state. An unknown
        // msgId changes nothing.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("send_type", sendType);
                db().update(TABLE_MESSAGE, values, "id = ?", new String[] { msgId });
            }
        });
    }

    /**
     * 记下已对该用户显示过聊天引导
     */
    public void setShowMsgGuide(final String uid) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Stores "1" under the per-user key, replacing any earlier value.
                setFlag(KEY_MSG_GUIDE + uid, "1");
            }
        });
    }

    /* ---------------- 新回复 ---------------- */

    public void saveNewReplyMsg(final NewReplyMsg newReplyMsg, final ISaveOkListener listener) {
        // Always inserts a new row, so saving the same reply twice gives two rows. is_new is
        // stored as 1 or 0 from isNewMsg.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("is_new", newReplyMsg.isNewMsg() ? 1 : 0);
                values.put("data", mGson.toJson(newReplyMsg));
                db().insert(TABLE_NEW_REPLY_MSG, null, values);
                postSaveOk(listener);
            }
        });
    }

    /**
     * 未查看的新回复：{消息数, 发回复的用户数}
     */
    public void getNewReplyMsgCount(final IGetDBCallBack<int[]> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Counts rows with is_new = 1 and gathers the distinct userBase ids from their raw
                // JSON. For example, rows from users A, A and B give {3, 2}. A row without a
                // userBase id adds to the message count only.
                int msgCount = 0;
                Set<String> users = new HashSet<String>();
                Cursor cursor = db().query(TABLE_NEW_REPLY_MSG, new String[] { "data" }, "is_new = ?",
                        new String[] { "1" }, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        msgCount++;
                        JsonObject json = JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
                        JsonElement userBase = json.get("userBase");
                        if (userBase != null && userBase.isJsonObject() && userBase.getAsJsonObject().has("id")) {
                            users.add(userBase.getAsJsonObject().get("id").getAsString());
                        }
                    }
                } finally {
                    cursor.close();
                }
                postResult(callBack, new int[] { msgCount, users.size() });
            }
        });
    }

    /* ---------------- 头部弹窗消息 ---------------- */

    /**
     * 保存弹窗消息，每种类型只保留最新的一条
     */
    public void saveHeadMenu(final DBHeadMenu headMenu) {
        // The type key makes a newer pop-up of the same type replace the older one.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("type", headMenu.getType());
                values.put("data", mGson.toJson(headMenu));
                db().insertWithOnConflict(TABLE_HEAD_MENU, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    /**
     * 保存的弹窗消息，每种类型一条，按类型排列
     */
    public void getHeadMenuList(final IGetDBCallBack<ArrayList<DBHeadMenu>> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<DBHeadMenu> list = new ArrayList<DBHeadMenu>();
                // Rows come in ascending type order, at most one per type.
                Cursor cursor = db().query(TABLE_HEAD_MENU, new String[] { "data" }, null, null, null, null, "type");
                try {
                    while (cursor.moveToNext()) {
                        list.add(mGson.fromJson(cursor.getString(0), DBHeadMenu.class));
                    }
                } finally {
                    cursor.close();
                }
                postResult(callBack, list);
            }
        });
    }

    public void deleteHeadMenu(final int type, final IGetDBCallBack<Void> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Deleting a type with no row is a no-op. The callback still receives null
                // afterwards, so the caller can refresh.
                db().delete(TABLE_HEAD_MENU, "type = ?", new String[] { String.valueOf(type) });
                postResult(callBack, null);
            }
        });
    }

    /* ---------------- 任务状态与标记 ---------------- */

    /**
     * 今天的任务状态，每天从0开始
     */
    public DBTask getTaskState() {
        // Runs on the caller's thread. Only a row stamped with today's date is read, so on a new
        // day, or when nothing was saved, a freshly constructed DBTask with its defaults is
        // returned.
        DBTask task = new DBTask();
        Cursor cursor = db().query(TABLE_TASK, null, "id = ? AND day = ?",
                new String[] { "1", DateUtils.getNowDateFormat(DATE_FORMAT) }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                task.setShowSayHelloDialogCount(cursor.getInt(cursor.getColumnIndexOrThrow("say_hello_count")));
                task.setLastSayHelloTime(cursor.getString(cursor.getColumnIndexOrThrow("last_say_hello_time")));
                task.setExitTimes(cursor.getInt(cursor.getColumnIndexOrThrow("exit_times")));
                task.setIsSeeAgain(cursor.getInt(cursor.getColumnIndexOrThrow("is_see_again")));
            }
        } finally {
            cursor.close();
        }
        return task;
    }

    public void saveTaskState(DBTask task) {
        ContentValues values = new ContentValues();
        // The fixed id 1 keeps a single row, and stamping it with today's date is what lets
        // getTaskState ignore it on later days.
        values.put("id", 1);
        values.put("day", DateUtils.getNowDateFormat(DATE_FORMAT));
        values.put("say_hello_count", task.getShowSayHelloDialogCount());
        values.put("last_say_hello_time", task.getLastSayHelloTime());
        values.put("exit_times", task.getExitTimes());
        values.put("is_see_again", task.getIsSeeAgain());
        db().insertWithOnConflict(TABLE_TASK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 是否已经显示过诚信服务弹窗
     */
    public boolean isShowGoodFaithService() {
        // Runs on the caller's thread; any stored value counts as already shown.
        return getFlag(KEY_GOOD_FAITH_SERVICE) != null;
    }

    public void setShowGoodFaithService() {
        setFlag(KEY_GOOD_FAITH_SERVICE, "1");
    }

    /**
     * 首次登录时间，第一次取时记为现在
     */
    public void getFirstLoginTime(final IGetDBCallBack<String> callBack) {
        // The first call stores the current time and later calls return that stored value. The
        // value lives in the current user's file, so each user gets a separate one, and the single
        // executor serializes two overlapping first calls so that one time is kept.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String time = getFlag(KEY_FIRST_LOGIN_TIME);
                if (time == null) {
                    time = DateUtils.getNowDateFormat(TIME_FORMAT);
                    setFlag(KEY_FIRST_LOGIN_TIME, time);
                }
                postResult(callBack, time);
            }
        });
    }
}
