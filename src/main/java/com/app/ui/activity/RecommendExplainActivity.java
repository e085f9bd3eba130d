/*
 * Explanation screen about recommendations that can send the user on to the question-filling
 * screen. The OK button and the back key both open MaleAsk4InfoActivity only when the application
 * holds a register-QA response, and both close this screen afterwards. Only the OK button also
 * sets the application's recommend-dialog flag to 0.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.YYApplication;
import com.app.constants.RazorConstants;
import com.app.model.response.GetRegisterQAResponse;
import com.app.ui.YYBaseActivity;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 推荐
 * 
 *
 */
public class RecommendExplainActivity extends YYBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_explain_activity_layout);
		initActionBarView();
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 引导用户至八大问填完页
				GetRegisterQAResponse response = YYApplication.getInstance().getRegisterQA();
				if (response != null) {
					Intent intent = new Intent(RecommendExplainActivity.this, MaleAsk4InfoActivity.class);
					startActivity(intent);	
				}
				// Set whether or not the follow-up screen was opened; the back path leaves the
				// flag untouched.
				YYApplication.getInstance().setIsShowRecommendDialog(0);
				finish();
			}
		});
	}
	
	private void initActionBarView() {
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar_fragment);
		// The left button is hidden first, and its listener is then set to route a click through
		// onBackPressed.
		actionBarFragment.hideLeftBtn();
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
						onBackPressed();
					}
				});
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, and the follow-up screen is started afterwards.
		super.onBackPressed();
		// 引导用户至八大问填完页
		GetRegisterQAResponse response = YYApplication.getInstance().getRegisterQA();
		if (response != null) {
			Intent intent = new Intent(RecommendExplainActivity.this, MaleAsk4InfoActivity.class);
			startActivity(intent);	
		}
		//关闭当前页
		finish();
	}

}
