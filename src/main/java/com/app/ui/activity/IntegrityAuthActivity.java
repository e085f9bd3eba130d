/*
 * Shows whether the current user's phone and identity are verified, and opens the matching
 * verification screen when a row is tapped. onCreate wires the action bar and the click listeners
 * for the two rows. The status labels are filled in onResume rather than onCreate, so they are
 * read again from the application's current user every time this screen comes back to the front.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.ui.YYBaseActivity;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 诚信认证：手机认证和实名认证的状态，点击进入各自的认证页
 */
public class IntegrityAuthActivity extends YYBaseActivity implements View.OnClickListener {

    /**
     * Label for the phone status; onResume sets it to the done text or the none text.
     */
    private TextView mPhoneStateView;

    private TextView mIdentityStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integrity_auth_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        actionBarFragment.setTitleName(R.string.str_integrity_auth_title);
        mPhoneStateView = (TextView) findViewById(R.id.integrity_auth_phone_state);
        mIdentityStateView = (TextView) findViewById(R.id.integrity_auth_identity_state);
        findViewById(R.id.integrity_auth_phone_layout).setOnClickListener(this);
        findViewById(R.id.integrity_auth_identity_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 认证页返回后状态可能已变
        User user = YYApplication.getInstance().getCurrentUser();
        // Only a flag of exactly 1 counts as verified; any other value, or no logged-in user,
        // shows the not-verified text.
        boolean phone = user != null && user.getIsVerifyMobile() == 1;
        boolean identity = user != null && user.getIsVerifyIdentity() == 1;
        mPhoneStateView.setText(phone ? R.string.str_auth_state_done : R.string.str_auth_state_none);
        mIdentityStateView.setText(identity ? R.string.str_auth_state_done : R.string.str_auth_state_none);
    }

    @Override
    public void onClick(View v) {
        // Both rows share this listener, so the clicked view's id picks the screen to open; any
        // other id does nothing.
        if (v.getId() == R.id.integrity_auth_phone_layout) {
            startActivity(new Intent(this, PhoneAuthActivity.class));
        } else if (v.getId() == R.id.integrity_auth_identity_layout) {
            startActivity(new Intent(this, IdentityAuthActivity.class));
        }
    }
}
