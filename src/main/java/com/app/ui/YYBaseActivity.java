/*
 * Base activity for the app's pages, bundling several separate helpers that subclasses call or
 * override. While a page is in the foreground it listens for re-login and send-error broadcasts
 * and records a page visit. Pages that opt in get a message bar laid over their content, reloaded
 * from the database on resume and on event-bus notices. Picture selection runs in steps: a chooser
 * dialog launches the camera or gallery, onActivityResult can route the image through a crop page,
 * and the final path goes to the listener stored when the dialog was shown. The version-check
 * result sits in a static field shared by all pages until one page shows it once.
 */
package com.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.event.EventHeadMenuDelete;
import com.app.listener.IHeadMenuObserver;
import com.app.model.db.DBHeadMenu;
import com.app.model.response.CheckVersionResponse;
import com.app.util.EventBusHelper;
import com.app.util.cache.YYPreferences;
import com.app.widget.dialog.CommonDiaLog;
import com.baidu.location.BDLocation;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.BaseActivity;
import com.yy.util.BaseTools;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.image.ImageUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.CannotRecycledImageView;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用各页面的基类：顶部消息菜单、网页、定位、选取图片、版本更新提示、切换账号，以及页面统计。
 */
public class YYBaseActivity extends BaseActivity {

    /** 显示网页的页面，extras：url（网址）和title（标题） */
    public static final String WEB_VIEW_ACTIVITY = "com.app.ui.activity.WebViewActivity";
    /**
     * These pages and the download service are started by class name through setClassName.
     */
    private static final String LOGIN_ACTIVITY = "com.app.ui.activity.LoginActivity";
    private static final String HOME_ACTIVITY = "com.app.ui.activity.HomeActivity";
    private static final String VISITOR_ME_ACTIVITY = "com.app.ui.activity.VisitorMeActivity";
    private static final String IDENTITY_AUTH_ACTIVITY = "com.app.ui.activity.IdentityAuthActivity";
    private static final String DOWNLOAD_SERVICE = "com.app.service.DownloadService";
    /** 裁剪图片的页面，extras：imagePath（图片Uri）、outputX、outputY、imageOutput（结果的Uri） */
    private static final String CLIP_IMAGE_ACTIVITY = "com.yy.ui.BaseClipImageActivity";

    /**
     * Request codes that tell the three picture-flow results apart in onActivityResult.
     */
    private static final int REQUEST_TAKE_PICTURE = 0x1101;
    private static final int REQUEST_LOCAL_PICTURE = 0x1102;
    private static final int REQUEST_CROP_PICTURE = 0x1103;

    /** 登录后检查版本的结果，首页显示一次更新提示后清除 */
    private static CheckVersionResponse checkVersionResponse;

    /**
     * Set by showPictureDialog and read in finishInsertPicture; each new dialog replaces the
     * previous listener.
     */
    private InsertPictureDialog.InsertionPictureOnFinishListener insertPictureListener;
    /**
     * Decides whether camera and gallery results go through cropPicture first.
     */
    private boolean isCropHeadImage;
    /**
     * Absolute path the camera was told to write to; the camera result is read from here, not from
     * the returned intent.
     */
    private String cameraPhotoPath;
    /**
     * Output file handed to the crop page; its path becomes the final image.
     */
    private Uri cropUri;
    /**
     * Created lazily by getmMenuWindow, and stays null on pages where canShowHeadMenu is false.
     */
    private HeadMenuWindow mMenuWindow;

    /** 登录失效（重新登录）和发信出错（-6 身份认证，-21 提示errorMsg）的广播，页面在前台时接收 */
    private final BroadcastReceiver appReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 when the extra is absent, which matches neither error branch.
            int errorCode = intent.getIntExtra("errorCode", 0);
            // The action is checked first, so a re-login broadcast wins whatever error code it
            // carries.
            if (Constants.RECEIVER_RESET_LOGIN.equals(intent.getAction())) {
                restartLogin();
            } else if (errorCode == -6) {
                startActivity(new Intent().setClassName(context, IDENTITY_AUTH_ACTIVITY));
            } else if (errorCode == -21) {
                BaseTools.showToast(intent.getStringExtra("errorMsg"));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so only the foreground page reacts;
        // the two calls must stay paired.
        IntentFilter filter = new IntentFilter(Constants.RECEIVER_RESET_LOGIN);
        filter.addAction(Constants.RECEIVER_SHOW_SAYHELLO_ERROR);
        registerReceiver(appReceiver, filter);
        if (isTrace()) {
            UmsAgent.onCome(this, this);
        }
        // Calls getmMenuWindow rather than reading the field, so the bar is created on the first
        // resume of pages that show it.
        if (getmMenuWindow() != null) {
            mMenuWindow.load();
        }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(appReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMenuWindow != null) {
            // The bar registered itself on the event bus in its constructor; unregistering here
            // keeps it from outliving the page.
            EventBusHelper.getDefault().unregister(mMenuWindow);
        }
        super.onDestroy();
    }

    /**
     * @return 是否统计进入本页面
     */
    protected boolean isTrace() {
        return true;
    }

    /* ---------------- 顶部消息菜单 ---------------- */

    /**
     * @return 本页面是否显示顶部消息菜单
     */
    protected boolean canShowHeadMenu() {
        return false;
    }

    /**
     * 顶部消息菜单，本页面不显示时为null
     */
    public HeadMenuWindow getmMenuWindow() {
        // Creating the bar attaches it to the page's content frame and registers it on the event
        // bus, so the null check keeps that to once per page.
        if (mMenuWindow == null && canShowHeadMenu()) {
            mMenuWindow = new HeadMenuWindow();
        }
        return mMenuWindow;
    }

    /**
     * 隐藏菜单，refreshHeadMenu之前不再显示
     */
    protected void closeHeadMenu() {
        if (getmMenuWindow() != null) {
            // isClosed keeps later loads from showing the bar even when items exist.
            mMenuWindow.isClosed = true;
            mMenuWindow.show(false);
        }
    }

    /**
     * 重新读出保存的菜单项并显示
     */
    protected void refreshHeadMenu() {
        if (getmMenuWindow() != null) {
            mMenuWindow.isClosed = false;
            mMenuWindow.load();
        }
    }

    /**
     * @param top 菜单离页面顶部的距离
     */
    protected void updateHeadHemuTop(int top) {
        if (getmMenuWindow() != null) {
            // The cast holds because the constructor added the bar to the content frame with
            // FrameLayout params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMenuWindow.getLayoutParams();
            params.topMargin = top;
            mMenuWindow.setLayoutParams(params);
        }
    }

    /**
     * 打开菜单项的去处：访客到访客列表，其余和推送的通知一样由首页转去（私信到消息tab，后台私信到和TA的对话，
     * 关注动态到TA的空间）
     */
    private void openHeadMenu(DBHeadMenu menu) {
        Intent intent = new Intent();
        // Every type except 7 goes to the home page; 1 and 5 get their own "from" values, and any
        // other type is treated as user space.
        if (menu.getType() == 7) {
            intent.setClassName(this, VISITOR_ME_ACTIVITY);
        } else {
            intent.setClassName(this, HOME_ACTIVITY);
            intent.putExtra("from", menu.getType() == 1 ? ViewFromConstants.FROM_PUSH_NEW_MESSAGE
                    : menu.getType() == 5 ? ViewFromConstants.FROM_PUSH_NOTICE : ViewFromConstants.FROM_PUSH_USER_SPACE);
            intent.putExtra("userBase", menu.getUserBase());
        }
        startActivity(intent);
    }

    /**
     * 页面顶部的推送消息菜单：每种推送保存的最新一条（DBHeadMenu），显示在标题栏下；点击一项删除它并打开它的去处。
     * 保存新的一条（DBHeadMenu）或删除一条（EventHeadMenuDelete）后重新读取，显示与否告诉observer
     */
    public class HeadMenuWindow extends LinearLayout {

        private IHeadMenuObserver observer;
        private boolean isClosed;

        /**
         * The bar starts hidden until load finds items, and sits one action-bar height below the
         * top. Because addView appends it last to the content frame, it draws over the page
         * content.
         */
        HeadMenuWindow() {
            super(YYBaseActivity.this);
            setOrientation(VERTICAL);
            setBackgroundResource(R.color.white);
            setVisibility(GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) getResources().getDimension(R.dimen.action_bar_height);
            ((ViewGroup) YYBaseActivity.this.findViewById(android.R.id.content)).addView(this, params);
            EventBusHelper.getDefault().register(this);
        }

        public void setObserver(IHeadMenuObserver observer) {
            this.observer = observer;
        }

        /**
         * The database answers through a callback, and the bar is rebuilt from scratch each time,
         * so repeated loads never duplicate rows.
         */
        private void load() {
            YouYuanDb.getInstance().getHeadMenuList(new YouYuanDb.IGetDBCallBack<ArrayList<DBHeadMenu>>() {
                @Override
                public void callBack(ArrayList<DBHeadMenu> list) {
                    removeAllViews();
                    for (DBHeadMenu menu : list) {
                        addView(createItem(menu));
                    }
                    // For example, two stored items with isClosed false make the bar visible,
                    // while an empty list hides it even when not closed.
                    show(!isClosed && list.size() > 0);
                }
            });
        }

        /**
         * The observer receives VISIBLE or GONE so the page can adjust its own layout.
         */
        private void show(boolean isShow) {
            int visibility = isShow ? VISIBLE : GONE;
            setVisibility(visibility);
            if (observer != null) {
                observer.update(visibility);
            }
        }

        /**
         * 一项：按种类的图标（私信1、5，访客7，其余为通知），标题和内容
         */
        private View createItem(final DBHeadMenu menu) {
            // Copied into a final local so the click handler can use it.
            final int type = menu.getType();
            LinearLayout item = new LinearLayout(getContext());
            item.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) getResources().getDimension(R.dimen.yf_list_view_padding);
            item.setPadding(padding, 0, padding, 0);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(type == 1 || type == 5 ? R.drawable.head_menu_icon_message
                    : type == 7 ? R.drawable.head_menu_icon_visitor : R.drawable.head_menu_icon_notification);
            item.addView(icon);
            TextView text = new TextView(getContext());
            text.setSingleLine(true);
            text.setPadding(padding, 0, 0, 0);
            text.setTextColor(getResources().getColor(R.color.head_menu_item_text_color));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.headmenu_tv_size));
            // Rendered as HTML; with an empty title only the body shows, otherwise "title：text".
            text.setText(Html.fromHtml(StringUtils.isEmpty(menu.getTitle()) ? menu.getText()
                    : menu.getTitle() + "：" + menu.getText()));
            item.addView(text);
            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.head_menu_height)));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete runs asynchronously and the page opens at once. The event posted
                    // afterwards makes every registered bar reload, so the item disappears
                    // everywhere.
                    YouYuanDb.getInstance().deleteHeadMenu(type, new YouYuanDb.IGetDBCallBack<Void>() {
                        @Override
                        public void callBack(Void t) {
                            EventBusHelper.getDefault().post(new EventHeadMenuDelete(type));
                        }
                    });
                    openHeadMenu(menu);
                }
            });
            return item;
        }

        /**
         * Event-bus subscribers: a newly saved DBHeadMenu or a deletion both trigger a full
         * reload.
         */
        public void onEventMainThread(DBHeadMenu menu) {
            load();
        }

        public void onEventMainThread(EventHeadMenuDelete event) {
            load();
        }
    }

    /* ---------------- 网页 ---------------- */

    public void showWebViewActivity(String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(this, WEB_VIEW_ACTIVITY);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /* ---------------- 定位 ---------------- */

    /**
     * 取设备最近一次的位置交给YYApplication.onReceiveLocation；没有位置（或没有定位权限）时什么也不做
     */
    protected void startLocation() {
        // Keeps the newest fix among enabled providers by comparing getTime; for example, fixes at
        // times 100 and 200 yield the one at 200.
        Location best = null;
        try {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing location permission lands here; best keeps whatever was found before the
            // exception.
            LogUtils.e(e);
        }
        if (best != null) {
            // The platform Location is copied into the type the application's handler takes, with
            // accuracy becoming the radius.
            BDLocation location = new BDLocation();
            location.setLatitude(best.getLatitude());
            location.setLongitude(best.getLongitude());
            location.setRadius(best.getAccuracy());
            YYApplication.getInstance().onReceiveLocation(location);
        }
    }

    /**
     * startLocation只取一次位置，没有要停止的
     */
    protected void stopLocation() {
    }

    /* ---------------- 版本更新 ---------------- */

    /**
     * 向服务器检查新版本，结果留给首页的showUpdateVersionInfo
     */
    protected void isCheckVersion() {
        RequestApiData.getInstance().checkVersion(CheckVersionResponse.class, new NewHttpResponeCallBack.SimpleImpl() {
            @Override
            public void onSuccess(String apiName, Object object) {
                if (object instanceof CheckVersionResponse) {
                    // Stored statically so it survives until some page calls
                    // showUpdateVersionInfo; a failed request leaves the old value in place.
                    checkVersionResponse = (CheckVersionResponse) object;
                }
            }
        });
    }

    /**
     * 有新版本时提示一次，确定后下载
     */
    protected void showUpdateVersionInfo() {
        final CheckVersionResponse response = checkVersionResponse;
        // Nothing is shown when no result has arrived yet or isUpdate is not 1.
        if (response == null || response.getIsUpdate() != 1) {
            return;
        }
        // Cleared before the dialog appears, so the prompt shows at most once per check.
        checkVersionResponse = null;
        CommonDiaLog.newInstance(2, new String[] { getString(R.string.str_renmevo_dialog_title), response.getUpdateInfo() },
                new CommonDiaLog.DialogListener() {

                    @Override
                    public void onClickOk() {
                        String downUrl = response.getUrl();
                        // With no download URL, OK just closes the dialog.
                        if (!StringUtils.isEmpty(downUrl)) {
                            Intent intent = new Intent();
                            intent.setClassName(YYBaseActivity.this, DOWNLOAD_SERVICE);
                            intent.putExtra("url", downUrl.trim());
                            startService(intent);
                        }
                    }

                    @Override
                    public void onClickCancal() {
                    }
                }).show(getSupportFragmentManager());
    }

    /* ---------------- 账号 ---------------- */

    /**
     * @return 是否有已登录的用户
     */
    protected boolean isCheckCurrentMember() {
        return YYApplication.getInstance().getCurrentUser() != null;
    }

    /**
     * 清除已登录的用户和会话
     */
    protected void clearCurrentMember() {
        YYApplication.getInstance().setCurrentUser(null);
        YYPreferences.getInstance().setSessionId("");
    }

    /**
     * 切换账号：退出当前用户，关闭所有页面并打开登录页
     */
    protected void restartLogin() {
        RequestApiData.getInstance().cancelAllTask();
        clearCurrentMember();
        Intent intent = new Intent();
        intent.setClassName(this, LOGIN_ACTIVITY);
        // NEW_TASK together with CLEAR_TASK empties the task stack so login becomes the only page,
        // and finish ends this one too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 应用卸载后的反馈需要系统之外的监听进程，这里没有，所以什么也不做
     */
    protected void startUninstallObserver() {
    }

    /* ---------------- 页面清理 ---------------- */

    /**
     * 放开viewGroup中所有View的图片（CannotRecycledImageView除外）并移除子View，然后提示回收内存
     */
    protected void destroyViewGroupAndGC(ViewGroup viewGroup) {
        // A null group is ignored.
        if (viewGroup == null) {
            return;
        }
        unbindDrawables(viewGroup);
        // Only a hint to the VM, which may ignore it.
        System.gc();
    }

    private void unbindDrawables(View view) {
        // These views are skipped whole, background included.
        if (view instanceof CannotRecycledImageView) {
            return;
        }
        view.setBackgroundDrawable(null);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        // AdapterView does not support removeAllViews, so adapter-backed lists are neither
        // descended into nor emptied.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            // Children are cleared recursively before removeAllViews detaches them.
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }

    /* ---------------- 选取图片 ---------------- */

    /**
     * 让用户拍照或从相册选一张图片，取到后交给listener
     */
    public void showInsertPictureDialog(InsertPictureDialog.InsertionPictureOnFinishListener listener) {
        showPictureDialog(listener, false);
    }

    /**
     * 同showInsertPictureDialog
     */
    public void showNewInsertPictureDialog(InsertPictureDialog.InsertionPictureOnFinishListener listener) {
        showPictureDialog(listener, false);
    }

    /**
     * 同showInsertPictureDialog
     */
    public void showInsertSinglePictureDialog(InsertPictureDialog.InsertionPictureOnFinishListener listener) {
        showPictureDialog(listener, false);
    }

    /**
     * 选取头像：拍照或从相册选一张图片，裁剪后交给listener
     */
    public void showInsertCropHeadImageDialog(InsertPictureDialog.InsertionPictureOnFinishListener listener) {
        showPictureDialog(listener, true);
    }

    /**
     * The listener and crop flag are kept in fields because the result comes back later through
     * onActivityResult.
     */
    private void showPictureDialog(InsertPictureDialog.InsertionPictureOnFinishListener listener, boolean crop) {
        insertPictureListener = listener;
        isCropHeadImage = crop;
        InsertPictureDialog.newInstance(new InsertPictureDialog.IOnChooseListener() {
            @Override
            public void onChoose(int which) {
                if (which == InsertPictureDialog.CHOOSE_CAMERA) {
                    takePicture();
                } else {
                    pickLocalPicture();
                }
            }
        }).show(getSupportFragmentManager(), "insertPictureDialog");
    }

    private void takePicture() {
        // The photo goes to an "image" folder in the disk cache, named after the current time in
        // milliseconds.
        File dir = new File(FileUtils.getDiskCacheDir(this), "image");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        cameraPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // The camera is launched only if some app handles the intent; otherwise a toast explains.
        if (BaseTools.isIntentSafe(this, intent)) {
            startActivityForResult(intent, REQUEST_TAKE_PICTURE);
        } else {
            BaseTools.showToast(R.string.str_dont_have_camera_app);
        }
    }

    private void pickLocalPicture() {
        // ACTION_PICK on the media store is tried first, then GET_CONTENT when no app handles it,
        // then a toast if neither works.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (!BaseTools.isIntentSafe(this, intent)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        if (BaseTools.isIntentSafe(this, intent)) {
            startActivityForResult(intent, REQUEST_LOCAL_PICTURE);
        } else {
            BaseTools.showToast(R.string.str_cant_insert_album);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop the flow here without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE:
                if (isCropHeadImage) {
                    // The returned intent is ignored; the image is the file the camera was asked
                    // to write.
                    cropPicture(Uri.fromFile(new File(cameraPhotoPath)));
                } else {
                    finishInsertPicture(cameraPhotoPath);
                }
                break;
            case REQUEST_LOCAL_PICTURE:
                // The gallery returns a content URI in the data; when it is missing, the flow ends
                // silently.
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    break;
                }
                if (isCropHeadImage) {
                    cropPicture(uri);
                } else {
                    // The URI is turned into a file path; an empty result is dropped in
                    // finishInsertPicture.
                    finishInsertPicture(ImageUtil.getPicPathFromUri(uri, this));
                }
                break;
            case REQUEST_CROP_PICTURE:
                if (cropUri != null) {
                    finishInsertPicture(cropUri.getPath());
                }
                break;
            default:
                break;
        }
    }

    private void cropPicture(Uri uri) {
        File dir = new File(FileUtils.getDiskCacheDir(this), "image");
        dir.mkdirs();
        // Each crop gets a new, time-named output file.
        cropUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent();
        intent.setClassName(this, CLIP_IMAGE_ACTIVITY);
        intent.putExtra("imagePath", uri);
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", cropUri);
        startActivityForResult(intent, REQUEST_CROP_PICTURE);
    }

    private void finishInsertPicture(String path) {
        // Nothing happens for an empty path or when no listener is set.
        if (StringUtils.isEmpty(path) || insertPictureListener == null) {
            return;
        }
        // The listener receives both the path and a bitmap from ImageUtil.getSmallBitmap.
        Bitmap bitmap = ImageUtil.getSmallBitmap(path);
        insertPictureListener.onAddImageFinish(path, bitmap);
    }
}
