/*
 * A singleton that tracks at most one loading dialog and the activity owning it. Showing creates
 * or reuses the dialog for an activity, and dismissing closes it and clears both fields.
 * Completing detaches the dialog from tracking, shows a finish message and closes it after a delay
 * on the main looper.
 */
package com.yy.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.yy.widget.LoadingDialog;

/**
 * 全局唯一的加载对话框：各页面通过它显示和关闭，列表中的回调也能直接关闭它。
 */
public class DialogTools {

    /** 完成提示显示的时间 */
    private static final long COMPLETE_SHOW_TIME = 1500L;

    private static DialogTools instance;

    /**
     * Main-looper handler used for the delayed close of completion dialogs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LoadingDialog loadingDialog;
    private Activity owner;

    public static synchronized DialogTools getInstance() {
        if (instance == null) {
            instance = new DialogTools();
        }
        return instance;
    }

    /**
     * 在activity上显示加载对话框；已显示时只更新文字。上一次设置的返回键监听被清除。
     */
    public LoadingDialog showLoadingDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // A dialog lives in its activity's window, so a dialog owned by another screen is closed
        // before a new one is made.
        if (loadingDialog != null && owner != activity) {
            dismissLoadingDialog();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            owner = activity;
        }
        // Cleared on every show so that a listener from an earlier request does not fire for this
        // one.
        loadingDialog.setOnBackCancelListener(null);
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
            owner = null;
        }
    }

    /**
     * @return activity上的加载对话框，没有时为null
     */
    public LoadingDialog getLoadingDialog(Activity activity) {
        return owner == activity ? loadingDialog : null;
    }

    /**
     * 把activity上的加载对话框（没有时新建一个）换成完成的提示，稍后自动关闭。
     * 这个对话框不再由dismissLoadingDialog关闭。
     */
    public void completeLoadingDialog(Activity activity, String msg, Drawable icon) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final LoadingDialog dialog;
        if (loadingDialog != null && owner == activity) {
            dialog = loadingDialog;
        } else {
            // Any dialog owned by another activity is closed before a fresh one is created here.
            dismissLoadingDialog();
            dialog = new LoadingDialog(activity);
        }
        // Cleared before showing so that later show or dismiss calls start fresh and never touch
        // this dialog.
        loadingDialog = null;
        owner = null;
        dialog.setComplete(msg, icon);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may already have closed it within the 1500 ms.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, COMPLETE_SHOW_TIME);
    }
}
