/*
 * Login screen that checks the typed account and password, sends a login request and, once it
 * succeeds, saves the account locally, fetches yuanfen data and opens HomeActivity. Saved accounts
 * are read from YYAccountDb twice: once to pre-fill the form, and again each time the arrow opens
 * a dropdown of rows that can be picked or long-pressed to delete. All network results come back
 * through the NewHttpResponeCallBack methods, which branch on the API name. Login success chains
 * into the yuanfen request, and that request's success or failure finishes this screen. The
 * isShowAccountList flag is shared by the touch, key, text and pause handlers, which all close the
 * dropdown.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.RazorConstants;
import com.app.db.YYAccountDb;
import com.app.model.AccountInfo;
import com.app.model.User;
import com.app.model.request.GetYuanfenRequest;
import com.app.model.request.LoginRequest;
import com.app.model.response.GetPwdResponse;
import com.app.model.response.GetYuanfenResponse;
import com.app.model.response.LoginResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.fragment.YuanFenATabFragment;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.wbtech.ums.UmsAgent;
import com.yy.model.YYNotification;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.date.DateUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.ByteInputFilter;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;
import com.yy.widget.NotificationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends YYBaseActivity implements
		NewHttpResponeCallBack,View.OnClickListener{

	private EditText accountEdText;
	private EditText passwordEdText;
	private ImageButton downArrow;
	/**
	 * Decides whether the password from the login response is saved with the account; it starts
	 * true and no shown code changes it.
	 */
	private boolean isRememberPassword = true;
	private TextView loginBtn;
	private TextView retrievePasswordBtn;

	private ImageButton pwdClear;
	private LinearLayout accountListLayout;

	/**
	 * True while the dropdown of saved accounts is visible; it is set and cleared only by
	 * openAccountList and closeAccountList.
	 */
	private boolean isShowAccountList = false;
	private ActionBarFragment actionBarFragment;
	private boolean isHasAccountList = false;

	/**
	 * Finishes this activity when the close-activity broadcast arrives, including the one this
	 * activity sends itself before opening HomeActivity. It is registered in onCreate and
	 * unregistered in onDestroy, so those two calls must stay paired.
	 */
	private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Constants.RECEIVER_CLOSE_ACTIVITY_ACTION.equals(intent.getAction())) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onRestoreInstanceState(savedInstanceState);
		setContentView(R.layout.login_yhb_layout);

		setActionBar();
		initView();

		registCloseActivityReceiver();
	}

	private void registCloseActivityReceiver() {
		IntentFilter intentFilter = new IntentFilter(Constants.RECEIVER_CLOSE_ACTIVITY_ACTION);
		registerReceiver(closeActivityReceiver, intentFilter);
	}

	private void setActionBar() {
		actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar_fragment);
		actionBarFragment.setTitleName(getResources().getString(R.string.str_user_login));
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					// The back button goes to RegisterActivity and finishes this screen instead of
					// simply returning to the previous one.
					@Override
					public void onClick(View view) {
						startActivity(new Intent(mContext,RegisterActivity.class));
						finish();
					}
				});
		actionBarFragment.setRightBtnVisible(View.GONE);
	}

	/**
	 * Running counter used to give each dropdown row a view id starting at defaultItemId; the
	 * first account gets 20000 and the third gets 20002. showDeleteAccountDialog finds the row
	 * again through that id.
	 */
	private int index=0;
	private int defaultItemId = 20000;

	private void initView() {
		loginBtn = (TextView) findViewById(R.id.id_login_btn);
		loginBtn.setOnClickListener(this);

		accountEdText = (EditText) findViewById(R.id.id_login_input_account);
		accountEdText.setFilters(new InputFilter[] {new ByteInputFilter()});
		passwordEdText = (EditText) findViewById(R.id.id_login_input_password);
		// The password field is capped at 20 characters.
		passwordEdText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20),new ByteInputFilter()});
		// Returns false so the touch still reaches the field for focus and cursor handling after
		// the dropdown has been closed.
		passwordEdText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isShowAccountList) {
					closeAccountList();
				}
				return false;
			}
		});
		passwordEdText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				if (s.length() > 0) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		accountEdText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			// Any edit to the account text hides the dropdown, so a stale list is not left open
			// over a changed value.
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				if (isShowAccountList) {
					closeAccountList();
				}
			}
		});

		downArrow = (ImageButton) findViewById(R.id.id_login_down_arrow);
		downArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseMoreAccount();
			}
		});
		pwdClear = (ImageButton) findViewById(R.id.id_login_pwd_clear);
		pwdClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearInputPassword();
			}
		});
		accountListLayout = (LinearLayout) findViewById(R.id.id_login_account_list);
		initAccountData();
		retrievePasswordBtn = (TextView) findViewById(R.id.id_retrieve_password);
		setRetrievePasswordView();
	}

	private void setRetrievePasswordView() {
		retrievePasswordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_GET_PASSWORD_CLICK);
				getPassword();
			}
		});
	}

	/**
	 * Pre-fills both fields from the first entry of the saved-account list. It also shows the
	 * arrow and the clear button only when that list is non-empty. A null result leaves the form
	 * and button visibility unchanged.
	 */
	private void initAccountData() {
		YYAccountDb accountDb = YYAccountDb.getInstance(mContext);
		accountDb.getAccountList(new YYAccountDb.IGetDBCallBack<List<AccountInfo>>() {
			@Override
			public void callBack(List<AccountInfo> result) {
				if (result != null) {
					int size = result.size();
					if(size > 0) {
						AccountInfo accountInfo = result.get(0);
						if (accountInfo != null) {
							accountEdText.setText(accountInfo.getAccount());
							passwordEdText.setText(accountInfo.getPassword());
						}
						isHasAccountList = true;
						if(downArrow != null) {
							downArrow.setVisibility(View.VISIBLE);
						}
						if(pwdClear != null) {
							pwdClear.setVisibility(View.VISIBLE);
						}
					} else {
						isHasAccountList = false;
						if(downArrow != null) {
							downArrow.setVisibility(View.GONE);
						}
						if(pwdClear != null) {
							pwdClear.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (R.id.id_login_btn == v.getId()) {
			UmsAgent.onCBtn(mContext, RazorConstants.BTN_LOGIN_CLICK);
			verifyInfoAndLogin();
		}
	}

	private void clearInputPassword() {
		passwordEdText.setText(null);
	}

	/**
	 * Both fields must be non-empty before a request is sent. When both are empty, only the
	 * account prompt is shown.
	 */
	private void verifyInfoAndLogin(){
		String account = accountEdText.getText().toString();
		String password = passwordEdText.getText().toString();
		if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
			// Overwrites the stored session id before a new login request is built.
			YYPreferences.getInstance().setSessionId("");
			login(account, password);
		} else {
			if(StringUtils.isEmpty(account)) {
				Tools.showToast("请输入账号");
			} else {
				Tools.showToast("请输入密码");
			}
		}
	}

	private void login(String account, String password) {
		// The login type comes from the "type" extra of the launching intent and defaults to 0
		// when it is absent.
		int loginType = getIntent().getIntExtra("type", 0);
		RequestApiData.getInstance().login(new LoginRequest(account, password,loginType),
				LoginResponse.class, this);
	}

	private void openOrCloseMoreAccount() {
		if(!isShowAccountList) {
			initAccountInfo();
		} else {
			closeAccountList();
		}
	}

	private void startRegistLayout() {
		Intent intent = new Intent(mContext, RegisterActivity.class);
		startActivity(intent);
	}

	private void getPassword() {
		RequestApiData.getInstance().getPwd(GetPwdResponse.class, this);
	}

	/**
	 * A press anywhere that reaches the activity closes an open dropdown, and the event is still
	 * passed on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			if(isShowAccountList) {
				closeAccountList();
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Rebuilds the dropdown from the database each time it is opened. If the list is null or empty
	 * it returns early, so nothing opens and isShowAccountList stays false.
	 */
	@SuppressLint("NewApi")
	private void initAccountInfo() {
		YYAccountDb.getInstance(mContext).getAccountList(new YYAccountDb.IGetDBCallBack<List<AccountInfo>>() {
			@Override
			public void callBack(final List<AccountInfo> result) {
				if (result == null || result.isEmpty()) {
					return;
				}
				accountListLayout.removeAllViews();
				// Resets the counter so row ids restart at defaultItemId on every rebuild and
				// match the rows now in the layout.
				index = 0;
				for (final AccountInfo accountInfo : result) {
					final int itemId = defaultItemId + index++;
					RelativeLayout item = new RelativeLayout(mContext);
					item.setId(itemId);
					TextView accountView = new TextView(mContext);
					accountView.setText(accountInfo.getAccount());
					accountView.setTextColor(getResources().getColor(R.color.text_dark));
					accountView.setPadding(0, 24, 0, 24);
					item.addView(accountView);
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							accountEdText.setText(accountInfo.getAccount());
							passwordEdText.setText(accountInfo.getPassword());
							closeAccountList();
						}
					});
					item.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							// The same result list is passed on so that a deletion shrinks it and
							// the dialog can tell when no accounts are left.
							showDeleteAccountDialog(itemId, accountInfo, result);
							return true;
						}
					});
					accountListLayout.addView(item);
				}
				openAccountList();
			}
		});
	}

	private void openAccountList() {
		isShowAccountList = true;
		accountListLayout.setVisibility(View.VISIBLE);
		downArrow.setImageResource(R.drawable.edit_arrow_top);
	}

	private void closeAccountList() {
		isShowAccountList = false;
		accountListLayout.setVisibility(View.GONE);
		downArrow.setImageResource(R.drawable.edit_arrow);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(isShowAccountList) {
			closeAccountList();
		}
	}

	/**
	 * While the dropdown is open, Back only closes it and the event is consumed; otherwise the
	 * default Back handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK && isShowAccountList) {
			closeAccountList();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}


	/**
	 * Asks for confirmation before removing one saved account. On confirm it removes the entry
	 * from the in-memory list and from the database by member id, then animates the row away. A
	 * null account shows no dialog.
	 */
	private void showDeleteAccountDialog(final int itemId, final AccountInfo accountInfo, final List<AccountInfo> listAccount) {
		if(accountInfo == null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		YYNotification notification = new YYNotification();
		notification.setNotifTitle("删除账号");
		notification.setNotifMessage("确定删除此账号：" + accountInfo.getAccount());
		final NotificationDialog newFragment = NotificationDialog.newInstance(notification);
		ArrayList<String> listButtonText = new ArrayList<>();
		listButtonText.add("取消");
		listButtonText.add("确定");

		// The row is looked up by its generated id before the dialog is shown, and the animation
		// callbacks reuse it.
		final RelativeLayout deleteItem = (RelativeLayout) findViewById(itemId);
		newFragment.setListButtonText(listButtonText, new NotificationDialog.IOnClikDialogButtonListener() {

			@Override
			public void onCancel(NotificationDialog dialog) {
			}

			@Override
			public void OnClick(NotificationDialog dialog, YYNotification notification, View v,
								int buttonPosition) {
				// Positions follow listButtonText, so 1 is the confirm button and 0 is cancel.
				switch (buttonPosition) {
					case 1: {
						newFragment.dismiss();
						final String account = accountInfo.getAccount();

						listAccount.remove(accountInfo);
						YYAccountDb accountDb = YYAccountDb.getInstance(mContext);
						accountDb.deleteAccount(accountInfo.getMemberId());
						Animation  animation = AnimationUtils.loadAnimation(mContext, R.anim.account_delete_anim);
						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								deleteItem.setVisibility(View.GONE);
								closeAccountList();
								// If the deleted account is the one in the account field, both
								// fields are emptied so its password is not left filled in.
								if(accountEdText != null && account.equals(accountEdText.getText().toString())) {
									accountEdText.setText("");
									if(passwordEdText != null) {
										passwordEdText.setText("");
									}
								}
								// When the last saved account is gone, the arrow is hidden because
								// there is nothing left to drop down.
								if(listAccount.size() == 0) {
									isHasAccountList = false;
									downArrow.setVisibility(View.GONE);
								}
							}
						});
						deleteItem.startAnimation(animation);
						break;
					}
					case 0:
					default: {
						newFragment.dismiss();
						break;
					}
				}
			}
		});
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	/**
	 * Unregisters the receiver added in onCreate and drops the arrow's drawables and reference.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(closeActivityReceiver);
		if(downArrow != null) {
			downArrow.setImageDrawable(null);
			downArrow.setBackgroundDrawable(null);
			downArrow = null;
		}

	}

	/**
	 * Called only after a successful login. Whether this request succeeds or fails, its callback
	 * opens HomeActivity and closes this screen.
	 */
	private void initYuanFenData() {
		RequestApiData.getInstance().getYuanfen(new GetYuanfenRequest(YuanFenATabFragment.getYFArea(), 1, 84),
				GetYuanfenResponse.class,true, this);
	}

	/**
	 * Shows the description from the retrieve-password response. On confirm it opens an SMS
	 * composer addressed to the response's number, with its content as the body.
	 */
	private void showGetPasswordDescDialog(final GetPwdResponse getPassword) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		YYNotification notification = new YYNotification();
		notification.setNotifTitle("发送短信");
		notification.setNotifMessage(getPassword.getDescription());
		final NotificationDialog newFragment = NotificationDialog.newInstance(notification);
		ArrayList<String> listButtonText = new ArrayList<>();
		listButtonText.add("取消");
		listButtonText.add("确定");

		newFragment.setListButtonText(listButtonText, new NotificationDialog.IOnClikDialogButtonListener() {

			@Override
			public void onCancel(NotificationDialog dialog) {
			}

			@Override
			public void OnClick(NotificationDialog dialog, YYNotification notification, View v,
								int buttonPosition) {
				switch (buttonPosition) {
					case 1: {
						// If starting the SMS intent throws, for example when no app handles
						// smsto, the number and text are shown so the user can send the message by
						// hand.
						try {
							Intent intent = new Intent();
							//调用android的发送短信的action常量；
							intent.setAction(Intent.ACTION_SENDTO);
							//跳转到发送短信界面；
							intent.setData(Uri.parse("smsto:" + getPassword.getNumber()));
							intent.putExtra("sms_body", getPassword.getContent());
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							sendMsgFailureDialog(getPassword);
						}
						break;
					}
					case 0:
					default: {
						break;
					}
				}
				// The dialog is dismissed after either button.
				newFragment.dismiss();
			}
		});
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Fallback dialog with one confirm button; dismissing or cancelling it only closes it.
	 */
	private void sendMsgFailureDialog(final GetPwdResponse getPassword) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		YYNotification notification = new YYNotification();
		notification.setNotifTitle("提示");
		notification.setNotifMessage("请编辑短信内容(" +  getPassword.getContent() + ") 到 (" + getPassword.getNumber() + ") 找回密码");
		final NotificationDialog newFragment = NotificationDialog.newInstance(notification);
		ArrayList<String> listButtonText = new ArrayList<String>();
		listButtonText.add("确定");

		newFragment.setListButtonText(listButtonText, new NotificationDialog.IOnClikDialogButtonListener() {

			@Override
			public void onCancel(NotificationDialog dialog) {
				newFragment.dismiss();
			}

			@Override
			public void OnClick(NotificationDialog dialog, YYNotification notification, View v,
								int buttonPosition) {
				newFragment.dismiss();
			}
		});
		newFragment.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Shows a loading dialog with a message chosen by API name. Pressing Back on that dialog drops
	 * the pending login or retrieve-password task, so its callbacks are not acted on.
	 */
	@Override
	public void onResponeStart(final String apiName) {
		if(InterfaceUrlConstants.URL_LOGIN.equals(apiName)) {
			showLoadingDialog("正在登录...");
		} else if (InterfaceUrlConstants.URL_GETPWD.equals(apiName)) {
			showLoadingDialog("正在加载");
		}
		LoadingDialog loadingDialog = getLoadingDialog();
		if(loadingDialog != null) {
			loadingDialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

				@Override
				public void onBackCancel(DialogInterface dialog) {
					if(InterfaceUrlConstants.URL_LOGIN.equals(apiName) || InterfaceUrlConstants.URL_GETPWD.equals(apiName)) {
						RequestApiData.getInstance().removeAsyncTask(LoginActivity.this,apiName);
					}
				}
			});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

	/**
	 * Handles success for each request by API name. A login response with a user starts the
	 * yuanfen fetch and saves the account. A retrieve-password response opens the SMS dialog. The
	 * yuanfen response is stored on the application before HomeActivity is opened.
	 */
	@Override
	public void onSuccess(final String apiName, Object response) {
		if (InterfaceUrlConstants.URL_LOGIN.equals(apiName)) {
			if (response instanceof LoginResponse) {
				LoginResponse apiLogin = (LoginResponse) response;
				User member = apiLogin.getUser();
				// A login response without a user stops here, so neither the account is saved nor
				// the yuanfen fetch started.
				if (member == null) {
					Tools.showToast("没有获取到用户信息");
					dismissLoadingDialog();
					return;
				}
				initYuanFenData();

				// The saved password is the one returned in the response's user, not the text
				// typed into the field.
				AccountInfo accountInfo = new AccountInfo();
				if (isRememberPassword) {
					accountInfo.setPassword(member.getPassword());
				}
				accountInfo.setAccount(member.getAccount());

				// An account is only written when the response carries a non-empty account name;
				// the member id and a yyyy-MM-dd HH:mm:ss timestamp are stored with it.
				if (!StringUtils.isEmpty(accountInfo.getAccount())) {
					accountInfo.setMemberId(member.getId());
					accountInfo.setTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss"));
					YYAccountDb accountDb = YYAccountDb.getInstance(mContext);
					accountDb.saveAccountInfo(accountInfo);
				}
				isCheckVersion();
			}

		} else if (InterfaceUrlConstants.URL_GETPWD.equals(apiName)) {
			if (response instanceof GetPwdResponse) {
				GetPwdResponse getPassword = (GetPwdResponse) response;
				showGetPasswordDescDialog(getPassword);
			}
		} else if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
			if (response instanceof GetYuanfenResponse) {
				GetYuanfenResponse apiGetYuanfen = (GetYuanfenResponse) response;
				YYApplication application = YYApplication.getInstance();
				application.setApiGetYuanfen(apiGetYuanfen);
			}
			// The launching intent's extras are copied to HomeActivity. The close broadcast then
			// finishes every registered listener, this activity included.
			Intent intent = new Intent(mContext, HomeActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
			sendBroadcast(new Intent(Constants.RECEIVER_CLOSE_ACTIVITY_ACTION));
			finish();
		}
		RequestApiData.getInstance().removeAsyncTask(this, apiName);

		// After a login success the loading dialog is left showing, so it covers the yuanfen
		// fetch; that fetch's callback dismisses it.
		if(!InterfaceUrlConstants.URL_LOGIN.equals(apiName)) {
			dismissLoadingDialog();
		}
	}

	/**
	 * A non-empty server message takes priority over the generic per-API failure text. A failed
	 * yuanfen fetch still proceeds to HomeActivity, the same as a success.
	 */
	@Override
	public void onFailure(String apiName, Throwable error, int errorNo,
						  String strMsg) {
		if (!StringUtils.isEmpty(strMsg)) {
			Tools.showToast(strMsg);
		} else {
			if (InterfaceUrlConstants.URL_LOGIN.equals(apiName)) {
				Tools.showToast("登录失败，请重新登录");
			} else if(InterfaceUrlConstants.URL_GETPWD.equals(apiName)) {
				Tools.showToast("找回密码失败");
			}
		}

		if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
			Intent intent = new Intent(mContext, HomeActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
			sendBroadcast(new Intent(Constants.RECEIVER_CLOSE_ACTIVITY_ACTION));
			finish();
		}
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
		dismissLoadingDialog();
	}
}
