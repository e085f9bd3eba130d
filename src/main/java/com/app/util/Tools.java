/*
 * Static helpers that mostly take their context from YYApplication.getInstance() rather than a
 * parameter: toasts and the soft keyboard, process and metadata checks, flags of the current user,
 * birthday-to-sign mapping, deep copy by serialization, and launcher broadcasts. The shared
 * mutable state is lastClickTime for double-click detection and one Random.
 */
package com.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.app.YYApplication;
import com.app.model.ReplyCfg;
import com.app.model.User;
import com.app.model.response.GetConfigInfoResponse;
import com.yy.util.BaseTools;
import com.yy.util.string.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Random;

/**
 * 应用的常用工具方法（提示、键盘、元数据、当前用户状态等）。
 */
public class Tools extends BaseTools {

    /**
     * One shared Random, used for getRandom.
     */
    private static final Random RANDOM = new Random();

    /**
     * CONSTELLATIONS[i] is the sign in effect at the start of month i+1.
     * CONSTELLATION_EDGE_DAYS[i] is the first day of month i+1 that belongs to the next sign,
     * CONSTELLATIONS[i+1], wrapping to index 0 after December.
     */
    private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
    /** 每个月中换到下一个星座的日期 */
    private static final int[] CONSTELLATION_EDGE_DAYS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

    /**
     * Shared by every caller of isFastDoubleClick, and guarded by that synchronized method.
     */
    private static long lastClickTime;

    /**
     * 提示显示在屏幕中间；duration为毫秒，长于2秒时按长提示显示
     */
    public static void showToastCenter(String msg, int duration) {
        // Only the 2000 ms threshold uses duration; the toast lasts the system's short or long
        // time. Example: 3000 gives LENGTH_LONG, 2000 gives LENGTH_SHORT.
        Toast toast = Toast.makeText(YYApplication.getInstance(), msg,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void hideSystemSoftInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSystemSoftInputKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 应用进程是否在前台
     */
    public static boolean isRunningForeground() {
        Context context = YYApplication.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named after the package is checked, and it must be exactly
                // IMPORTANCE_FOREGROUND; no match returns false.
                if (context.getPackageName().equals(process.processName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * 列表中随机的一项，空列表返回null
     */
    public static <T> T getRandom(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // nextInt(size) picks each index with equal chance.
        return list.get(RANDOM.nextInt(list.size()));
    }

    /**
     * 配置信息中的回复（语音）配置，没有配置时为null
     */
    public static ReplyCfg getReplyCfgVoice() {
        GetConfigInfoResponse configInfo = YYApplication.getInstance().getConfigInfo();
        // Null when the application has no config info yet.
        return configInfo != null ? configInfo.getReplyCfg() : null;
    }

    /**
     * 是否上传过头像：空地址和默认头像（girl122.png、man122.png、head_cir.png、nohead1.png）都算没有
     */
    public static boolean hasPortrait(String portraitUrl) {
        // Matching by suffix, so any URL ending in one of these default image names, such as
        // ".../man122.png", counts as no portrait.
        return !(StringUtils.isEmpty(portraitUrl) || portraitUrl.endsWith("girl122.png")
                || portraitUrl.endsWith("man122.png") || portraitUrl.endsWith("head_cir.png")
                || portraitUrl.endsWith("nohead1.png"));
    }

    /**
     * 当前用户资料是否完整（婚恋资料完整度达到最高的10级）
     */
    public static boolean isCompleteUserInfo(User user) {
        // True for info level 10 or higher; a null user gives false.
        return user != null && user.getInfoLevel() >= 10;
    }

    /**
     * 当前用户还没有实名认证时，可以提示其实名认证
     */
    public static boolean isRealNameVerify() {
        User user = YYApplication.getInstance().getCurrentUser();
        // True only when the verify flag is 0, meaning not yet verified; any other value or no
        // user gives false.
        return user != null && user.getIsVerifyIdentity() == 0;
    }

    /**
     * 当前用户是否付费用户（VIP、包月或爱情币用户）
     */
    public static boolean isPay() {
        User user = YYApplication.getInstance().getCurrentUser();
        // Any one of the three flags equal to 1 is enough.
        return user != null && (user.getIsVipUser() == 1 || user.getIsMonthly() == 1 || user.getIsBeanUser() == 1);
    }

    /**
     * 是否本应用的包（com.renmevo）
     */
    public static boolean isRenmeVoApp() {
        // A prefix check, so any package name that starts with this string counts.
        return YYApplication.getInstance().getPackageName().startsWith("com.renmevo");
    }

    /**
     * interval毫秒内的第二次点击返回true
     */
    public static synchronized boolean isFastDoubleClick(int interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example with interval 500: last 1000, now 1300 gives 300, so it returns true and the
        // base stays 1000; a click at 1600 then measures 600, returns false and becomes the new
        // base. A difference of zero or less also counts as a new click.
        if (timeD > 0 && timeD < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 清单中application的meta-data值，没有时为null
     */
    public static String getMeta(String key) {
        Context context = YYApplication.getInstance();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Values of any type come back through String.valueOf; for example a boolean true
            // becomes "true".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean getMetaBoolean(String key) {
        // parseBoolean gives false for null, so a missing key reads as false; only "true", in any
        // case, gives true.
        return Boolean.parseBoolean(getMeta(key));
    }

    /**
     * 生日（yyyy-MM-dd）对应的星座，无法解析时返回null
     */
    public static String date2Constellation(String birthday) {
        if (StringUtils.isEmpty(birthday)) {
            return null;
        }
        // Splits on runs of non-digits, so "1990-03-25" and "1990/3/25" both give year, month and
        // day in positions 0 to 2.
        String[] parts = birthday.trim().split("\\D+");
        if (parts.length < 3) {
            return null;
        }
        try {
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            if (month < 1 || month > 12) {
                return null;
            }
            // Example: "1990-03-25" gives month 3 and edge 21; 25 is not below 21, so index 3,
            // 白羊座. The day is not range-checked.
            int index = day < CONSTELLATION_EDGE_DAYS[month - 1] ? month - 1 : month;
            // The modulo wraps late December: index 12 becomes 0, 摩羯座.
            return CONSTELLATIONS[index % 12];
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 男士（0）显示收入，女士显示身高
     */
    public static String convertHeightOrIncome(int gender, String height, String income) {
        // Only gender 0 shows income; any other value shows height with "cm". An empty value gives
        // "".
        if (gender == 0) {
            return StringUtils.isEmpty(income) ? "" : income;
        }
        return StringUtils.isEmpty(height) ? "" : height + "cm";
    }

    public static int dp2px(float dp) {
        // The cast truncates: 1.5 dp at density 1.5 is 2.25 px, giving 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                YYApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 通过序列化深拷贝对象
     */
    public static Object cloneObject(Object object) {
        // Works only for Serializable object graphs; otherwise the exception is caught and null is
        // returned, and the caller must cast the result.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            try {
                return ois.readObject();
            } finally {
                // Closed in finally so the stream is released even when readObject throws.
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通知使用系统默认的提示音和指示灯
     */
    public static void setAlarmParams(Notification notification) {
        // The OR keeps any defaults already set on the notification.
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
    }

    /**
     * 在桌面创建应用的快捷方式
     */
    public static void addShortCut(Activity activity) {
        Context context = activity.getApplicationContext();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent no shortcut is made.
        if (launchIntent == null) {
            return;
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        // The launcher install-shortcut broadcast; the "duplicate" extra set to false asks the
        // launcher not to add a second copy, and launchers that do not handle this action ignore
        // it.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appInfo.loadLabel(context.getPackageManager()).toString());
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, appInfo.icon));
        context.sendBroadcast(shortcut);
    }

    /**
     * 更新桌面图标上的未读消息数
     */
    public static void updateShortcut(int msgCount) {
        Context context = YYApplication.getInstance();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName component = launchIntent.getComponent();
        // Only launchers listening for this badge action react to it.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", msgCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // A launch intent without a component sends an empty class name.
        intent.putExtra("badge_count_class_name", component != null ? component.getClassName() : "");
        context.sendBroadcast(intent);
    }
}
