/*
 * Handles JPush broadcasts. A registration-id broadcast posts EventPushInitOk on the event bus. A
 * custom message is parsed from JSON as a Push, and its pushMsgId is used to fetch the full
 * PushMsg from the server. The callback records analytics events, and it shows a notification only
 * when the response carries a msgBox, polling is on and the app is in the background. Parse and
 * request-setup exceptions are caught and logged.
 */
package com.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.MsgBox;
import com.app.model.Push;
import com.app.model.PushMsg;
import com.app.model.request.GetPushMsgRequest;
import com.app.push.event.EventPushInitOk;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.google.gson.Gson;
import com.wbtech.ums.UmsAgent;
import com.yy.util.LogUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
	public static final String TAG = "JPush";

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Extras carry the registration id or the message text, depending on the action checked
		// below.
		Bundle bundle = intent.getExtras();
        if (LogUtils.DEBUG) {
    		LogUtils.e(TAG, "PushReceiver onReceive" + " - " + intent.getAction());
        }
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
	        if (LogUtils.DEBUG) {
	        	LogUtils.d(TAG, "registrationID：" + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
	        }
			EventBusHelper.getDefault().post(new EventPushInitOk());
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

	        if (LogUtils.DEBUG) {
	        	LogUtils.d(TAG, "收到了自定义消息：" + message);
	        }
	        
	        // 接受到信息
			if (!StringUtils.isEmpty(message)) {
				try {
					
					Gson gson = new Gson();
					// Malformed JSON throws here and is caught below. A message without a
					// pushMsgId is dropped before any request is made.
					Push push = gson.fromJson(message, Push.class);
					if (push != null) {
						final String pushMsgId = push.getPushMsgId();
						if (StringUtils.isEmpty(pushMsgId)) {
							return;
						}
						RequestApiData.getInstance().getPushMsg(new GetPushMsgRequest(pushMsgId, ""), PushMsg.class, new NewHttpResponeCallBack.SimpleImpl() {
							
							@Override
							public void onSuccess(String apiName, Object object) {
								final YYPreferences mYYPreferences = YYPreferences.getInstance();
								
								// The codes run opposite to each other: "0" means foreground here,
								// while for openLoopPush "1" means polling is on.
								String isRunForeground;
								if (Tools.isRunningForeground()) {
									isRunForeground = "0";
								} else {
									isRunForeground = "1";
								}
								
								String openLoopPush;
								if (mYYPreferences.isOpenLoopPush()) {
									openLoopPush = "1";
								} else {
									openLoopPush = "0";
								}
								
								
								// JPUSH_SHOW is recorded for every successful response, before its
								// type or content is checked.
								UmsAgent.onCBtn(context, RazorConstants.JPUSH_SHOW, pushMsgId);
								if (object instanceof PushMsg) {
									PushMsg pushMsg = (PushMsg)object;
									MsgBox msgBox = pushMsg.getMsgBox();
									if (msgBox != null) {
										// 获取
										UmsAgent.onCBtn(context, RazorConstants.JPUSH_GET, pushMsgId, "1", isRunForeground, openLoopPush);
										// With polling off, or with the app in the foreground,
										// nothing is shown, because in the foreground polling
										// delivers the message instead.
										if (mYYPreferences.isOpenLoopPush()) {
											// 如果应用在前台，不需要弹出通知
											if (Tools.isRunningForeground()) {
												// 应用在活动状态
											} else {
												// 弹出通知
												UmsAgent.onCBtn(context, RazorConstants.JPUSH_NOTIFICATION, pushMsgId);
												// 开启了轮询功能，在非前台状态推送消息，需要通知栏显示
												ShowNotification.bindPushInfo(pushMsg, ShowNotification.NoteSrc.PUSH);
											}
										}
									} else {
										UmsAgent.onCBtn(context, RazorConstants.JPUSH_GET, pushMsgId, "0", isRunForeground, openLoopPush);
									}
								} else {
									UmsAgent.onCBtn(context, RazorConstants.JPUSH_GET, pushMsgId, "0", isRunForeground, openLoopPush);
								}
							}
						});

					}
				} catch (Exception e) {
					LogUtils.e(e);
				}
			}
		}
	}
}
