/*
 * Runs the main tab screen of the app and routes each launch to the follow-up screen its "from"
 * extra asks for. onCreate first checks the crash flag, then registers the event bus and a
 * broadcast receiver, syncs JPush with the user's setting and picks an onward screen. It then
 * calls init to build the tab bar, starts a one-shot location upload and schedules the message-box
 * preload. Tab focus changes drive the say-hello popup, the head menu, analytics and the gate on
 * the middle "publish" tab. The popup is shared state between isShowSayHelloDialog (the decision),
 * showSayHelloDialog (display), a delayed runnable and the network callbacks in onSuccess. Message
 * counts travel as UpdateMsgCountEvent from the database callbacks to onEventMainThread, which
 * updates the tab badge.
 */
package com.app.ui.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.event.ChangePersanolLetterTabEvent;
import com.app.event.UpdateMsgCountEvent;
import com.app.event.UpdateNewReplyCountEvent;
import com.app.model.Image;
import com.app.model.LocationInfo;
import com.app.model.MsgBox;
import com.app.model.PayUrlCfg;
import com.app.model.PopupCfg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.db.DBTask;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.request.UploadLocationRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.GetRegisterQAResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SayHiPopupDataResponse;
import com.app.model.response.UploadImgResponse;
import com.app.model.response.UploadLocationResponse;
import com.app.push.MyPush;
import com.app.receiver.AlarmReceiver;
import com.app.ui.YYBaseActivity;
import com.app.ui.fragment.DatingTabFragment;
import com.app.ui.fragment.MySpaceYHBTabFragment;
import com.app.ui.fragment.PersonalLetterListFragment;
import com.app.ui.fragment.SearchTabFragment;
import com.app.ui.fragment.YuanFenATabFragment;
import com.app.util.BitmapTool;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.app.widget.PopupSayHelloView;
import com.app.widget.dialog.CommonDiaLog;
import com.app.widget.dialog.PublishDatingInterceptDialog;
import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.common.CommonUtil;
import com.yy.BasePreferences;
import com.yy.listener.AppRunningStateEvent;
import com.yy.listener.LocationUpdate;
import com.yy.model.TabMode;
import com.yy.ui.fragment.MyFragment;
import com.yy.util.ExitUtils;
import com.yy.util.LogUtils;
import com.yy.util.ViewUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;
import com.yy.widget.TabFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.app.widget.dialog.UserIconInterceptDialog;

/**
 * Main tab screen. Tab ids are the HOME_TAB_* constants.
 */
public class HomeActivity extends YYBaseActivity implements NewHttpResponeCallBack, LocationUpdate,
		SearchTabFragment.ConditionShowTag, YuanFenATabFragment.getYuanFenFragment {
	/**
	 * Tab ids passed to TabFragment and compared with getCurrentTabId. init builds tabs for five
	 * of these ids; HOME_TAB_NEAR_BY is used here only for a badge count and an analytics event.
	 */
	public static final int HOME_TAB_YUANFEN = 1000;
	public static final int HOME_TAB_SEARCH = 2000;
	public static final int HOME_TAB_MESSAGE = 3000;
	public static final int HOME_TAB_MY_SPACE = 4000;
	public static final int HOME_TAB_NEAR_BY = 5000;
	public static final int HOME_TAB_RELEASE_DATING = 6000;
	/**
	 * False until the first onResume, so work in onResume that needs the screen to have been shown
	 * once is skipped on that first pass.
	 */
	private boolean isInit = false;
	/**
	 * Created lazily by preLoadMsgBox to delay mRunnable; onDestroy removes the pending callback
	 * and clears it.
	 */
	private Handler mHandler = null;
	/**
	 * Pending request to open PKActivity. isPush and the recommended-member branch of onCreate set
	 * it; startPkActivity consumes it, either at once or on a later onResume.
	 */
	private boolean isShowPkActivity = false;
	/**
	 * "from" extra of the launching intent, read in onCreate before init, which uses it to choose
	 * the first selected tab.
	 */
	private String from = null;
	private User myself = null;
	private boolean isShowVoice = false;
	/**
	 * Set through setConditionShowTag; once set, onKeyDown passes the back key to this fragment
	 * before anything else.
	 */
	private SearchTabFragment searchTabFragment = null;

	/**
	 * Posted by preLoadMsgBox after 1000 ms to fetch the message box. onDestroy sets it to null
	 * after removing it.
	 */
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			preload();
		}
	};

	/**
	 * Handles two actions: one closes this screen, the other reloads the message box. It is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (Constants.RECEIVER_CLOSE_HOME_ACTIVITY_ACTION.equals(action)) {
				finish();
			} else if (Constants.RECEIVER_GET_MSG_LIST.equals(action)) {
				preload();
			}
		}
	};

	/**
	 * Tab bar fragment taken from the layout in init. It is null until init runs, which is why
	 * several methods check it first.
	 */
	private TabFragment actionBarFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The guard object is created once per process, before super.onCreate runs.
		if (YYApplication.processGuarder == null) {
			YYApplication.processGuarder = new Object();
		}

		super.onCreate(savedInstanceState);

		YYApplication.getInstance().startTime = System.currentTimeMillis();
		// Called directly with the same bundle, so on a fresh start it receives null.
		onRestoreInstanceState(savedInstanceState);
		final YYPreferences pref = YYPreferences.getInstance();
		// A crash recorded on the previous run clears the flag and exits before the receiver,
		// event bus, tabs or location are set up. onDestroy catches any failure when it
		// unregisters the receiver.
		if (pref.isAppCrash()) {
			pref.setAppCrash(false);
			exit();
			return;
		}
		EventBusHelper.getDefault().register(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Constants.RECEIVER_CLOSE_HOME_ACTIVITY_ACTION);
		intentFilter.addAction(Constants.RECEIVER_GET_MSG_LIST);
		registerReceiver(mReceiver, intentFilter);
		myself = YYApplication.getInstance().getCurrentUser();
		if (myself != null) {
			UmsAgent.bindUserIdentifier(mContext, myself.getId());// 统计设置userId
			UmsAgent.bindSex(mContext, myself.getGender() + "");// 统计设置性别
		}
		if (LogUtils.DEBUG) {
			LogUtils.e("isOpenPush ====> " + pref.isOpenPush());
		}
		// Push is stopped when the setting is off. When it is on and a user is loaded, a stopped
		// push is resumed and the alias is bound to the user id.
		if (!pref.isOpenPush()) {// 关闭
			JPushInterface.stopPush(mContext);
		}
		if (pref.isOpenPush() && myself != null) {// 打开
			try {
				final boolean isStopped = JPushInterface
						.isPushStopped(mContext);
				if (isStopped) {
					JPushInterface.resumePush(mContext);
				}
			} catch (Exception e) {
			}
			MyPush.setAlias(myself.getId());
		}

		// Fires a broadcast with a fixed action and no extras.
		Intent dfIntent = new Intent("com.renmevo.yyhl.start.fork");
		sendBroadcast(dfIntent);
		final YYApplication application = YYApplication.getInstance();
		from = getIntent().getStringExtra("from");
		final ArrayList<UserBase> listMembers = application
				.getListRecommendMember();

		if (LogUtils.DEBUG) {
			LogUtils.e("from ============>" + from + ", isShowAsk4Info "
					+ pref.isShowAsk4Info() + ", isAppCrash "
					+ pref.isAppCrash() + ", listMembers " + listMembers);
		}
		// Only the first matching branch runs, so push routing outranks everything else. Next
		// comes the first arrival after registration, which runs once because isShowAsk4Info is
		// then stored as true. After that come a gender-1 user with complete info, then a
		// non-empty recommended list, which opens PKActivity, then the service screen. If none
		// match, analytics records "not registered".
		if (isPush(from, getIntent())) {
			NotificationManager mn = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mn.cancelAll();
		} else if (ViewFromConstants.FROM_REGISTER_ASK_4_INFO.equals(from) && !pref.isShowAsk4Info()) {
			pref.setShowAsk4Info(true);
			UmsAgent.bindIsRegist(mContext, "true");// 用户注册后，统计
			if (application.getCurrentUser().getGender() == 0) {// 女生
				// For gender 0, the intercept-image flag wins over the recommend flag and is reset
				// to 0 after use, so that screen opens only once. With neither flag set, the
				// upload screen opens only when the registration QA data has been loaded.
				if (application.getIsShowInterceptImg() == 1 || application.getIsShowRecommendDialog() == 1) {
					if(application.getIsShowInterceptImg() == 1){
						Intent intent = new Intent(this,FinishQaUploadImageActivity.class);
						startActivity(intent);
						application.setIsShowInterceptImg(0);
					}else{
						Intent intent = new Intent(this,RecommendExplainActivity.class);
						startActivity(intent);
					}
				} else {
					GetRegisterQAResponse registerQA = application.getRegisterQA();
					if (registerQA != null) {
						Intent intent = new Intent(mContext,MaleRegisterUploadImageActivity.class)
							.putExtra("gender", myself.getGender());
						startActivity(intent);
					}
				}
			} else {// 男生
				Intent intent = new Intent(mContext,MaleRegisterUploadImageActivity.class)
						.putExtra("gender", myself.getGender());
				startActivity(intent);
			}
			// Cleared so that the next onResume does not stack PKActivity on top of the
			// registration follow-up screen.
			isShowPkActivity = false;
		} else if (myself != null && myself.getGender() == 1 && Tools.isCompleteUserInfo(myself)) {
			startInterceptWomanInfoActivity(true);
		}  else if (listMembers != null && listMembers.size() > 0) {
			// Set and then consumed right away by startPkActivity, which resets it to false.
			isShowPkActivity = true;
			startPkActivity();
		} else if(application.getIsShowService() == 1){
				Intent intent = new Intent(this, RedNServiceActivity.class);
				startActivity(intent);
		}else {
			UmsAgent.bindIsRegist(mContext, "false");// 用户未注册，统计
		}
		
		application.initFirstLoginTime(new YouYuanDb.IGetDBCallBack<String>() {

					@Override
					public void callBack(String loginTime) {
						if (LogUtils.DEBUG) {
							LogUtils.e("HomeActivity首次登录时间：" + loginTime);
						}
						// The callback removes itself as an observer after its first value, so the
						// first login time is logged only once.
						application.removeLoginTimeObserver(this);
					}
				});

		// Must run after myself and from are assigned, because init reads both to pick the
		// initially selected tab.
		init();
		YouYuanDb db = YouYuanDb.getInstance();
		// The unread total is posted as an event. onEventMainThread(UpdateMsgCountEvent) turns it
		// into the launcher shortcut count and the message-tab badge.
		db.getAllUnreadMsgBoxCount(new YouYuanDb.IGetDBCallBack<Integer>() {
			@Override
			public void callBack(Integer count) {
				EventBusHelper.getDefault().post(new UpdateMsgCountEvent(count));
			}
		});
		// The listener is attached before location starts. update detaches it and stops location
		// on the first fix, so each onCreate uploads at most one location.
		application.attachLocationUpdate(this);
		startLocation();
		preLoadMsgBox();
	}

	public void setChangeTab() {
		if (actionBarFragment != null) {
			// Switches the tab bar to the YUANFEN tab, provided init has already created it.
			actionBarFragment.setShowTab(HOME_TAB_YUANFEN);
		}
	}

	private void startInterceptWomanInfoActivity(boolean isLogin){
	}
	@Override
	public void update(BDLocation location) {
		// One-shot: detaching and stopping come first, so later fixes are not delivered. A null
		// location ends the work with nothing uploaded.
		YYApplication application = YYApplication.getInstance();
		application.detachLocationUpdate(this);
		stopLocation();
		if (location != null) {
			LocationInfo uploadLocation = new LocationInfo(
					location.getAddrStr(), location.getProvince(),
					location.getCity(), location.getCityCode(),
					location.getDistrict(), location.getStreet(),
					location.getStreetNumber(), location.getLatitude(),
					location.getLongitude(), location.getRadius(),
					location.getOperators(), location.getLocType(),
					location.getNetworkLocationType());
			RequestApiData
					.getInstance()
					.uploadLocation(new UploadLocationRequest(uploadLocation),
							UploadLocationResponse.class);
		}

	}

	/**
	 * Returns true when from names one of five push sources. In that case it starts the matching
	 * screen, forwarding "userBase" or "url" from the intent, and sets isShowPkActivity, so a
	 * later resume opens PKActivity. Any other value, including null, returns false and changes
	 * nothing. A new-message push relaunches HomeActivity with FROM_SHOW_MESSAGE. A notice push
	 * relaunches it with FROM_ADMIN_MESSAGE and the userBase. onNewIntent maps both to the message
	 * tab when the intent is delivered there.
	 */
	private boolean isPush(String from, Intent fromIntent) {
		if (fromIntent == null) {
			// onCreate passes getIntent(), and onNewIntent passes the new intent. The null
			// fallback keeps the extra lookups below from failing.
			fromIntent = getIntent();
		}
		boolean isFlag = true;
		if (ViewFromConstants.FROM_PUSH_NEW_MESSAGE.equals(from)) {
			Intent intent = new Intent(mContext, HomeActivity.class);
			intent.putExtra("from", ViewFromConstants.FROM_SHOW_MESSAGE);
			startActivity(intent);
			if(fromIntent.hasExtra("msgId")){
				UmsAgent.onCBtn(this, RazorConstants.JPUSH_CLICK, fromIntent.getStringExtra("msgId"));
			}
			isShowPkActivity = true;
		}else if (ViewFromConstants.FROM_PUSH_NOTICE.equals(from)) {
			Intent intent = new Intent(mContext, HomeActivity.class);
			intent.putExtra("userBase", fromIntent.getSerializableExtra("userBase"));
			intent.putExtra("from", ViewFromConstants.FROM_ADMIN_MESSAGE);
			startActivity(intent);
			isShowPkActivity = true;
		} else if (ViewFromConstants.FROM_PUSH_USER_SPACE.equals(from)) {
			Intent intent = new Intent(mContext, MemberSpaceActivity.class);
			intent.putExtra("userBase", fromIntent.getSerializableExtra("userBase"));
			intent.putExtra("from", ViewFromConstants.FROM_PUSH_USER_SPACE);
			startActivity(intent);
			isShowPkActivity = true;
		} else if(ViewFromConstants.FROM_PUSH_WAP_URL.equals(from)){
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("from", ViewFromConstants.FROM_PUSH_WAP_URL);
			intent.putExtra("url", fromIntent.getSerializableExtra("url"));
			startActivity(intent);
			if (Build.VERSION.SDK_INT > 4) {
				overridePendingTransition(R.anim.in_from_right, 0);
			}
			isShowPkActivity = true;
		}else if( ViewFromConstants.FROM_PUSH_NEW_REPLY_MSG.equals(from)){//周边逻辑
			Intent intent = new Intent(mContext, NearbyNewReplyActivity.class);
			startActivity(intent);
			isShowPkActivity = true;
		} else {
			isFlag = false;
		}
		return isFlag;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			actionBarFragment.getCurrentFragment().onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens PKActivity only when a request is pending, then clears the request, so repeated
	 * resumes open it at most once per request.
	 */
	private void startPkActivity() {
		if (isShowPkActivity) {
			Intent intent = new Intent(mContext, PKActivity.class);
			startActivity(intent);
			isShowPkActivity = false;
		}
	}

	/**
	 * Builds five tabs. code picks the selected one: 1 YUANFEN, 2 SEARCH, 3 MESSAGE, 4 MY_SPACE.
	 * The default is 1, a gender-1 user gets 2, a new-message push forces 3, and a recall push
	 * takes the "code" extra (default 1). Example: a recall intent with code 4 opens on the "me"
	 * tab whatever the gender. A code outside 1–4 leaves no tab flagged as selected.
	 */
	public void init() {
		setContentView(R.layout.new_home_layout);
		actionBarFragment = (TabFragment) getSupportFragmentManager()
				.findFragmentById(R.id.tab_bar_fragment);
		final ArrayList<TabMode> listTabModes = new ArrayList<TabMode>();
		int code = 1;
		if (myself != null && myself.getGender() == 1) {
			code = 2;
		}
		if (ViewFromConstants.FROM_PUSH_NEW_MESSAGE.equals(from)) {
			code = 3;
		} else if (ViewFromConstants.FROM_PUSH_RECALL.equals(from)) {
			code = getIntent().getIntExtra("code", 1);
		}
		//同城
		TabMode tabMode = new TabMode(HOME_TAB_YUANFEN,
				R.drawable.tab_1_selector, "同城", R.color.tab_text_color_selector,
				new YuanFenATabFragment(), code == 1);
		listTabModes.add(tabMode);
		/* 约会 */
		tabMode = new TabMode(HOME_TAB_SEARCH, R.drawable.tab_2_selector, "约会",
				R.color.tab_text_color_selector, new DatingTabFragment(), code == 2);
		listTabModes.add(tabMode);
		//发布
		MyFragment release = new MyFragment(){
			@Override
			protected void onVisible(boolean isInit) {
			}
		};
		tabMode = new TabMode(HOME_TAB_RELEASE_DATING,
				R.drawable.tab_2_selector, "发布", R.color.tab_text_color_selector,
				release);
		tabMode.setSetMidButton(true);
		listTabModes.add(tabMode);
		/* 消息 */
		tabMode = new TabMode(HOME_TAB_MESSAGE,
				R.drawable.tab_3_selector, "消息", R.color.tab_text_color_selector,
				new PersonalLetterListFragment(), code == 3);
		listTabModes.add(tabMode);
		/* 我的 */
		tabMode = new TabMode(HOME_TAB_MY_SPACE,
				R.drawable.tab_4_selector, "我", R.color.tab_text_color_selector,
				new MySpaceYHBTabFragment(), code == 4);
		listTabModes.add(tabMode);
		actionBarFragment.creatTab(this, listTabModes,
				new TabFragment.IFocusChangeListener() {

					@Override
					public void OnFocusChange(int currentTabId, int tabIndex) {
						// isShowMessageTab records that the popup was hidden because the message
						// tab came up. With the flag clear, a non-message tab restarts a 30000 ms
						// popup timer, and the message tab hides a visible popup and sets the
						// flag. With the flag set, the next tab change clears it and makes the
						// popup visible again.
						if (!isShowMessageTab) {
							if (getCurrentTabId() != HOME_TAB_MESSAGE) {
								if (showSayHelloWindowsTimer == null) {
									showSayHelloWindowsTimer = new Handler();
								}
								if (showSayHelloWindowsRun != null) {
									showSayHelloWindowsTimer
											.removeCallbacks(showSayHelloWindowsRun);
								}
								showSayHelloWindowsTimer.postDelayed(
										showSayHelloWindowsRun,
										30000L);
								if (LogUtils.DEBUG) {
									LogUtils.d(PopupSayHelloView.TAG,
											"延迟一分钟后开始显示打招呼弹窗");
								}
							} else {
								PopupSayHelloView showSayHelloView = (PopupSayHelloView) findViewById(R.id.popup_say_hello_view);
								if (showSayHelloView.getVisibility() == View.VISIBLE) {
									isShowMessageTab = true;
									showSayHelloView.setVisibility(View.GONE);
									if (LogUtils.DEBUG) {
										LogUtils.d(PopupSayHelloView.TAG,
												"消息TAB不显示打招呼弹窗");
									}
								}
							}
						} else {
							isShowMessageTab = false;
							// 重置消息TAB打招呼不显示标记
							PopupSayHelloView showSayHelloView = (PopupSayHelloView) findViewById(R.id.popup_say_hello_view);
							showSayHelloView.setVisibility(View.VISIBLE);
						}
						// The head menu is closed on the message tab and refreshed on every other
						// tab except publish. My-space puts it at top offset 0, and the others put
						// it below the action bar height.
						if (currentTabId == HOME_TAB_MESSAGE) {
							closeHeadMenu();
						}else if (currentTabId!=HOME_TAB_RELEASE_DATING) {
							refreshHeadMenu();
							if (currentTabId == HOME_TAB_MY_SPACE) {
								updateHeadHemuTop(0);
							}else {
								int titleHeight = (int)getResources().getDimension(R.dimen.action_bar_height);
								updateHeadHemuTop(titleHeight);
							}
						}



						User user = YYApplication.getInstance().getCurrentUser();
						if (user != null) {
							// Marks analytics as paying when the user is monthly or holds at least
							// 20 beans. Example: 19 beans and not monthly gives 0.
							if (user.getIsMonthly() == 1 || user.getBeanCurrencyCount() >= 20) {
								UmsAgent.isPay = 1;
							} else {
								UmsAgent.isPay = 0;
							}
						}

						// Runs on every tab change, before the per-tab analytics event is sent.
						BitmapTool.recycleBitmapCache();
						AlarmReceiver.refreshLoopMsg();
						switch (currentTabId) {
							case HOME_TAB_YUANFEN://同城
								UmsAgent.onCBtn(mContext, RazorConstants.SHOW_TAB_YUANFEN);
								break;
							case HOME_TAB_SEARCH://约会
								UmsAgent.onCBtn(mContext, RazorConstants.SHOW_TAB_SEARCH);
								break;
							case HOME_TAB_MESSAGE://消息
								UmsAgent.onCBtn(mContext, RazorConstants.SHOW_TAB_MSGBOX);
								break;
							case HOME_TAB_MY_SPACE://我
								UmsAgent.onCBtn(mContext, RazorConstants.SHOW_TAB_MYSPACE);
								break;
							case HOME_TAB_NEAR_BY://周边
								UmsAgent.onCBtn(mContext, RazorConstants.SHOW_TAB_NEARBY);
								break;
							case HOME_TAB_RELEASE_DATING://发布
								final User currentUser = YYApplication.getInstance().getCurrentUser();

								// A female, non-VIP, non-monthly user with fewer than 20 beans who
								// already has a dating gets the pay dialog. Every other user goes
								// through the portrait check; with no user loaded, nothing opens.
								if (currentUser != null && currentUser.getGender() == 0 && currentUser.getIsVipUser() == 0 && currentUser.getIsMonthly() == 0 && currentUser.getBeanCurrencyCount() < 20) {
									if (currentUser.getDating() != null) {
										PublishDatingInterceptDialog dialog = new PublishDatingInterceptDialog();
										dialog.setmSelectBtnListener(new PublishDatingInterceptDialog.SelectBtnListener() {
											@Override
											public void selectBtn() {
												UmsAgent.onCBtn(mContext, RazorConstants.PUBLISH_DATING_WRITE_LETTERS_RECHARGE_CLICK);
												YYApplication application = YYApplication.getInstance();
												GetConfigInfoResponse configInfo = application.getConfigInfo();
												if (configInfo != null) {
													PayUrlCfg otherConfig = configInfo.getPayUrlCfg();
													if (otherConfig != null) {
														showWebViewActivity(otherConfig.getBuyMonthlyUrl(), "购买VIP会员");
													}
												}
											}
										});
										dialog.show(getSupportFragmentManager(), "dialog");
									} else {
										hasPortrait(currentUser);
									}
								}else if (currentUser != null) {
									hasPortrait(currentUser);
								}
						}

					}
				});
		/* 打招呼窗口 */
		mShowSayHelloView = (PopupSayHelloView) findViewById(R.id.popup_say_hello_view);
	}

	/**
	 * Gates publishing on a portrait. Without an image, or when the thumbnail is not a portrait, a
	 * dialog offers two paths. Type 1 goes straight to the publish-type screen. Any other type
	 * opens the crop picker and uploads the picture with this activity as callback, and onSuccess
	 * then opens the publish-type screen. With a portrait, the publish-type screen opens at once.
	 */
	private void hasPortrait(User user) {
		Image image = user.getImage();
		if(image ==null || !Tools.hasPortrait(image.getThumbnailUrl())) {
			UserIconInterceptDialog dialog = new UserIconInterceptDialog();
			dialog.show(getSupportFragmentManager(), "dialog");

			dialog.setSelectBtnListener(new UserIconInterceptDialog.SelectBtnListener() {
				@Override
				public void selectBtn(int type) {
					if (type == 1) {
						startActivity(new Intent(mContext,ChoosePublishDatingTypeActivity.class));
					} else {
						showInsertCropHeadImageDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

							@Override
							public void onAddImageFinish(String path,
														 Bitmap bitmap) {
								try {
									// An empty path uploads nothing. A failure to open the file is
									// printed and dropped, and no request is sent.
									if (!StringUtils.isEmpty(path)) {
										String imageSuffix = FileUtils
												.getFileExtName(path);// 文件名后缀
										// The stream is kept in a field because the upload reads
										// it later. It is closed in onSuccess and onFailure for
										// "/photo/uploadImg".
										mFileInputStream = new FileInputStream(
												new File(path));
										RequestApiData
												.getInstance()
												.uploadImg(
														new UploadImgRequest(
																1,
																mFileInputStream,
																imageSuffix),
														UploadImgResponse.class,
														HomeActivity.this);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				}
			});
		}else {
			startActivity(new Intent(mContext, ChoosePublishDatingTypeActivity.class));
		}
	}

	/**
	 * Holds the stream of the current upload only, so a second upload started before the first
	 * completes replaces the reference.
	 */
	private FileInputStream mFileInputStream;

	private PopupSayHelloView mShowSayHelloView;// 打招呼类

	/**
	 * True while the say-hello popup view is visible.
	 */
	public boolean isSowSayHelloView() {
		return ViewUtils.isVisible(mShowSayHelloView);
	}

	/**
	 * Returns -1 before init has found the tab bar.
	 */
	public int getCurrentTabId() {
		return actionBarFragment == null ? -1 : actionBarFragment
				.getCurrentTabId();

	}

	@Override
	public void setConditionShowTag(SearchTabFragment tag) {
		this.searchTabFragment = tag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the search fragment first, then the yuanfen fragment, and only when
		// neither has registered does it show the exit dialog. Neither field is cleared in this
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchTabFragment != null) {
				searchTabFragment.onBackPressed();
			}else if (yuanFen != null) {
				yuanFen.onBackPressed();
			}
			else {
				exitAppDialog();
			}
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// An exit_flag of 1 closes the app at once. Any other intent gets the same crash check as
		// onCreate before routing.
		int flag = intent.getIntExtra("exit_flag", 0);
		if (LogUtils.DEBUG) {
			LogUtils.e("onNewIntent退出应用" + flag);
		}
		if (flag == 1) {
			setExit(true);
			exit();
		} else {
			final YYPreferences pref = YYPreferences.getInstance();
			if (pref.isAppCrash()) {
				pref.setAppCrash(false);
				setExit(true);
				exit();
				return;
			}
			String from = intent.getStringExtra("from");
			if (LogUtils.DEBUG) {
				LogUtils.e("onNewIntent from " + from);
			}
			// Push sources are handled first. The other recognised values switch tabs: my-space,
			// message (also posting ChangePersanolLetterTabEvent(true, 1)), or admin message,
			// which opens that conversation and then shows the message tab. Unknown values do
			// nothing.
			if (isPush(from, intent)) {
				NotificationManager mn = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				mn.cancelAll();
			} else if (ViewFromConstants.FROM_MY_SPACE.equals(from)) {
				if (actionBarFragment != null) {
					actionBarFragment.setShowTab(HOME_TAB_MY_SPACE);
				}
			} else if (ViewFromConstants.FROM_SHOW_MESSAGE.equals(from)) {
				if (actionBarFragment != null) {
					actionBarFragment.setShowTab(HOME_TAB_MESSAGE);
				}
				EventBusHelper.getDefault().post(new ChangePersanolLetterTabEvent(true, 1));
			} else if (ViewFromConstants.FROM_ADMIN_MESSAGE.equals(from)){
				Intent i = new Intent(mContext, MessageContentActivity.class);
				i.putExtra("userBase", intent.getSerializableExtra("userBase"));
				i.putExtra("from", ViewFromConstants.FROM_ADMIN_MESSAGE);
				startActivity(i);
				if (actionBarFragment != null){
					actionBarFragment.setShowTab(HOME_TAB_MESSAGE);
				}
			}

		}

		// setIntent is not called, so getIntent() and the from field keep the values of the
		// original launch.
		super.onNewIntent(intent);
	}

	private void exit() {
		// Pending requests are cancelled and the member cleared before finish. The process is
		// killed only on SDK 8 and below.
		RequestApiData.getInstance().cancelAllTask();
		this.clearCurrentMember();
		if (mContext != null) {
			MobclickAgent.onKillProcess(mContext);
		}
		finish();
		if (Build.VERSION.SDK_INT <= 8) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (LogUtils.DEBUG) {
			LogUtils.d("home onResume isInit " + isInit + ", isShowPkActivity "
					+ isShowPkActivity);
		}
		// The first resume only sets isInit. Later resumes open a pending PKActivity and show the
		// update info. The one-yuan dialog is checked on every resume, including the first.
		if (isInit && isShowPkActivity) {
			startPkActivity();
		}
		if (isInit) {
			showUpdateVersionInfo();
		}
		if (!isInit) {
			isInit = true;
		}
		showOneYuanDialog();
	}


	/**
	 * Shows the one-yuan offer when the application flag is 1 and a non-empty URL exists in the
	 * pay config. The flag is reset to 0 only after showing, so missing config leaves it set and
	 * the check repeats on the next resume.
	 */
	private void showOneYuanDialog(){
		YYApplication application = YYApplication.getInstance();
		if(application.getIsShowOneYuanDialog() == 1){
			GetConfigInfoResponse response = application.getConfigInfo();
			if(response != null){
				PayUrlCfg payUrlCfg = response.getPayUrlCfg();
				if(payUrlCfg != null){
					final String oneYuanBuyUrl = payUrlCfg.getOneYuanBuyUrl();
					if(!StringUtils.isEmpty(oneYuanBuyUrl)){
						DialogFragment dialogFragment = CommonDiaLog
								.newOneYuanInstance(new CommonDiaLog.DialogListener() {

									@Override
									public void onClickOk() {
										showWebViewActivity(oneYuanBuyUrl, "活动详情");
									}

									@Override
									public void onClickCancal() {
									}
								});
						dialogFragment.show(getSupportFragmentManager(), "dialog");
						application.setIsShowOneYuanDialog(0);
					}
				}
			}
		}
	}
	@Override
	protected boolean isTrace() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Removes the popup and preload callbacks and nulls their handlers, so no posted runnable
		// touches this activity after destruction. Network tasks are cancelled last.
		super.onDestroy();
		EventBusHelper.getDefault().unregister(this);
		if (mReceiver != null) {
			try {
				unregisterReceiver(mReceiver);
			} catch (Exception e) {
			}
			mReceiver = null;

		}
		PopupSayHelloView showSayHelloView = (PopupSayHelloView) findViewById(R.id.popup_say_hello_view);
		if(null != showSayHelloView){
			showSayHelloView.onStop();
		}
		if (showSayHelloWindowsTimer != null) {
			if (showSayHelloWindowsRun != null) {
				showSayHelloWindowsTimer.removeCallbacks(showSayHelloWindowsRun);
				showSayHelloWindowsRun = null;
			}
			showSayHelloWindowsTimer = null;
		}
		if (mHandler != null) {
			if (mRunnable != null) {
				mHandler.removeCallbacks(mRunnable);
				mRunnable = null;
			}
			mHandler = null;
		}
		RequestApiData.getInstance().cancelAllTask();
	}

	/**
	 * A loading dialog is shown only for the leave-message API. onSuccess dismisses it for every
	 * API.
	 */
	public void onResponeStart(String apiName) {
		if (InterfaceUrlConstants.URL_SENDLEAVEMSG.equals(apiName)) {
			showLoadingDialog("正在发送");
		}
	}

	public void onLoading(String apiName, long count, long current) {
	}

	/**
	 * Handles three APIs. Popup data clears the in-flight flag, stores a non-empty user list and
	 * tries to show the popup. Say-hello success restarts the 60 s timer if the popup is still
	 * allowed. Image upload adds the image to the user and opens the publish-type screen.
	 * Afterwards, this callback's tasks are cancelled and any loading dialog is dismissed.
	 */
	public void onSuccess(String apiName, Object object) {
		if (InterfaceUrlConstants.URL_SAYHIPOPUPDATA.equals(apiName)) {
			isGetListMemberBase = false;
			if (object instanceof SayHiPopupDataResponse) {
				SayHiPopupDataResponse recommendData = (SayHiPopupDataResponse) object;
				ArrayList<UserBase> listMemberBase = recommendData.getListUser();
				if (listMemberBase != null && listMemberBase.size() > 0) {
					YYApplication application = YYApplication.getInstance();
					application.setListMemberBase(listMemberBase);
					showSayHelloDialog();
				}
			}
		} else if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
			if (isShowSayHelloDialog()) {
				startShowSyDialogTimer();
			}
		} else if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
			if (object instanceof UploadImgResponse) {
				UploadImgResponse uploadInfo = (UploadImgResponse) object;
				if (uploadInfo != null && uploadInfo.getImage() != null) {
					Image image = uploadInfo.getImage();
					User user = YYApplication.getInstance().getCurrentUser();
					if (user != null) {
						List<Image> listImage = user.getListImage();
						if (listImage != null) {
							// Inserted at index 0, so the new upload becomes the first image in
							// the user's list.
							listImage.add(0, image);
							user.setListImage(listImage);
						} else {
							ArrayList<Image> list = new ArrayList<Image>();
							list.add(0, image);
							user.setListImage(list);
						}
					}
					Tools.showToast("上传图片成功!");
					startActivity(new Intent(mContext, ChoosePublishDatingTypeActivity.class));
				}
			}
			// The upload stream is closed even when the response carries no image.
			if (mFileInputStream != null) {
				try {
					mFileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		RequestApiData.getInstance().cancelAllTask(this);
		dismissLoadingDialog();
	}

	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// A failed upload closes the stream. Failures of other APIs are ignored here.
		if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName) && mFileInputStream != null) {
			try {
				mFileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The first check runs 60 s after the timer starts, and each later check runs 360 s after a
	 * popup is shown.
	 */
	private static final int SHOW_SAY_HELLO_FIRST_DELAY_MILLIS = 60 * 1000;
	private static final int SHOW_SAY_HELLO_DEFAULT_DELAY_MILLIS = 360 * 1000;
	/**
	 * Both values are loaded from PopupCfg. 0 means not loaded yet, so the config is read again on
	 * each check while either is 0.
	 */
	private int mMaxSayHelloCount = 0;
	private int mShowSyDialogTime = 0;
	/**
	 * Server switch for the popup, refreshed from PopupCfg each time the config is reread.
	 * startShowSyDialogTimer does nothing while it is false.
	 */
	private boolean isShowSayHelloDialog = false;
	/**
	 * True while a popup-data request is in flight. It blocks startShowSyDialogTimer until
	 * onSuccess clears it.
	 */
	private boolean isGetListMemberBase = false;
	private boolean isShowMessageTab = false;
	/**
	 * True from showing the popup until the user answers or all members have been shown. Meanwhile
	 * showSayHelloDialog reports true without showing it again.
	 */
	private boolean isLoadSyDialogData = false;
	private android.os.Handler showSayHelloWindowsTimer;

	/**
	 * 显示打招呼弹窗
	 */
	private boolean showSayHelloDialog() {
		boolean isShow = isShowSayHelloDialog();
		if (LogUtils.DEBUG) {
			// Index 1 of the new Throwable's trace is the caller, which the debug log names.
			StackTraceElement[] stackTrace = new Throwable()
					.getStackTrace();
			String flag = new StringBuilder()
					.append(stackTrace[1].getFileName()).append("->")
					.append(stackTrace[1].getMethodName()).append("->")
					.append(stackTrace[1].getLineNumber()).append(":")
					.toString();
			String output = String.format("[%s] %s", flag,
					"isShowSayHelloDialog 是否显示打招呼弹窗 ：" + isShow);
			LogUtils.v(PopupSayHelloView.TAG, output);
		}
		if (isShow) {
			if (actionBarFragment != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)  mShowSayHelloView.getLayoutParams();
				int marginBottom = Tools.dp2px(20.0F);
				params.bottomMargin = actionBarFragment.getTabLayoutHeight() + marginBottom;
				mShowSayHelloView.setLayoutParams(params);
			}
			if (LogUtils.DEBUG) {
				LogUtils.v(PopupSayHelloView.TAG,
						"showSayHelloDialog 是否正在加载数据isLoadSyDialogData： "
								+ isLoadSyDialogData);
			}
			if (isLoadSyDialogData) {
				isShow = true;
			} else {
				isLoadSyDialogData = true;
				 mShowSayHelloView.showSayHelloDialog();
				mShowSayHelloView
						.setOnSayHelloListener(new PopupSayHelloView.IOnSayHelloListener() {

							// Saying hello sends the request with type 6, and its success restarts
							// the timer. Declining cancels the pending run and starts a fresh 60 s
							// timer. Once all members have been shown, the timer and runnable are
							// dropped on the UI thread.
							@Override
							public void onClickSayHello(String userId) {
								RequestApiData.getInstance().sayHello(
												new SayHelloRequest(userId, 6),
												SayHelloResponse.class,
												HomeActivity.this);
								isLoadSyDialogData = false;
							}

							@Override
							public void onClickNotSayHello(String userId) {
								if (showSayHelloWindowsTimer != null
										&& showSayHelloWindowsRun != null) {
									showSayHelloWindowsTimer
											.removeCallbacks(showSayHelloWindowsRun);
								}
								startShowSyDialogTimer();
								if (LogUtils.DEBUG) {
									LogUtils.v(PopupSayHelloView.TAG,
											"点击onClickNotSayHello了，5分钟后在显示打招呼弹窗");
								}
								isLoadSyDialogData = false;
							}

							@Override
							public void showAllMemberDataOk() {
								isLoadSyDialogData = false;
								runOnUiThread(new Runnable() {
									public void run() {
										if (showSayHelloWindowsTimer != null) {
											if (showSayHelloWindowsRun != null) {
												showSayHelloWindowsTimer
														.removeCallbacks(showSayHelloWindowsRun);
												showSayHelloWindowsRun = null;
											}
											showSayHelloWindowsTimer = null;
										}
									}
								});
							}
						});
			}

		}
		return isShow;
	}

	private void startShowSyDialogTimer() {
		// Posts the runnable once, 60 s out, when the popup is enabled and no member fetch is in
		// flight. It does not remove an earlier posting first.
		if (isShowSayHelloDialog && !isGetListMemberBase) {
			if (showSayHelloWindowsTimer == null) {
				showSayHelloWindowsTimer = new android.os.Handler();
			}
			showSayHelloWindowsTimer.postDelayed(showSayHelloWindowsRun,
					SHOW_SAY_HELLO_FIRST_DELAY_MILLIS);
		}
	}

	/**
	 * Each run asks showSayHelloDialog. On success it schedules the next check 360 s later. On
	 * failure, isShowSayHelloDialog may already have posted a 60 s retry through
	 * startShowSyDialogTimer.
	 */
	private Runnable showSayHelloWindowsRun = new Runnable() {
		@Override
		public void run() {
			if (LogUtils.DEBUG) {
				LogUtils.e(PopupSayHelloView.TAG, "后台1分钟后5分钟检测是否打招呼");
			}
			if (showSayHelloDialog()) {
				showSayHelloWindowsTimer.postDelayed(showSayHelloWindowsRun,
						SHOW_SAY_HELLO_DEFAULT_DELAY_MILLIS);
			}
		}
	};

	/**
	 * Shows the popup only when all of these hold: the config switch is on, a task row exists,
	 * today's count is below the maximum, the current tab is not messages, the popup is hidden,
	 * members are available, and the last greeting is outside the interval. Example: max 20 and
	 * count 5 with the last greeting inside the interval gives a 60 s retry and false. A count of
	 * 20 gives false with no retry.
	 */
	private boolean isShowSayHelloDialog() {
		boolean isShow = false;
		YYApplication application = YYApplication.getInstance();
		if (mMaxSayHelloCount == 0 || mShowSyDialogTime == 0) {
			GetConfigInfoResponse configInfo = application.getConfigInfo();
			if (configInfo != null) {
				PopupCfg popupCfg = configInfo.getPopupCfg();
				if (popupCfg != null) {
					if (mMaxSayHelloCount == 0) {
						mMaxSayHelloCount = popupCfg.getMaxSayHelloCount();
					}
					if (mShowSyDialogTime == 0) {
						mShowSyDialogTime = popupCfg.getShowPopupInterval();
					}
					isShowSayHelloDialog = popupCfg.getIsShowSayHelloDialog() == 1 ? true
							: false;
				}
			}
		}
		if (isShowSayHelloDialog) {
			YouYuanDb db = YouYuanDb.getInstance(mContext);
			DBTask task = db.getTaskState();
			if (task != null) {
				int sayHelloCount = task.getShowSayHelloDialogCount();
				String lastSayHelloTime = task.getLastSayHelloTime();
				if (LogUtils.DEBUG) {
					LogUtils.v(PopupSayHelloView.TAG, "每天最多打多少个招呼mMaxSayHelloCount "
							+ mMaxSayHelloCount);
					LogUtils.v(PopupSayHelloView.TAG,
							"2次打招呼之间时间间隔mShowSyDialogTime "
									+ mShowSyDialogTime);
					LogUtils.v(PopupSayHelloView.TAG, "今天打招呼数sayHelloCount "
							+ sayHelloCount);
					LogUtils.v(PopupSayHelloView.TAG, "距离上一次打招呼时间lastSayHelloTime "
							+ lastSayHelloTime);
					LogUtils.v(
							PopupSayHelloView.TAG,
							"距离上次打招呼是否小于3分钟 "
									+ DateUtils.isTimeMatch(lastSayHelloTime,
											mShowSyDialogTime));
				}
				if (sayHelloCount < mMaxSayHelloCount) {
					PopupSayHelloView showSayHelloView = (PopupSayHelloView) findViewById(R.id.popup_say_hello_view);
					if (LogUtils.DEBUG) {
						LogUtils.v(PopupSayHelloView.TAG, "当前tab " + getCurrentTabId()
								+ ", showSayHelloView getVisibility "
								+ showSayHelloView.getVisibility());
					}
					// On the message tab the popup is hidden and the flag set, so the focus
					// listener can restore it on the next tab change.
					if (getCurrentTabId() == HOME_TAB_MESSAGE) {
						if (showSayHelloView.getVisibility() == View.VISIBLE) {
							isShowMessageTab = true;
							showSayHelloView.setVisibility(View.GONE);
						}
					} else {
						if (showSayHelloView.getVisibility() != View.VISIBLE) {
							if (isHasSayHiUsers()) {
								boolean isTimeMatch = DateUtils.isTimeMatch(
										lastSayHelloTime, mShowSyDialogTime);
								if (!isTimeMatch) {
									isShow = true;
								} else {
									startShowSyDialogTimer();
								}
							}
						}
					}
				} else {
					if (LogUtils.DEBUG) {
						LogUtils.e(PopupSayHelloView.TAG, "打招呼够20个了");
					}
				}
			}
		}
		return isShow;
	}



	/**
	 * An empty or missing member list fires a popup-data request, marks it in flight and returns
	 * false. onSuccess later stores the list and calls showSayHelloDialog.
	 */
	private boolean isHasSayHiUsers() {
		YYApplication application = YYApplication.getInstance();
		ArrayList<UserBase> listMemberBase = application
				.getListMemberBase();
		boolean hasUsers;
		if (listMemberBase == null || listMemberBase.size() == 0) {
			RequestApiData.getInstance().sayHiPopupData(
					SayHiPopupDataResponse.class, this);
			isGetListMemberBase = true;
			hasUsers = false;
		} else {
			if (LogUtils.DEBUG) {
				LogUtils.v(PopupSayHelloView.TAG,
						"isShowSayHelloDialog listMemberBase "
								+ (listMemberBase != null ? listMemberBase
										.size() : "null"));
			}
			hasUsers = listMemberBase != null && listMemberBase.size() > 0;
		}
		return hasUsers;
	}

	public void onEventMainThread(UpdateNewReplyCountEvent event) {
		if (event != null) {
			int msgCount = event.getMsgCount();
			if (actionBarFragment != null) {
				// Shows the reply count on the NEAR_BY id.
				actionBarFragment.showMessageNum(HOME_TAB_NEAR_BY, msgCount);
			}
		}
	}

	public void onEventMainThread(UpdateMsgCountEvent event) {
		if (event != null) {
			int msgCount = event.getMsgCount();
			//更新小图标
			Tools.updateShortcut(msgCount);
			if (actionBarFragment != null) {
				actionBarFragment.showMessageNum(HOME_TAB_MESSAGE, msgCount);
			}
		}
	}
	
	/**
	 * 退出和回到app统计
	 */
	public void onEventMainThread(AppRunningStateEvent  event) {
		// Acts only while the screen is on. Going to the background restarts the notification
		// alarm, saves the previous end time, stamps a new one and reports leaving; the save comes
		// before end_time is overwritten. Returning refreshes the loop and saves end_time when it
		// is not empty.
		if (event != null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if(pm.isScreenOn()){
				if (event.isRunningForeground()) {
					AlarmReceiver.refreshLoopMsg();
					if(!StringUtils.isEmpty(UmsAgent.end_time)){
						BasePreferences.getInstance().setUmsPreTime(UmsAgent.end_time);
					}
				} else {
					AlarmReceiver.stopNotificationAlarm();
					AlarmReceiver.startNotificationAlarm();
					BasePreferences.getInstance().setUmsPreTime(UmsAgent.end_time);
					UmsAgent.end_time = CommonUtil.getTime();
					UmsAgent.onLeave(mContext);
				}
			}

		}
	}
	/**
	 * Chooses what the exit dialog's buttons mean. True means OK opens recommendations and cancel
	 * exits; false means OK exits and cancel only closes the dialog.
	 */
	private boolean isLookAgain;
	/**
	 * Chooses the dialog text from the task row. Below 20 greetings and fewer than 2 exits, it
	 * shows today's count, with praise from 8 upward. At 2 or more exits with recommendations not
	 * yet seen, it offers them instead. Every other case, including a missing row, is a plain
	 * confirm. Example: count 3, exits 2, seen 0 gives the recommendation dialog.
	 */
	public void exitAppDialog() {
		final YouYuanDb db = YouYuanDb.getInstance();
		final DBTask task = db.getTaskState();
		String title, message, sure = "" , ok = "", cancel = "";

		if (task != null) {
			final int sayHelloCount = task.getShowSayHelloDialogCount();
			int exitTimes = task.getExitTimes();
			int isSeeAgainQuit = task.getIsSeeAgain();

			int color = getResources().getColor(R.color.yhb_theme_color);
			if (sayHelloCount < 20) {//未完成20约会任务
				if (exitTimes < 2) {//少于2次退出
					title = "提示";
					if (sayHelloCount >= 8) {//大于等于8次约会
						message = "您今天应约了<font color="+color+">"+sayHelloCount +"个约会</font>，好样的，表现真棒！";
					} else {
						message = "您今天应约<font color="+color+">"+sayHelloCount +"个约会</font>，继续努力哦~";
					}
					sure = "确认退出应用吗？";
					ok ="";
					cancel = "";
					isLookAgain = false;
				} else {//第3次及以后退出
					//未看过推荐
					if (isSeeAgainQuit == 0) {
						//男:一大波帅哥来袭！ 女:一大波美女来袭！
						if(YYPreferences.getInstance().getGender() == 0 ){
							title = "一大波美女来袭！";
						}else {
							title = "一大波帅哥来袭！";
						}
						message = "新鲜出炉，还冒热气呢~";
						sure = "您确定要退出应用么？";
						ok = "去看看";
						cancel = "确定退出";
						isLookAgain = true;
					}else {
						title = "提示";
						message = "确认退出应用吗？";
						sure = "";
						ok ="";
						cancel = "";
					}
				}
			} else {//完成20约会任务
				title = "提示";
				message = "确认退出应用吗？";
				sure = "";
				ok ="";
				cancel = "";
			}
		} else {//无任务数据
			title = "提示";
			message = "确认退出应用吗？";
			sure = "";
			ok ="";
			cancel = "";
		}
		
		 // The five strings are passed in this order: title, message, sure, ok, cancel.
		 DialogFragment dialogFragment = CommonDiaLog.newInstance(5,
		 new String[] {title, message, sure, ok, cancel}, new CommonDiaLog.DialogListener() {
		
		 @Override
		 public void onClickOk() {
			 // The task is read from the database again at click time. With isLookAgain, the user
			 // goes to recommendations, which are marked seen, and the app does not exit.
			 // Otherwise the exit count is incremented and saved before exiting. With no row, the
			 // app exits without counting.
			 YouYuanDb db = YouYuanDb.getInstance(mContext);
			 DBTask task = db.getTaskState();
			 if (task!= null) {
				 if (isLookAgain) {//去看看
					 Intent intent = new Intent(mContext,ExitRecommendActivity.class);
					 startActivity(intent);
					 isLookAgain = false;
					 task.setIsSeeAgain(1);//看过推荐
					 db.saveTaskState(task);
				 } else {
					 setExit(true);
					 task.setExitTimes(task.getExitTimes() + 1);
					 db.saveTaskState(task);
					 ExitUtils exitUtils = new ExitUtils(mContext);
					 exitUtils.exit(getLocalClassName());
					 YYApplication.getInstance().setChangeLocationCancal(false);
				 }
			 }else {//如果无数据，退出
				 setExit(true);
				 ExitUtils exitUtils = new ExitUtils(mContext);
				 exitUtils.exit(getLocalClassName());
			 }
		 }
		
		 @Override
		 public void onClickCancal() {
			 // Acts only in recommendation mode, where cancel means "exit": it counts the exit,
			 // saves it and leaves.
			 if (isLookAgain) {//确认退出
				 if (task != null) {
					 task.setExitTimes(task.getExitTimes() + 1);
					 db.saveTaskState(task);
				 }

				 setExit(true);
				 ExitUtils exitUtils = new ExitUtils(mContext);
				 exitUtils.exit(getLocalClassName());
			 }

		 }
		 });
		 dialogFragment.show(getSupportFragmentManager(), "dialog");

	}

	@Override
	protected boolean canShowHeadMenu() {
		return true;
	}

	private YuanFenATabFragment yuanFen;
	@Override
	public void getFragment(YuanFenATabFragment yuanFenFragment) {
		if (LogUtils.DEBUG) {
				LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>yuanFengetFragment");
		}
		yuanFen = yuanFenFragment;
	}
	public boolean isYuanFenTab(){
		return getCurrentTabId() == HOME_TAB_YUANFEN;
	}
	/**
	 * Schedules preload 1000 ms later only when the database reports the message box has not been
	 * initialised.
	 */
	private void preLoadMsgBox() {
		YouYuanDb db = YouYuanDb.getInstance();
		db.isInitMsgBox(new YouYuanDb.IGetDBCallBack<Boolean>() {
			@Override
			public void callBack(Boolean result) {
				if (!result) {
					if (mHandler == null) {
						mHandler = new Handler();
					}
					mHandler.postDelayed(mRunnable, 1000);

				}
			}
		});
	}

	/**
	 * Requests the message box with arguments 1 and 200. The last time and box id are stored even
	 * when the list is empty. Boxes are saved asynchronously, and only after saving is the unread
	 * count recomputed, posted and the head menu refreshed. Failures are ignored. The
	 * RECEIVER_GET_MSG_LIST broadcast also calls this.
	 */
	private void preload() {
		final YouYuanDb db = YouYuanDb.getInstance();
		RequestApiData.getInstance().getMsgBoxList(
				new GetMsgBoxListRequest(1, 200),
				GetMsgBoxListResponse.class, new NewHttpResponeCallBack() {

					@Override
					public void onSuccess(String apiName, Object object) {
						if (InterfaceUrlConstants.URL_GETMSGBOXLIST.equals(apiName)) {
							if (object instanceof GetMsgBoxListResponse) {
								GetMsgBoxListResponse response = (GetMsgBoxListResponse) object;
								YYPreferences pref = YYPreferences.getInstance();
								pref.setMessageTime(response.getLastTime());
								pref.setMessageBoxId(response.getLastMsgBoxId());
								ArrayList<MsgBox> listMsgBoxs = response
										.getListMsgBox();
								if (listMsgBoxs != null && listMsgBoxs.size() > 0) {
									db.saveMessageBoxAsync(listMsgBoxs, new YouYuanDb.ISaveOkListener() {
										@Override
										public void onSaveOk() {
											db.getAllUnreadMsgBoxCount(new YouYuanDb.IGetDBCallBack<Integer>() {
												@Override
												public void callBack(Integer count) {
													EventBusHelper.getDefault().post(new UpdateMsgCountEvent(count));
												}
											});
											refreshHeadMenu();
										}
									});
								}
							}
						}
					}

					@Override
					public void onResponeStart(String apiName) {
					}

					@Override
					public void onLoading(String apiName, long count, long current) {
					}

					@Override
					public void onFailure(String apiName, Throwable t,
							int errorNo, String strMsg) {
					}
				});
	}
}
