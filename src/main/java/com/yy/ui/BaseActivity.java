/*
 * Base activity for every screen. A static counter shared by all instances tracks how many screens
 * are started: it posts a foreground event when the count rises to one and a background event when
 * it falls to zero, unless the user chose to exit. Loading dialogs go through the DialogTools
 * singleton, which ties each dialog to the activity that showed it.
 */
package com.yy.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yy.listener.AppRunningStateEvent;
import com.yy.util.DialogTools;
import com.yy.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 所有页面的基类：保存页面的Context，显示加载对话框，并在应用切换到前台或后台时发出AppRunningStateEvent。
 */
public class BaseActivity extends FragmentActivity {

    /** 已经启动（onStart到onStop之间）的页面数，为0时应用在后台 */
    private static int startedCount;

    /**
     * Set before super.onCreate so that code run during that call already sees it.
     */
    protected Context mContext;

    /** 用户主动退出应用：此时最后一个页面停止不算作切换到后台 */
    private boolean isExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Screens call this from onCreate with its bundle, which is null on a fresh start.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When moving from one screen to the next, the new one starts before the old one stops, so
        // the count goes 1 to 2 to 1 and no event is posted.
        startedCount++;
        if (startedCount == 1) {
            EventBus.getDefault().post(new AppRunningStateEvent(true));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        // isExit suppresses the background event when the last screen stops because the user is
        // leaving.
        if (startedCount == 0 && !isExit) {
            EventBus.getDefault().post(new AppRunningStateEvent(false));
        }
    }

    @Override
    protected void onDestroy() {
        LoadingDialog dialog = getLoadingDialog();
        // Non-null only when this activity owns the shared dialog, so a dialog belonging to
        // another screen is left open.
        if (dialog != null) {
            DialogTools.getInstance().dismissLoadingDialog();
        }
        super.onDestroy();
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    /**
     * 显示（或更新文字）本页面的加载对话框，返回键取消时的监听需在之后通过getLoadingDialog设置
     */
    public void showLoadingDialog(String msg) {
        DialogTools.getInstance().showLoadingDialog(this, msg);
    }

    public void dismissLoadingDialog() {
        DialogTools.getInstance().dismissLoadingDialog();
    }

    /**
     * @return 本页面正在显示的加载对话框，没有时为null
     */
    public LoadingDialog getLoadingDialog() {
        return DialogTools.getInstance().getLoadingDialog(this);
    }

    /**
     * 把加载对话框换成完成的提示（文字和图标），稍后自动关闭
     */
    public void onCompleteLoadingDialog(String msg, Drawable icon) {
        DialogTools.getInstance().completeLoadingDialog(this, msg, icon);
    }
}
