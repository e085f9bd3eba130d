/*
 * Introduces the matchmaker service; the bottom button opens the purchase page in a web view that
 * carries this screen's title.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.YYApplication;
import com.app.model.PayUrlCfg;
import com.app.model.response.GetConfigInfoResponse;
import com.app.ui.YYBaseActivity;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 红娘服务的介绍页，底部按钮打开购买服务的网页
 */
public class RedNServiceActivity extends YYBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redn_service_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.redn_action_bar_fragment);
        actionBarFragment.setTitleName(R.string.str_redn_service_title);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        findViewById(R.id.redn_bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase URL comes from the configuration held by the application. If the
                // configuration or its pay URL settings are missing, the tap does nothing and
                // shows no message.
                GetConfigInfoResponse configInfo = YYApplication.getInstance().getConfigInfo();
                PayUrlCfg payUrlCfg = configInfo != null ? configInfo.getPayUrlCfg() : null;
                if (payUrlCfg != null) {
                    // The URL is passed on as received; the code only checks that its container
                    // exists.
                    showWebViewActivity(payUrlCfg.getBuyServiceUrl(), getString(R.string.str_redn_service_title));
                }
            }
        });
    }
}
