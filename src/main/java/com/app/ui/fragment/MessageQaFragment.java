/*
 * Shows a question-and-answer message thread with one other user inside a MessageContentActivity.
 * On view creation it marks the thread read, both locally and on the server, and requests the
 * thread. The response handler rebuilds the header's message container from dating, text and voice
 * items and remembers the latest question from the other user. Depending on the response, it then
 * offers preset answers in the list, shows a free-text reply box, shows a pay/reply button, or
 * shows nothing. Sending a preset answer or typed text posts a request whose success reloads the
 * thread. Voice items share one set of current-playback fields with stopAudio and the player
 * callbacks this fragment receives as the activity's PlayEventListener.
 */
package com.app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.ConfigConstants;
import com.app.constants.Constants;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.event.RefreshMsgBoxEvent;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.QaMsg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.GetMsgQARequest;
import com.app.model.request.RecordMsgReadRequest;
import com.app.model.request.SendMsgAnswerRequest;
import com.app.model.request.SendMsgRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.GetMsgQAResponse;
import com.app.model.response.RecordMsgReadResponse;
import com.app.model.response.SendMsgAnswerResponse;
import com.app.model.response.SendMsgResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.MediaPlayerActivity;
import com.app.ui.activity.AvoidInterferenceActivity;
import com.app.ui.activity.HomeActivity;
import com.app.ui.activity.MemberSpaceActivity;
import com.app.ui.activity.MessageContentActivity;
import com.app.ui.activity.PerfectInformationToLetter;
import com.app.ui.activity.SettingLoverWomanActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.app.widget.SmileyParser;
import com.app.widget.dialog.CommonDiaLog;
import com.app.widget.dialog.ReceiveLetterIntroduceDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.listener.PlayEventListener;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;
import com.yy.widget.LoadingDialog;
import com.yy.widget.RecyclingImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MessageQaFragment extends Fragment implements NewHttpResponeCallBack, PlayEventListener {

	/**
	 * Host activity, cast in onCreate; attaching this fragment to any other activity throws
	 * ClassCastException there.
	 */
	private MessageContentActivity mContext;

	private View mRootView;

	/**
	 * Pay URL from the latest QA response; used only when the user has no write cards left, to
	 * choose between showReplyBtn and showNone.
	 */
	private String mPayUrl;

	/**
	 * List header that holds the rebuilt message items, the wait-reply hint and the reply title;
	 * the preset answers are the list rows beneath it.
	 */
	private View mHeaderView;

	private LinearLayout mContainLayout;

	private TextView mWaitReplyTv;

	private TextView mReplyTitleTv;

	private QaAnswersAdapter mAdapter;

	private ListView mListView;
	/**
	 * Text of the last message in the loaded thread that was not sent by the current user; it is
	 * sent along with a chosen preset answer and stays null if no such message was loaded.
	 */
	private String mQuestion;
	private String mUid;
	private LinearLayout editLayout;
	private TextView sendView;
	private EditText editText;
	/**
	 * Hint taken from an answer response and carried into the next QA reload; it is shown once
	 * there and then set back to null.
	 */
	private String waitReplyHint;
	/**
	 * Stays null when no user is logged in; then every non-dating message is skipped during
	 * rebuild and mQuestion is never set.
	 */
	private String mCurrentUserId;
	/**
	 * Stores the other user's id under "uid", which onCreateView reads back; creating the fragment
	 * any other way leaves getArguments() null.
	 */
	public static MessageQaFragment newInstance(String uid) {
		MessageQaFragment fragment = new MessageQaFragment();
		Bundle args = new Bundle();
		args.putString("uid", uid);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Placeholder avatar, used both before an avatar loads and as the loader's error image.
	 */
	private Bitmap defaultBitmap = null;

	/**
	 * Avatar size in pixels, truncated from the dimension resources and passed to the image loader
	 * with each request.
	 */
	private int imageWidht = 0;
	private int imageHeight = 0;
	private SmileyParser mSmileyParser;
	/**
	 * Voice view, drawable and URL of the item currently bound or playing; stopAudio and the voice
	 * click handler both read and reset them.
	 */
	private TextView currentPlayAnimView;
	private AnimationDrawable currentAnimDrawable;
	private String mAudioUrl;
	private Drawable defaultDrawable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (MessageContentActivity) getActivity();

		// Decoded once per fragment and shared by every avatar view.
		defaultBitmap = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.user_icon_default);

		imageWidht = (int) mContext.getResources().getDimension(
				R.dimen.message_user_image_width);
		imageHeight = (int) mContext.getResources().getDimension(
				R.dimen.message_user_image_height);

		mSmileyParser = SmileyParser.getInstance(mContext);
		
		// Idle voice icon, restored on a voice view whenever playback stops.
		defaultDrawable = mContext.getResources().getDrawable(R.drawable.receive_voice_icon_3);
		
		// Registers this fragment as the activity's play listener, so the activity can route
		// playback events to onCompletion, onError and rebackDefaultStatus below.
		mContext.setPlaySoundListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused when the view is recreated.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.message_qa_layout, container,
					false);
		}

		// A reused root may still be attached to the old container, and adding a view that already
		// has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);
		}
		
		User user = YYApplication.getInstance().getCurrentUser();
		if(user!=null)
			mCurrentUserId = user.getId();
		
		// Read on every view creation, after the current user id, so loadData and the read records
		// use the same uid.
		mUid = getArguments().getString("uid");

		YouYuanDb renmeVoDb = YouYuanDb.getInstance();
		// Marks the thread read in the local database before loading, whether or not the uid is
		// empty.
		renmeVoDb.setRead(mUid);

		initView();

		loadData(mUid);

		// The server read record is sent only for a non-empty uid; it passes a null callback, so
		// its response is not handled here.
		if (!StringUtils.isEmpty(mUid)) {
			RecordMsgReadRequest recordMsgReadReq = new RecordMsgReadRequest(
					mUid);
			RequestApiData.getInstance().recordMsgRead(recordMsgReadReq,
					RecordMsgReadResponse.class, null);
		}

		return mRootView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		// A reused root view still holds the header added for the previous view.
		if (mListView != null) {
			mListView.removeHeaderView(mHeaderView);
		}

		// Inflated without a parent so the ListView supplies the header's layout parameters.
		mHeaderView = LayoutInflater.from(mContext).inflate(
				R.layout.message_qa_list_header_view, null);

		mContainLayout = (LinearLayout) mHeaderView
				.findViewById(R.id.msg_qa_container_layout);

		mWaitReplyTv = (TextView) mHeaderView
				.findViewById(R.id.msg_qa_wait_reply_tv);

		mReplyTitleTv = (TextView) mHeaderView
				.findViewById(R.id.msg_reply_title_tv);

		mListView = (ListView) mRootView.findViewById(R.id.msg_qa_listview);

		// The header is added before setAdapter, which older platform versions require.
		mListView.addHeaderView(mHeaderView);

		// A fresh adapter is created on every initView, so answers held by an earlier adapter are
		// dropped when the view is recreated.
		mAdapter = new QaAnswersAdapter();
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				UmsAgent.onCBtn(mContext, RazorConstants.LIST_ITEM_CLICK);
				
				// parent.getAdapter() is the list's header-wrapping adapter, so position counts
				// the header row. Clicking the header yields a null answer, and nothing is sent.
				String answer = (String) parent.getAdapter().getItem(position);
				if (answer != null)
					sendMsgAnswer(answer);
			}
		});
		
		editLayout = (LinearLayout) mRootView.findViewById(R.id.edit_layout);
		editText = (EditText)mRootView.findViewById(R.id.edit_text);
		sendView = (TextView)mRootView.findViewById(R.id.send_btn);
		sendView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				// Empty input only shows a toast; nothing is sent.
				if (StringUtils.isEmpty(content)) {
					Tools.showToast("请输入消息内容");
				} else {
					sendMsg(content);
				}
			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				if (LogUtils.DEBUG) {
					LogUtils.e("setOnEditorActionListener 点击键盘发送"
							+ "actionId " + actionId + ",  event "
							+ (event != null ? event.getKeyCode() : "null"));
				}

				// Search action, Enter or D-pad centre hides the keyboard and sends; returning
				// false lets the editor's own handling run as well.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH)
						|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER))) {

					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					// Routing through the send button reuses its empty-text check.
					sendView.performClick();
				}
				return false;
			}
		});
	}

	/**
	 * 发送消息回复
	 * 
	 * @param answer
	 */
	private void sendMsgAnswer(String answer) {
		// The answer is sent together with mQuestion, the latest question from the other user; the
		// response is handled in onSuccess under URL_SENDMSGANSWER.
		SendMsgAnswerRequest sendMsgAnswerRequest = new SendMsgAnswerRequest(
				mUid, mQuestion, answer);
		RequestApiData.getInstance().sendMsgAnswer(sendMsgAnswerRequest,
				SendMsgAnswerResponse.class, MessageQaFragment.this);
	}

	/**
	 * 获取QA
	 * 
	 * @param fromId
	 */
	private void loadData(String fromId) {
		// fromId is the other user's uid; the response rebuilds the header in onSuccess.
		GetMsgQARequest getMsgQARequest = new GetMsgQARequest(fromId);
		RequestApiData.getInstance().getMsgQA(getMsgQARequest,
				GetMsgQAResponse.class, MessageQaFragment.this);
	}

	@Override
	public void onResponeStart(final String apiName) {
		// A QA fetch shows no loading dialog; answer and message sends each show one.
		if (InterfaceUrlConstants.URL_GETMSGQA.equals(apiName)) {
		} else if (InterfaceUrlConstants.URL_SENDMSGANSWER.equals(apiName)) {
			mContext.showLoadingDialog("加载中...");
		} else if (InterfaceUrlConstants.URL_SENDMSG.equals(apiName)) {
			mContext.showLoadingDialog("加载中...");
		}
		// The back-cancel listener is set on whatever dialog the activity currently holds.
		// Back-cancelling drops the pending QA fetch or answer request, but not a message send.
		LoadingDialog loadingDialog = mContext.getLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

				@Override
				public void onBackCancel(DialogInterface dialog) {
					if (InterfaceUrlConstants.URL_GETMSGQA.equals(apiName)
							|| InterfaceUrlConstants.URL_SENDMSGANSWER.equals(apiName)) {
						RequestApiData.getInstance().removeAsyncTask(
								MessageQaFragment.this, apiName);
					}
				}
			});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		// Responses that arrive after the activity has started finishing are ignored.
		if (mContext == null || mContext.isFinishing()) {
			return;
		}

		if (InterfaceUrlConstants.URL_GETMSGQA.equals(apiName)) {
			if (object instanceof GetMsgQAResponse) {

				GetMsgQAResponse resp = (GetMsgQAResponse) object;

				ArrayList<QaMsg> listQaMsg = resp.getListQaMsg();
				// The response's message list is used without a null check.
				int size = listQaMsg.size();
				
				// After the loop this holds the last list element, or null if that element is
				// null; the wait-hint check below reads it.
				QaMsg qaMsg = null;
				
				if (mContainLayout == null && mHeaderView != null) {
					mContainLayout = (LinearLayout) mHeaderView
							.findViewById(R.id.msg_qa_container_layout);
				}

				if (mContainLayout != null) {
					// Clearing first keeps a reload from duplicating items.
					mContainLayout.removeAllViews();
				}

				for (int i = 0; i < size; i++) {
					qaMsg = listQaMsg.get(i);
					if (qaMsg != null) {
						UserBase userBase = qaMsg.getUserBase();
						// Each message from the other user overwrites mQuestion, so it ends as the
						// latest one; userBase is dereferenced without a null check.
						if (mCurrentUserId != null
								&& !mCurrentUserId.equals(userBase.getId())) {
							mQuestion = qaMsg.getMsg();
						}
						// 约会消息
						if (qaMsg.getType() == 3) {
							// Dating messages (type 3) are shown for both senders, before the
							// sender split below.
							View datingItemView = mContext.getLayoutInflater()
									.inflate(
											R.layout.message_chat_item_dating,
											null);
							bindDatingMsgItem(datingItemView, qaMsg, userBase);
							if (mContainLayout != null
									&& datingItemView != null) {
								mContainLayout.addView(datingItemView);
							}
						} else if (mCurrentUserId != null
								&& !mCurrentUserId.equals(userBase.getId())) {
							// QA左侧的聊天item
							View chatItemView = null;
							// Left-side items are built for text and audio only; any other type
							// leaves chatItemView null and adds nothing.
							if (qaMsg.getType() == QaMsg.QAMSG_TYPE_TEXT) {
								// 文本消息内容
								chatItemView = mContext.getLayoutInflater()
										.inflate(
												R.layout.message_chat_item_text_left,
												null);

								bindTextMsgItem(chatItemView, qaMsg, userBase);
							} else if (qaMsg.getType() == QaMsg.QAMSG_TYPE_AUDIO) {
								// 语音消息内容
								chatItemView = mContext.getLayoutInflater()
										.inflate(
												R.layout.message_chat_item_voice_left,
												null);

								bindVoiceMsgItem(chatItemView, qaMsg, userBase);
							}
							if (mContainLayout != null && chatItemView != null) {
								mContainLayout.addView(chatItemView);
							}
						} else if (mCurrentUserId != null
								&& mCurrentUserId.equals(userBase.getId())) {
							// QA右侧的聊天item
							View chatItemView = null;
							// Right-side items are built for text only, so the current user's
							// voice messages are not shown.
							if (qaMsg.getType() == QaMsg.QAMSG_TYPE_TEXT) {
								// 文本消息内容
								chatItemView = mContext.getLayoutInflater()
										.inflate(
												R.layout.message_chat_item_text_right,
												null);

								bindTextMsgItem(chatItemView, qaMsg, userBase);
							}
							if (mContainLayout != null && chatItemView != null) {
								mContainLayout.addView(chatItemView);
							}
						}
					}
				}

				// Stored before the isReply branches, which read it.
				mPayUrl = resp.getPayUrl();

				// Only isReply 1 (waiting) and 0 (answers offered) change the views; any other
				// value leaves them as they are.
				int isReply = resp.getIsReply();

				ArrayList<String> listAnswer = resp.getListAnswer();
				if (isReply == 1) {
					// 待回复
					/** 最后一条消息没有提示语时，显示等待回复提示语 */
					if (qaMsg != null && StringUtils.isEmpty(qaMsg.getqHit())) {
						// A non-empty wait hint in this response replaces the carried-over
						// waitReplyHint. If both are empty, the view is made visible with its
						// previous text.
						String waitreply = resp.getWaitHit();
						if (!StringUtils.isEmpty(waitreply))
							waitReplyHint = waitreply;
						if (!StringUtils.isEmpty(waitReplyHint)) {
							mWaitReplyTv.setText(Html.fromHtml(waitReplyHint));
							waitReplyHint = null;
						}
						mWaitReplyTv.setVisibility(View.VISIBLE);
					}
					// Write cards allow a free-text reply. Without them, a non-empty pay URL shows
					// the reply button, and an empty one shows nothing and hides the reply title.
					int writeCardCount = resp.getWriteCardCount();
					if (writeCardCount > 0) {
						showEditText();
						
					} else {
						if(!StringUtils.isEmpty(mPayUrl)){
							// clearData notifies the list itself, so the answer rows disappear
							// immediately.
							mAdapter.clearData();
							// 显示回信按钮
							if (mContext != null){
								mContext.showReplyBtn("",mPayUrl);	
							}
						}else{
							
							if (mContext != null){
								mContext.showNone();			
							}
							mReplyTitleTv.setVisibility(View.GONE);
							mAdapter.notifyDataSetChanged();
						}
					}
				} else if (isReply == 0) {
					// setData appends to the answers already held; an empty or null list leaves
					// the list, the hint and the activity's buttons unchanged.
					if (listAnswer != null && listAnswer.size() > 0) {
						mAdapter.setData(listAnswer);
						mAdapter.notifyDataSetChanged();
						mWaitReplyTv.setVisibility(View.GONE);

						if (mContext != null)
							mContext.showNone();
					}
				}
				if (mContainLayout != null) {
					// Scrolls the list by the last message item's top offset. The work is posted
					// because getTop is still 0 before the new items are laid out. Example: if the
					// last item's top is 600 px, the list scrolls 600 px down.
					final int count = mContainLayout.getChildCount();
					if (count > 0) {
						final View view = mContainLayout
								.getChildAt(count - 1);
						mContainLayout.post(new Runnable() {
							@Override
							public void run() {
								if (mListView != null && view != null) {
									mListView.smoothScrollBy(view.getTop(), 0);
								}
							}
						});
					}
				}
			}

			// Runs for the QA api whether or not the object had the expected type, ending its
			// loading state and dropping the finished task.
			mContext.dismissLoadingDialog();

			RequestApiData.getInstance().removeAsyncTask(this, apiName);

		} else if (InterfaceUrlConstants.URL_SENDMSGANSWER.equals(apiName)) {
			if (object instanceof SendMsgAnswerResponse) {
				SendMsgAnswerResponse resp = (SendMsgAnswerResponse) object;

				String responseMsg = resp.getMsg();
				// Kept for the next QA load, where it is shown if that response has no wait hint
				// of its own.
				waitReplyHint = resp.getWaitReplyHint();
				mAdapter.clearData();
				
				mReplyTitleTv.setVisibility(View.GONE);

				// A non-zero isSucceed means the answer was accepted. The thread is then reloaded,
				// and this success path does not dismiss the loading dialog itself. On failure the
				// dialog is dismissed here.
				if (resp.getIsSucceed() != 0) {
					// 获取qa集合
					loadData(mUid);
				} else {
					if (mContext != null)
						mContext.dismissLoadingDialog();
				}
				if (mContext != null)
					mContext.showNone();

				// The success toast appears only for a sent answer with no message text.
				if (resp.getIsSucceed() != 0 && StringUtils.isEmpty(responseMsg)) {
					Tools.showToast("私信发送成功！");
				}

			}
		} else if (InterfaceUrlConstants.URL_SENDMSG.equals(apiName)) {
			if (object instanceof SendMsgResponse) {
				SendMsgResponse response = (SendMsgResponse) object;
				String msg = response.getMsg();
				// isSucceed 0 means the send failed. errType 9, 15, 11 and 50 are routed to their
				// own flows; any other type just toasts the server message if one is present.
				if(response.getIsSucceed()==0){
					int errType = response.getErrType();
					if (errType == 9) {
						// 真实姓名验证
						realNnamePhone(msg);
					} else if (errType == 15) {
						// 审核
						Intent intent = new Intent(Constants.RECEIVER_SHOW_SAYHELLO_ERROR);
						// Fixed codes the receiver of this broadcast keys on; the same action is
						// used with -6 by the real-name flows below.
						intent.putExtra("errorCode", -21);
						intent.putExtra("errorMsg", msg);
						YYApplication.getInstance().sendBroadcast(intent);
					} else if (errType == 11) {
						// 显示女生完善资料
						Intent intent = new Intent(YYApplication.getInstance(), PerfectInformationToLetter.class);
						intent.putExtra("userBase", YYApplication.getInstance().getCurrentUser());
						mContext.startActivity(intent);
					}else if(errType == 50){
						realNameIdentification(msg);
					}else{
						if (!StringUtils.isEmpty(msg)) {
							Tools.showToast(msg);
						}
					}
				}else{
					// After a successful send the input is cleared, the reply box hidden and the
					// thread reloaded to show the new message.
					editText.setText("");
					editLayout.setVisibility(View.GONE);
					loadData(mUid);
				}
			}
			// Runs for every send response, success or failure.
			if (mContext != null) {
				mContext.dismissLoadingDialog();
			}
		}
	}

	/**
	 * @Description: 真实姓名验证提示
	 * @param msg
	 * @return void
	 */
	private void realNameIdentification(final String msg) {
		// 检查是否可以使用真实姓名验证提示
		if (Tools.isRealNameVerify()) {
			// Shows a dialog with hint_1 only when Tools.isRealNameVerify() allows it; otherwise
			// nothing happens. Confirming broadcasts error code -6 with the server message.
			CommonDiaLog.newInstance(Constants.FLAG_REAL_NAME_IDENTIFICATION, new String[] { getActivity().getResources().getString(R.string.real_name_identification_title_2), getActivity().getResources().getString(R.string.real_name_identification_hint_1) }, new CommonDiaLog.DialogListener() {

				@Override
				public void onClickOk() {
					Intent intent = new Intent(Constants.RECEIVER_SHOW_SAYHELLO_ERROR);
					intent.putExtra("errorCode", -6);
					intent.putExtra("errorMsg", msg);
					YYApplication.getInstance().sendBroadcast(intent);
				}

				@Override
				public void onClickCancal() {
				}
			}).show(getActivity().getSupportFragmentManager());
		}
	}

	/**
	 * @Description: 真实姓名验证
	 * @param msg
	 * @return void
	 */
	private void realNnamePhone(final String msg) {

		// 检查是否可以使用真实姓名验证提示
		if (Tools.isRealNameVerify()) {

			// Same dialog as realNameIdentification but with hint_2; when verification prompts are
			// not allowed, the -6 broadcast is sent directly without a dialog.
			CommonDiaLog.newInstance(Constants.FLAG_REAL_NAME_IDENTIFICATION, new String[] { getActivity().getResources().getString(R.string.real_name_identification_title_2), getActivity().getResources().getString(R.string.real_name_identification_hint_2) }, new CommonDiaLog.DialogListener() {

				@Override
				public void onClickOk() {
					Intent intent = new Intent(Constants.RECEIVER_SHOW_SAYHELLO_ERROR);
					intent.putExtra("errorCode", -6);
					intent.putExtra("errorMsg", msg);
					YYApplication.getInstance().sendBroadcast(intent);
				}

				@Override
				public void onClickCancal() {
				}
			}).show(getActivity().getSupportFragmentManager());

		} else {
			Intent intent = new Intent(Constants.RECEIVER_SHOW_SAYHELLO_ERROR);
			intent.putExtra("errorCode", -6);
			intent.putExtra("errorMsg", msg);
			YYApplication.getInstance().sendBroadcast(intent);
		}
	}


	private void sendMsg(String content) {
		// Sends typed text to the other user; the result is handled in onSuccess under
		// URL_SENDMSG.
		SendMsgRequest request = new SendMsgRequest(mUid, content, "0");
		RequestApiData.getInstance().sendMsg(request, SendMsgResponse.class,
				MessageQaFragment.this);
	}

	/**
	 * 展示回信编辑框
	 */
	public void showEditText() {
		// The null checks let the host call this before the view has been created.
		if (mReplyTitleTv != null)
			mReplyTitleTv.setVisibility(View.GONE);
		if (editLayout != null)
			editLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills a dating item with time, HTML content, avatar, label and place/date; the header
	 * container is built from these items.
	 */
	private void bindDatingMsgItem(View convertView, QaMsg msgItem, UserBase user) {
		TextView sendTimeTv = (TextView) convertView.findViewById(R.id.message_chat_send_time);
		sendTimeTv.setText(msgItem.getTime());

		TextView chatContentTv = (TextView) convertView.findViewById(R.id.message_chat_content);

		String content = msgItem.getMsg();
		if (!StringUtils.isEmpty(content))
			chatContentTv.setText(Html.fromHtml(content));

		RecyclingImageView userImage = (RecyclingImageView) convertView
				.findViewById(R.id.message_member_image);
		userImage.setVisibility(View.VISIBLE);
		// The placeholder is shown first and replaced when the loader delivers the avatar.
		userImage.setImageBitmap(defaultBitmap);
		userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果当前用户是空没有登录或者端返回的id和用户id一样 或者是客服的 不能跳转到会员空间
				UmsAgent.onCBtn(mContext, RazorConstants.USER_IMAGE_CLICK);
				
				// Nothing happens with no logged-in user, on the current user's own avatar, or
				// when the current user id is "1"; otherwise the sender's member space opens.
				if(StringUtils.isEmpty(mCurrentUserId)||mCurrentUserId.equals(user.getId())||"1".equals(mCurrentUserId)){
					return;
				}
				Intent intent = new Intent(mContext, MemberSpaceActivity.class);
				intent.putExtra("userBase", user);
				intent.putExtra("from", ViewFromConstants.FROM_MSG_QA);
				intent.putExtra("userInfoBtnType", mContext.getUserInfoBtnType());
				mContext.startActivity(intent);
			}
		});

		Image image = user.getImage();
		if (image != null) {
			String imageUrl = image.getThumbnailUrl();
			// The URL is stored as the view's tag before loading starts.
			userImage.setTag(imageUrl);
			if (!StringUtils.isEmpty(imageUrl)) {
				YYApplication
						.getInstance()
						.getImageLoader()
						.get(imageUrl,
								VolleyUtil.getImageListener(userImage,
										defaultBitmap, defaultBitmap),
								imageWidht, imageHeight, true);
			}
		}

		Dating dating = msgItem.getDating();
		if (dating != null) {
			Label label = dating.getLabel();
			if (label != null) {

				TextView datingTypeText = (TextView) convertView
						.findViewById(R.id.dating_type_text);
				datingTypeText.setText(label.getText());

				String labelId = label.getId();
				// The drawable is looked up by name, e.g. label id "2" gives "yhb_dating_2". If no
				// such drawable exists, getIdentifier returns 0 and no icon is set.
				String drawableName = "yhb_dating_" + labelId;
				int labelImgIds = getResources().getIdentifier(
						drawableName, "drawable",
						mContext.getPackageName());
				datingTypeText.setCompoundDrawablesWithIntrinsicBounds(
						labelImgIds, 0, 0, 0);
			}
			String place = dating.getPlace();
			// Joins place and date, e.g. "Park · Sat". With only a place the text keeps its
			// trailing " · ", and with only a date it is just the date.
			StringBuilder datingPlaceDateBuilder = new StringBuilder();
			if (!StringUtils.isEmpty(place)) {
				datingPlaceDateBuilder.append(place).append(" · ");
			}
			String date = dating.getDate();
			if (!StringUtils.isEmpty(date)) {
				datingPlaceDateBuilder.append(date);
			}
			TextView datingPlaceDate = (TextView) convertView
					.findViewById(R.id.dating_place_date);
			datingPlaceDate.setText(datingPlaceDateBuilder.toString());
		}
	}

	/**
	 * Fills a text message item: smiley-parsed HTML content with rewritten links, an avatar, and
	 * an optional tail hint.
	 */
	private void bindTextMsgItem(View convertView, QaMsg msgItem, UserBase user) {
		TextView sendTimeTv = (TextView) convertView
				.findViewById(R.id.message_chat_send_time);
		sendTimeTv.setText(msgItem.getTime());

		TextView chatContentTv = (TextView) convertView
				.findViewById(R.id.message_chat_content);
		String content = msgItem.getMsg();
		if (!StringUtils.isEmpty(content)) {

			// Smiley spans are applied over the HTML-parsed text, and the link movement method
			// makes URL spans clickable.
			chatContentTv.setText(mSmileyParser.addSmileySpans(Html
					.fromHtml(content)));
			chatContentTv.setMovementMethod(LinkMovementMethod.getInstance());

			try {
				CharSequence text = chatContentTv.getText();
				// Having a movement method makes the TextView hold Spannable text; the instanceof
				// check guards the cast anyway.
				if (text instanceof Spannable) {
					int end = text.length();
					Spannable sp = (Spannable) text;
					URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

					// Each URLSpan is replaced by a RedirectURLSpan over the same range, so clicks
					// go through the app's routing. Tip links also get a NewClickableSpan, which
					// only recolours them. end is reused as the span end inside the loop.
					for (URLSpan url : urls) {
						int start = sp.getSpanStart(url);
						end = sp.getSpanEnd(url);
						sp.removeSpan(url);
						RedirectURLSpan rus = new RedirectURLSpan(url.getURL());
						sp.setSpan(rus, start, end, 0);
						boolean isReset = isResetUrlColor(rus.getURL());
						if (isReset)
							sp.setSpan(new NewClickableSpan(), start, end,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					// Sets the rewritten spans back on the view.
					chatContentTv.setText(sp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		RecyclingImageView userImage = (RecyclingImageView) convertView
				.findViewById(R.id.message_member_image);
		userImage.setVisibility(View.VISIBLE);
		userImage.setImageBitmap(defaultBitmap);
		userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.USER_IMAGE_CLICK);
				
				// Same guard as the dating avatar: no logged-in user, own avatar or user id "1"
				// opens nothing.
				if(!StringUtils.isEmpty(mCurrentUserId)&&!mCurrentUserId.equals(user.getId())&& !"1".equals(mCurrentUserId)){
					Intent intent = new Intent(mContext, MemberSpaceActivity.class);
					intent.putExtra("userBase", user);
					intent.putExtra("from", ViewFromConstants.FROM_MSG_QA);
					intent.putExtra("userInfoBtnType", mContext.getUserInfoBtnType());
					mContext.startActivity(intent);
				}
			}
		});

		Image image = user.getImage();
		if (image != null) {
			String imageUrl = image.getThumbnailUrl();
			userImage.setTag(imageUrl);
			if (!StringUtils.isEmpty(imageUrl)) {
				YYApplication
						.getInstance()
						.getImageLoader()
						.get(imageUrl,
								VolleyUtil.getImageListener(userImage,
										defaultBitmap, defaultBitmap),
								imageWidht, imageHeight, true);
			}
		}

		TextView memberName = (TextView) convertView
				.findViewById(R.id.message_member_name);
		// The sender name is hidden in this thread view.
		memberName.setVisibility(View.GONE);

		View tailView = convertView.findViewById(R.id.message_chat_tail);
		if (tailView != null) {
			// The tail hint shows only when qHit is non-empty; otherwise the tail keeps its
			// layout's default visibility.
			String tailText = msgItem.getqHit();
			if (!StringUtils.isEmpty(tailText)) {
				((TextView) tailView).setText(tailText);
				tailView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Binds one voice message. Each bind points currentAnimDrawable, currentPlayAnimView and
	 * mAudioUrl at its item; a click points them at the tapped item, the one stopAudio resets.
	 */
	private void bindVoiceMsgItem(View convertView, QaMsg msgItem, UserBase user) {
		TextView sendTimeTv = (TextView) convertView.findViewById(R.id.message_chat_send_time);
		sendTimeTv.setText(msgItem.getTime());

		RecyclingImageView userImage = (RecyclingImageView) convertView.findViewById(R.id.message_member_image);
		userImage.setVisibility(View.VISIBLE);
		userImage.setImageBitmap(defaultBitmap);

		userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果当前没有mCurrentUserId不需要跳转
				if(!StringUtils.isEmpty(mCurrentUserId)){
					//如果是自己跳转到首页
					if(mCurrentUserId.equals(user.getId())){
						EventBusHelper.getDefault().post(new RefreshMsgBoxEvent());
						Intent intent = new Intent();
						intent.setClass(mContext,HomeActivity.class);
						intent.putExtra("from", ViewFromConstants.FROM_MY_SPACE);
						mContext.startActivity(intent);
					}else if(!"1".equals(mCurrentUserId)){
						Intent intent = new Intent(mContext,MemberSpaceActivity.class);
						intent.putExtra("userBase", user);
						intent.putExtra("from", ViewFromConstants.FROM_MSG_QA);
						intent.putExtra("userInfoBtnType", mContext.getUserInfoBtnType());
						mContext.startActivity(intent);
					}
				}
			}
		});

		Image image = user.getImage();
		if (image != null) {
			String imageUrl = image.getThumbnailUrl();
			userImage.setTag(imageUrl);
			if (!StringUtils.isEmpty(imageUrl)) {
				YYApplication
						.getInstance()
						.getImageLoader()
						.get(imageUrl,
								VolleyUtil.getImageListener(userImage,
										defaultBitmap, defaultBitmap),
								imageWidht, imageHeight, true);
			}
		}

		TextView memberName = (TextView) convertView
				.findViewById(R.id.message_member_name);
		memberName.setVisibility(View.GONE);
		
		
		// Each bind fetches a new animation drawable and makes it the current one, so after the
		// rebuild the shared fields point at the last voice item.
		final AnimationDrawable animDrawable = currentAnimDrawable = (AnimationDrawable)mContext.getResources().getDrawable(R.anim.message_play_voice_anim_list);
		
		final TextView voiceContent = (TextView)convertView.findViewById(R.id.message_chat_voice_content);
		currentPlayAnimView = voiceContent;
		voiceContent.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
		
		// The item's URL is captured in a final local so its click can restore it to mAudioUrl.
		final String audioUrl = mAudioUrl = msgItem.getAudioUrl();
		
		voiceContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while an animation is running stops both animation and playback.
				// Otherwise it starts them with this item's url.
				if(currentAnimDrawable != null && currentAnimDrawable.isRunning()){//停止正在播放的对话语音
					
					currentAnimDrawable.stop();
					currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
					if(mContext != null){
						mContext.stop();
					}
				}else if(currentAnimDrawable != null){
					currentAnimDrawable = animDrawable;
					currentPlayAnimView = voiceContent;
					mAudioUrl = audioUrl;
					voiceContent.setCompoundDrawablesWithIntrinsicBounds(currentAnimDrawable, null, null, null);
					currentAnimDrawable.start();
					if(mContext != null){
						mContext.play(mAudioUrl);
					}
				}
			}
		});
		
		TextView chatVoiceTimeTv = (TextView) convertView
				.findViewById(R.id.message_chat_voice_time);
		
		// The duration is formatted into a string resource template.
		chatVoiceTimeTv.setText(mContext.getString(R.string.str_qa_main_audio_time
								, String.valueOf(msgItem.getAuidoTime())));

		View tailView = convertView.findViewById(R.id.message_chat_tail);
		if (tailView != null) {
			String tailText = msgItem.getqHit();
			if (!StringUtils.isEmpty(tailText)) {
				((TextView) tailView).setText(tailText);
				tailView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		// A server message takes priority; without one, only a failed QA fetch shows a generic
		// toast.
		if (!StringUtils.isEmpty(strMsg)) {
			Tools.showToast(strMsg);
		} else {

			if (InterfaceUrlConstants.URL_GETMSGQA.equals(apiName)) {
				Tools.showToast("获取QA失败！");
			}
		}
		// Every failure ends the loading state and drops the task, whatever the api.
		mContext.dismissLoadingDialog();
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}

	/** 回复item */
	class QaAnswersAdapter extends BaseAdapter {
		/**
		 * Preset answers shown as list rows below the header; owned by this adapter, filled by
		 * setData and emptied by clearData.
		 */
		ArrayList<String> listAnswer = new ArrayList<String>();

		@Override
		public int getCount() {
			return listAnswer.size();
		}

		/**
		 * Appends without clearing or notifying; the caller calls notifyDataSetChanged.
		 */
		public void setData(ArrayList<String> list) {
			listAnswer.addAll(list);
		}

		public void clearData() {
			listAnswer.clear();
			notifyDataSetChanged();
		}

		@Override
		public Object getItem(int pos) {
			// Returns null for positions at or beyond the end, which lets the click handler skip
			// rows that carry no answer.
			return getCount() > 0 && pos < getCount() ? listAnswer.get(pos)
					: null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.qa_main_list_item, null);
				holder.answer = (TextView) convertView
						.findViewById(R.id.qa_answers_item_tv);
				holder.mainLayout = (RelativeLayout) convertView
						.findViewById(R.id.qa_list_item_main_layout);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Picks the background by row position. Example with 3 answers: top, mid, bottom. A
			// single answer gets the top background because position 0 is checked first.
			if (position == 0) {
				holder.mainLayout
						.setBackgroundResource(R.drawable.qa_answers_top_item_bg);
			} else if (position == getCount() - 1) {
				holder.mainLayout
						.setBackgroundResource(R.drawable.qa_answers_bottom_item_bg);
			} else {
				holder.mainLayout
						.setBackgroundResource(R.drawable.qa_answers_mid_item_bg);
			}

			final String answer = listAnswer.get(position);
			holder.answer.setText(answer);
			return convertView;
		}

	}

	/**
	 * Caches the two views of a reused row, so getView calls findViewById only when it inflates a
	 * new row.
	 */
	static class ViewHolder {
		TextView answer;
		RelativeLayout mainLayout;
	}

	/**
	 * 判断链接是否需要重设颜色
	 * 
	 * @return boolean
	 */
	private boolean isResetUrlColor(String url) {
		// Case-insensitive substring test for the three tip markers; RedirectURLSpan's onClick
		// checks the same markers to route clicks.
		return !StringUtils.isEmpty(url)
				&& (url.toLowerCase().indexOf("hn-tip") > -1
						|| url.toLowerCase().indexOf("sxb-tip") > -1 || url
						.toLowerCase().indexOf("xzs-tip") > -1);
	}

	/**
	 * Keeps its own copy of the URL, which onClick may rewrite before opening it.
	 */
	private class RedirectURLSpan extends URLSpan {
		private String mUrl;

		public RedirectURLSpan(String url) {
			super(url);
			mUrl = url;
		}

		@Override
		public void onClick(View widget) {
			if (LogUtils.DEBUG) {
				LogUtils.e("重定向url RedirectURLSpan " + mUrl);
			}

			if (!StringUtils.isEmpty(mUrl)) {
				if (!mUrl.startsWith("http://") && !mUrl.startsWith("https://")
						&& !mUrl.startsWith("www.")) {
					// "photo" is checked first, so a URL that also contains a tip marker still
					// opens the picture dialog. If showing that dialog throws, control falls
					// through to the web view call with the URL unchanged.
					if (mUrl.toLowerCase().indexOf("photo") > -1) {// 上传照片
						try {
							 mContext.showNewInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

								@Override
								public void onAddImageFinish(String imagePath,
										Bitmap bitmap) {
									if (LogUtils.DEBUG) {
										LogUtils.e("imagePath =========" + imagePath
												+ " bitmap " + bitmap);
									}
									// Type 1 is passed to the upload request; onSuccess has no
									// branch for the upload api, so its response changes no view
									// here.
									upload(imagePath, 1);
								}
							});
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (mUrl.toLowerCase().indexOf("hn-tip") > -1) { // 设置择偶条件
						
						Intent intent = new Intent(mContext.getApplicationContext(), SettingLoverWomanActivity.class);
						mContext.startActivity(intent);
						return;
					} else if (mUrl.toLowerCase().indexOf("sxb-tip") > -1) { // 打开收信箱的入口
						
						ReceiveLetterIntroduceDialog dialog = ReceiveLetterIntroduceDialog.newInstance();
						dialog.show(mContext.getSupportFragmentManager(), "dialog");
						return;
					} else if (mUrl.toLowerCase().indexOf("xzs-tip") > -1) { // 打开小助手的入口
						
						Intent intent = new Intent(mContext.getApplicationContext(), AvoidInterferenceActivity.class);
						mContext.startActivity(intent);
						return;
					} else {
						YYPreferences preferences = YYPreferences.getInstance();
						// The session id is placed in parentheses between the host and the
						// relative URL. mUrl itself is reassigned, so the span keeps the prefixed
						// value afterwards.
						mUrl = ConfigConstants.URL_HOST + "(" + preferences.getSessionId()+ ")" + mUrl;
					}
				}
				mContext.showWebViewActivity(mUrl, "");
			}
		}
	}

	/**
	 * Overlaid on tip links only to paint them a fixed colour; its own click does nothing, and the
	 * RedirectURLSpan under it still routes the click.
	 */
	private class NewClickableSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			int color = Color.parseColor("#dd368c");
			ds.setColor(color);
		}
	}

	/**
	 * Sends the chosen picture only for a non-empty path with a logged-in user; the file extension
	 * is passed along with the stream.
	 */
	private void upload(String path, int type) {
		YYApplication app = YYApplication.getInstance();
		UserBase member = app.getCurrentUser();
		if (!StringUtils.isEmpty(path)) {
			if (member != null) {
				String imageSuffix = FileUtils.getFileExtName(path);
				InputStream is = null;
				try {
					is = new FileInputStream(new File(path));
					is.available();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				UploadImgRequest request = new UploadImgRequest(type, is,
						imageSuffix);
				RequestApiData.getInstance().uploadImg(request,
						UploadImgResponse.class, MessageQaFragment.this);
			}
		}
	}

	/**
	 * Stops the player when the host is a MediaPlayerActivity and resets the current voice view to
	 * its idle icon. It needs a voice item to have been bound, since both shared fields are used
	 * without null checks.
	 */
	public void stopAudio() {
		if (getActivity() instanceof MediaPlayerActivity) {
			((MediaPlayerActivity) getActivity()).stop();
		}
		currentAnimDrawable.stop();
		currentPlayAnimView.setCompoundDrawablesWithIntrinsicBounds(defaultDrawable, null, null, null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 播放结束回调
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		// Playback finished, so the animation is stopped and the idle icon restored.
		stopAudio();
		if(LogUtils.DEBUG){
			LogUtils.d("onCompletion(QA)");
		}
	}
	
	/**
	 * 播放消息回调
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Info events are not handled here.
		return false;
	}
	
	/**
	 * 缓冲进度改变
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}
	
	/**
	 * 播放错误
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Releases the player before resetting the voice view; returns false, so the error is
		// reported as not handled.
		if (getActivity() instanceof MediaPlayerActivity) {
			((MediaPlayerActivity) getActivity()).release();
		}
		stopAudio();
		return false;
	}

	@Override
	public void rebackDefaultStatus() {
		// Restores the default playing state by stopping audio and the animation.
		stopAudio();
	}
}
