/*
 * Turns an incoming push or polled message into local side effects: database writes, event-bus
 * posts, an in-app broadcast, and a status-bar notification. bindPushInfo switches on the message
 * type and decides what to save and post. It shows a notification only when loop push is enabled
 * and Tools.isRunningForeground() reports false. Notifications go through showNotification, which
 * may first load an avatar or icon through Volley's ImageLoader. doShowNotificationWithImageLoader
 * then builds the RemoteViews layout and the WelcomeActivity intent. The static msgId links the
 * two stages: bindPushInfo writes it, and type 1 notifications read it later.
 */
package com.app.receiver;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.app.R;
import com.app.YYApplication;
import com.app.constants.Constants;
import com.app.constants.KeyConstants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.event.RefreshMsgBoxEvent;
import com.app.event.UpdateNewReplyCountEvent;
import com.app.model.Image;
import com.app.model.Message;
import com.app.model.MsgBox;
import com.app.model.NewReplyMsg;
import com.app.model.PushMsg;
import com.app.model.UserBase;
import com.app.model.db.DBHeadMenu;
import com.app.ui.activity.MessageContentActivity;
import com.app.ui.activity.WelcomeActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;

public class ShowNotification {

	/**
	 * Log tag used by every debug log call in this class.
	 */
	public static final String TAG = "JPush";

	/**
	 * Values for the dataSrc argument, which is passed unchanged into the launch intent as
	 * KEY_DATA_SRC.
	 */
	public static interface NoteSrc {
		int PUSH = 1;
		int PULL = 0;
	}

	/**
	 * 绑定JPush推送来的信息
	 */
	public static synchronized void bindPushInfo(PushMsg pushMessage, final int dataSrc) {
		// Debug builds dump the whole message as JSON to a file; any serialisation or write error
		// is printed and ignored, so it never stops delivery.
		if (LogUtils.DEBUG) {
			LogUtils.d(TAG, pushMessage);
			try {
				Gson gson = new Gson();
				String objLog = gson.toJson(pushMessage, new TypeToken<Object>() {
				}.getType());
				FileUtils.writeFileSdcard("bindPushInfo绑定轮询消息：" + objLog);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The class lock covers only this method's own body; callbacks registered below can run
		// after it has returned and the lock is released.
		final YYPreferences pref = YYPreferences.getInstance();

		final int type = pushMessage.getType();
		final String title = pushMessage.getTitle();
		final String content = pushMessage.getText();
		final UserBase member = pushMessage.getUserBase();
		ArrayList<MsgBox> listMsgBox = pushMessage.getListMsgBox();
		// Case 1 has no statements and falls through, so private messages (1) and back-office
		// private messages (5) share one path.
		switch (type) {
		case 1: // 私信消息

		case 5: // 后台私信消息

			// A single message box takes priority: the list is reset to hold only that box.
			// Otherwise the first list entry supplies the id and sender, but the whole list is
			// saved.
			MsgBox tmpMsgBox = pushMessage.getMsgBox();
			if (tmpMsgBox != null) {
				// Stored in the static field so the later type 1 notification can put it into the
				// intent.
				msgId = tmpMsgBox.getId();
				if (listMsgBox == null) {
					listMsgBox = new ArrayList<MsgBox>();
				} else {
					listMsgBox.clear();
				}
				listMsgBox.add(tmpMsgBox);
			} else if (listMsgBox != null && listMsgBox.size() > 0) {
				tmpMsgBox = listMsgBox.get(0);
				msgId = tmpMsgBox.getId();
			}
			if (tmpMsgBox != null) {
				final MsgBox msgBox = tmpMsgBox;
				final YouYuanDb db = YouYuanDb.getInstance();
				// If loop push is off, nothing is saved, broadcast or shown for private messages.
				if (pref.isOpenLoopPush()) {
					db.saveMessageBoxAsync(listMsgBox, new YouYuanDb.ISaveOkListener() {
						@Override
						public void onSaveOk() {
							// When the chat screen is not on top, the user is told through a
							// notification and a message-box refresh event.
							if (!isPrivateMsgActivity()) {
								db.getAllUnreadMsgBoxCount(new YouYuanDb.IGetDBCallBack<Integer>() {
									@Override
									public void callBack(Integer unreadCount) {
									}

								});
								// Checked again inside the callback, so the setting is read at the
								// moment the save finishes.
								if (pref.isOpenLoopPush()) {
									if (!Tools.isRunningForeground()) {
										showNotification(type, title, content, msgBox.getUserBase(), dataSrc);
									}
									EventBusHelper.getDefault().post(new RefreshMsgBoxEvent());
								}
							} else {
								// 如果正好处于当前对话的界面中
								Message msg = YouYuanDb.msgBoxConvertMessage(msgBox);
								// The chat screen is on top, so the message goes to it as a
								// broadcast instead of a notification; setPackage limits delivery
								// to receivers in this app.
								if (msg != null) {
									Context ctx = YYApplication.getInstance();
									Intent intent = new Intent(Constants.RECEIVER_PUSH_PRIVATE_MSG);
									intent.setPackage(ctx.getPackageName());
									intent.putExtra(KeyConstants.KEY_PRIVATEMSG, msg);
									ctx.sendBroadcast(intent);

								}
							}
							// 插入或者更新弹窗消息到数据库
							DBHeadMenu.Tool.save(pushMessage);
						}
					});
				}
			}
			break;
		case 2: // 关注动态
		case 7:
			// Follow updates (types 2 and 7) carry the sender, so the notification can show their
			// avatar and open their space.
			if (pref.isOpenLoopPush()) {
				if (!Tools.isRunningForeground()) {
					showNotification(type, title, content, member, dataSrc);
				}
				// 插入或者更新弹窗消息到数据库
				DBHeadMenu.Tool.save(pushMessage);
			}
			break;
		case 3: // HTML消息
			if (pref.isOpenLoopPush() && !Tools.isRunningForeground()) {
				String pushUrl = pushMessage.getUrl();
				// The URL is passed in the object slot; doShowNotificationWithImageLoader reads a
				// String there as the page to open.
				showNotification(3, title, content, pushUrl, dataSrc);
			}
			break;
		case 4: // 评论消息
			final NewReplyMsg newReplyMsg = pushMessage.getNewReplyMsg();
			if (newReplyMsg != null) {
				final YouYuanDb db = YouYuanDb.getInstance();
				// Flagged as new before saving; the counts read back after the save therefore
				// include this reply.
				newReplyMsg.setNewMsg(true);
				db.saveNewReplyMsg(newReplyMsg, new YouYuanDb.ISaveOkListener() {
					@Override
					public void onSaveOk() {
						db.getNewReplyMsgCount(new YouYuanDb.IGetDBCallBack<int[]>() {
							@Override
							public void callBack(int[] countArray) {
								if (countArray != null) {
									// The count array holds the message count at index 0 and the
									// distinct-user count at index 1.
									int msgCount = countArray[0];
									int userCount = countArray[1];
									EventBusHelper.getDefault().post(new UpdateNewReplyCountEvent(msgCount));
									if (LogUtils.DEBUG) {
										LogUtils.d(TAG, "用户数：" + userCount + ", 消息数：" + msgCount);
										LogUtils.d(TAG, "!Tools.isRunningForeground() && pref.isOpenLoopPush() " + (!Tools.isRunningForeground() && pref.isOpenLoopPush()));
									}
									if (!Tools.isRunningForeground() && pref.isOpenLoopPush()) {
										String notiContent = content;
										// Example: 3 users and 5 replies give "3个异性发来5条新回复". With
										// one user, the pushed text is used as a format string
										// filled with the reply count.
										if (userCount > 1) {
											StringBuilder builder = new StringBuilder();
											builder.append(userCount).append("个异性发来").append(msgCount).append("条新回复");
											notiContent = builder.toString();
										} else {
											try {
												notiContent = String.format(notiContent, msgCount);
											} catch (Exception e) {
												// Fallback for a null or badly formed format string,
												// for example 5 replies give "有5条新回复，请查看".
												notiContent = "有" + msgCount + "条新回复，请查看";
											}
										}

										showNotification(4, title, notiContent, null, dataSrc);
									}
								}
							}
						});
					}
				});
			}
			break;
		case 6: // 召回消息
			if (pref.isOpenLoopPush() && !Tools.isRunningForeground()) {
				int code = pushMessage.getCode();
				int msgType = pushMessage.getMsgType();
				String iconUrl = pushMessage.getIconUrl();
				String wapUrl = pushMessage.getUrl();
				// Recall messages use the full overload, because code, msgType, the icon URL and
				// the WAP URL all affect the notification.
				showNotification(type, title, content, null, code, msgType, iconUrl, wapUrl, dataSrc);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the top activity of the most recent task and compares it with the chat screen's class
	 * name; any failure, such as an empty task list, yields false.
	 */
	static boolean isPrivateMsgActivity() {
		try {
			ActivityManager am = (ActivityManager) YYApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

			String currentActivity = cn.getClassName();
			if (LogUtils.DEBUG) {
				LogUtils.e(TAG, "isPrivateMsgActivity currentActivity " + currentActivity + ", getSimpleName " + MessageContentActivity.class.getName());
			}
			return (MessageContentActivity.class.getName().equals(currentActivity));
		} catch (Exception e) {
			if (LogUtils.DEBUG)
				e.printStackTrace();
		}
		return false;
	}

	/**
	 * Id of the latest message box seen by bindPushInfo; it keeps its value across calls, and the
	 * empty string means no id has been set.
	 */
	private static String msgId = "";

	/**
	 * 显示通知栏
	 * 
	 * @param type
	 * @param title
	 * @param content
	 * @param object
	 * @param dataSrc
	 *            参考 {@link com.app.receiver.ShowNotification.NoteSrc}
	 */
	static void showNotification(int type, String title, String content, Object object, int dataSrc) {
		// Short form for callers without recall data: code and msgType are 0 and there are no
		// image or WAP URLs.
		showNotification(type, title, content, object, 0, 0, null, null, dataSrc);
	}

	/**
	 * 
	 * @param type
	 * @param title
	 * @param content
	 * @param object
	 *            UserBase/url/null
	 *            <p>
	 *            {@code UserBase} 用户空间<br>
	 *            {@code url} 活动页等<br>
	 *            {@code null} 有新回复/召回<br>
	 * @param code
	 *            召回/回复信息<br>
	 *            {@code code = 6} 打开浏览器通知栏推送<br>
	 */
	private static void showNotification(int type, String title, String content, Object object, int code, int msgType, String imgUrl, String wapUrl, int dataSrc) {
		final YYPreferences pref = YYPreferences.getInstance();
		// 有用户头像或图片地址时先加载图片再显示通知
		if ((object instanceof UserBase || !StringUtils.isEmpty(imgUrl)) && pref.isOpenLoopPush()) {
			String imageUrl = null;
			final UserBase member = (UserBase) object;
			if (member != null) {
				Image image = member.getImage();
				if (image != null) {
					imageUrl = image.getThumbnailUrl();
				}
			}
			// The user's thumbnail wins; the explicit image URL is used only when the user has
			// none.
			if (StringUtils.isEmpty(imageUrl)) {
				imageUrl = imgUrl;
			}
			if (!StringUtils.isEmpty(imageUrl)) {
				Context context = YYApplication.getInstance();
				int dimen = (int) context.getResources().getDimension(R.dimen.notify_icon_width);
				YYApplication.getInstance().getImageLoader().get(imageUrl, new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed load still shows the notification, without a bitmap, so the
						// default icon is used.
						doShowNotificationWithImageLoader(type, title, content, member, null, code, msgType,imgUrl,wapUrl, dataSrc);
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer imgContainer, boolean isImmediate) {
						Bitmap imgBMP = imgContainer.getBitmap();
						// A miss in the cache answers at once with no bitmap; the fetch answers again.
						if (isImmediate && imgBMP == null) {
							return;
						}
						doShowNotificationWithImageLoader(type, title, content, member, imgBMP, code, msgType,imgUrl,wapUrl, dataSrc);
					}
				}, dimen, dimen, true);
				// Returns here because the notification is built in the image callback.
				return;
			}
		}
		doShowNotificationWithImageLoader(type, title, content, object, null, code, msgType, imgUrl,wapUrl, dataSrc);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void doShowNotificationWithImageLoader(int type, String title, String content, Object object, Bitmap imgBMP, int code, int msgType, String imgUrl, String wapUrl, int dataSrc) {
		try {
			// 得到图标
			int iconId = R.drawable.ic_notify_icon;

			Notification nf = new Notification();
			Context context = YYApplication.getInstance();
			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.background_notification_remote_view);
			// 标题
			if (!StringUtils.isEmpty(title)) {
				rv.setTextViewText(R.id.notifyTitle, Html.fromHtml(title));
			}

			// Title and content are parsed as HTML, so markup in pushed text is rendered rather
			// than shown literally.
			rv.setTextViewText(R.id.notifyContent, Html.fromHtml(content));
			// Users get their avatar or a default avatar. Other notifications put a loaded image
			// inside a frame, or use the launcher drawable as the background.
			if (object instanceof UserBase) {
				if (imgBMP != null) {
					rv.setImageViewBitmap(R.id.notifyIcon, imgBMP);
				} else {
					rv.setImageViewResource(R.id.notifyIcon, R.drawable.user_icon_default);
				}
			} else {
				
				if (imgBMP != null) {
					rv.setImageViewBitmap(R.id.notifyIcon, imgBMP);
					rv.setInt(R.id.notifyIconFrom, "setBackgroundResource", R.drawable.notification_frame);
				} else {
					rv.setInt(R.id.notifyIconFrom, "setBackgroundResource", R.drawable.ic_launcher);
				}
		
			}
			// 点击跳转
			Intent i = new Intent(context, WelcomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			// Recall notifications report their msgType instead of 6, so WelcomeActivity routes
			// them like that kind of message.
			i.putExtra(KeyConstants.KEY_TYPE, type == 6 ? msgType : type);
			i.putExtra(KeyConstants.KEY_DATA_SRC, dataSrc);
			switch (type) {
			case 1: // 私信消息
				if (!StringUtils.isEmpty(msgId)) {
					i.putExtra(KeyConstants.KEY_MSGID, msgId);
				}
				i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_NEW_MESSAGE);

				break;
			case 2: // 关注消息
			case 7:
				if (object instanceof UserBase) {
					UserBase member = (UserBase) object;
					if (member != null) {
						i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_USER_SPACE);
						i.putExtra(KeyConstants.KEY_MEMBER, member);
					}
				}
				break;
			case 3: // HTML消息
				if (object instanceof String) {
					String webUrl = (String) object;
					i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_WAP_URL);
					i.putExtra("url", webUrl);
				}
				break;
			case 4: // 评论消息
				i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_NEW_REPLY_MSG);
				break;
			case 5: // 后台私信消息
				i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_NOTICE);
				if (object instanceof UserBase) {
					UserBase member = (UserBase) object;
					if (member != null) {
						i.putExtra(KeyConstants.KEY_MEMBER, member);
					}
				}
				break;
			case 6: // 召回消息
				// Recall code 6 opens the WAP URL; any other code goes to the recall screen, and
				// the code is always attached.
				if (code == 6 ) {
					// 召回插口为跳转浏览器
					i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_WAP_URL);
					i.putExtra("url", wapUrl);
				} else {
					i.putExtra(KeyConstants.KEY_FROM, ViewFromConstants.FROM_PUSH_RECALL);
				}
				i.putExtra(KeyConstants.KEY_CODE, code);
				break;
			default:
				break;
			}
			nf.icon = iconId;
			nf.tickerText = Html.fromHtml(content);
			nf.when = System.currentTimeMillis();
			nf.contentView = rv;
			// Auto-cancel removes the notification once it is tapped.
			nf.flags |= Notification.FLAG_AUTO_CANCEL;

			Tools.setAlarmParams(nf);

			int notificationId = type;
			if (object instanceof UserBase && type == 1) {
				UserBase userBase = (UserBase) object;
				notificationId += (12301);
				try {
					int userId = Integer.valueOf(userBase.getId());
					notificationId += userId;
				} catch (Exception e) {
				}
			}

			// The request code is the type, and with FLAG_UPDATE_CURRENT a newer notification of
			// the same type replaces the extras of the earlier pending intent.
			// 加入动作
			PendingIntent mPendingIntent = PendingIntent.getActivity(context, type, i, PendingIntent.FLAG_UPDATE_CURRENT);
			nf.contentIntent = mPendingIntent;

			// 显示通知
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			YYPreferences pref = YYPreferences.getInstance();
			if (pref.isOpenLoopPush()) {
				// Uses the type as the notification id, so each type has one slot; a second
				// private message replaces the first rather than adding a new entry.
				nm.notify(type, nf);
			}

		} catch (Exception e) {
			// Any failure while building or posting is printed, and no notification is shown.
			e.printStackTrace();
		}

	}

}
