/*
 * Holds the context used to fire a single exit intent at the home screen.
 */
package com.yy.util;

import android.content.Context;
import android.content.Intent;

/**
 * 退出应用：回到首页（关闭它上面的所有页面），并让首页带着exit_flag=1自行退出。
 */
public class ExitUtils {

    private final Context mContext;

    public ExitUtils(Context context) {
        this.mContext = context;
    }

    /**
     * @param className 首页的类名（Activity.getLocalClassName()；首页不在应用的包下，所以是完整的类名）
     */
    public void exit(String className) {
        Intent intent = new Intent();
        intent.setClassName(mContext, className);
        // CLEAR_TOP finishes the screens above an existing home instance, and SINGLE_TOP delivers
        // the intent to it through onNewIntent instead of recreating it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("exit_flag", 1);
        mContext.startActivity(intent);
    }
}
