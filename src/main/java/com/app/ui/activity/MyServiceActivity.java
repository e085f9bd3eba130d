/*
 * Member-center screen that shows the current user's bean-currency count and opens two purchase
 * web pages. onCreate reads the current user from the application before initView formats the
 * count into the title. Taps on either text view, or on the layout around it, go to onClick, which
 * reads the pay URLs from the cached config response at the moment of the click.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.constants.RazorConstants;
import com.app.model.PayUrlCfg;
import com.app.model.User;
import com.app.model.response.GetConfigInfoResponse;
import com.app.ui.YYBaseActivity;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;

/**
 *会员中心页面
 *
 */
public class MyServiceActivity extends YYBaseActivity implements View.OnClickListener {
	private YYApplication application;
	/**
	 * Captured once in onCreate; the count shown is the value held when the screen was opened.
	 */
	private User user;
	private TextView doubi,doubiTitle;
	private TextView writeLetters;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_space_service_layout);
		application = YYApplication.getInstance();
		user = application.getCurrentUser();
		setActionBar();
		initView();
	}

	private void setActionBar(){
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
					.findFragmentById(R.id.my_service_action_bar_fragment);
		actionBarFragment.setTitleName(getResources().getString(R.string.str_my_space_serice));
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
			});
		actionBarFragment.setRightBtnVisible(View.GONE);
	}
	private void initView(){
        doubi = (TextView) findViewById(R.id.member_space_user_diploma);
        doubiTitle = (TextView) findViewById(R.id.doubi_title);
        writeLetters = (TextView) findViewById(R.id.member_space_user_write_letters);
        // The string resource is used as a format pattern that receives the user's bean-currency
        // count.
        String doubiCountFormat = mContext.getString(R.string.str_doubi_title);
        doubiTitle.setText(String.format(doubiCountFormat, user.getBeanCurrencyCount()));
        
        doubi.setOnClickListener(this);
        writeLetters.setOnClickListener(this);
        // Each surrounding layout is wired to the same listener as its text, so a tap on either
        // one leads to the same action.
        findViewById(R.id.user_diploma_layout).setOnClickListener(this);
        findViewById(R.id.user_write_letters_layout).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Both ids lead to the bean-purchase page; the other pair leads to the monthly VIP page.
		if (viewId == R.id.member_space_user_diploma || viewId == R.id.user_diploma_layout) {
			UmsAgent.onCBtn(mContext, RazorConstants.MY_SERVICE_DOUBI_RECHARGE_CLICK);
			YYApplication application = YYApplication.getInstance();
			GetConfigInfoResponse response = application
					.getConfigInfo();
			// When the config response or its pay section is absent, the tap only records the
			// analytics event and opens nothing.
			if (response != null) {
				PayUrlCfg cfg = response.getPayUrlCfg();
				if (cfg != null) {
					showWebViewActivity(cfg.getBuyBeanUrl(), "购买约会币");
				}
			}
		} else if (viewId == R.id.member_space_user_write_letters || viewId == R.id.user_write_letters_layout) {
			UmsAgent.onCBtn(mContext, RazorConstants.MY_SERVICE_WRITE_LETTERS_RECHARGE_CLICK);
			YYApplication application = YYApplication.getInstance();
			GetConfigInfoResponse response = application
					.getConfigInfo();
			if (response != null) {
				PayUrlCfg cfg = response.getPayUrlCfg();
				if (cfg != null) {
					showWebViewActivity(cfg.getBuyMonthlyUrl(), "VIP会员");
				}
			}
		}
	}
}
