/*
 * Keeps the accounts that have signed in on this device in a SQLite table with one row per member
 * id, along with account, password and a time string. Reads and writes are queued on one
 * single-thread executor, so they run one at a time in the order they are called. getAccountList
 * hands its result back on the main thread through a Handler. One shared instance is kept and
 * replaced when the application context changes.
 */
package com.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.app.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本机登录过的账号。读写在一个后台线程上依次执行，结果回调在主线程。
 */
public class YYAccountDb {

    /**
     * callBack is always invoked on the main thread, after the query has finished.
     */
    public interface IGetDBCallBack<T> {
        void callBack(T result);
    }

    private static final String DB_NAME = "yy_account.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_ACCOUNT = "account";
    private static final String COLUMN_MEMBER_ID = "member_id";
    private static final String COLUMN_ACCOUNT = "account";
    private static final String COLUMN_PASSWORD = "password";
    private static final String COLUMN_TIME = "time";

    /**
     * Shared instance, created and replaced only inside the synchronized getInstance.
     */
    private static YYAccountDb instance;

    private final SQLiteOpenHelper mHelper;
    /**
     * With a single worker thread, a save queued before a list request is already written when
     * that list query runs.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Posts results to the main looper so that callbacks can touch the UI.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;

    private YYAccountDb(Context context) {
        // The application context is kept because the instance lives in a static field;
        // getInstance also compares it to decide whether to rebuild.
        mContext = context.getApplicationContext();
        mHelper = new SQLiteOpenHelper(mContext, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Making member_id the primary key is what lets the replace in saveAccountInfo
                // overwrite an existing member's row instead of adding a second one.
                db.execSQL("CREATE TABLE " + TABLE_ACCOUNT + " (" + COLUMN_MEMBER_ID + " TEXT PRIMARY KEY, "
                        + COLUMN_ACCOUNT + " TEXT, " + COLUMN_PASSWORD + " TEXT, " + COLUMN_TIME + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * A rebuilt instance gets its own helper and executor, while tasks already queued on the old
     * instance still run on the old executor.
     */
    public static synchronized YYAccountDb getInstance(Context context) {
        // 跟随正在运行的应用的 context
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new YYAccountDb(context);
        }
        return instance;
    }

    /**
     * 所有账号，最近登录的在前
     */
    public void getAccountList(final IGetDBCallBack<List<AccountInfo>> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<AccountInfo> list = new ArrayList<AccountInfo>();
                // "time DESC" compares TEXT values, so the newest account comes first only if the
                // stored time strings sort as text in time order, such as one fixed-width date
                // format.
                Cursor cursor = mHelper.getReadableDatabase().query(TABLE_ACCOUNT, null, null, null, null, null,
                        COLUMN_TIME + " DESC");
                try {
                    while (cursor.moveToNext()) {
                        AccountInfo info = new AccountInfo();
                        info.setMemberId(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MEMBER_ID)));
                        info.setAccount(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ACCOUNT)));
                        info.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PASSWORD)));
                        info.setTime(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIME)));
                        list.add(info);
                    }
                } finally {
                    cursor.close();
                }
                // The query runs even when callBack is null. An empty table delivers an empty
                // list, never null.
                if (callBack != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.callBack(list);
                        }
                    });
                }
            }
        });
    }

    /**
     * 按用户id新增或更新账号
     */
    public void saveAccountInfo(AccountInfo accountInfo) {
        // The values are copied into ContentValues on the caller's thread before queuing, so later
        // changes to accountInfo do not alter the write. A null accountInfo throws here, on the
        // caller's thread.
        final ContentValues values = new ContentValues();
        values.put(COLUMN_MEMBER_ID, accountInfo.getMemberId());
        values.put(COLUMN_ACCOUNT, accountInfo.getAccount());
        values.put(COLUMN_PASSWORD, accountInfo.getPassword());
        values.put(COLUMN_TIME, accountInfo.getTime());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // CONFLICT_REPLACE deletes any row with the same member id and inserts the new
                // one, so every column is taken from this accountInfo.
                mHelper.getWritableDatabase().insertWithOnConflict(TABLE_ACCOUNT, null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    public void deleteAccount(final String memberId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // If no row has this member id, nothing is deleted and nothing is reported.
                mHelper.getWritableDatabase().delete(TABLE_ACCOUNT, COLUMN_MEMBER_ID + " = ?",
                        new String[] { memberId });
            }
        });
    }
}
