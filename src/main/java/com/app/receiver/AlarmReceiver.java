/*
 * Drives a message-polling loop with one-shot AlarmManager alarms. Each alarm sends a
 * RECEIVER_LOOP_NOTIFICATION broadcast back to this receiver, which schedules the next alarm and
 * then requests new messages if the polling flag in YYPreferences is on. Boot restarts the chain,
 * and connectivity changes turn the flag on or off. Each response stores the message box id and
 * time that the next request sends, and becomes a PushMsg for ShowNotification. refreshLoopMsg
 * cancels the pending alarm, polls at once and reschedules, throttled by the last refresh time
 * kept on the application.
 */
package com.app.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.model.MsgBox;
import com.app.model.PushMsg;
import com.app.model.request.GetLoopMsgRequest;
import com.app.model.response.GetLoopMsgResponse;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;

/**
 * The receiver implements the callback itself so getNotification can pass this to the request.
 */
public class AlarmReceiver extends BroadcastReceiver implements
		NewHttpResponeCallBack {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (LogUtils.DEBUG) {
			LogUtils.w(LOOP_TAG, "AlarmReceiver action " + action);
			FileUtils.writeFileSdcard("AlarmReceiver action " + action);
		}

		if (LogUtils.DEBUG) {
			LogUtils.w(LOOP_TAG, "AlarmReceiver 应用是否前台显示："
					+ Tools.isRunningForeground());
		}

		YYPreferences mYYPreferences = YYPreferences.getInstance();

		// With a usable network and polling off, one alarm is scheduled and the flag is set, so
		// later connectivity events don't start a second chain. With no network the flag is
		// cleared: loop alarms keep firing, but getNotification sends nothing until the flag is
		// set again.
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 获取手机的连接服务管理器，这里是连接管理器类
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				String name = activeNetInfo.getTypeName();
				if (LogUtils.DEBUG) {
					LogUtils.w(LOOP_TAG, "当前网络名称：" + name);
				}
				// 网络恢复且轮询未开启时，立即启动轮询
				if (!mYYPreferences.isOpenLoopPush()) {
					startNotificationAlarm();
					mYYPreferences.setOpenLoopPush(true);
				}
			} else {
				if (LogUtils.DEBUG) {
					LogUtils.w(LOOP_TAG, "网络状态已经改变，没有可用网络");
				}
				// 网络无链接
				mYYPreferences.setOpenLoopPush(false);
				return;
			}
		}

		if (LogUtils.DEBUG) {
			LogUtils.w(LOOP_TAG, "AlarmReceiver 是否开启轮询取信isOpenLoopPush："
					+ mYYPreferences.isOpenLoopPush());
			final String str = "AlarmReceiver 是否开启轮询取信isOpenLoopPush："
					+ mYYPreferences.isOpenLoopPush();
			FileUtils.writeFileSdcard(str);
		}

		// Boot schedules the alarm even when the flag is off, because the flag only gates the
		// request and not the alarm chain.
		if (Intent.ACTION_BOOT_COMPLETED.equals(action)) // 开机启动
		{
			// 启动轮询通知广播
			startNotificationAlarm();
			// 开启fork进程
			Intent sintent = new Intent("com.renmevo.yyhl.start.fork");
			context.sendBroadcast(sintent);


		} else if (Constants.RECEIVER_LOOP_NOTIFICATION.equals(action)) // 轮询通知
		{
			if (LogUtils.DEBUG) {
				FileUtils.writeFileSdcard("执行轮询start");
			}

			// The next alarm is scheduled before polling, so the chain goes on even if the request
			// fails or never calls back.
			startNotificationAlarm();
			getNotification();
		}
	}

	public static final String LOOP_TAG = "loop";
	public static final int NOTIFICATION_REQUEST_CODE = 20;
	// 距离上次请求轮询时间必须大于这个值
	private static final long MIN_REFRESH_INTERVAL = 2 * 1000;

	/**
	 * Picks the foreground or background interval from YYPreferences at the moment of scheduling,
	 * so a switch to the background only takes effect from the next alarm.
	 */
	public static void startNotificationAlarm() {
		YYPreferences mYYPreferences = YYPreferences.getInstance();
		// 判断是否在前台
		long time = 0;
		if (Tools.isRunningForeground()) {
			time = mYYPreferences.getLoopTime();
		} else {
			time = mYYPreferences.getBgLoopTime();
		}
		// 启动闹钟
		startNotificationAlarm(time);
	}

	/**
	 * 启动单次轮询取信闹钟
	 */
	public static void startNotificationAlarm(long interval) {
		// 获取context对象
		Context mContext = YYApplication.getInstance();
		// 定义发送广播意图
		Intent intent = new Intent();
		// 指定action为固定的alarmTag
		intent.setClass(mContext, AlarmReceiver.class);
		// The alarm is identified by this action, the component and request code 20.
		// stopNotificationAlarm builds the same intent so its cancel reaches this alarm, and
		// setting the same PendingIntent again replaces the pending alarm instead of adding one.
		intent.setAction(Constants.RECEIVER_LOOP_NOTIFICATION);

		if (LogUtils.DEBUG) {
			// Index 1 of the stack trace is the caller of this method, so the debug log names what
			// scheduled the alarm.
			StackTraceElement[] tmpStaTraEle = new Throwable().getStackTrace();
			String tmpTips = new StringBuilder()
					.append(tmpStaTraEle[1].getFileName())
					.append("->")
					.append(tmpStaTraEle[1].getMethodName())
					.append("->")
					.append(tmpStaTraEle[1].getLineNumber())
					.append(":")
					.toString();

			final String flag = LogUtils.DEBUG?tmpTips:"";
			final String str = "AlarmReceiver action " + intent.getAction() + ", interval " + interval + ", isRunningForeground " + Tools.isRunningForeground();
			String lg = String.format("[%s] %s", flag, str);

			LogUtils.d(LOOP_TAG, lg);
			FileUtils.writeFileSdcard(str);
		}
		/**
		 * 设定系统定时
		 */
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
				NOTIFICATION_REQUEST_CODE, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 获取AlarmManager系统服务
		AlarmManager alarmManager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		// interval is in seconds: 30 fires 30000 ms from now. RTC uses wall-clock time and doesn't
		// wake the device, so a sleeping device gets the broadcast when it wakes.
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis()
				+ interval * 1000, pendingIntent);
	}

	/**
	 * 取消轮询取信闹钟
	 */
	public static void stopNotificationAlarm() {
		if (LogUtils.DEBUG) {
			StackTraceElement[] tmpStaTraEle = new Throwable().getStackTrace();
			String tmpTips = new StringBuilder().append(tmpStaTraEle[1].getFileName()).append("->")
					.append(tmpStaTraEle[1].getMethodName()).append("->")
					.append(tmpStaTraEle[1].getLineNumber()).append(":")
					.toString();

			final String flag = LogUtils.DEBUG?tmpTips:"";
			final String str = "AlarmReceiver stopNotificationAlarm 关闭轮询 ";
			String lg = String.format("[%s] %s", flag, str);

			LogUtils.d(LOOP_TAG, lg);
			FileUtils.writeFileSdcard(str);
		}

		// 获取context对象
		Context mContext = YYApplication.getInstance();
		// 定义发送广播意图
		Intent intent = new Intent();
		// 指定action为固定的alarmTag
		intent.setClass(mContext, AlarmReceiver.class);
		intent.setAction(Constants.RECEIVER_LOOP_NOTIFICATION);

		// Must match the intent, action and request code used in startNotificationAlarm, or cancel
		// would not find the scheduled alarm.
		PendingIntent sender = PendingIntent.getBroadcast(mContext,
				NOTIFICATION_REQUEST_CODE, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	/**
	 * 立即刷新一次轮询信息，并重新启动一次闹钟
	 */
	public static void refreshLoopMsg() {
		YYPreferences mYYPreferences = YYPreferences.getInstance();
		YYApplication application = YYApplication.getInstance();
		long lastRefreshMsgTime = application.getLastRefreshMsgTime();
		if (LogUtils.DEBUG) {
			LogUtils.d(LOOP_TAG, "上一次刷新轮询消息时间：" + lastRefreshMsgTime);
			FileUtils.writeFileSdcard("上一次刷新轮询消息时间：" + lastRefreshMsgTime);
		}

		// Example: last refresh at 10000 ms and now 11500 ms gives 1500 < 2000, so the call
		// returns with no request and no change to the alarm.
		if (System.currentTimeMillis() - application.getLastRefreshMsgTime() < MIN_REFRESH_INTERVAL) {
			if (LogUtils.DEBUG) {
				LogUtils.d(LOOP_TAG, "距离上次请求轮询时间小于：" + MIN_REFRESH_INTERVAL);
				FileUtils.writeFileSdcard("距离上次请求轮询时间小于："
						+ MIN_REFRESH_INTERVAL);
			}
			return;
		}
		// 停止闹钟
		stopNotificationAlarm();
		// Set before the request is sent, so a failed request still counts toward the throttle.
		application.setLastRefreshMsgTime(System.currentTimeMillis());
		RequestApiData.getInstance().getLoopMsg(
				// 立即执行轮询
				new GetLoopMsgRequest(1, mYYPreferences.getMessageBoxId(),
						mYYPreferences.getMessageTime()),
				GetLoopMsgResponse.class, new NewHttpResponeCallBack() {
					@Override
					public void onSuccess(String apiName, Object object) {
						if (LogUtils.DEBUG) {
							LogUtils.v(LOOP_TAG, "立即刷新轮询消息" + "onSuccess apiName "
									+ apiName + ", object " + object);
							FileUtils.writeFileSdcard("立即刷新轮询消息"
									+ "onSuccess apiName " + apiName
									+ ", object " + object);
						}
						analysisObj(apiName, object);
					}

					@Override
					public void onFailure(String apiName, Throwable t,
							int errorNo, String strMsg) {
						if (LogUtils.DEBUG) {
							LogUtils.v(LOOP_TAG, "onFailure apiName " + apiName
									+ ", strMsg " + strMsg);
							FileUtils.writeFileSdcard("onFailure apiName "
									+ apiName + ", strMsg " + strMsg);
						}
					}

					@Override
					public void onResponeStart(String apiName) {
					}

					@Override
					public void onLoading(String apiName, long count,
							long current) {
					}
				});
		// Runs right after the request is sent, not from its callback.
		startNotificationAlarm();
	}

	/**
	 * Instance method because it passes this receiver as the response callback.
	 */
	private void getNotification() {
		// 轮询取信
		YYPreferences mYYPreferences = YYPreferences.getInstance();
		if (LogUtils.DEBUG) {
			LogUtils.d(LOOP_TAG, "是否开启轮询推送：" + mYYPreferences.isOpenLoopPush());
			FileUtils.writeFileSdcard("是否开启轮询推送："
					+ mYYPreferences.isOpenLoopPush());
		}
		if (mYYPreferences.isOpenLoopPush()) {
			RequestApiData.getInstance().getLoopMsg(
					// 后台是2
					new GetLoopMsgRequest(Tools.isRunningForeground() ? 1 : 2,
							mYYPreferences.getMessageBoxId(),
							mYYPreferences.getMessageTime()),
					GetLoopMsgResponse.class, this);
		}
	}

	@Override
	public void onResponeStart(String apiName) {
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		analysisObj(apiName, object);
	}

	/**
	 * Static so that the anonymous callback in refreshLoopMsg and this receiver's onSuccess share
	 * it. Objects that are not a GetLoopMsgResponse are only logged.
	 */
	private static void analysisObj(String apiName, Object object) {
		if (object instanceof GetLoopMsgResponse) {
			GetLoopMsgResponse response = (GetLoopMsgResponse) object;
			YYPreferences mYYPreferences = YYPreferences.getInstance();
			// 保存最后轮询时间
			String lastTime = response.getLastTime();
			// Empty values leave the stored cursor unchanged, so the next request resumes from the
			// previous position.
			if (!StringUtils.isEmpty(lastTime)) {
				mYYPreferences.setMessageTime(lastTime);
			}

			String lastMsgBoxId = response.getLastMsgBoxId();
			if (!StringUtils.isEmpty(lastMsgBoxId)) {
				mYYPreferences.setMessageBoxId(lastMsgBoxId);
			}

			PushMsg msg = new PushMsg();

			ArrayList<MsgBox> listMsgBox = response.getListMsgBox();
			// A null or empty list leaves both the list and msgBox unset on the PushMsg.
			if (listMsgBox != null && listMsgBox.size() > 0) {
				msg.setListMsgBox(listMsgBox);
				// 类型为5时取最新的一条
				if (response.getType() == 5) {
					MsgBox msgBox = listMsgBox.get(0);
					msg.setMsgBox(msgBox);
				}
			}

			msg.setNewReplyMsg(response.getNewReplyMsg());
			msg.setText(response.getText());
			msg.setTitle(response.getTitle());
			msg.setType(response.getType());
			msg.setUrl(response.getUrl());
			msg.setUserBase(response.getUserBase());
			msg.setCode(response.getCode());
			msg.setMsgType(response.getMsgType());
			// 通知显示url
			msg.setIconUrl(response.getIconUrl());
			// PULL marks the message as coming from polling, while PushReceiver passes PUSH.
			ShowNotification.bindPushInfo(msg, ShowNotification.NoteSrc.PULL);

		}

		if (LogUtils.DEBUG) {
			LogUtils.v(LOOP_TAG, "onSuccess apiName " + apiName + ", object "
					+ object);
			FileUtils.writeFileSdcard("onSuccess apiName " + apiName
					+ ", object " + object);
		}
	}

	/**
	 * Failures are only logged, and the next alarm is the only retry.
	 */
	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		if (LogUtils.DEBUG) {
			LogUtils.v(LOOP_TAG, "onFailure apiName " + apiName + ", strMsg "
					+ strMsg);
			FileUtils.writeFileSdcard("onFailure apiName " + apiName
					+ ", strMsg " + strMsg);
		}
	}
}
