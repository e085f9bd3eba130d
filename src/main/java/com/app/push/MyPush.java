/*
 * Wraps the JPush SDK for app-wide use. init turns on SDK debug mode and starts it with the
 * application instance, and only logs any failure, including failed native or static loading.
 * setAlias and setAliasAndTags register identifiers and send every SDK result to
 * handleTagAliasCallback. That method logs success and other error codes, and on code 6002 posts a
 * retry through the shared handler 60 seconds later. onActivityResume and onActivityPause forward
 * activity lifecycle events to the SDK.
 */
package com.app.push;

import android.app.Activity;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.yy.BaseApplication;
import com.yy.util.LogUtils;

import java.util.Set;

public class MyPush {
	public static final String TAG = "JPush";
	/**
	 * Created when the class is first loaded, so it posts retries to the Looper of that thread.
	 */
	static final Handler handler = new Handler();

	public static void init(boolean debug) {
		try {
			JPushInterface.setDebugMode(debug);
			JPushInterface.init(BaseApplication.getInstance());
		} catch (Exception e) {
			LogUtils.e(e);
		} catch (ExceptionInInitializerError e) {
			LogUtils.e(e.toString());
		} catch (UnsatisfiedLinkError e) {
			LogUtils.e(e.toString());
		}
	}

	public static void setAlias(String alias) {
		JPushInterface.setAlias(BaseApplication.getInstance(), alias,
				new TagAliasCallback() {

					@Override
					public void gotResult(int responseCode, String alias,
							Set<String> tags) {
						handleTagAliasCallback(responseCode, alias, tags);
					}
				});
	}

	public static void setAliasAndTags(final String alias,final Set<String> tags) {
		JPushInterface.setAliasAndTags(BaseApplication.getInstance(), alias,tags,
				new TagAliasCallback() {

					@Override
					public void gotResult(int responseCode, String alias,
							Set<String> tags) {
						handleTagAliasCallback(responseCode, alias, tags);
					}
				});
	}

	public static void onActivityResume(Activity mActivity) {
		JPushInterface.onResume(mActivity);
	}

	public static void onActivityPause(android.app.Activity mActivity) {
		JPushInterface.onPause(mActivity);
	}

	/**
	 * 处理推送别名回调
	 */
	private static void handleTagAliasCallback(int responseCode,
			final String alias,final Set<String> tags) {
		switch (responseCode) {
		case 0:
			if (LogUtils.DEBUG) {
				LogUtils.e(TAG, "设置极光推送alias成功 : " + alias);
				LogUtils.e(TAG, "设置极光推送tags成功 : " + tags);
			}
			break;
		case 6002:
			// 超时的处理，60秒后重试
			if (LogUtils.DEBUG) {
				LogUtils.e(TAG, "设置极光推送别名超时，60s后重试");
			}
			// The retry always goes through setAliasAndTags with the alias and tags from this
			// result, even when the first call was setAlias.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setAliasAndTags(alias,tags);
				}
			}, 1000 * 60);
			break;
		default:
			if (LogUtils.DEBUG) {
				LogUtils.e(TAG, "设置极光推送别名，Failed with errorCode = "
						+ responseCode);
			}
			break;
		}
	}

}
