/*
 * Shows the current user's phone verification state once on creation, including the verified
 * number when there is one.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.ui.YYBaseActivity;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.string.StringUtils;

/**
 * 手机认证：显示当前用户手机的认证状态
 */
public class PhoneAuthActivity extends YYBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_auth_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        actionBarFragment.setTitleName(R.string.str_phone_auth_title);
        TextView stateView = (TextView) findViewById(R.id.phone_auth_state);
        User user = YYApplication.getInstance().getCurrentUser();
        // The done text is formatted with the number, so it is used only when the user is verified
        // (flag 1) and a number is present. A missing user, any other flag or an empty number all
        // fall back to the not-verified text.
        if (user != null && user.getIsVerifyMobile() == 1 && !StringUtils.isEmpty(user.getMobile())) {
            stateView.setText(getString(R.string.str_phone_auth_done, user.getMobile()));
        } else {
            stateView.setText(R.string.str_phone_auth_none);
        }
    }
}
