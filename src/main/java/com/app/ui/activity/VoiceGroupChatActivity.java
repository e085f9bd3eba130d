/*
 * Runs a group chat screen that counts down from 06:59 in the action bar and, at zero, stops all
 * background work and offers the pay page. Messages come from repeated getGroupMsg requests: each
 * success appends one message to MsgChatAdapter and schedules the next request after the interval
 * the server returns. A one-time quick reply adds the user's own message and starts a scripted
 * reply sequence drawn from resource arrays. When the chat reaches four messages, a second
 * scripted sequence starts. The timer, polling and both scripts all run on mHandler; exit() and
 * onDestroy() remove them and null the handler, and every reschedule checks that handler first.
 */
package com.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.model.GroupMsg;
import com.app.model.Image;
import com.app.model.PayUrlCfg;
import com.app.model.User;
import com.app.model.request.GetGroupMsgRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetGroupMsgResponse;
import com.app.ui.MediaPlayerActivity;
import com.app.ui.adapter.PopupListAdapter;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.app.widget.SmileyParser;
import com.app.widget.SmileyView;
import com.app.widget.dialog.CommonDiaLog;
import com.yy.listener.PlayEventListener;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.BaseTools;
import com.yy.util.LogUtils;
import com.yy.util.image.ImageUtil;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.RecyclingImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 语音聊天室
 */
public class VoiceGroupChatActivity extends MediaPlayerActivity implements
		NewHttpResponeCallBack {

	/**
	 * 自定义action bar 按钮
	 */
	private ActionBarFragment fragmentActionBarContainer;
	/**
	 * Shared by the timer, polling and both scripted-reply runnables; once nulled, each reschedule
	 * site sees null and stops.
	 */
	private Handler mHandler = null;
	/**
	 * Countdown state shown as the right action bar button; minute and second both 0 means time is
	 * up, which showPayActivity and onBackPressed check.
	 */
	private int minute = 6;
	private int second = 59;
	private ListView mListView = null;
	private MsgChatAdapter mAdapter = null;
	/**
	 * Request cursor: each response overwrites it with its own index, and loadDataRun adds one
	 * before the next request.
	 */
	private int mIndex = 0;
	/**
	 * True while the text field is showing, false while the voice hint button replaces it.
	 */
	private boolean isShowEditText = true;
	private EditText editText;
	private LinearLayout smileyViewLayout;
	private ImageView replyImgView;
	private View contentView;
	/** popupwindow */
	private PopupWindow popupWindow;
	/**
	 * Filled with quickReplyTexts the first time the quick reply popup opens, then reused.
	 */
	private ArrayList<String> list = new ArrayList<String>(6);
	private String[] quickReplyTexts = { "新人进群，求关注，求对象", "大家好~我是新来的，请大家多多关照",
			"HI 我是新来的，大家好~", "大家好，我是新童鞋，求关注啊~", "新人冒泡，有没有人和我聊聊~~~" };
	/**
	 * Limits the quick reply to one pick for the lifetime of this activity.
	 */
	private boolean isSelect;
	/**
	 * Server-given delay in seconds before the next poll; it stays 0 until a first success, so
	 * onFailure cannot retry before then.
	 */
	private long nextInterval;
	private PopupWindow mGuideWindow;
	private View mPopupView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.voice_group_chat_layout);
		fragmentActionBarContainer = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.group_chat_action_bar_fragment);
		fragmentActionBarContainer.setTitleName("语聊大厅");
		fragmentActionBarContainer
				.setLeftBtnImage(
						R.drawable.btn_back_selector,
						new ActionBarFragment.IActionBarLeftOnClickListener() {

							@Override
							public void onClick(View v) {
								onBackPressed();
							}
						});
		// With the starting fields this reads "06:59"; timerRun rewrites it every second.
		fragmentActionBarContainer.setRightBtnName("0" + minute + ":" + second);
		fragmentActionBarContainer.setRightBtnStyle(R.style.title_bar_left_btn_style);
		fragmentActionBarContainer.setRightBtnVisible(View.VISIBLE);
		init();
		// Only this first request is made here; each later one is scheduled by onSuccess through
		// loadDataRun.
		loadData(mIndex);
		// timer
		if (mHandler == null) {
			mHandler = new Handler();
			mHandler.postDelayed(timerRun, 1000);
		}
		YYPreferences pref = YYPreferences.getInstance();
		// The preference flag is cleared right away, so the guide overlay appears on the first
		// visit only.
		if (pref.isShowVoiceGroupChat()) {
			showGuideWindow();
			pref.setShowVoiceGroupChat(false);
		}
	}

	/**
	 * smileyViewLayout is assigned at the end of this method, but the listeners read it only when
	 * clicked, after init has returned.
	 */
	private void init() {
		mListView = (ListView) findViewById(R.id.list_view);
		mAdapter = new MsgChatAdapter();
		mListView.setAdapter(mAdapter);
		final Button btnVoiceHint = (Button) findViewById(R.id.voice_hint_btn);
		editText = (EditText) this.findViewById(R.id.edit_text);
		TextView btnSend = (TextView) this.findViewById(R.id.send_btn);
		final ImageView voicImgView = (ImageView) this
				.findViewById(R.id.voice_img);
		// 和面板一致的面板切换
		voicImgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps the text field for the voice hint button and back, with a matching icon;
				// the smiley panel closes either way.
				if (isShowEditText) {
					isShowEditText = false;
					editText.setVisibility(View.GONE);
					btnVoiceHint.setVisibility(View.VISIBLE);
					voicImgView.setImageResource(R.drawable.soft_icon);
				} else {
					isShowEditText = true;
					editText.setVisibility(View.VISIBLE);
					btnVoiceHint.setVisibility(View.GONE);
					voicImgView.setImageResource(R.drawable.voice);
				}
				smileyViewLayout.setVisibility(View.GONE);
			}
		});
		// The voice hint button leads to the pay page rather than recording.
		btnVoiceHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPayActivity();
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				voicImgView.setImageResource(R.drawable.voice);
				btnVoiceHint.setVisibility(View.GONE);
				smileyViewLayout.setVisibility(View.GONE);
				isShowEditText = true;
				// Send resets the bar to text mode and then clicks the hint button, so it ends in
				// showPayActivity; the typed text is not posted.
				btnVoiceHint.performClick();
			}
		});

		final ImageView faceImgView = (ImageView) this
				.findViewById(R.id.face_img);
		faceImgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				voicImgView.setImageResource(R.drawable.voice);
				btnVoiceHint.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				// The smiley panel and the soft keyboard alternate: opening the panel hides the
				// keyboard, and closing it shows the keyboard again.
				if (!smileyViewLayout.isShown()) {
					smileyViewLayout.setVisibility(View.VISIBLE);
					Tools.hideSystemSoftInputKeyboard(editText);
				} else {
					Tools.showSystemSoftInputKeyboard(editText);
					smileyViewLayout.setVisibility(View.GONE);
				}
				isShowEditText = true;
			}
		});
		replyImgView = (ImageView) this.findViewById(R.id.reply_img);
		replyImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				voicImgView.setImageResource(R.drawable.voice);
				btnVoiceHint.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				smileyViewLayout.setVisibility(View.GONE);
				isShowEditText = true;
				// Read at click time so the popup width matches the text field as it is laid out
				// now.
				int editWidth = editText.getWidth();
				// Both the popup and its content view are built on the first click and reused
				// after that.
				if (popupWindow == null) {
					popupWindow = new PopupWindow(
							YYApplication.getInstance());
				}
				if (popupWindow.getContentView() == null) {
					contentView = View.inflate(getApplicationContext(),
							R.layout.popup_list, null);
					popupWindow.setContentView(contentView);
				}
				/* 设置宽度 */
				popupWindow.setWidth(editWidth);
				/* 设置高度 */
				popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

				final ListView listView = (ListView) contentView
						.findViewById(R.id.list_view);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long l) {
						// 点击弹出，使item消失，获得text填充
						popupWindow.dismiss();
						// The popup is dismissed before this check, so a second pick only shows a
						// toast.
						if (isSelect) {
							Tools.showToast("你已经选过一次，不能再选了。");
						} else {
							isSelect = true;
							Adapter adapter = adapterView.getAdapter();
							String item = (String) adapter.getItem(position);
							if (mAdapter != null) {
								GroupMsg msg = new GroupMsg();
								// Type 4 is rendered as the user's own right-hand text row by
								// MsgChatAdapter.getView.
								msg.setType(4);
								msg.setMsg(item);
								User currentUser = YYApplication
										.getInstance().getCurrentUser();
								if (currentUser != null) {
									Image headImage = currentUser
											.getImage();
									// Without a current user or head image nothing is added and no
									// auto reply starts, yet isSelect is already true.
									if (headImage != null) {
										msg.setImgUrl(headImage.getThumbnailUrl());
										/** 这是添加发送的回复数据 */
										mAdapter.updateMsg(msg);
										// Scrolls to the newly added last row.
										mListView.setSelection(mAdapter.getCount() - 1);
										// 回复
										autoReplyItem();
									}
								}

							}
						}
					}
				});
				// The size check stops repeated opens from appending the five texts again.
				if (list != null && list.size() < 1) {
					list.addAll(Arrays.asList(quickReplyTexts));
				}
				int[] location = new int[2];
				editText.getLocationOnScreen(location);
				// Only the horizontal screen position of the text field is used; the vertical
				// offset is computed below.
				int x = location[0];
				popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
				popupWindow.setOutsideTouchable(false); // 设置PopupWindow外部不可触摸
				// The popup is focusable, so it receives the back key itself; this handler closes
				// it instead of letting the key reach the activity.
				contentView.setOnKeyListener(new View.OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							popupWindow.dismiss();
							return true;
						}
						return false;
					}
				});
				popupWindow.setBackgroundDrawable(YYApplication
						.getInstance().getResources()
						.getDrawable(R.drawable.popup_shape_bg));
				listView.setAdapter(new PopupListAdapter(list));
				// With BOTTOM gravity the y value is a distance up from the screen bottom: for a
				// text field 96 px tall and 8 dp at density 2, the popup sits 96 + 16 = 112 px
				// above the bottom.
				popupWindow.showAtLocation(editText, Gravity.BOTTOM | Gravity.LEFT, x,
						editText.getHeight()
								+ (int) ImageUtil.applyDimension(
										getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, 8));
			}
		});
		smileyViewLayout = (LinearLayout) this
				.findViewById(R.id.smiley_view_layout);
		SmileyView smileyView = (SmileyView) this.findViewById(R.id.smiley_view);
		smileyView.bindEditText(editText);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back closes things in this order: the smiley panel first, then the guide overlay, and
		// only then is the key passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (smileyViewLayout != null
					&& smileyViewLayout.getVisibility() == View.VISIBLE) {
				smileyViewLayout.setVisibility(View.GONE);
				handled = true;
			} else if (isGuideWindowShown()) {
				dismissGuideWindow();
			} else {
				handled = super.onKeyDown(keyCode, event);
			}

		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	int autoReplyCount;
	int autoReplyCount2;
	private List<String> mUserArr;
	private List<String> mTextArr;
	private List<String> mUserArr2;
	private List<String> mTextArr2;

	/**
	 * Counts down one second per run by reposting itself every 1000 ms, and zero-pads each part to
	 * two digits.
	 */
	private Runnable timerRun = new Runnable() {
		@Override
		public void run() {
			// 先判断分钟
			if (minute == 0) {
				// 此时判断秒
				if (second == 0) {
					fragmentActionBarContainer.setRightBtnName("00:00");
					mHandler.removeCallbacks(timerRun);
					mHandler.removeCallbacks(loadDataRun);
					mHandler.removeCallbacks(autoReplyRunnable);
					mHandler.removeCallbacks(autoReplyRunnable2);
					// 显示 支付界面
					showTimeStopDialog();
					return;
				} else {
					second--;
					if (second >= 10) {
						fragmentActionBarContainer.setRightBtnName("0" + minute
								+ ":" + second);
					} else {
						fragmentActionBarContainer.setRightBtnName("0" + minute
								+ ":0" + second);
					}
				}
			} else {
				// 否则判断秒数
				if (second == 0) {
					second = 59;
					minute--;
					if (minute >= 10) {
						fragmentActionBarContainer.setRightBtnName(minute
								+ ":" + second);
					} else {
						fragmentActionBarContainer.setRightBtnName("0" + minute
								+ ":" + second);
					}
				} else {
					second--;
					if (second >= 10) {
						if (minute >= 10) {
							fragmentActionBarContainer.setRightBtnName(minute
									+ ":" + second);
						} else {
							fragmentActionBarContainer.setRightBtnName("0"
									+ minute + ":" + second);
						}
					} else {
						if (minute >= 10) {
							fragmentActionBarContainer.setRightBtnName(minute
									+ ":0" + second);
						} else {
							fragmentActionBarContainer.setRightBtnName("0"
									+ minute + ":0" + second);
						}
					}
				}
			}
			// Reached on every branch except the expiry branch.
			mHandler.postDelayed(timerRun, 1000);
		}
	};

	private void showTimeStopDialog() {
		// The dialog has only an OK button; OK goes to the pay page, and cancel does nothing.
		String ok = getString(R.string.str_ok);
		// 构建dialog参数
		String[] dialogParams = new String[] { "提示",
				"您在语聊大厅的免费七分钟已用完，成为包月会员可无限畅聊，要继续吗？", "", ok, "" };
		// 显示Dailog
		DialogFragment df = CommonDiaLog.newInstance(
				16, dialogParams,
				new CommonDiaLog.DialogListener() {
					@Override
					public void onClickOk() {
						showPayActivity();
					}

					@Override
					public void onClickCancal() {
					}
				});
		df.show(getSupportFragmentManager(), "dialog");
	}

	private void showPayActivity() {
		// Does nothing when the config or its pay settings are missing; otherwise it opens the
		// group-message purchase URL in a web view.
		YYApplication application = YYApplication.getInstance();
		GetConfigInfoResponse configInfo = application.getConfigInfo();
		if (configInfo != null) {
			PayUrlCfg otherConfig = configInfo.getPayUrlCfg();
			if (otherConfig != null) {
				showWebViewActivity(otherConfig.getGroupMsgBuyUrl(), "VIP会员");
				// After time has run out the chat is closed behind the pay page; before that, the
				// chat stays open underneath.
				if (minute == 0 && second == 0) {
					finish();
				}
			}
		}
	}

	/**
	 * Advances the cursor past the last response index and requests the next message.
	 */
	private Runnable loadDataRun = new Runnable() {
		@Override
		public void run() {
			// 加载msg
			mIndex++;
			loadData(mIndex);
		}
	};

	/**
	 * Posts one scripted message per run, pairing the avatar from auto_reply_users with text at
	 * the same position in the list BaseTools.getRandom builds from reply_string, then reposts
	 * itself.
	 */
	private Runnable autoReplyRunnable = new Runnable() {
		@Override
		public void run() {
			GroupMsg msg = new GroupMsg();
			msg.setType(1);
			if (mUserArr == null) {
				mUserArr = Arrays.asList(YYApplication.getInstance()
						.getResources().getStringArray(R.array.auto_reply_users));
			}
			// The script ends when the counter reaches the size of the avatar array; that branch
			// removes the runnable and does not reschedule it.
			if (mUserArr != null && mUserArr.size() > autoReplyCount) {
				String pic = mUserArr.get(autoReplyCount);
				// 设置头像
				msg.setImgUrl(pic);
				if (mTextArr == null) {
					mTextArr = Arrays.asList(YYApplication.getInstance()
							.getResources().getStringArray(R.array.reply_string));
					// Built only once per list load, so every later run indexes the same ordering.
					mTextArr = BaseTools.getRandom(mTextArr, mTextArr.size());
				}
				String content = mTextArr.get(autoReplyCount);
				// 设置内容
				msg.setMsg(content);
				// Without the adapter the run ends without rescheduling.
				if (mAdapter == null) {
					return;
				}
				mAdapter.updateMsg(msg);
				autoReplyCount++;
			} else {
				if (mHandler != null) {
					mHandler.removeCallbacks(this);
					return;
				}
			}
			if (mHandler != null) {
				// Each next reply follows a random delay from BaseTools.getRandomInt(2, 10), in
				// seconds, times 1000 ms.
				mHandler.postDelayed(this, BaseTools.getRandomInt(2, 10)*1000);
			}
		}
	};
	/**
	 * Same scheme as autoReplyRunnable, using its own arrays and counter, and started by
	 * autoReplyItem2.
	 */
	private Runnable autoReplyRunnable2 = new Runnable() {
		@Override
		public void run() {
			GroupMsg msg = new GroupMsg();
			msg.setType(1);
			if (mUserArr2 == null) {
				mUserArr2 = Arrays.asList(YYApplication.getInstance()
						.getResources()
						.getStringArray(R.array.auto_reply_users_2));
			}
			if (mUserArr2 != null && mUserArr2.size() > autoReplyCount2) {
				String pic = mUserArr2.get(autoReplyCount2);
				// 设置头像
				msg.setImgUrl(pic);
				if (mTextArr2 == null) {
					mTextArr2 = Arrays.asList(YYApplication.getInstance()
							.getResources()
							.getStringArray(R.array.reply_string_2));
					mTextArr2 = BaseTools.getRandom(mTextArr2, mTextArr2.size());
				}
				// This size check means that when the text array is shorter than the avatar array,
				// later replies carry an avatar but no text.
				if (mTextArr2 != null && mTextArr2.size() > autoReplyCount2) {
					String content = mTextArr2.get(autoReplyCount2);
					// 设置内容
					msg.setMsg(content);
				}
				if (mAdapter == null) {
					return;
				}
				mAdapter.updateMsg(msg);
				autoReplyCount2++;
			} else {
				if (mHandler != null) {
					mHandler.removeCallbacks(this);
					return;
				}
			}
			if (mHandler != null) {
				mHandler.postDelayed(this, BaseTools.getRandomInt(2, 10)*1000);
			}
		}
	};

	/**
	 * 显示退出强制弹框
	 */
	private void showExitDialog() {
		// The warning says leaving forfeits the rest of the free time; OK calls exit(), and the
		// second button only closes the dialog.
		String ok = "离开此页";
		String cancal = "继续留下";

		// 构建dialog参数
		String[] dialogParams = new String[] { "提示",
				"如果您现在离开大厅，会失去剩余免费语聊的时间，并且无法再次免费进入大厅！", "", ok,
				cancal };
		// 显示Dailog
		DialogFragment df = CommonDiaLog.newInstance(
				5, dialogParams,
				new CommonDiaLog.DialogListener() {
					@Override
					public void onClickOk() {
						exit();
					}

					@Override
					public void onClickCancal() {
					}
				});
		df.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * The result arrives asynchronously in onSuccess or onFailure, since this activity is passed
	 * as the callback.
	 */
	private void loadData(int index) {
		GetGroupMsgRequest request = new GetGroupMsgRequest(index);
		RequestApiData.getInstance().getGroupMsg(request,
				GetGroupMsgResponse.class, this);

	}

	@Override
	public void onBackPressed() {
		// Once time is up, back leaves at once; before that, it asks for confirmation.
		if (minute == 0 && second == 0) {
			exit();
		} else {
			showExitDialog();
		}
	}

	private void exit() {

		// Removing every runnable and then nulling the handler stops any runnable already in
		// progress from posting itself again.
		if (mHandler != null) {
			mHandler.removeCallbacks(timerRun);
			mHandler.removeCallbacks(loadDataRun);
			mHandler.removeCallbacks(autoReplyRunnable);
			mHandler.removeCallbacks(autoReplyRunnable2);
			mHandler = null;
			// timerRun is cleared only after it has been removed from the handler.
			timerRun = null;
		}
		Tools.hideSystemSoftInputKeyboard(editText);
		finish();
	}

	@Override
	protected void onDestroy() {

		// Stops any voice animation and empties the message list before the page goes away.
		if (mAdapter != null) {
			mAdapter.onStopPlayAnim();
			mAdapter.clearData();
		}
		if(mUserArr!=null){
			mUserArr = null;
		}
		if(mTextArr!=null){
			mTextArr = null;
		}
		if(mUserArr2!=null){
			mUserArr2 = null;
		}
		if(mTextArr2!=null){
			mTextArr2 = null;
		}
		// Raising the counters to 100 makes any run that still fires stop at its size check, as
		// long as the arrays hold no more than 100 entries.
		autoReplyCount = 100;
		autoReplyCount2 = 100;
		// A page closed without exit() still has the timer and polling runnables posted; they
		// are removed here, and a reply still on its way finds no handler to post to.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		super.onDestroy();
	}

	/**
	 * Holds the chat rows, picks a layout by message type, and tracks a single playing voice row
	 * through currentPlayVoicePosition, currentAnimDrawable and currentPlayAnimView.
	 */
	private class MsgChatAdapter extends BaseAdapter implements
			PlayEventListener {
		private ArrayList<GroupMsg> listMessage = null;
		private LayoutInflater mInflater = null;
		private AnimationDrawable currentAnimDrawable;
		private TextView currentPlayAnimView;
		private Drawable defaultDrawable;
		/**
		 * -1 means no voice row has been played yet.
		 */
		private int currentPlayVoicePosition = -1;
		private int imageWidht = 0;
		private int imageHeight = 0;
		private Bitmap defaultBitmap = null;
		/**
		 * Row types read from GroupMsg.getType(): 1 incoming text, 2 incoming voice, 3 system, 4
		 * own text.
		 */
		public int IMVT_COM_MSG = 1;
		public int IMVT_COM_VOICE_MSG = 2;
		public int IMVT_SYSTEM_MSG = 3;
		public int IMVT_TO_MSG = 4;
		/**
		 * ListView needs every view type to be below this count for recycling.
		 */
		private static final int ITEMCOUNT = 7;

		private SmileyParser mSmileyParser;

		public MsgChatAdapter() {
			listMessage = null;
			mInflater = LayoutInflater.from(mContext);
			defaultDrawable = getResources().getDrawable(
					R.drawable.receive_voice_icon_3);
			imageWidht = (int) getResources().getDimension(
					R.dimen.message_user_image_width);
			imageHeight = (int) getResources().getDimension(
					R.dimen.message_user_image_height);
			defaultBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.user_icon_default);
			mSmileyParser = SmileyParser.getInstance(mContext);
			// Registers this adapter for playback events, so completion and errors reset the
			// playing row.
			setPlaySoundListener(this);
		}

		/**
		 * Duplicates are skipped through List.contains, which uses GroupMsg.equals; a repeated
		 * poll result therefore does not raise the count.
		 */
		public void updateMsg(GroupMsg msg) {
			if (listMessage == null) {
				listMessage = new ArrayList<GroupMsg>();
			}
			if (!listMessage.contains(msg)) {
				listMessage.add(msg);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return listMessage != null ? listMessage.size() : 0;
		}

		@Override
		public GroupMsg getItem(int position) {
			// Positions past the end give null rather than an exception.
			return (listMessage != null && position < listMessage.size()) ? listMessage
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < listMessage.size()) {
				GroupMsg info = listMessage.get(position);
				if (info != null) {
					return info.getType();
				}
			}
			// -1 is Adapter.IGNORE_ITEM_VIEW_TYPE, so such rows are drawn with the system layout
			// and never recycled.
			return -1;
		}

		@Override
		public int getViewTypeCount() {
			return ITEMCOUNT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int messageType = getItemViewType(position);
			GroupMsg info = getItem(position);
			ViewHolder convertViewTag = null;
			// A recycled view always comes from the same view type, so reusing its ViewHolder tag
			// matches the layout.
			if (convertView == null) {
				if (messageType == IMVT_COM_MSG) {
					convertView = mInflater.inflate(
							R.layout.group_msg_chat_item_text_left, null);
					convertViewTag = new ViewHolder();
					convertViewTag.sendContent = (TextView) convertView
							.findViewById(R.id.group_msg_content);
					convertViewTag.userImage = (RecyclingImageView) convertView
							.findViewById(R.id.group_msg_user_img);
				} else if (messageType == IMVT_TO_MSG) {
					convertView = mInflater.inflate(
							R.layout.group_msg_chat_item_text_right, null);
					convertViewTag = new ViewHolder();
					convertViewTag.sendContent = (TextView) convertView
							.findViewById(R.id.group_msg_content);
					convertViewTag.userImage = (RecyclingImageView) convertView
							.findViewById(R.id.group_msg_user_img);
				} else if (messageType == IMVT_COM_VOICE_MSG) {
					convertView = mInflater.inflate(
							R.layout.group_msg_chat_item_voice_left, null);
					convertViewTag = new ViewHolder();
					convertViewTag.sendContent = (TextView) convertView
							.findViewById(R.id.group_msg_content);
					convertViewTag.voiceTime = (TextView) convertView
							.findViewById(R.id.group_msg_voice_time);
					convertViewTag.userImage = (RecyclingImageView) convertView
							.findViewById(R.id.group_msg_user_img);
				} else if (messageType == IMVT_SYSTEM_MSG || messageType == -1) {
					convertView = mInflater.inflate(
							R.layout.group_msg_chat_item_text_system, null);
					convertViewTag = new ViewHolder();
					convertViewTag.sendContent = (TextView) convertView
							.findViewById(R.id.group_msg_content);
				}
				// A type with no matching layout leaves convertView null, so no tag is set.
				if (convertView != null) {
					convertView.setTag(convertViewTag);
				}
			} else {
				convertViewTag = (ViewHolder) convertView.getTag();
			}
			// Text types 1 and 4 share one binder; they differ only in layout.
			switch (messageType) {
			case 0:
				break;
			case 1:
			case 4:
				bindTextTypeData(convertViewTag.sendContent,
						convertViewTag.userImage, info);
				break;
			case 2:
				bindVoiceTypeData(position, convertViewTag.sendContent,
						convertViewTag.voiceTime, convertViewTag.userImage,
						info);
				break;
			case 3:
				String systemMsg = info.getMsg();
				convertViewTag.sendContent.setText(systemMsg);
				break;
			}
			return convertView;
		}

		private void bindTextTypeData(TextView sendContentView,
				RecyclingImageView userImage, GroupMsg info) {
			userImage.setVisibility(View.VISIBLE);
			// The default avatar is set first so a recycled row never shows the previous user's
			// image while the new one loads.
			userImage.setImageBitmap(defaultBitmap);
			String url = info.getImgUrl();
			// The URL tag marks which image the view expects.
			userImage.setTag(url);
			if (!StringUtils.isEmpty(url)) {
				YYApplication
						.getInstance()
						.getImageLoader()
						.get(url,
								VolleyUtil.getImageListener(userImage,
										defaultBitmap, defaultBitmap),
								imageWidht, imageHeight, true);
			}
			// 设置显示消息文本
			String contentTxt = info.getMsg();
			// An empty message leaves whatever text the recycled row showed before.
			if (!StringUtils.isEmpty(contentTxt)) {
				sendContentView.setText(mSmileyParser.addSmileySpans(Html
						.fromHtml(contentTxt)));
			}
		}

		private void bindVoiceTypeData(final int position,
				TextView sendVoiceContentView, TextView voiceTimeView,
				RecyclingImageView userImage, GroupMsg info) {
			userImage.setVisibility(View.VISIBLE);
			userImage.setImageBitmap(defaultBitmap);
			String url = info.getImgUrl();
			userImage.setTag(url);
			if (!StringUtils.isEmpty(url)) {
				YYApplication
						.getInstance()
						.getImageLoader()
						.get(url,
								VolleyUtil.getImageListener(userImage,
										defaultBitmap, defaultBitmap),
								imageWidht, imageHeight, true);
			}
			// The click handler reads this tag to record which position is now playing.
			sendVoiceContentView.setTag(R.id.tag_position, position);
			if (position == currentPlayVoicePosition) {
				// When the playing row is rebound, a running animation is stopped and its view
				// reset, or a stopped one is restarted; then a fresh, unstarted animation becomes
				// the current one.
				AnimationDrawable animDrawable = (AnimationDrawable) getResources()
						.getDrawable(R.anim.message_play_voice_anim_list);
				if (currentAnimDrawable != null
						&& currentAnimDrawable.isRunning()) {
					currentAnimDrawable.stop();
					if (currentPlayAnimView != null) {
						currentPlayAnimView
								.setCompoundDrawablesWithIntrinsicBounds(
										defaultDrawable, null, null, null);
					}
				} else {
					if (currentAnimDrawable != null) {
						currentAnimDrawable.start();
					}
				}
				currentAnimDrawable = animDrawable;
			} else {
				// Every other voice row shows the static speaker icon.
				sendVoiceContentView.setCompoundDrawablesWithIntrinsicBounds(
						defaultDrawable, null, null, null);
			}
			final String audioUrl = info.getAudioUrl();
			sendVoiceContentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the playing row toggles it: a running animation is stopped along
					// with playback; otherwise the current animation is reattached and played
					// again if the URL is set.
					if (position == currentPlayVoicePosition) {
						if (currentAnimDrawable != null
								&& currentAnimDrawable.isRunning()) {
							currentAnimDrawable.stop();
							if (currentPlayAnimView != null) {
								currentPlayAnimView
										.setCompoundDrawablesWithIntrinsicBounds(
												defaultDrawable, null, null,
												null);
							}
							stop();
						} // 如果当前动画不处于播放状态
						else {
							if (currentAnimDrawable != null) {
								if (currentPlayAnimView != null) {
									currentPlayAnimView
											.setCompoundDrawablesWithIntrinsicBounds(
													currentAnimDrawable, null,
													null, null);
								}
								if (!StringUtils.isEmpty(audioUrl)) {
									currentAnimDrawable.start();
									play(audioUrl);
								}
							}
						}
					} else {
						// Clicking a different row first stops the animation and playback of the
						// previous one.
						if (currentAnimDrawable != null
								&& currentAnimDrawable.isRunning()) {
							if (currentPlayAnimView != null) {
								currentPlayAnimView
										.setCompoundDrawablesWithIntrinsicBounds(
												defaultDrawable, null, null,
												null);
								currentPlayAnimView = null;
							}
							currentAnimDrawable.stop();
							stop();
						}
						if (StringUtils.isEmpty(audioUrl)) {
							LogUtils.d("语音url为空");
						} else {
							AnimationDrawable animDrawable = (AnimationDrawable) getResources()
									.getDrawable(
											R.anim.message_play_voice_anim_list);
							// The clicked view becomes the one that stopAudio resets when playback
							// ends.
							currentPlayAnimView = (TextView) v;
							currentPlayAnimView
									.setCompoundDrawablesWithIntrinsicBounds(
											animDrawable, null, null, null);
							currentAnimDrawable = animDrawable;
							if (position != currentPlayVoicePosition) {
								animDrawable.start();
							}
							else {
								currentPlayAnimView
										.setCompoundDrawablesWithIntrinsicBounds(
												defaultDrawable, null, null,
												null);
							}
							// Recorded only after the checks above have compared against the old
							// position.
							currentPlayVoicePosition = (Integer) v
									.getTag(R.id.tag_position);
							play(audioUrl);
						}
					}
				}
			});
			// Shows the duration followed by two apostrophes, for example 12 becomes "12''".
			voiceTimeView.setText(info.getAudioTime() + "''");
		}

		private class ViewHolder {
			private TextView sendContent;
			private TextView voiceTime;
			private RecyclingImageView userImage;
		}

		/**
		 * 停止前一项语音的动画
		 */
		public void onStopPlayAnim() {
			// Only stops the animation; the speaker icon and playback are left unchanged.
			if (currentAnimDrawable != null && currentAnimDrawable.isRunning())
				currentAnimDrawable.stop();

		}

		/**
		 * 清空数据
		 */
		public void clearData() {
			if (listMessage != null) {
				listMessage.clear();
			}
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Completion, errors and rebackDefaultStatus all reset the row through stopAudio.
			stopAudio();
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			return false;
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {

		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// On an error the player is also released; false is returned without further handling.
			stopAudio();
			release();
			return false;
		}

		@Override
		public void rebackDefaultStatus() {
			stopAudio();
		}

		private void stopAudio() {
			// Stops playback and returns the playing row to the static speaker icon.
			stop();
			if (currentAnimDrawable != null) {
				currentAnimDrawable.stop();
				if (currentPlayAnimView != null) {
					currentPlayAnimView
							.setCompoundDrawablesWithIntrinsicBounds(
									defaultDrawable, null, null, null);
				}
			}
		}
	}

	@Override
	public void onResponeStart(String strReqName) {

	}

	@Override
	public void onLoading(String strReqName, long totalSize, long currentSize) {
	}

	@Override
	public void onSuccess(String strReqName, Object object) {
		// Only responses to the group message request are handled here.
		if (InterfaceUrlConstants.URL_GETGROUPMSG.equals(strReqName)) {
			if (object instanceof GetGroupMsgResponse) {
				GetGroupMsgResponse response = (GetGroupMsgResponse) object;
				if (mAdapter != null) {
					// The server's index replaces the local cursor, so the next poll continues
					// from the server's position.
					mIndex = response.getIndex();
					mAdapter.updateMsg(response.getGroupMsg());
					int count = mAdapter.getCount();
					if (mListView != null) {
						mListView.setSelection(count - 1);
					}
					// Exactly four messages starts the second script; since duplicates are not
					// added, this fires at most once while the count passes through four.
					if (count == 4) {
						autoReplyItem2();
					}
				} else {
					// Without the adapter, polling stops here.
					return;
				}
				// 加载下一次消息的时间
				nextInterval = response.getNextInterval();
				if (mHandler != null) {
					mHandler.postDelayed(loadDataRun, nextInterval * 1000);
				}
			} else {
				// 给提示
				if (LogUtils.DEBUG) {
					Tools.showToast("出错啦：" + mIndex);
				}
			}
		}
	}

	// 随机延时后自动回复
	private void autoReplyItem() {
		if (mHandler != null) {
			mHandler.postDelayed(autoReplyRunnable, BaseTools.getRandomInt(2, 10)*1000);
		}
	}

	private void autoReplyItem2() {
		if (mHandler != null) {
			mHandler.postDelayed(autoReplyRunnable2, BaseTools.getRandomInt(2, 10)*1000);
		}
	}

	@Override
	public void onFailure(String strReqName, Throwable error, int errorNo,
			String strMsg) {
		if (mHandler != null) {
			// Retries after the last known interval; a failure before any success leaves
			// nextInterval at 0, and polling stops.
			if (nextInterval > 0) {
				mHandler.postDelayed(loadDataRun, nextInterval * 1000);
			}
		}
		if (LogUtils.DEBUG) {
			Tools.showToast("onFailure出错啦：" + mIndex);
		} else {
			Tools.showToast(strMsg);
		}
	}

	// 新手引导 show guide
	private void showGuideWindow() {
		// The null check keeps a second overlay from being created while one exists.
		if (mGuideWindow == null && replyImgView != null) {
			// Posting to replyImgView defers showing the overlay until the view is attached,
			// because a PopupWindow needs the anchor's window.
			replyImgView.post(new Runnable() {
				@Override
				public void run() {
					LayoutInflater inflater = LayoutInflater
							.from(mContext);
					mPopupView = inflater
							.inflate(
									R.layout.voice_group_chat_guide_layout,
									null);
					// Any touch closes the overlay; returning false lets the touch continue as
					// normal.
					mPopupView.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							dismissGuideWindow();
							return false;
						}
					});
					mGuideWindow = new PopupWindow(mPopupView,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					mGuideWindow.showAtLocation(replyImgView, Gravity.NO_GRAVITY, 0,
							0);
				}
			});
		}
	}

	// 引导dismissWindow
	private void dismissGuideWindow() {
		// Clearing mGuideWindow lets isGuideWindowShown report false and lets showGuideWindow
		// build a new overlay.
		if (mGuideWindow != null && mGuideWindow.isShowing()) {
			mGuideWindow.dismiss();
			mGuideWindow = null;
			destroyViewGroupAndGC((ViewGroup) mPopupView);
		}
	}

	/**
	 * False when the overlay was never created or has been dismissed.
	 */
	private boolean isGuideWindowShown() {
		return mGuideWindow!=null?mGuideWindow.isShowing():false;
	}
}
