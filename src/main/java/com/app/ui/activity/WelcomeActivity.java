/*
 * Shows the launch screen, records startup analytics, picks a splash background, then tries to log
 * in automatically and sends the user on to registration, login or home. onCreate reads the saved
 * accounts from the account database. If the first one has credentials it starts a login.
 * Otherwise it falls back to user data from UserDataGetter, or goes straight to
 * startLoginGuideActivity. A successful login chains into a yuanfen request, and that response,
 * any failure, or the no-credentials case all end in startLoginGuideActivity, which chooses the
 * next screen and finishes this one. The isGetOld flag carries over from onCreate to onSuccess
 * whether the credentials came from the legacy store.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.UserDataGetter;
import com.app.constants.RazorConstants;
import com.app.db.YYAccountDb;
import com.app.model.AccountInfo;
import com.app.model.User;
import com.app.model.request.GetYuanfenRequest;
import com.app.model.request.LoginRequest;
import com.app.model.response.GetYuanfenResponse;
import com.app.model.response.LoginResponse;
import com.app.push.MyPush;
import com.app.receiver.AlarmReceiver;
import com.app.ui.YYBaseActivity;
import com.app.ui.fragment.YuanFenATabFragment;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.umeng.analytics.MobclickAgent;
import com.wbtech.ums.UmsAgent;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.image.ImageUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.CannotRecycledImageView;

import java.util.List;

/**
 * 欢迎页
 * 
 */
public class WelcomeActivity extends YYBaseActivity implements NewHttpResponeCallBack
{
	private Handler mHandler;
	private AnimationDrawable welcomeLoadingAnim;
	private Runnable mRunnable;
	private boolean isTrace = true;
	private boolean isGetOld = false;// 更换新用户登录
	private static final long LOGIN_WAITING_TIME = 2000;
	private FrameLayout welcomeLayout;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		// The static processGuarder field is null only on the first creation in this process, so
		// the uninstall observer starts just once per process, before super.onCreate.
		if (YYApplication.processGuarder==null)
		{
			YYApplication.processGuarder = new Object();
			startUninstallObserver();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		UmsAgent.isPay = 0;
		UmsAgent.currentPage = "";
		UmsAgent.onCBtn(getApplicationContext(), RazorConstants.OTHER_START_APP);//开始使用应用
		AlarmReceiver.startNotificationAlarm();
		// ************************************************P3：程序激活************************************************//
		UmsAgent.postActivation(mContext, RazorConstants.OTHER_JIHUO);
        // ************************************************P3：程序激活************************************************//
		MobclickAgent.setDebugMode(LogUtils.DEBUG);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(mContext);
		YYPreferences pref = YYPreferences.getInstance();
		pref.setAppCrash(false);
		pref.setShowAsk4Info(false);
		if (!pref.isShortcutCreated())
		{
			Tools.addShortCut(this);
			pref.setShortcutCreated(true);
		}

		welcomeLayout = (FrameLayout) findViewById(R.id.welcome_layout);
		CannotRecycledImageView welcomeBg = (CannotRecycledImageView) findViewById(R.id.welcome_bg);
		try
		{
			// The cached image is used only when compareToDate returns true; a false result or any
			// exception falls back to the bundled welcome_bg drawable.
			String defDate = pref.getExpirationTime();// 失效时间
			String oldDate = DateUtils.getNowDateFormat("yyyy-MM-dd");
			if (DateUtils.compareToDate(oldDate, defDate))// true新的时间 大于 过期时间
			{
				// The image is read from the disk cache directory at 480x800; a null bitmap, such
				// as from a missing file, also falls back to the default drawable.
				Bitmap bitmap = ImageUtil.getBitmapFromFile(FileUtils.getDiskCacheDir(mContext) + "/welcomeImg.jpg", 480, 800);// 加载图片
				if (bitmap != null)
				{
					welcomeBg.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
				else
				{
					welcomeBg.setBackgroundDrawable(ImageUtil.readBitmapResIdToDrawable(mContext, R.drawable.welcome_bg));// 默认启动图
				}
			}
			else
			{
				welcomeBg.setBackgroundDrawable(ImageUtil.readBitmapResIdToDrawable(mContext, R.drawable.welcome_bg));// 默认启动图
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			welcomeBg.setBackgroundDrawable(ImageUtil.readBitmapResIdToDrawable(mContext, R.drawable.welcome_bg));// 默认启动图
		}
		CannotRecycledImageView welcomeLoading = (CannotRecycledImageView) findViewById(R.id.welcome_loading);
		welcomeLoadingAnim = (AnimationDrawable) getResources().getDrawable(R.anim.welcome_loading_anim_list);
		welcomeLoading.setBackgroundDrawable(welcomeLoadingAnim);
		// Starting the animation is deferred to the view's message queue, because an
		// AnimationDrawable started directly in onCreate may not run before the view is attached.
		welcomeLoading.post(new Runnable()
		{
			public void run()
			{
				welcomeLoadingAnim.start();
			}
		});
		FileUtils.initCacheFile(mContext);
		// This is reset here so that only the legacy-data branch below sets it.
		isGetOld = false;
		YYAccountDb accountDb = YYAccountDb.getInstance(mContext);
		// Only the first saved account is tried; if it lacks an account or password, the code goes
		// to the legacy data rather than to later entries.
		accountDb.getAccountList(new YYAccountDb.IGetDBCallBack<List<AccountInfo>>()
		{
			@Override
			public void callBack(List<AccountInfo> result)
			{
				AccountInfo accountInfo = null;
				if (result != null)
				{
					int size = result.size();
					if (size > 0)
					{
						accountInfo = result.get(0);
						if (accountInfo != null)
						{
							String account = accountInfo.getAccount();
							String password = accountInfo.getPassword();
							if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password))
							{
								// The stored session id is cleared before the fresh login request.
								pref.setSessionId("");
								// The "type" intent extra, default 0, is passed through as the
								// login type.
								int loginType = getIntent().getIntExtra("type", 0);
								RequestApiData.getInstance().login(new LoginRequest(account, password, loginType), LoginResponse.class, WelcomeActivity.this);
								// The return skips the legacy fallback; the outcome arrives in
								// onSuccess or onFailure.
								return;
							}
						}
					}
				}
				// 没有可用的本地账号时，尝试使用旧版保存的用户数据登录
				UserDataGetter.UserData data = UserDataGetter.getUserData(mContext);
				if (data != null && !StringUtils.isEmpty(data.userName) && !StringUtils.isEmpty(data.password))
				{
					// Marks the credentials as legacy so that onSuccess copies them into the
					// account database.
					isGetOld = true;
					int loginType = getIntent().getIntExtra("type", 0);
					RequestApiData.getInstance().login(new LoginRequest(data.userName, data.password, loginType), LoginResponse.class, WelcomeActivity.this);
				}
				else
				{
					startLoginGuideActivity();
				}
			}
		});
	}

	public void onResume()
	{
		super.onResume();
		MyPush.onActivityResume(this);
		// isTrace stays true only until the first onResume and is exposed through isTrace().
		isTrace = false;
	}

	public void onPause()
	{
		super.onPause();
		MyPush.onActivityPause(this);
	}


	protected boolean isTrace()
	{
		return isTrace;
	}

	private void startLoginGuideActivity()
	{
			
			if (mHandler == null)
			{
				mHandler = new Handler();
			}
			YYPreferences pref = YYPreferences.getInstance(); // 获取默认配置文件中的项
			// When isCheckCurrentMember is false, the user goes to registration (delayed, if
			// isInitClient) or to login; when it is true, the user goes home. Login and home
			// receive this activity's intent extras.
			if (!isCheckCurrentMember()){
				if(pref.isInitClient()){
					//初始化客户端标示为true时，延迟跳转到注册界面。
					mRunnable = new Runnable()
					{
						@Override
						public void run()
						{
							Intent intent = new Intent(mContext, RegisterActivity.class);
							startActivity(intent);
							if (pref.isStartFirst())
				            {
				                pref.setStartFirst(false);// 标识已启动
				            }
				            finish();
						}
					};
					// The return skips the shared finish below; the runnable clears the
					// first-start flag and finishes itself after 2000 ms, unless onDestroy removes
					// it first.
					mHandler.postDelayed(mRunnable,LOGIN_WAITING_TIME);
					return;
				}else{
					Intent intent = new Intent(mContext, LoginActivity.class);
					intent.putExtras(getIntent());
		            startActivity(intent);
				}
	            
			}else{
		        Intent intent = new Intent(mContext, HomeActivity.class);
		        intent.putExtras(getIntent());
		        startActivity(intent);
			}
			// The first-start flag is cleared once, on whichever route finishes this activity.
			if (pref.isStartFirst())
            {
                pref.setStartFirst(false);// 标识已启动
            }
            finish();
			
	}
	
	@Override
	public void onDestroy()
	{
		RequestApiData.getInstance().cancelAllTask(this);
		super.onDestroy();
		// The delayed registration runnable is removed so it cannot open RegisterActivity after
		// this activity has been destroyed.
		if (mHandler != null)
		{
			if (mRunnable != null)
			{
				mHandler.removeCallbacks(mRunnable);
				mRunnable = null;
			}
			mHandler = null;
		}
		if (welcomeLoadingAnim.isRunning())
		{
			welcomeLoadingAnim.stop();
		}
		// Swapping to an empty layout detaches the welcome views before destroyViewGroupAndGC
		// releases the view tree.
		setContentView(R.layout.view_null);
		destroyViewGroupAndGC(welcomeLayout);
	}

	@Override
	public void onResponeStart(String apiName)
	{

	}

	@Override
	public void onLoading(String apiName, long count, long current)
	{

	}

	@Override
	public void onSuccess(String apiName, Object object)
	{
		// Responses that arrive while the activity is finishing are ignored, so navigation cannot
		// start twice.
		if (isFinishing())
		{
			return;
		}
		if (InterfaceUrlConstants.URL_LOGIN.equals(apiName))
		{
			if ((object instanceof LoginResponse))
			{
				LoginResponse apiLogin = (LoginResponse) object;
				if(isGetOld){
					saveUserInfo(apiLogin.getUser());
				}
				// Navigation waits for the yuanfen response, so a successful login always leads to
				// a second request before the screen changes.
				initYuanFenData();
				isCheckVersion();
			}
		}
		else if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName))
		{
			if (object instanceof GetYuanfenResponse)
			{
				GetYuanfenResponse apiGetYuanfen = (GetYuanfenResponse) object;
				YYApplication application = YYApplication.getInstance();
				application.setApiGetYuanfen(apiGetYuanfen);
			}
			// Navigation runs even when the response is not a GetYuanfenResponse; in that case
			// nothing is stored on the application.
			startLoginGuideActivity();
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg)
	{
		Tools.showToast(strMsg);
		// Only a failed login clears the current user; a failure of either request still moves on
		// to the next screen.
		if (InterfaceUrlConstants.URL_LOGIN.equals(apiName))
		{
			YYApplication.getInstance().setCurrentUser(null);
		}	
		startLoginGuideActivity();
	}

	/**
	 * 初始化查看缘分数据
	 */
	private void initYuanFenData()
	{
		// Called only after a successful login; onSuccess stores its response on the application
		// object.
		RequestApiData.getInstance().getYuanfen(new GetYuanfenRequest(YuanFenATabFragment.getYFArea(), 1, 84), GetYuanfenResponse.class, true,
				this);
	}
	
	/**
	 * Copies the account and password from the user returned by login into a new account record,
	 * stamped with the current time. A null user or an empty account saves nothing.
	 */
	private void saveUserInfo(User member) {
	    if (member != null) {
	        AccountInfo accountInfo = new AccountInfo();
	        accountInfo.setPassword(member.getPassword());
	        accountInfo.setAccount(member.getAccount());
	        if (!StringUtils.isEmpty(accountInfo.getAccount())) {
	            accountInfo.setMemberId(member.getId());
	            accountInfo.setTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss"));
	            YYAccountDb accountDb = YYAccountDb.getInstance(mContext);
	            accountDb.saveAccountInfo(accountInfo);
	        }
	    }
	}
}
