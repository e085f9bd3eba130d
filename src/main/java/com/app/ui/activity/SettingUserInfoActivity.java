/*
 * Shows the current user's id, account and password, and a switch that turns push notifications on
 * or off. The switch state comes from YYPreferences. Each change writes the preference, records an
 * analytics click with UmsAgent, and then resumes or stops JPush.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.constants.RazorConstants;
import com.app.model.User;
import com.app.ui.YYBaseActivity;
import com.app.util.cache.YYPreferences;
import com.app.widget.SwitchView;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.string.StringUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 账号信息：用户ID、登录账号和密码，以及新消息推送的开关
 */
public class SettingUserInfoActivity extends YYBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_user_info_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setTitleName(R.string.setting_user_info);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        User user = YYApplication.getInstance().getCurrentUser();
        // With no current user the account fields keep their layout defaults, and only the push
        // switch is filled.
        if (user != null) {
            ((TextView) findViewById(R.id.setting_user_info_id)).setText(user.getId());
            ((TextView) findViewById(R.id.setting_userinfo_username)).setText(user.getAccount());
            // When there is no password, the whole password row is hidden instead of showing an
            // empty value.
            if (StringUtils.isEmpty(user.getPassword())) {
                findViewById(R.id.setting_userinfo_passwd_layout).setVisibility(View.GONE);
            } else {
                ((TextView) findViewById(R.id.setting_userinfo_passwd)).setText(user.getPassword());
            }
        }

        SwitchView pushSwitch = (SwitchView) findViewById(R.id.setting_push_switch);
        // The switch starts from the saved preference, not from JPush's own state.
        pushSwitch.setSwitchStatus(YYPreferences.getInstance().isOpenPush());
        pushSwitch.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean open) {
                // The preference is written before the push service call, so it records the choice
                // whatever JPush then does.
                YYPreferences.getInstance().setOpenPush(open);
                if (open) {
                    UmsAgent.onCBtn(mContext, RazorConstants.BTN_PUSH_SWITCH_OPEN_CLICK);
                    // JPush is given the application context rather than the activity, so it keeps
                    // no reference to this screen.
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    UmsAgent.onCBtn(mContext, RazorConstants.BTN_PUSH_SWITCH_OFF_CLICK);
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
    }
}
