/*
 * Shows the settings screen as a list whose rows come from fixed byte-code arrays, picked by the
 * current user's gender, pay status, matchmaker flag and QQ verification. Each row tap opens
 * another activity or sends a network request. The check-version and cancel-QQ requests go through
 * RequestApiData with this activity as the callback, so onResponeStart, onSuccess and onFailure
 * drive the loading dialog, the update prompt and the list rebuild. The list adapter is swapped
 * when the user's matchmaker or QQ state changes, either from an event-bus message or after a
 * successful cancel. A broadcast and an event can both close the screen; onCreate registers for
 * them and onDestroy undoes both registrations.
 */
package com.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.RazorConstants;
import com.app.event.EventMatchmakerService;
import com.app.event.FinishActivityEvent;
import com.app.model.User;
import com.app.model.response.CancelQQResponse;
import com.app.model.response.CheckVersionResponse;
import com.app.service.DownloadService;
import com.app.ui.YYBaseActivity;
import com.app.ui.adapter.SettingAdapter;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.dialog.CommonDiaLog;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;

/**
 * 设置
 * 
 */
public class SettingActivity extends YYBaseActivity implements NewHttpResponeCallBack {

    /**
     * The list view holding the setting rows; its adapter is replaced wholesale whenever the row
     * set changes, never edited in place.
     */
    private ListView settingListView;

    /**
     * Button inside the list footer that asks for confirmation before switching users.
     */
    private Button changeUserButton;

    /**
     * Row codes: each constant is stored in the row arrays and matched in the click switch, so the
     * codes must stay distinct and fit in a byte.
     */
    public final static byte SETTING_USER_INFO = 0;

    public final static byte SETTING_INTEGRITY_AUTH = 1;

    public final static byte SETTING_ABOUT = 3;

    public final static byte SETTING_CHECK_UPDATE = 4;

    public final static byte SETTING_AVOID_INTERFERENCE = 5;

    public final static byte SETTING_REPLY = 6;

    public final static byte SETTING_LOVER_WOMEN = 7;
    
    public final static byte SETTING_CUSTOM_CALL = 8;
    
    public final static byte SETTING_CANCEL_QQ = 9;

    /**
     * Row set for male users when Tools.isPay() is false: three rows, with no custom-call row.
     */
    private final static byte[] SETTING_MAN_ITEM = { SETTING_USER_INFO, SETTING_ABOUT,
            SETTING_CHECK_UPDATE };

    /**
     * Male row set when Tools.isPay() is true; the custom-call row sits second, right after user
     * info.
     */
    private final static byte[] SETTING_MAN_ITEM_PAY = { SETTING_USER_INFO, SETTING_CUSTOM_CALL,SETTING_ABOUT,
        SETTING_CHECK_UPDATE };
    
    /**
     * Row set for a female user who is not a matchmaker and has no verified QQ: five rows.
     */
    private final static byte[] SETTING_WOMAN_ITEM = { SETTING_USER_INFO, SETTING_AVOID_INTERFERENCE,
            SETTING_REPLY, SETTING_ABOUT, SETTING_CHECK_UPDATE };

    /**
     * Female matchmaker without verified QQ; adds the lover-women row just before about.
     */
    private final static byte[] SETTING_WOMAN_ITEM_LOVER = { SETTING_USER_INFO, SETTING_AVOID_INTERFERENCE,
            SETTING_REPLY, SETTING_LOVER_WOMEN, SETTING_ABOUT, SETTING_CHECK_UPDATE };

    /**
     * Female non-matchmaker with verified QQ; the cancel-QQ row goes between about and
     * check-update.
     */
    private final static byte[] SETTING_WOMAN_ITEM_QQ = { SETTING_USER_INFO, SETTING_AVOID_INTERFERENCE,
        SETTING_REPLY, SETTING_ABOUT, SETTING_CANCEL_QQ, SETTING_CHECK_UPDATE  };

    /**
     * Female matchmaker with verified QQ, the largest set at seven rows; for example, tapping
     * position 5 yields SETTING_CANCEL_QQ.
     */
    private final static byte[] SETTING_WOMAN_ITEM_LOVER_QQ = { SETTING_USER_INFO, SETTING_AVOID_INTERFERENCE,
        SETTING_REPLY, SETTING_LOVER_WOMEN, SETTING_ABOUT, SETTING_CANCEL_QQ,SETTING_CHECK_UPDATE }; 

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // Registering here pairs with the unregister in onDestroy; the two onEventMainThread
        // methods receive events only while the activity is registered.
        EventBusHelper.getDefault().register(this);
        // The action bar fragment is declared in the layout, so it can be found only after
        // setContentView; its back button logs the click and closes the screen.
        ActionBarFragment mActionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(
                R.id.action_bar_fragment);
        mActionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
                finish();
            }
        });
        mActionBarFragment.setTitleName(R.string.str_setting);

        // Another component can close this screen by broadcasting RECEIVER_CLOSE_ACTIVITY_ACTION;
        // the receiver must be unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Constants.RECEIVER_CLOSE_ACTIVITY_ACTION);
        registerReceiver(closeActivityReceiver, filter);
        // init must run before listener, because listener attaches handlers to the list and button
        // that init looks up.
        init();
        listener();
    }

    // 收到关闭页面的广播时结束自身
    private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constants.RECEIVER_CLOSE_ACTIVITY_ACTION.equals(action)) {
                finish();
            }
        }
    };

    /**
     * 初始化UI控件及参数
     */
    private void init() {
        settingListView = (ListView) findViewById(R.id.setting_listview);
        // The footer is inflated separately and added before any adapter is set; on older Android
        // versions addFooterView must be called before setAdapter.
        View v = View.inflate(getApplicationContext(), R.layout.setting_layout_footerview, null);
        changeUserButton = (Button) v.findViewById(R.id.setting_change_user_button);
        settingListView.addFooterView(v, null, false);

        // With no current user no adapter is set, so no rows appear.
        User user = YYApplication.getInstance().getCurrentUser();
        if (user != null) {
            // Gender 0 selects the male row sets and any other value selects the female sets,
            // which split on the matchmaker flag and then on QQ verification, each compared
            // against 1.
            if (user.getGender() == 0) {
                if(Tools.isPay())
                {
                    SettingAdapter adapter = new SettingAdapter(getApplicationContext(), SETTING_MAN_ITEM_PAY);
                    settingListView.setAdapter(adapter);
                } else{
                    SettingAdapter adapter = new SettingAdapter(getApplicationContext(), SETTING_MAN_ITEM);
                    settingListView.setAdapter(adapter);
                }
            } else {
                if (user.getIsMatchmakerUser() == 1) {
                    SettingAdapter adapter =null;
                    if(user.getIsVerifyQQ()==1)
                        adapter = new SettingAdapter(getApplicationContext(), SETTING_WOMAN_ITEM_LOVER_QQ);
                    else
                        adapter = new SettingAdapter(getApplicationContext(), SETTING_WOMAN_ITEM_LOVER);
                    settingListView.setAdapter(adapter);
                } else {
                    SettingAdapter adapter =null;
                    if(user.getIsVerifyQQ()==1)
                        adapter = new SettingAdapter(getApplicationContext(), SETTING_WOMAN_ITEM_QQ);
                    else
                        adapter = new SettingAdapter(getApplicationContext(), SETTING_WOMAN_ITEM);
                    settingListView.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * 给相关控件添加listener
     */
    private void listener() {

        settingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Holds the analytics tag for the tapped row; if it is still empty after the
                // switch, no case matched and the generic LIST_ITEM_CLICK tag is logged instead.
                String desc="";
                // The adapter yields the item code as a boxed Byte, so it is unboxed here and
                // matched against the SETTING_ constants; the footer row is not selectable, so
                // every click lands on a setting item.
                byte item = (Byte) parent.getAdapter().getItem(position);
                switch (item) {
                case SETTING_USER_INFO:
                    desc=RazorConstants.SETTING_USER_INFO_CLICK;
                    Intent siIntent = new Intent(getApplicationContext(), SettingUserInfoActivity.class);
                    startActivity(siIntent);
                    break;

                case SETTING_ABOUT:
                    desc=RazorConstants.SETTING_ABOUT_CLICK;
                    Intent aIntent = new Intent(getApplicationContext(), AboutActivity.class);
                    startActivity(aIntent);
                    break;

                case SETTING_CHECK_UPDATE:
                    desc=RazorConstants.SETTING_CHECK_UPDATE_CLICK;
                    // No screen opens here; the result arrives later in onSuccess or onFailure,
                    // and onResponeStart shows the loading dialog meanwhile.
                    RequestApiData.getInstance().checkVersion(CheckVersionResponse.class, SettingActivity.this);
                    break;

                case SETTING_AVOID_INTERFERENCE:
                    desc=RazorConstants.SETTING_AVOID_INTERFERENCE_CLICK;
                    Intent aiIntent = new Intent(getApplicationContext(), AvoidInterferenceActivity.class);
                    startActivity(aiIntent);
                    break;

                case SETTING_REPLY:
                    desc=RazorConstants.SETTING_REPLY_CLICK;
                    Intent rIntent = new Intent(getApplicationContext(), SettingReplyActivity.class);
                    startActivity(rIntent);
                    break;

                case SETTING_LOVER_WOMEN:
                    desc=RazorConstants.SETTING_LOVER_WOMEN_CLICK;
                    Intent lIntent = new Intent(getApplicationContext(), SettingLoverWomanActivity.class);
                    startActivity(lIntent);
                    break;
                case SETTING_CANCEL_QQ:
                    desc=RazorConstants.SETTING_CANCLE_QQ;
                    // Follows the same async flow as check-version; on success, onSuccess clears
                    // the user's QQ flag and rebuilds the list without the cancel-QQ row.
                    RequestApiData.getInstance().cancelQQ(CancelQQResponse.class, SettingActivity.this);
                    break;
                case SETTING_CUSTOM_CALL:
                    desc=RazorConstants.SETTING_CUSTOM_CALL_CLICK;
                    Intent ccIntent = new Intent(getApplicationContext(), CustomCallActivity.class);
                    startActivity(ccIntent);
                    break;
                default:
                    break;
                }
                if(StringUtils.isEmpty(desc))
                    desc=RazorConstants.LIST_ITEM_CLICK;
                // Every row tap, including one with an unmatched code, sends exactly one click
                // event.
                UmsAgent.onCBtn(mContext, desc);
            }
        });
        changeUserButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = getString(R.string.str_logout_describe);
                String message = getString(R.string.str_notification_message);
                String sureTxt = getString(R.string.str_notification_desc);
                String oktxt = getString(R.string.str_ok);
                String canceltxt = getString(R.string.str_cancel);
                String[] strArr = new String[] { title, message, sureTxt, oktxt, canceltxt };
                // CommonDiaLog is built with type 5 and five strings in the order title, message,
                // confirm text, OK label, cancel label; cancelling does nothing.
                DialogFragment dialogFragment = CommonDiaLog.newInstance(5, strArr, new CommonDiaLog.DialogListener() {

                    @Override
                    public void onClickOk() {
                        UmsAgent.onCBtn(mContext, RazorConstants.BTN_CHANGE_USER_CLICK);
                        // The change-user click is logged before restartLogin runs.
                        restartLogin();
                    }

                    @Override
                    public void onClickCancal() {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * This rebuild keeps the cancel-QQ row while the current user still has QQ verified.
     */
    public void onEventMainThread(EventMatchmakerService event) {
        if (null == event) {
            return;
        }
        User user = YYApplication.getInstance().getCurrentUser();
        // QQ counts as verified only when a current user exists and its flag equals 1; with no
        // user, the lists without the cancel-QQ row are used.
        boolean qq = user != null && user.getIsVerifyQQ() == 1;
        // Only the female row sets are chosen here, whatever the user's gender, split on the
        // event's matchmaker flag.
        if (event.isMatchmakerUser) {
            SettingAdapter adapter = new SettingAdapter(getApplicationContext(), qq ? SETTING_WOMAN_ITEM_LOVER_QQ : SETTING_WOMAN_ITEM_LOVER);
            settingListView.setAdapter(adapter);
        } else {
            SettingAdapter adapter = new SettingAdapter(getApplicationContext(), qq ? SETTING_WOMAN_ITEM_QQ : SETTING_WOMAN_ITEM);
            settingListView.setAdapter(adapter);
        }
    }

    /**
     * Any FinishActivityEvent posted on the bus closes this screen.
     */
    public void onEventMainThread(FinishActivityEvent item) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // the catch logs it so destruction still completes.
        try {
            unregisterReceiver(closeActivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean canShowHeadMenu() {
        return true;
    }

    @Override
    public void onResponeStart(final String apiName) {
        // Only check-version and cancel-QQ show a loading dialog, each with its own text; the
        // back-cancel listener is attached to whatever dialog getLoadingDialog returns.
        if (InterfaceUrlConstants.URL_CHECKVERSION.equals(apiName)) {
            showLoadingDialog("请稍后...");
        } else if (InterfaceUrlConstants.URL_CANCELQQ.equals(apiName)) {
            showLoadingDialog("正在取消...");
        }
        LoadingDialog dialog = getLoadingDialog();
        if (null != dialog) {
            dialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

                @Override
                public void onBackCancel(DialogInterface dialogInterface) {
                    // Pressing back during check-version also removes the pending request, so no
                    // result is delivered; for cancel-QQ the request keeps running.
                    if (InterfaceUrlConstants.URL_CHECKVERSION.equals(apiName)) {
                        RequestApiData.getInstance().removeAsyncTask(SettingActivity.this, apiName);
                    }
                }
            });
        }

    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    @Override
    public void onSuccess(String apiName, Object resp) {
        // The loading dialog is dismissed first for every response, whatever API it came from.
        dismissLoadingDialog();
        if (resp instanceof CheckVersionResponse) {
            final CheckVersionResponse response = (CheckVersionResponse) resp;
            // An isUpdate of 1 opens a type-2 dialog with the server's update notes; any other
            // value shows the already-latest toast.
            if (null != response && response.getIsUpdate() == 1) {
                DialogFragment checkfragment = CommonDiaLog.newInstance(2, new String[] {
                        getResources().getString(R.string.str_renmevo_dialog_title), response.getUpdateInfo() }, new CommonDiaLog.DialogListener() {

                    @Override
                    public void onClickOk() {
                        // OK starts DownloadService with the trimmed URL under the "url" extra; an
                        // empty URL makes OK do nothing.
                        String downUrl = response.getUrl();
                        if (!StringUtils.isEmpty(downUrl)) {
                            Intent intent = new Intent(SettingActivity.this, DownloadService.class);
                            intent.putExtra("url", downUrl.trim());
                            startService(intent);
                        }
                    }

                    @Override
                    public void onClickCancal() {

                    }
                });
                checkfragment.show(getSupportFragmentManager(), "dialog");
            } else {
                Tools.showToast("已是最新版本");
            }
        } else if (InterfaceUrlConstants.URL_CANCELQQ.equals(apiName)&&resp instanceof CancelQQResponse){
            CancelQQResponse response=(CancelQQResponse) resp;
            // An isSucceed of 1 clears the local QQ flag, so later rebuilds, including the event
            // handler's, leave out the cancel-QQ row; the server message is toasted whether or not
            // the cancel succeeded.
            if(response.getIsSucceed()==1)
            {
                 User user = YYApplication.getInstance().getCurrentUser();
                 if(user!=null) {
                     user.setIsVerifyQQ(0);
                     if (user.getIsMatchmakerUser() == 1) {
                         SettingAdapter adapter = new SettingAdapter(getApplicationContext(), SETTING_WOMAN_ITEM_LOVER);
                         settingListView.setAdapter(adapter);
                     } else {
                         SettingAdapter adapter = new SettingAdapter(getApplicationContext(), SETTING_WOMAN_ITEM);
                         settingListView.setAdapter(adapter);
                     }
                 }
            }
            Tools.showToast(response.getMsg());
        }

    }

    @Override
    public void onFailure(String apiName, Throwable failure, int errorNo, final String strMsg) {
        // A failure of either request ends the same way: the dialog closes and the error message
        // is toasted.
        dismissLoadingDialog();
        Tools.showToast(strMsg);
    }

}
