/*
 * Lets the user set the age range they are looking for and saves it to their profile on the
 * server. The range shown comes from mMatcher, taken from the current user or a blank MatcherInfo.
 * A choice in MatcherDialog builds mSavingMatcher and uploads it. Only a successful response makes
 * it replace mMatcher and the user's stored criteria; showAge then redraws the row in either case.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.constants.KeyConstants;
import com.app.model.MatcherInfo;
import com.app.model.User;
import com.app.model.request.UploadMyInfoRequest;
import com.app.model.response.UploadMyInfoResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.app.widget.dialog.MatcherDialog;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

/**
 * 择偶条件：对方的年龄范围，选好后保存到资料（uploadMyInfo）
 */
public class SettingLoverWomanActivity extends YYBaseActivity implements NewHttpResponeCallBack {

    private TextView mAgeView;

    /**
     * Confirmed criteria: shown on screen and used as the dialog's starting range; never null
     * after onCreate.
     */
    private MatcherInfo mMatcher;

    /** 正在保存的择偶条件 */
    private MatcherInfo mSavingMatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_lover_woman_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        actionBarFragment.setTitleName(R.string.str_setting_lover_woman_title);
        User user = YYApplication.getInstance().getCurrentUser();
        // Falls back to an empty MatcherInfo so later getters work when the user or their criteria
        // are absent.
        mMatcher = user != null && user.getMatcherInfo() != null ? user.getMatcherInfo() : new MatcherInfo();
        mAgeView = (TextView) findViewById(R.id.setting_lover_woman_age);
        showAge();
        findViewById(R.id.setting_lover_woman_age_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgePicker();
            }
        });
    }

    private void showAge() {
        // Both ends must be positive to show a range: 20 and 30 gives the range text, while 0 at
        // either end shows unlimited.
        if (mMatcher.getMinAge() > 0 && mMatcher.getMaxAge() > 0) {
            mAgeView.setText(getString(R.string.str_setting_lover_woman_age_range, mMatcher.getMinAge(),
                    mMatcher.getMaxAge()));
        } else {
            mAgeView.setText(R.string.str_setting_lover_woman_unlimited);
        }
    }

    private void showAgePicker() {
        MatcherDialog dialog = MatcherDialog.newInstance(KeyConstants.KEY_AGE_RANGE, String.valueOf(mMatcher.getMinAge()),
                String.valueOf(mMatcher.getMaxAge()));
        dialog.show(getSupportFragmentManager(), "dialog");
        dialog.setOnCompleteListener(new MatcherDialog.OnCompleteListener() {
            @Override
            public void onComplete(String flag, Object min, Object max) {
                if (KeyConstants.KEY_AGE_RANGE.equals(flag)) {
                    // Starts from Tools.cloneObject of the confirmed criteria so the other fields
                    // go along, and the edits land in mSavingMatcher; mMatcher is reassigned only
                    // after the server accepts the save.
                    mSavingMatcher = (MatcherInfo) Tools.cloneObject(mMatcher);
                    // The values are converted through their string form, so min and max must
                    // print as whole numbers or Integer.valueOf throws NumberFormatException.
                    mSavingMatcher.setMinAge(Integer.valueOf(String.valueOf(min)));
                    mSavingMatcher.setMaxAge(Integer.valueOf(String.valueOf(max)));
                    UploadMyInfoRequest request = new UploadMyInfoRequest();
                    request.setMatcherInfo(mSavingMatcher);
                    RequestApiData.getInstance().uploadMyInfo(request, UploadMyInfoResponse.class,
                            SettingLoverWomanActivity.this);
                }
            }
        });
    }

    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog("正在保存...");
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        if (object instanceof UploadMyInfoResponse) {
            UploadMyInfoResponse response = (UploadMyInfoResponse) object;
            if (response.getIsSucceed() == 1) {
                // The saved criteria become the confirmed ones and are also set on the current
                // user, so other screens read the new range.
                mMatcher = mSavingMatcher;
                User user = YYApplication.getInstance().getCurrentUser();
                if (user != null) {
                    user.setMatcherInfo(mMatcher);
                }
                Tools.showToast("保存成功");
            } else if (!StringUtils.isEmpty(response.getMsg())) {
                Tools.showToast(response.getMsg());
            }
        }
        // Runs after every response, so after a refused save the row still shows the old confirmed
        // range.
        showAge();
        // The finished task is removed from RequestApiData by api name, here on success and in
        // onFailure below.
        RequestApiData.getInstance().removeAsyncTask(this, apiName);
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(strMsg)) {
            Tools.showToast(strMsg);
        }
        RequestApiData.getInstance().removeAsyncTask(this, apiName);
    }
}
