/*
 * Shows one conversation and chooses its bottom bar from a server check. onCreate builds the chat
 * UI at once for uid "1" or admin-message entries; otherwise checkUserRelationship runs and
 * onSuccess picks a fragment (content, QA or pay web page) and a bar mode (none, input, reply
 * button, bottle hint or agree-into-chat). The input bar switches between keyboard, hold-to-talk
 * voice and a smiley panel, and every text, quick reply and recorded voice message goes through
 * messageContenFragment. isIntroduceSelf, isAgreedIntoChat and mPayUrl are set from the response
 * and decide what the reply button does later.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.KeyConstants;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.event.EventHeadMenuDelete;
import com.app.event.EventRecordComplete;
import com.app.event.EventRecordStatus;
import com.app.model.Image;
import com.app.model.ReplyCfg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.CheckUserRelationshipRequest;
import com.app.model.request.ReplyCallRequest;
import com.app.model.response.CheckUserRelationshipResponse;
import com.app.model.response.ReplyCallResponse;
import com.app.ui.MediaPlayerActivity;
import com.app.ui.fragment.MessageContenFragment;
import com.app.ui.fragment.MessageQaFragment;
import com.app.ui.fragment.WebViewFragment;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.RecordVoiceDialog;
import com.app.widget.SmileyView;
import com.app.widget.dialog.CommonDiaLog;
import com.app.widget.dialog.GoodFaithServiceDialog;
import com.app.widget.dialog.InvitationVoiceChatDialog;
import com.app.widget.dialog.WomanUploadPortrait;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.LogUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.Toast;

import java.io.File;

/**
 * Network results arrive through the NewHttpResponeCallBack methods, each keyed by the api name.
 * Every view wired in initTitle and initView shares the single onClick dispatcher.
 */
public class MessageContentActivity extends MediaPlayerActivity implements NewHttpResponeCallBack, View.OnClickListener
{
	/**
	 * 显示无
	 */
	private static final int REPLY_TYPE_SHOW_NONE = 0;
	/**
	 * 显示回复
	 */
	private static final int REPLY_TYPE_SHOW_REPLY = 1;
	/**
	 * 显示回复，留联系方式
	 */
	private static final int REPLY_TYPE_REPLY_ASK_CONTACT = 2;
	/**
	 * 显示回复，介绍自己
	 */
	private static final int REPLY_TYPE_REPLY_INTRODUCE_SELF = 3;
	/**
	 * 显示回复，漂流瓶提示
	 */
	private static final int REPLY_TYPE_REPLY_BOTTLE_SEND_HINT = 4;
	/**
	 *跳转网页链接
	 */
	private static final int REPLY_TYPE_ENTER_PAY_URL = 5;

	/**
	 * 同意并进入聊天列表
	 */
	private static final int REPLY_TYPE_AGREED_INTO_CHAT = 6;

	/**
	 * Assigned only in initView, so it stays null until the view is built. On the relationship
	 * path that happens after the server replies, and never on the QA and pay-url paths; hence the
	 * null checks in send and clearEditText.
	 */
	public EditText editText;

	/**
	 * Read from the "userBase" intent extra; when it is absent, mUid stays null and the title
	 * keeps its default.
	 */
	private UserBase mUserBase;

	/**
	 * 用户openuid
	 */
	private String mUid;

	/**
	 * 标题栏
	 */
	private ActionBarFragment fragmentActionBarContainer;

	/**
	 * Swaps with replyView: the send button shows while the input has text, and the quick-reply
	 * icon shows while it is empty.
	 */
	private TextView sendView;
	/**
	 * 回复留联系方式按钮
	 */
	private TextView replyBtn;

	/**
	 * 输入框布局
	 */
	private LinearLayout editLayout;

	/**
	 * Opens the quick-reply dialog; visible whenever sendView is hidden.
	 */
	private ImageView replyView;
	/**
	 * 表情view
	 */
	private LinearLayout smileyViewLayout;

	/**
	 * Set only as a side effect of getFragmentByTag for the content tag. It stays null when the QA
	 * or web fragment is chosen instead, which is why most send paths check it first.
	 */
	private MessageContenFragment messageContenFragment;

	/**
	 * Each tag serves both as the fragment tag in replace and as the selector in getFragmentByTag.
	 */
	private final String FLAG_MESSAGE_CONTEN_FRAGMENT = "MessageContenFragment";
	private final String FLAG_MESSAGE_QA_FRAGMENT = "MessageQaFragment";
	private final String FLAG_MESSAGE_WEB_VIEW_FRAGMENT = "WebViewFragment";

	private MessageQaFragment mMessageQaFragment;
	/**
	 * Filled by showReplyBtn or by the pay-url reply type. It is read when the web fragment is
	 * created and when the reply button or showBuy opens the purchase page.
	 */
	private String mPayUrl;
	/**
	 * Non-null only after the pay-url reply type; while it is set, the back button and back key go
	 * to the web page instead of closing the activity.
	 */
	private WebViewFragment mWebViewFragment;

	/**
	 * Shown at start only when the IsConformMatcher extra is 0; the message-guide branch in
	 * onSuccess can later overwrite it with server content.
	 */
	private TextView hintTextView;
	/**
	 * Starts with the same mismatch text; the voice-guide branch replaces it with the configured
	 * guide text when one exists.
	 */
	private TextView hintTextView1;
	/**
	 * 表情按钮
	 */
	private ImageView faceView;
	/**
	 * 切换语音和键盘输入，ture 是键盘，false 是语音
	 */
	private boolean isShowVoice = true;
	/**
	 * 显示 按住说话
	 */
	private Button voiceHintBtn;
	/**
	 * 切换语音文字按钮
	 */
	private ImageView voiceIView;
	/**
	 * 快捷回复文字
	 */
	private String[] quickReplyArray;
	/**
	 * 是否回复并介绍自己
	 */
	private boolean isIntroduceSelf = false;
	/**
	 * 是否同意并进入聊天列表
	 */
	private boolean isAgreedIntoChat = false;

	/**
	 * Stays 0 and writeCardCount stays -1 until a relationship response arrives; the getters
	 * expose these values to other code.
	 */
	private int userInfoBtnType = 0;

	/**
	 * Made visible only when the message guide is shown in the reply case of onSuccess.
	 */
	private LinearLayout replyAskContactLayout;

	private int writeCardCount = -1;

	/**
	 * The action bar fragment must be found right after setContentView, because its back button is
	 * bound here before any other view exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_content_layout);
		mUserBase = (UserBase) getIntent().getSerializableExtra("userBase");
		fragmentActionBarContainer = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.message_chat_list_action_bar_fragment);
		fragmentActionBarContainer.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {

			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
				// While a web page is open, back navigates inside it rather than finishing.
				if (mWebViewFragment != null) {
					mWebViewFragment.onBackPressed();
				} else {
					Tools.hideSystemSoftInputKeyboard(editText);
					finish();
				}
			}
		});
		if (mUserBase != null) {
			mUid = mUserBase.getId();
		}
		String from = getIntent().getStringExtra("from");
		// User "1" and admin-message entries skip the server check and build the chat UI right
		// away. Every other user waits for checkUserRelationship.
		if ("1".equals(mUid) || ViewFromConstants.FROM_ADMIN_MESSAGE.equals(from)) {
			showLoadingDialog("正在加载数据");
			initView();
			// The edit layout lives inside the bottom layout, which initTitle hides for uid "1".
			// For that uid this only takes effect in the layout's own visibility.
			if (editLayout != null && ViewFromConstants.FROM_RECENTLY_CONTACT.equals(from)) {
				editLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// The view is built later in onSuccess, once the server has chosen a mode.
			checkUserRelationship();
		}

	}

	/**
	 * 初始化title
	 */
	private void initTitle() {
		// Sets the nickname title and binds the reply button and edit layout. It also runs alone
		// on the QA path, so that path gets these views without the input-bar wiring.
		if (mUserBase != null) {
			if (fragmentActionBarContainer != null) {
				String nickName = mUserBase.getNickName();
				if (!StringUtils.isEmpty(nickName)) {
					fragmentActionBarContainer.setTitleName(nickName);
				}
			}
		}
		replyBtn = (TextView) findViewById(R.id.reply_ask_contact_tv);
		replyBtn.setOnClickListener(this);
		editLayout = (LinearLayout) findViewById(R.id.edit_layout);
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		// Uid "1" has no bottom bar. Opening it marks its messages read and deletes head menu 5,
		// and the bus event lets other screens drop that entry.
		if (!"1".equals(mUid)) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			YouYuanDb db = YouYuanDb.getInstance();
			db.setRead(mUid);
			db.deleteHeadMenu(5, new YouYuanDb.IGetDBCallBack<Void>() {
				@Override
				public void callBack(Void t) {
					EventBusHelper.getDefault().post(new EventHeadMenuDelete(5));
				}
			});
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		// initTitle must run first so that replyBtn and editLayout exist. Registration here is
		// matched by unregister in onDestroy. The content fragment is then placed into the
		// container.
		initTitle();
		EventBusHelper.getDefault().register(this);
		addFragment(FLAG_MESSAGE_CONTEN_FRAGMENT,R.id.fragment_container);
		hintTextView = (TextView) findViewById(R.id.hint_text_view);
		hintTextView1 = (TextView) findViewById(R.id.hint_text_view_1);
		String ta = "";
		String message ="";
		// The pronoun is "他" when gender is 0 and "她" otherwise. Without a user base the message
		// stays empty.
		if (mUserBase != null) {
			if (mUserBase.getGender() == 0) {
				ta = "他";
			} else {
				ta = "她";
			}
			message = "你不符合对方征友要求，可能不会收到回信，建议与其" + ta + "人联系";
		}
		// The default of 1 keeps the mismatch hint hidden unless the caller passes 0 explicitly.
		int isConformMatcher = getIntent().getIntExtra("IsConformMatcher", 1);
		if (isConformMatcher == 0) {
			hintTextView.setText(message);
			hintTextView.setVisibility(View.VISIBLE);
		}
		hintTextView1.setText(message);
		voiceIView = (ImageView) findViewById(R.id.voice_img);
		voiceIView.setOnClickListener(this);
		replyAskContactLayout = (LinearLayout) findViewById(R.id.reply_ask_contact_layout);
		voiceHintBtn = (Button) findViewById(R.id.voice_hint_btn);
		voiceHintBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The dialog is created on first touch. ACTION_DOWN starts recording under a name
				// made of the user id, "_" and the current millis, so id 42 gives "42_" followed
				// by the time; ACTION_UP ends it. The result comes back as EventRecordComplete.
				if (voiceDialog == null) {
					voiceDialog = new RecordVoiceDialog(MessageContentActivity.this);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					User user = YYApplication.getInstance().getCurrentUser();
					if (user != null) {
						voiceDialog.show(user.getId() + "_" + System.currentTimeMillis());
						ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();
						// Analytics fires only for gender 1 with an empty voice url and
						// sendMessageVoice 1. The same test appears in onSuccess and in
						// onEventMainThread.
						if (mReplyCfg != null && user.getGender() == 1) {
							if (TextUtils.isEmpty(mReplyCfg.getVoiceUrl()) && mReplyCfg.getSendMessageVoice() == 1) {
								UmsAgent.onCBtn(mContext, RazorConstants.WRITTEN_LETTER_GO);
							}
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (voiceDialog.isShowing()) {
						voiceDialog.dismiss();
					}
				}
				// Returning false leaves the touch unconsumed, so the button still receives its
				// normal press handling.
				return false;
			}
		});
		editText = (EditText) findViewById(R.id.edit_text);
		editText.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Lifting a finger on the input always returns the bar to keyboard mode. Returning
				// false lets the EditText still place its cursor and take focus.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					voiceIView.setImageResource(R.drawable.voice);
					voiceHintBtn.setVisibility(View.GONE);
					editText.setVisibility(View.VISIBLE);
					smileyViewLayout.setVisibility(View.GONE);
					isShowVoice = true;
					Tools.showSystemSoftInputKeyboard(editText);
				}
				return false;
			}
		});

		faceView = (ImageView) findViewById(R.id.face_img);
		faceView.setOnClickListener(this);

		replyView = (ImageView) findViewById(R.id.reply_img);
		replyView.setOnClickListener(this);

		smileyViewLayout = (LinearLayout) findViewById(R.id.smiley_view_layout);
		SmileyView smileyView = (SmileyView) findViewById(R.id.smiley_view);
		smileyView.bindEditText(editText);

		sendView = (TextView) findViewById(R.id.send_btn);
		sendView.setOnClickListener(this);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (LogUtils.DEBUG) {
					LogUtils.e("setOnEditorActionListener 点击键盘发送" + "actionId " + actionId + ",  event " + (event != null ? event.getKeyCode() : "null"));
				}
				// The IME search action, Enter and D-pad center all hide the keyboard and forward
				// to the send button. That way every send goes through the send_btn branch of
				// onClick.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					sendView.performClick();
				}
				return false;
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps the send and quick-reply icons mutually exclusive, based on whether the
				// text is empty.
				if (s != null && s.length() > 0) {
					sendView.setVisibility(View.VISIBLE);
					replyView.setVisibility(View.GONE);
				} else {
					replyView.setVisibility(View.VISIBLE);
					sendView.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

	}

	/**
	 * 检查用户关系，判断展示那种风格的页面
	 */
	private void checkUserRelationship() {
		// The response is handled asynchronously in onSuccess or onFailure under
		// URL_CHECKUSERRELATIONSHIP.
		CheckUserRelationshipRequest request = new CheckUserRelationshipRequest(mUid);
		RequestApiData.getInstance().checkUserRelationship(request, CheckUserRelationshipResponse.class, this);
	}

	/**
	 * 回复打招呼并且介绍自己
	 */
	private void replyIntroduceSelf(String uid) {
		// The result lands in the URL_REPLYCALL branch of onSuccess.
		ReplyCallRequest request = new ReplyCallRequest(uid);
		RequestApiData.getInstance().replyCall(request, ReplyCallResponse.class, this);
	}

	/**
	 * 添加fragment
	 */
	private void addFragment(String flag,int rId) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trans = fragmentManager.beginTransaction();
		// replace removes whatever fragment the container held before. commitAllowingStateLoss
		// lets the change go through even after the activity's state was saved, for example when a
		// response arrives late.
		trans.replace(rId, getFragmentByTag(flag), flag);
		try {
			trans.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过模块名得到该模块的fragment
	 */
	private Fragment getFragmentByTag(String tag) {
		// Always creates a new instance and stores it in the matching field as a side effect. An
		// unknown tag returns null.
		Fragment fragment = null;
		if (this.FLAG_MESSAGE_CONTEN_FRAGMENT.equals(tag)) {
			fragment = messageContenFragment = new MessageContenFragment();
		} else if (this.FLAG_MESSAGE_QA_FRAGMENT.equals(tag)) {
			fragment = mMessageQaFragment = MessageQaFragment.newInstance(mUid);
		}else if (this.FLAG_MESSAGE_WEB_VIEW_FRAGMENT.equals(tag)) {
			fragment = mWebViewFragment = WebViewFragment.newInstance(mPayUrl);
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		// isShowVoice true means the keyboard is active. For voice_img it selects the switch to
		// hold-to-talk, and the flag is flipped after either branch.
		switch (v.getId()) {
			case R.id.voice_img:
				UmsAgent.onCBtn(mContext, RazorConstants.CHAT_VOICE_ICON_CLICK);
				if(isShowVoice){
					voiceIView.setImageResource(R.drawable.soft_icon);
					voiceHintBtn.setVisibility(View.VISIBLE);
					editText.setVisibility(View.GONE);
					smileyViewLayout.setVisibility(View.GONE);
					replyView.setVisibility(View.VISIBLE);
					sendView.setVisibility(View.GONE);
					Tools.hideSystemSoftInputKeyboard(editText);
				}else {
					voiceIView.setImageResource(R.drawable.voice);
					voiceHintBtn.setVisibility(View.GONE);
					editText.setVisibility(View.VISIBLE);
					String text = editText.getText().toString();
					// When returning to the keyboard, the send and quick-reply icons are restored
					// to match any text still in the input.
					if (!StringUtils.isEmpty(text)) {
						sendView.setVisibility(View.VISIBLE);
						replyView.setVisibility(View.GONE);
					} else {
						replyView.setVisibility(View.VISIBLE);
						sendView.setVisibility(View.GONE);
					}
					smileyViewLayout.setVisibility(View.GONE);
					Tools.showSystemSoftInputKeyboard(editText);
				}
				isShowVoice = !isShowVoice;
				break;
			case R.id.edit_text:
				UmsAgent.onCBtn(mContext, RazorConstants.CHAT_EDIT_ICON_CLICK);
				voiceIView.setImageResource(R.drawable.voice);
				voiceHintBtn.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				smileyViewLayout.setVisibility(View.GONE);
				isShowVoice = true;
				Tools.showSystemSoftInputKeyboard(editText);
				break;
			case R.id.face_img:
				UmsAgent.onCBtn(mContext, RazorConstants.CHAT_FACE_ICON_CLICK);
				voiceIView.setImageResource(R.drawable.voice);
				voiceHintBtn.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				// isShown also checks ancestor visibility. A panel inside a hidden bar therefore
				// counts as not shown and will be opened.
				if (!smileyViewLayout.isShown()) {
					smileyViewLayout.setVisibility(View.VISIBLE);
					Tools.hideSystemSoftInputKeyboard(editText);
				} else {
					Tools.showSystemSoftInputKeyboard(editText);
					smileyViewLayout.setVisibility(View.GONE);
				}
				isShowVoice = true;
				break;
			case R.id.reply_img:
				UmsAgent.onCBtn(mContext, RazorConstants.CHAT_QUICKRE_PLY_ICON_CLICK);
				// The quick-reply strings are loaded once and cached. A picked item is sent
				// directly without passing through the input field.
				if (quickReplyArray == null) {
					quickReplyArray = getResources().getStringArray(R.array.quick_reply_array);
				}
				CommonDiaLog diaLog = CommonDiaLog.newInstance(Constants.FLAG_QUCIK_REPLY, quickReplyArray, new CommonDiaLog.DialogItemListener() {
					@Override
					public void onItemClickListener(int pos, String str) {
						if (messageContenFragment != null) {
							messageContenFragment.sendMessage(str);
						}
					}
				});
				diaLog.show(getSupportFragmentManager());
				Tools.hideSystemSoftInputKeyboard(editText);
				break;
			case R.id.send_btn:
				UmsAgent.onCBtn(mContext, RazorConstants.CHAT_SEND_ICON_CLICK);
				voiceIView.setImageResource(R.drawable.voice);
				voiceHintBtn.setVisibility(View.GONE);
				if (editText != null) {
					editText.setVisibility(View.VISIBLE);
				}
				// The send icon is hidden before the empty check, so an empty input still ends
				// with the quick-reply state the text watcher left behind.
				sendView.setVisibility(View.GONE);
				if (editText == null) {
					if (LogUtils.DEBUG) {
						LogUtils.e("发送输入框mInputEdittext为空了！！！");
					}
					return;
				}
				String content = editText.getText().toString();
				if (StringUtils.isEmpty(content)) {
					Tools.showToast("请输入消息内容");
					return;
				}
				// The input is not cleared here; clearEditText is exposed for that.
				if (messageContenFragment != null) {
					messageContenFragment.sendMessage(editText.getText().toString());
				}
				isShowVoice = true;
				break;
			case R.id.reply_ask_contact_tv:
				// Priority is agreed-into-chat, then introduce-self, then the purchase page. The
				// flags are reset on every relationship response.
				if (isAgreedIntoChat) {
					showInvitationVoiceChatDialog();
				} else if (isIntroduceSelf) {
					if (mUserBase != null) {
						UmsAgent.onCBtn(mContext, RazorConstants.CHAT_REPLAY_SELF_INTRODUCTION_CLICK);
						replyIntroduceSelf(mUserBase.getId());
					}
				} else {
					UmsAgent.onCBtn(mContext, RazorConstants.MESSAGE_CONTENT_REPLY_CONTACT);
					showWebViewActivity(mPayUrl,"购买服务");
				}
				break;
		}
	}

	public void showBuy() {
		// Opens whatever mPayUrl currently holds, which may still be null if no reply type has set
		// it.
		showWebViewActivity(mPayUrl,"购买服务");
	}

	public void clearEditText() {

		if (editText != null) {
			editText.setText("");
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard both on pause and on destroy.
		Tools.hideSystemSoftInputKeyboard(editText);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Tools.hideSystemSoftInputKeyboard(editText);
		// Registration happens only in initView, so the QA and pay-url paths reach here
		// unregistered. Any exception from unregister is ignored.
		try {
			EventBusHelper.getDefault().unregister(this);
		} catch (Exception e) {
		}
	}

	/**
	 * 只有回复留联系方式按钮
	 */
	public void showReplyBtn(String btnText, String payUrl) {
		// Clearing both flags routes the reply button to the purchase page. When the server gives
		// no button text, a string resource is used instead.
		isIntroduceSelf = false;
		isAgreedIntoChat = false;
		if (replyBtn != null) {
			replyBtn.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(btnText)) {
				replyBtn.setText(btnText);
			} else {
				replyBtn.setText(R.string.str_reply_ask_contact);
			}
		}
		if (editLayout != null) {
			editLayout.setVisibility(View.GONE);
		}
		if (smileyViewLayout != null) {
			smileyViewLayout.setVisibility(View.GONE);
		}
		mPayUrl = payUrl;
	}

	/**
	 * 回复并介绍自己
	 */
	public void showReplyIntroduceSelfBtn() {
		// Sets no flag itself; the caller must set isIntroduceSelf before calling, as onSuccess
		// does.
		if (replyBtn != null) {
			replyBtn.setVisibility(View.VISIBLE);
			replyBtn.setText(R.string.str_reply_introduce_self);
		}
		if (editLayout != null) {
			editLayout.setVisibility(View.GONE);
		}
		if (smileyViewLayout != null) {
			smileyViewLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 同意并进入聊天
	 */
	public void showAgreedIntoChatBtn() {
		// Like the introduce-self variant, it relies on the caller having set isAgreedIntoChat.
		if (replyBtn != null) {
			replyBtn.setVisibility(View.VISIBLE);
			replyBtn.setText("同意并进入聊天");
		}
		if (editLayout != null) {
			editLayout.setVisibility(View.GONE);
		}
		if (smileyViewLayout != null) {
			smileyViewLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 展示漂流瓶提示
	 */
	public void showBottleSendHint(String replyHint) {
		if (replyBtn != null) {
			replyBtn.setVisibility(View.GONE);
		}
		if (editLayout != null) {
			editLayout.setVisibility(View.GONE);
		}
		if (smileyViewLayout != null) {
			smileyViewLayout.setVisibility(View.GONE);
		}
		Tools.hideSystemSoftInputKeyboard(editText);
		TextView hintView = (TextView) findViewById(R.id.bottle_send_hint_tv);
		// An empty hint keeps the layout's default text; onSuccess always passes "".
		if (!StringUtils.isEmpty(replyHint)) {
			hintView.setText(replyHint);
		}

		hintView.setVisibility(View.VISIBLE);

	}

	/**
	 * 显示输入框
	 */
	public void showEditText() {
		// Leaves the smiley panel as it is and only swaps the reply button for the input bar.
		if (replyBtn != null) {
			replyBtn.setVisibility(View.GONE);
		}
		if (editLayout != null) {
			editLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 啥也没有
	 */
	public void showNone() {
		if (replyBtn != null) {
			replyBtn.setVisibility(View.GONE);
		}
		if (editLayout != null) {
			editLayout.setVisibility(View.GONE);
		}
		if (smileyViewLayout != null) {
			smileyViewLayout.setVisibility(View.GONE);
		}
	}
	public int getUserInfoBtnType() {
		return userInfoBtnType;
	}

	public int getWriteCardCount() {
		return writeCardCount;
	}

	@Override
	public void onResponeStart(String apiName) {
		// Each api gets its own loading text; other api names show nothing.
		if (InterfaceUrlConstants.URL_CHECKUSERRELATIONSHIP.equals(apiName)) {
			showLoadingDialog("正在加载数据");
		} else if (InterfaceUrlConstants.URL_REPLYCALL.equals(apiName)) {
			showLoadingDialog("加载中...");
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		// isShowQa 1 shows the QA fragment with only initTitle, and any value other than 0 or 1
		// does nothing. With 0 the reply type decides; for example, type 2 runs initView, then
		// showReplyBtn, and the button opens the pay page.
		if (InterfaceUrlConstants.URL_CHECKUSERRELATIONSHIP.equals(apiName)) {
			if (object instanceof CheckUserRelationshipResponse) {
				CheckUserRelationshipResponse response = (CheckUserRelationshipResponse) object;
				userInfoBtnType = response.getUserInfoBtnType();
				writeCardCount = response.getWriteCardCount();
				int isShowQa = response.getIsShowQa();
				if (isShowQa == 1) {
					initTitle();
					addFragment(this.FLAG_MESSAGE_QA_FRAGMENT,R.id.fragment_container);
				} else if (isShowQa == 0) {
					int replyType = response.getReplyType();
					isIntroduceSelf = false;
					isAgreedIntoChat = false;
					// The pay-url type skips initView, so no content fragment, input wiring or bus
					// registration exists on that path.
					if (replyType != REPLY_TYPE_ENTER_PAY_URL) {
						initView();
					}
					switch (replyType) {
						case REPLY_TYPE_SHOW_NONE:
							showNone();

							break;
						case REPLY_TYPE_SHOW_REPLY:
							showEditText();
							String content = response.getContent();
							if (!StringUtils.isEmpty(content)) {
								// The guide shows only when the server sends content and the
								// caller passes isShowMsgGuide 0, since the default is 1.
								int isShowMsgGuide = getIntent().getIntExtra("isShowMsgGuide", 1);
								if (isShowMsgGuide == 0) {
									if(YYApplication.getInstance().getCurrentUser() != null){
										User user = YYApplication.getInstance().getCurrentUser();
										ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();

										replyAskContactLayout.setVisibility(View.VISIBLE);
										// Under the same voice-config test as the recording
										// analytics, the bar opens in hold-to-talk mode with
										// isShowVoice false, so the next voice_img click returns
										// to the keyboard. Other users see the server content in
										// hintTextView instead.
										if (null != user && user.getGender() == 1 && mReplyCfg != null) {
											if (TextUtils.isEmpty(mReplyCfg.getVoiceUrl()) && mReplyCfg.getSendMessageVoice() == 1) {
												voiceIView.setImageResource(R.drawable.soft_icon);
												voiceHintBtn.setVisibility(View.VISIBLE);
												editText.setVisibility(View.GONE);
												smileyViewLayout.setVisibility(View.GONE);
												replyView.setVisibility(View.VISIBLE);
												sendView.setVisibility(View.GONE);
												Tools.hideSystemSoftInputKeyboard(editText);
												isShowVoice = false;
												if (!TextUtils.isEmpty(mReplyCfg.getVoiceGuideText())) {
													hintTextView1.setText(mReplyCfg.getVoiceGuideText());
												}
												hintTextView1.setVisibility(View.VISIBLE);

											} else {
												hintTextView1.setVisibility(View.GONE);
												hintTextView.setText(content);
												hintTextView.setVisibility(View.VISIBLE);
											}
										} else {
											hintTextView1.setVisibility(View.GONE);
											hintTextView.setText(content);
											hintTextView.setVisibility(View.VISIBLE);
										}
									} else {
										hintTextView1.setVisibility(View.GONE);
										hintTextView.setText(content);
										hintTextView.setVisibility(View.VISIBLE);
									}
								// Records in the database that the guide has been shown for this
								// uid.
								YouYuanDb db = YouYuanDb.getInstance();
								db.setShowMsgGuide(mUid);
								}
							}
							break;
						case REPLY_TYPE_REPLY_ASK_CONTACT:
							showReplyBtn(response.getBtnText(), response.getPayUrl());
							break;
						case REPLY_TYPE_REPLY_INTRODUCE_SELF:
							isIntroduceSelf = true;
							showReplyIntroduceSelfBtn();
							break;
						case REPLY_TYPE_REPLY_BOTTLE_SEND_HINT:
							showBottleSendHint("");
							break;
						case REPLY_TYPE_ENTER_PAY_URL:
							mPayUrl = response.getPayUrl();
							if (fragmentActionBarContainer != null) {
								fragmentActionBarContainer.setTitleName("购买服务");
								// On the pay-url path the right button reloads the web page, and
								// the title changes to the purchase title.
								fragmentActionBarContainer.setRightBtnImage(R.drawable.btn_refresh_selector,new ActionBarFragment.IActionBarRightBtnOnClickListener() {
									@Override
									public void onClick(View v) {
										UmsAgent.onCBtn(mContext, RazorConstants.BTN_REFRESH);
										if (mWebViewFragment != null) {
											mWebViewFragment.onRefresh();
										}
									}
								});
							}
							addFragment(this.FLAG_MESSAGE_WEB_VIEW_FRAGMENT,R.id.fragment_container);
							break;
						case REPLY_TYPE_AGREED_INTO_CHAT:
							isAgreedIntoChat = true;
							showAgreedIntoChatBtn();
							break;

						default:
							break;
					}
				}
			}
		} else if (InterfaceUrlConstants.URL_REPLYCALL.equals(apiName)) {
			ReplyCallResponse response = (ReplyCallResponse) object;
			// On success, any returned content is sent as a message with the false flag and the
			// bottom bar is hidden. msgCode 1 opens TrialRecordingMakeFriendView, brought to the
			// front if it already exists; msgCode 2 asks the user to upload a portrait.
			if (response.getIsSucceed() == 1) {
				String content = response.getContent();
				if (!StringUtils.isEmpty(content)) {
					messageContenFragment.sendMessage(content, false);
					showNone();
				}
				if (response.getMsgCode() == 1) {
					UmsAgent.onCBtn(MessageContentActivity.this, RazorConstants.REPLY_AND_INTRODUCE_GO);
					Intent intent = new Intent(YYApplication.getInstance(), TrialRecordingMakeFriendView.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("from", KeyConstants.REPLY_AND_INTRODUCE);
					startActivity(intent);
				}else if (response.getMsgCode() == 2) {//需要用户上传头像
					WomanUploadPortrait.newInstance().show(getSupportFragmentManager(),MessageContentActivity.this);
				}
			} else {
				Tools.showToast(response.getMsg());
			}
			dismissLoadingDialog();
		}

		// Removes the finished request for this api from RequestApiData once its result has been
		// handled, whichever branch ran.
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// Error -99 broadcasts a reset-login intent carrying the code and message before the usual
		// toast.
		if (errorNo == -99) {
			Intent intent = new Intent(Constants.RECEIVER_RESET_LOGIN);
			intent.putExtra("errorCode", errorNo);
			intent.putExtra("errorMsg", strMsg);
			YYApplication.getInstance().sendBroadcast(intent);
		}
		if (!StringUtils.isEmpty(strMsg)) {
			Tools.showToast(strMsg);
		}
		dismissLoadingDialog();
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}

	public void showWebViewCloseBtn() {

		if (fragmentActionBarContainer != null) {
			fragmentActionBarContainer.setLeftBtnStyle(R.style.title_bar_left2_btn_style);
			// Replaces the back arrow with a close button that finishes directly, skipping
			// web-page back navigation.
			fragmentActionBarContainer.setLeftBtnName("关闭", new ActionBarFragment.IActionBarLeftOnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first closes an open smiley panel, then defers to the web page; only after
		// that does default handling apply.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (smileyViewLayout != null && smileyViewLayout.getVisibility() == View.VISIBLE) {
				smileyViewLayout.setVisibility(View.GONE);
				return true;
			} else if (mWebViewFragment != null) {
				mWebViewFragment.onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * One toast is reused, so a new recording status replaces the text of the one on screen
	 * instead of stacking toasts.
	 */
	private Toast toastRemaining;

	private RecordVoiceDialog voiceDialog;

	private void noticeAudioMsg(String msg) {
		if (toastRemaining == null) {
			toastRemaining = Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_SHORT);
			toastRemaining.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toastRemaining.setText(msg);
		}
		toastRemaining.show();
	}

	/**
	 * Delivered on the main thread by the event bus after initView registers the activity.
	 */
	public void onEventMainThread(EventRecordStatus event) {
		if (event != null) {
			noticeAudioMsg(event.msg);
		}
	}

	public void onEventMainThread(EventRecordComplete event) {
		if (event != null) {
			// When event.auto is set, the dialog is dismissed here as well, apart from the
			// ACTION_UP path.
			if (event.auto)
				voiceDialog.dismiss();

			// The recorded file and its length go to the content fragment; the voice-guide
			// analytics fires only after the fragment accepts the send.
			File audioFile = new File(event.filePath);

			if (messageContenFragment != null) {
				messageContenFragment.sendVoiceMessage(audioFile, event.timeLength);

				User user = YYApplication.getInstance().getCurrentUser();

				if (null != user) {
					ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();
					if (null != mReplyCfg && user.getGender() == 1) {
						if (TextUtils.isEmpty(mReplyCfg.getVoiceUrl()) && mReplyCfg.getSendMessageVoice() == 1) {
							UmsAgent.onCBtn(mContext, RazorConstants.WRITTEN_LETTER_SUCCESS);
						}
					}
				}
			}
		}
	}

	/**
	 * 显示诚信服务弹窗
	 */
	private void showGoodFaithServiceDialog() {
		User user = YYApplication.getInstance().getCurrentUser();
		if (user == null || !Tools.isRenmeVoApp()) {
			return;
		}
		int gender = user.getGender();
		int isMonthly = user.getIsMonthly();
		if (gender == 1 || (gender == 0 && isMonthly == 1)) {
			YouYuanDb db = YouYuanDb.getInstance();
			if (!db.isShowGoodFaithService()) {
				GoodFaithServiceDialog dialog = GoodFaithServiceDialog.newInstance();
				dialog.show(getSupportFragmentManager(), "dialog");
				UmsAgent.onCBtn(mContext, RazorConstants.SHOW_GOOD_FAITH_SERVICE_DIALOG);
				db.setShowGoodFaithService();
			}
		}
	}

	/**
	 * 邀请语音聊天弹窗
	 */
	private void showInvitationVoiceChatDialog() {
		// Falls back to an empty image url when the user has no image; nothing is shown without a
		// user base.
		if (mUserBase != null) {
			String imageUrl = "";
			Image image = mUserBase.getImage();
			if (image != null) {
				imageUrl = image.getThumbnailUrl();
			}
			InvitationVoiceChatDialog dialog = InvitationVoiceChatDialog.newInstance(mUserBase.getId(), imageUrl, mUserBase.getNickName());
			dialog.show(getSupportFragmentManager(), "dialog");
		}
	}
}
