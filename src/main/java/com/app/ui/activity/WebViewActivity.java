/*
 * Shows one web page in a WebView and gives its scripts a JsBridge object, through which the page
 * can open other screens, move in its history, show toasts and loading dialogs, play audio, send
 * say-hello and image-upload requests, and store strings. Bridge methods are not called on the
 * main thread, so those that touch views or start screens post a Runnable with runOnUiThread,
 * while flags and stored values are written directly. Network results come back to this activity
 * as the NewHttpResponeCallBack, which shows or dismisses the loading dialog by API name and then
 * removes the finished task. The flags backFlag and forbidBack, set by the page, decide what
 * onBackPressed does, and isLoading follows the chrome client's progress. Page data has two
 * stores: TEMP_DATA, one static map for every instance that lasts as long as the process, and a
 * private SharedPreferences file kept on disk.
 */
package com.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RenmeVoJavaScripInterface;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.MediaPlayerActivity;
import com.app.util.Tools;
import com.google.gson.Gson;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 网页。extras：url（网址）；title（标题，为空时用网页自己的标题）；from（推送打开时为pushWapUrl）。
 * 网页通过名为RenmeVoJavaScripInterface.JS_INTERFACE_NAME的JsBridge调用客户端。
 */
public class WebViewActivity extends MediaPlayerActivity implements NewHttpResponeCallBack {

    /** 网页的临时数据（tempPut等），各网页共用，进程结束即没有 */
    private static final HashMap<String, String> TEMP_DATA = new HashMap<String, String>();
    /** 网页按用户保存的数据（localPut等） */
    private static final String LOCAL_PREFS_NAME = "webview_local";

    /**
     * Set to null in onDestroy; the posted Runnables in loadPage, goBack and reload check for null
     * before using it.
     */
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private ActionBarFragment mActionBarFragment;
    /**
     * True when the intent supplied a title, in which case onReceivedTitle leaves the action bar
     * title unchanged.
     */
    private boolean hasTitle;
    /**
     * True from loadUrl until progress reaches 100; written on the main thread and read by
     * isFreshing on the bridge thread, and volatile so that thread sees the latest value.
     */
    private volatile boolean isLoading;
    /** false时返回键直接关闭本页，不在网页历史中后退 */
    private volatile boolean backFlag = true;
    /** 网页禁止返回键 */
    private volatile boolean forbidBack;
    /**
     * Set by the page through destUid and read back through getLastId, which reports null as an
     * empty string.
     */
    private volatile String lastId;
    /**
     * Stream of the image being uploaded; closeImageStream closes it when the upload succeeds or
     * fails, when another image is chosen, and in onDestroy.
     */
    private FileInputStream mFileInputStream;

    /**
     * All views, the bridge and both clients are set up before the url is checked; a missing or
     * empty url ends the activity without loading anything, and the action bar's back button goes
     * through onBackPressed so the page's back flags apply to it too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        mActionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.webview_action_bar_fragment);
        hasTitle = !StringUtils.isEmpty(title);
        if (hasTitle) {
            mActionBarFragment.setTitleName(title);
        }
        mActionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        mProgressBar = (ProgressBar) findViewById(R.id.webview_progress);
        mWebView = (WebView) findViewById(R.id.webview_view);
        // Scripts and DOM storage must be on for the page's code, and the bridge is added before
        // loadUrl so the first page already sees it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JsBridge(), RenmeVoJavaScripInterface.JS_INTERFACE_NAME);
        // A plain WebViewClient keeps links loading inside this WebView rather than handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 60 gives isLoading true and a visible bar; 100 gives false and
                // hides the bar.
                isLoading = newProgress < 100;
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title from the intent takes priority; the page's own title is shown only when
                // none was given and it is not null.
                if (!hasTitle && pageTitle != null) {
                    mActionBarFragment.setTitleName(pageTitle);
                }
            }
        });
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Set before loadUrl so isFreshing reports true even before the first progress callback.
        isLoading = true;
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // When the page has set forbidBack, back does nothing at all.
        if (forbidBack) {
            return;
        }
        // With backFlag true and history available, back steps one page back in the WebView;
        // otherwise the inherited handling runs. Example: backFlag false with two pages of history
        // still leaves this activity.
        if (backFlag && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for this callback are cancelled so no result is delivered after the
        // page is gone, then the upload stream is closed and the WebView destroyed.
        RequestApiData.getInstance().cancelAllTask(this);
        closeImageStream();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /** 网页中的后退：有上一页时后退，否则关闭本页 */
    private void goBack() {
        // Unlike onBackPressed, this ignores backFlag and forbidBack; once the history is empty it
        // closes the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Toasts are posted to the main thread because bridge methods call this from their own thread.
     */
    private void showToastOnUi(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tools.showToast(msg);
            }
        });
    }

    private void startActivityOnUi(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
            }
        });
    }

    /** 选一张图片上传，type同UploadImgRequest（1为头像） */
    private void chooseAndUploadImage(final int type) {
        // The picker dialog is shown on the main thread; type 1 uses the cropping head-image
        // dialog, any other value the plain picture dialog, and the same type goes into the
        // UploadImgRequest.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InsertPictureDialog.InsertionPictureOnFinishListener listener = new InsertPictureDialog.InsertionPictureOnFinishListener() {
                    @Override
                    public void onAddImageFinish(String path, Bitmap bitmap) {
                        // An empty path means no image was chosen, so no stream is opened and
                        // nothing is sent.
                        if (StringUtils.isEmpty(path)) {
                            return;
                        }
                        try {
                            // A stream left from an earlier choice is closed before the field is
                            // overwritten, so it is not left open.
                            closeImageStream();
                            mFileInputStream = new FileInputStream(new File(path));
                            // The stream stays open while the request runs; onSuccess or onFailure
                            // for URL_UPLOADIMG closes it.
                            RequestApiData.getInstance().uploadImg(
                                    new UploadImgRequest(type, mFileInputStream, FileUtils.getFileExtName(path)),
                                    UploadImgResponse.class, WebViewActivity.this);
                        } catch (IOException e) {
                            // If the file cannot be opened the IOException is only logged and the
                            // page is told nothing.
                            LogUtils.e(e);
                        }
                    }
                };
                if (type == 1) {
                    showInsertCropHeadImageDialog(listener);
                } else {
                    showInsertPictureDialog(listener);
                }
            }
        });
    }

    /**
     * Does nothing when no stream is held; the field is cleared even when close throws, so it can
     * be called again at any time.
     */
    private void closeImageStream() {
        if (mFileInputStream != null) {
            try {
                mFileInputStream.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
            mFileInputStream = null;
        }
    }

    /* ---------------- 网络请求 ---------------- */

    @Override
    public void onResponeStart(String apiName) {
        // Only say-hello and upload show a loading dialog; other API names start without one.
        if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
            showLoadingDialog("打招呼中...");
        } else if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            showLoadingDialog("正在上传...");
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        // A say-hello result with isSucceed 1 turns the dialog into a completed state with the
        // server's message; any other value shows the message as a toast and dismisses the dialog.
        if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName) && object instanceof SayHelloResponse) {
            SayHelloResponse sayHello = (SayHelloResponse) object;
            if (sayHello.getIsSucceed() == 1) {
                onCompleteLoadingDialog(sayHello.getMsg(), getResources().getDrawable(R.drawable.say_hello_completed));
            } else {
                Tools.showToast(sayHello.getMsg());
                dismissLoadingDialog();
            }
        } else if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            // The stream is closed whatever the result; the page reloads only when the response
            // carries an image, so a failed upload leaves the page as it was.
            closeImageStream();
            dismissLoadingDialog();
            if (object instanceof UploadImgResponse && ((UploadImgResponse) object).getImage() != null) {
                Tools.showToast(R.string.str_webview_upload_ok);
                reload();
            }
        } else {
            dismissLoadingDialog();
        }
        // Each branch ends by removing the finished task for this callback and API name.
        RequestApiData.getInstance().removeAsyncTask(this, apiName);
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorCode, String strMsg) {
        // Any failed API dismisses the loading dialog and toasts a non-empty message; for the
        // upload the image stream is closed as well.
        if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            closeImageStream();
        }
        if (!StringUtils.isEmpty(strMsg)) {
            Tools.showToast(strMsg);
        }
        dismissLoadingDialog();
        RequestApiData.getInstance().removeAsyncTask(this, apiName);
    }

    /**
     * 网页调用客户端的方法（在WebView的后台线程调用，界面操作转到主线程）。
     * 本页没有的功能（输入框、录音、支付、弹层、信件列表等）不做事，返回空值。
     */
    public class JsBridge implements RenmeVoJavaScripInterface {

        @JavascriptInterface
        public String getWelcome() {
            return getString(R.string.baseui_welcome_message);
        }

        /** 客户端没有接入支付 */
        @JavascriptInterface
        public boolean hasAlipay() {
            return false;
        }

        @JavascriptInterface
        public void sendSMS(String userId, String channel) {
            showToastOnUi(getString(R.string.str_webview_pay_unsupported));
        }

        @JavascriptInterface
        public boolean hasWxPay() {
            return false;
        }

        @JavascriptInterface
        public void alipay(String billJson) {
            showToastOnUi(getString(R.string.str_webview_pay_unsupported));
        }

        @JavascriptInterface
        public void wxpay(String billJson) {
            showToastOnUi(getString(R.string.str_webview_pay_unsupported));
        }

        /**
         * An empty destUid is ignored; the request is made on the main thread with a fixed second
         * argument of 1, and its dialog and result come back through onResponeStart and onSuccess.
         */
        @JavascriptInterface
        public void sayHello(final String destUid) {
            if (StringUtils.isEmpty(destUid)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestApiData.getInstance().sayHello(new SayHelloRequest(destUid, 1), SayHelloResponse.class,
                            WebViewActivity.this);
                }
            });
        }

        @JavascriptInterface
        public String imageGet(String param) {
            return "";
        }

        @JavascriptInterface
        public void onSayHello(String destUid) {
            sayHello(destUid);
        }

        @JavascriptInterface
        public void imageDownload(String params) {
        }

        @JavascriptInterface
        public void audioDownload(String params) {
        }

        /**
         * play and stop come from MediaPlayerActivity and are called on the main thread; an empty
         * url is ignored.
         */
        @JavascriptInterface
        public void audioPlay(final String voiceUrl) {
            if (StringUtils.isEmpty(voiceUrl)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    play(voiceUrl);
                }
            });
        }

        @JavascriptInterface
        public void stopPlay() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
        }

        @JavascriptInterface
        public void showInputBox(String destUid) {
        }

        @JavascriptInterface
        public void recordVoice() {
        }

        @JavascriptInterface
        public void stopRecordVoice() {
        }

        @JavascriptInterface
        public void playVoice() {
        }

        /**
         * ENV_KEY_NET_TYPE：wifi、mobile或none；ENV_KEY_ALIPAY_TYPE：0（没有支付宝支付）
         */
        @JavascriptInterface
        public String getEnv(String key) {
            // Any other key, including null, yields an empty string.
            if (ENV_KEY_NET_TYPE.equals(key)) {
                return getNetType();
            } else if (ENV_KEY_ALIPAY_TYPE.equals(key)) {
                return "0";
            }
            return "";
        }

        @JavascriptInterface
        public void clientGoBack() {
            // Goes through goBack, so backFlag and forbidBack have no effect here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        @JavascriptInterface
        public void clientGoBack(boolean withAnim) {
            // Behaves exactly like clientGoBack() whatever withAnim is.
            clientGoBack();
        }

        @JavascriptInterface
        public void enterUserSpace(String destUid, String enterSource, String callStatus, boolean hideComment) {
            if (StringUtils.isEmpty(destUid)) {
                return;
            }
            // The UserBase carries only destUid as its id; enterSource becomes the from extra for
            // MemberSpaceActivity.
            UserBase userBase = new UserBase();
            userBase.setId(destUid);
            Intent intent = new Intent(mContext, MemberSpaceActivity.class);
            intent.putExtra("userBase", userBase);
            intent.putExtra("from", enterSource);
            startActivityOnUi(intent);
        }

        @JavascriptInterface
        public void enterMessageList() {
            // Same as jump2tab(3): home opened on the message view.
            jump2tab(3, false);
        }

        /**
         * tab同首页的默认tab编号：1同城、2约会、3消息、4我；其他值只回到首页
         */
        @JavascriptInterface
        public void jump2tab(int tab, boolean bReported) {
            Intent intent = new Intent(mContext, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task, closing the
            // activities above it, and hands it the new intent instead of creating another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Only 3 and 4 add a from extra; tabs 1 and 2 get none here, so they open home the
            // same way as any other value.
            if (tab == 3) {
                intent.putExtra("from", ViewFromConstants.FROM_SHOW_MESSAGE);
            } else if (tab == 4) {
                intent.putExtra("from", ViewFromConstants.FROM_MY_SPACE);
            }
            startActivityOnUi(intent);
        }

        @JavascriptInterface
        public void jump2tabWithUrl(int tab, String url) {
            // Both starts are posted in this order, so home comes first and a new web page for url
            // opens on top of it; an empty url leaves only the home jump.
            jump2tab(tab, false);
            showPage(url);
        }

        @JavascriptInterface
        public void switch2ChangePassword() {
        }

        @JavascriptInterface
        public void switch2RegisterPage() {
            startActivityOnUi(new Intent(mContext, RegisterActivity.class));
        }

        @JavascriptInterface
        public void showLoading(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog(msg);
                }
            });
        }

        @JavascriptInterface
        public void hideLoadingArea() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
        }

        @JavascriptInterface
        public void refreshFunction(String param) {
            // Reloads the current page; param does not change what happens.
            refresh();
        }

        @JavascriptInterface
        public String getLastId() {
            return lastId == null ? "" : lastId;
        }

        @JavascriptInterface
        public void showAudioInputBox(boolean second, String destUid, String userUid) {
        }

        @JavascriptInterface
        public void setAudio(boolean bs) {
        }

        /** 在新的网页中打开url */
        @JavascriptInterface
        public void showPage(final String url) {
            // An empty url is ignored; the new page is started through the inherited
            // showWebViewActivity with an empty title argument.
            if (StringUtils.isEmpty(url)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWebViewActivity(url, "");
                }
            });
        }

        /** 在本页打开url；url为空时在网页历史中前后移动deltaPageNum页 */
        @JavascriptInterface
        public void loadPage(final String url, final int deltaPageNum) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity may have been destroyed before this Runnable runs.
                    if (mWebView == null) {
                        return;
                    }
                    if (!StringUtils.isEmpty(url)) {
                        mWebView.loadUrl(url);
                    } else if (mWebView.canGoBackOrForward(deltaPageNum)) {
                        mWebView.goBackOrForward(deltaPageNum);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClosePage() {
            // Closes this page regardless of history, backFlag or forbidBack.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void closePopup() {
        }

        @JavascriptInterface
        public String getNextMail(String mailId, int deltaNum) {
            return "";
        }

        @JavascriptInterface
        public void mailRead(String mailId) {
        }

        @JavascriptInterface
        public void refresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }

        @JavascriptInterface
        public void show360() {
        }

        @JavascriptInterface
        public void setBackFlag(boolean flag) {
            // Affects only onBackPressed and the action bar's back button; clientGoBack and
            // loadPage ignore it.
            backFlag = flag;
        }

        @JavascriptInterface
        public boolean startSmsActivity(String body, String number) {
            // A null number becomes smsto: with no recipient, and body goes in the sms_body extra.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
            intent.putExtra("sms_body", body);
            // Returns false without starting anything when Tools.isIntentSafe rejects the intent,
            // and true as soon as the start is posted.
            if (!Tools.isIntentSafe(mContext, intent)) {
                return false;
            }
            startActivityOnUi(intent);
            return true;
        }

        /** 客户端信息（json）：platform、version、userId、gender、netType */
        @JavascriptInterface
        public String getClientData() {
            // userId and gender are left out when no user is logged in. Any failure is logged and
            // the keys added so far are still returned; for example a failed version lookup
            // returns only the platform key.
            JSONObject json = new JSONObject();
            try {
                json.put("platform", "android");
                json.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                User user = YYApplication.getInstance().getCurrentUser();
                if (user != null) {
                    json.put("userId", user.getId());
                    json.put("gender", user.getGender());
                }
                json.put("netType", getNetType());
            } catch (Exception e) {
                LogUtils.e(e);
            }
            return json.toString();
        }

        @JavascriptInterface
        public void tempPut(String key, String obj) {
            // TEMP_DATA is a static HashMap shared by every page and bridge thread, so each access
            // locks on it.
            synchronized (TEMP_DATA) {
                TEMP_DATA.put(key, obj);
            }
        }

        /** 接在key原来的值后面 */
        @JavascriptInterface
        public void tempAdd(String key, String obj) {
            synchronized (TEMP_DATA) {
                String old = TEMP_DATA.get(key);
                // Example: old value ab plus c stores abc; with no old value obj is stored as it
                // is.
                TEMP_DATA.put(key, old == null ? obj : old + obj);
            }
        }

        @JavascriptInterface
        public String tempGet(String key) {
            synchronized (TEMP_DATA) {
                // A key that was never put returns null to the page.
                return TEMP_DATA.get(key);
            }
        }

        @JavascriptInterface
        public void tempDel(String key) {
            synchronized (TEMP_DATA) {
                TEMP_DATA.remove(key);
            }
        }

        @JavascriptInterface
        public void forbidBack(boolean status) {
            forbidBack = status;
        }

        @JavascriptInterface
        public void event(String data) {
            if (!StringUtils.isEmpty(data)) {
                // Empty data is not sent to UmsAgent.
                UmsAgent.onCBtn(mContext, data);
            }
        }

        @JavascriptInterface
        public void showPopup(String param) {
        }

        @JavascriptInterface
        public void freshPage() {
            refresh();
        }

        @JavascriptInterface
        public int isPop() {
            return 0;
        }

        /** 当前用户的资料（json），没有登录时为空串 */
        @JavascriptInterface
        public String getLoaclUserInfo(int keytype) {
            // keytype does not change the result; the whole User object is serialized with Gson.
            User user = YYApplication.getInstance().getCurrentUser();
            return user == null ? "" : new Gson().toJson(user);
        }

        @JavascriptInterface
        public void localPut(String uid, String value) {
            // commit returns only after the write is done; keys are whatever uid the page passes.
            localPrefs().edit().putString(uid, value).commit();
        }

        @JavascriptInterface
        public String localGet(String uid) {
            // A missing key returns null.
            return localPrefs().getString(uid, null);
        }

        /** 接在uid原来的值后面 */
        @JavascriptInterface
        public void localAdd(String uid, String value) {
            // Example: stored x plus y gives xy; with nothing stored, value is saved as it is.
            String old = localPrefs().getString(uid, null);
            localPrefs().edit().putString(uid, old == null ? value : old + value).commit();
        }

        @JavascriptInterface
        public void localDel(String uid) {
            localPrefs().edit().remove(uid).commit();
        }

        @JavascriptInterface
        public String getNoticeTime(String action) {
            return "";
        }

        @JavascriptInterface
        public void postEvent(String params) {
            // Same as event: an empty string is not reported.
            event(params);
        }

        @JavascriptInterface
        public String getDistance(String lat, String lon) {
            return "";
        }

        @JavascriptInterface
        public void showNote2(String content, String backgroundColor, int timeout) {
            // backgroundColor and timeout do not change anything; the content is shown as a plain
            // toast.
            showNote(content, timeout);
        }

        @JavascriptInterface
        public void showNote(String content, int timeout) {
            // The note is shown as a toast; empty content shows nothing and timeout is not used.
            if (!StringUtils.isEmpty(content)) {
                showToastOnUi(content);
            }
        }

        @JavascriptInterface
        public void hideNotice() {
        }

        @JavascriptInterface
        public String getSayHellos(String uid, int type) {
            return "";
        }

        @JavascriptInterface
        public int getNum2(String uid) {
            return 0;
        }

        @JavascriptInterface
        public int getUnreadMailListNum(int type) {
            return 0;
        }

        @JavascriptInterface
        public String getMailList(String uid, int which, int count) {
            return "";
        }

        /** info：管理员的UserBase（json），打开和他的对话 */
        @JavascriptInterface
        public void enterAdminMessage(String info) {
            UserBase admin = null;
            // Malformed json is only logged; it and null or empty info leave admin null, so
            // nothing opens.
            try {
                admin = new Gson().fromJson(info, UserBase.class);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            if (admin == null) {
                return;
            }
            Intent intent = new Intent(mContext, MessageContentActivity.class);
            intent.putExtra("userBase", admin);
            intent.putExtra("from", ViewFromConstants.FROM_ADMIN_MESSAGE);
            startActivityOnUi(intent);
        }

        /** 今天弹出打招呼的次数 */
        @JavascriptInterface
        public int getSayhelloNum() {
            return YouYuanDb.getInstance(mContext).getTaskState().getShowSayHelloDialogCount();
        }

        @JavascriptInterface
        public boolean isFreshing() {
            // Reflects the isLoading field set by the chrome client's progress callback.
            return isLoading;
        }

        @JavascriptInterface
        public void logOut() {
            // The inherited restartLogin is posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    restartLogin();
                }
            });
        }

        @JavascriptInterface
        public void destUid(String uid) {
            lastId = uid;
        }

        @JavascriptInterface
        public void audioStop() {
            stopPlay();
        }

        @JavascriptInterface
        public void audioUpload(String source) {
        }

        @JavascriptInterface
        public void download(String fileId, String dest_uid, String file_url) {
        }

        @JavascriptInterface
        public void verifyIdentity() {
            startActivityOnUi(new Intent(mContext, IdentityAuthActivity.class));
        }

        @JavascriptInterface
        public void uploadUserPortrait() {
            // Type 1 selects the cropping head-image picker and the head-image upload type.
            chooseAndUploadImage(1);
        }

        @JavascriptInterface
        public void uploadImg(int uploadImgType) {
            chooseAndUploadImage(uploadImgType);
        }

        @JavascriptInterface
        public void nextPersonBtnClickable(String type) {
        }
    }

    private SharedPreferences localPrefs() {
        // Each call looks up the same private file by name; values in it stay after the process
        // ends.
        return getSharedPreferences(LOCAL_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Example: connected Wi-Fi gives wifi, any other connected type, ethernet included, gives
        // mobile, and no network or a disconnected one gives none.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
