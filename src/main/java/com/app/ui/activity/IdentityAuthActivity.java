/*
 * Verifies the user's identity by real name and ID card number. When the cached user is already
 * verified, the screen shows the stored card number. The submit button sends both fields through
 * verifyIdentity, with this activity as the callback. onSuccess either offers a recharge dialog
 * when the response carries a pay URL, or, when isSucceed is 1, writes the name and number into
 * the cached user, posts EventIdentityAuth and finishes. A separate button opens
 * SoldierAuthActivity and closes this screen.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.event.EventIdentityAuth;
import com.app.model.User;
import com.app.model.request.VerifyIdentityRequest;
import com.app.model.response.VerifyIdentityResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.dialog.CommonDiaLog;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;

/**
 * 身份认证
 */
public class IdentityAuthActivity extends YYBaseActivity implements NewHttpResponeCallBack {

	private EditText srealNameEdittext;// 真实姓名
	private EditText idCardEdittext;// 身份证号
	private Button submitButton;// 提交按钮
	private TextView authedInformation;// 已认证的身份证信息
	private TextView soldierButton;// 军人认证

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identity_auth_layout);
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar_fragment);
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
						finish();
					}
				});
		actionBarFragment.setTitleName(R.string.setting_integrity_auth_identity_auth);
		init();
		listener();
	}

	private void init() {
		authedInformation = (TextView) findViewById(R.id.authed_information);
		srealNameEdittext = (EditText) findViewById(R.id.sreal_name_edittext);
		idCardEdittext = (EditText) findViewById(R.id.id_card_edittext);
		submitButton = (Button) findViewById(R.id.submit_button);
		soldierButton = (TextView) findViewById(R.id.soldier_button);

		User user = YYApplication.getInstance().getCurrentUser();
		// The verified state needs both the flag equal to 1 and a non-null card number; otherwise
		// the second hint and the info line are hidden and the submit button gets a different
		// label.
		if (user != null && user.getIsVerifyIdentity() == 1 && user.getCardNo()!=null) {
			authedInformation.setText("身份证号\t"+user.getCardNo());
			((TextView)findViewById(R.id.identity_auth_text2)).setVisibility(View.VISIBLE);
			authedInformation.setVisibility(View.VISIBLE);
		} else {
			((TextView)findViewById(R.id.identity_auth_text2)).setVisibility(View.GONE);
			authedInformation.setVisibility(View.GONE);
			submitButton.setText(R.string.rednquestions_answer_btn_text);
		}
		
		
	}

	private void listener() {
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an exactly empty string is rejected, so input made of spaces is sent. The
				// name is checked before the ID number, so at most one toast shows per tap.
				if ("".equals(srealNameEdittext.getText().toString())) {
					Tools.showToast(R.string.setting_identity_input_realname);
				} else if ("".equals(idCardEdittext.getText().toString())) {
					Tools.showToast(R.string.setting_identity_input_id_card);
				} else {
					RequestApiData.getInstance().verifyIdentity(
							new VerifyIdentityRequest(srealNameEdittext
									.getText().toString(), idCardEdittext
									.getText().toString()),
									VerifyIdentityResponse.class, IdentityAuthActivity.this);
				}
			}
		});

		soldierButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_SOLDIER_AUTHENTICATION_CLICK);
				Intent intent=new Intent(IdentityAuthActivity.this, SoldierAuthActivity.class);
				startActivity(intent);
				// Finishing here means that leaving the soldier screen does not return to this
				// one.
				finish();
			}
		});
	}

	@Override
	public void onResponeStart(final String apiName) {
		// Only the verify request opens a dialog here, but the back-cancel listener is attached to
		// whatever loading dialog exists. Pressing back cancels the running verify task through
		// removeAsyncTask.
		if (InterfaceUrlConstants.URL_VERIFYIDENTITY.equals(apiName)) {
			showLoadingDialog("请稍后");
		}
		LoadingDialog loadingDialog = getLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog
					.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

						@Override
						public void onBackCancel(DialogInterface dialog) {
							if (InterfaceUrlConstants.URL_VERIFYIDENTITY.equals(apiName)) {
								RequestApiData.getInstance().removeAsyncTask(IdentityAuthActivity.this,apiName);
							}
						}
					});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

	@Override
	public void onSuccess(final String apiName, Object object) {
		dismissLoadingDialog();
		if (object instanceof VerifyIdentityResponse) {
			final VerifyIdentityResponse response = (VerifyIdentityResponse) object;
			Tools.showToast(response.getMsg());
			// A non-empty pay URL is handled first, so such a response never marks the user
			// verified; OK in the dialog opens that URL in a web view.
			if(!StringUtils.isEmpty(response.getPayUrl())){
				CommonDiaLog.newInstance(6, new String[]{"约会币余额不足","验证身份需要花费60豆币,您的当前余额不足!","是否确定立即充值？"}, new CommonDiaLog.DialogListener(){

					@Override
					public void onClickOk() {
						showWebViewActivity(response.getPayUrl(),"购买服务");
					}

					@Override
					public void onClickCancal() {					
					}
					
				}).show(getSupportFragmentManager());
			}else if(response.getIsSucceed()==1){
				// The name and card number are read from the fields when the response arrives, so
				// they are the fields' current contents and not values kept from the request.
				User user = YYApplication.getInstance().getCurrentUser();
				if (user != null) {
					user.setName(srealNameEdittext.getText().toString());
					user.setCardNo(idCardEdittext.getText().toString());
					user.setIsVerifyIdentity(1);
				}
				// The event carries the same two field values that were written into the cached
				// user.
				EventBusHelper.getDefault().post(new EventIdentityAuth(srealNameEdittext.getText().toString(), idCardEdittext.getText().toString()));
				finish();
				
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		dismissLoadingDialog();
		Tools.showToast(strMsg);
	}

}
