/*
 * Runs a short quiz that must be passed before a voice chat. The other user's questions are
 * fetched and asked one at a time beside that user's photo, and each tapped answer is checked
 * against the stored correct answer. A right answer marks the progress step and moves on, and a
 * right answer at index 2 sends the chat-message request for the uid extra instead. A wrong answer
 * marks the step as failed, clears the choices and shows the chosen answer until the reset button
 * asks the same question again. The activity itself is the network callback for both requests and
 * tells them apart by api name.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.VoiceChatQA;
import com.app.model.request.GetVoiceChatMsgRequest;
import com.app.model.response.GetVoiceChatMsgResponse;
import com.app.model.response.GetVoiceChatQAResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;

import java.util.ArrayList;

public class VoiceInvitationQAActivity extends YYBaseActivity implements NewHttpResponeCallBack {

	private LayoutInflater mInflater;
	private ListView mListView;
	private MaleAskInfoAdapter mAdapter;
	
	private LinearLayout progressTitleLayout;
	private LinearLayout rightQuestionLayout;
	private TextView btnResetQuestion;
	private ImageView leftUserImg, answerStateImg, rightUserImg;
	private TextView leftQuestionText, rightQuestionText, answerErrorText, questionTitleTv;
	/**
	 * leftUserImgUrl comes from the imageUrl extra and rightUserImgUrl from the signed-in user's
	 * thumbnail; when either is empty, loading that picture is skipped.
	 */
	private String leftUserImgUrl, rightUserImgUrl;
	private ArrayList<VoiceChatQA> listQA;
	/**
	 * Set by bindQuestion for the question on screen and compared by exact string equality in
	 * sendAnswers.
	 */
	private String correctAnswer;
	/**
	 * Index into both listQA and the progress step views; it is reset to 0 when the questions
	 * arrive.
	 */
	private int currentPosition = 0;
	
	/**
	 * 毫秒
	 */
	public static final int SHOW_TOAST_DURATION = 3 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_invitation_qa_layout);
		mInflater = LayoutInflater.from(mContext);
		leftUserImgUrl = getIntent().getStringExtra("imageUrl");
		User user = YYApplication.getInstance().getCurrentUser();
		if (user != null) {
			Image image = user.getImage();
			if (image != null) {
				rightUserImgUrl = image.getThumbnailUrl();
			}
		}
		initView();
		RequestApiData.getInstance().getVoiceChatQA(GetVoiceChatQAResponse.class, this);
	}

	private void initView() {
		ActionBarFragment actionBarfragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.voice_invitation_qa_action_bar_fragment);
		actionBarfragment.setTitleName(getResources().getString(R.string.redn_text_13));
		actionBarfragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		progressTitleLayout = (LinearLayout) findViewById(R.id.progress_layout);
		btnResetQuestion = (TextView) findViewById(R.id.btn_reset_question);
		btnResetQuestion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restores the failed step and binds the same question again, which refills the
				// answer list emptied by the error.
				resetView(currentPosition);
				bindQuestion(currentPosition);
			}
		});
		
		View headerView = mInflater.inflate(R.layout.voice_invitation_qa_view, null);
		leftUserImg = (ImageView) headerView.findViewById(R.id.left_question_user_img);
		leftQuestionText = (TextView) headerView.findViewById(R.id.left_question_text);
		rightQuestionLayout = (LinearLayout) headerView.findViewById(R.id.right_question_layout);
		answerStateImg = (ImageView) headerView.findViewById(R.id.answer_state_img);
		rightUserImg = (ImageView) headerView.findViewById(R.id.right_question_user_img);
		rightQuestionText = (TextView) headerView.findViewById(R.id.right_question_text);
		answerErrorText = (TextView) headerView.findViewById(R.id.answer_error_text);
		questionTitleTv = (TextView) headerView.findViewById(R.id.question_title_tv);

		mListView = (ListView) findViewById(R.id.voice_invitation_qa_listview);
		// The question panel is a list header, so it scrolls with the answers and shifts the
		// position of every answer row by one.
		mListView.addHeaderView(headerView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header was added through addHeaderView(View), which gives it no data, so
				// getItemAtPosition returns null for it and the click is ignored; other positions
				// skip the header and map to the adapter's answers.
				String anwers = (String) parent.getItemAtPosition(position);
				if (anwers != null) {
					sendAnswers(anwers);
				}
			}
		});
		mAdapter = new MaleAskInfoAdapter();
		mListView.setAdapter(mAdapter);
	}
	
	private void sendAnswers(String answer) {
		// An empty answer always counts as wrong.
		if (!StringUtils.isEmpty(answer) && answer.equals(correctAnswer)) {
			updateTitleStepState(currentPosition, false);
			// Positions 0, 1 and 2 make three questions, and passing the third sends the request
			// instead of advancing. For example, a right answer with currentPosition 1 moves to 2
			// and binds the next question.
			if (currentPosition >= 2) {
				GetVoiceChatMsgRequest request = new GetVoiceChatMsgRequest(getIntent().getStringExtra("uid"));
				RequestApiData.getInstance().getVoiceChatMsg(request, GetVoiceChatMsgResponse.class, this);
			} else {
				currentPosition ++;
				bindQuestion(currentPosition);
			}
		} else {
			updateTitleStepState(currentPosition, true);
			showErrorView(answer);
		}
	}
	
	private void showErrorView(String answer) {
		rightQuestionLayout.setVisibility(View.VISIBLE);
		answerStateImg.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(rightUserImgUrl)) {
			int maxW = (int) mContext.getResources().getDimension(R.dimen.sayhello_user_image_width);
			int maxH = (int) mContext.getResources().getDimension(R.dimen.sayhello_user_image_width);
			YYApplication.getInstance().getPhotoAlbumImgLoader().get(rightUserImgUrl, VolleyUtil.getImageListener(rightUserImg, 
					R.drawable.round_image_head_girl, R.drawable.round_image_head_girl), maxW, maxH, true);
		}
		rightQuestionText.setText(answer);
		answerErrorText.setVisibility(View.VISIBLE);
		questionTitleTv.setVisibility(View.GONE);
		btnResetQuestion.setVisibility(View.VISIBLE);
	}
	
	private void resetView(int position) {
		rightQuestionLayout.setVisibility(View.INVISIBLE);
		answerStateImg.setVisibility(View.GONE);
		answerErrorText.setVisibility(View.GONE);
		questionTitleTv.setVisibility(View.VISIBLE);
		btnResetQuestion.setVisibility(View.GONE);
		
		// Restores the step's one-based number, so position 0 shows 1, and removes the icon set by
		// updateTitleStepState.
		TextView stepView = (TextView) progressTitleLayout.getChildAt(position);
		stepView.setText(position+1 + "");
		stepView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
	
	/**
	 * On success the next step is highlighted and the one after it gets the normal style, each
	 * guarded by the child count. For example, with three steps and position 1, only step 2 is
	 * restyled. On error the answer list is emptied, so no answer can be tapped until reset.
	 */
	private void updateTitleStepState(int position, boolean isError) {
		if (progressTitleLayout != null) {
			int size = progressTitleLayout.getChildCount();
			if (isError) {
				TextView stepView = (TextView) progressTitleLayout.getChildAt(position);
				stepView.setText("");
				stepView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.progress_error_icon, 0, 0, 0);
				if (mAdapter != null) {
					mAdapter.clear();
				}
			} else {
				TextView stepView = (TextView) progressTitleLayout.getChildAt(position);
				stepView.setText("");
				stepView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.progress_right_icon, 0, 0, 0);
				if (position + 1 < size) {
					TextView nextStepView = (TextView) progressTitleLayout.getChildAt(position + 1);
					nextStepView.setTextColor(Color.WHITE);
					nextStepView.setBackgroundResource(R.drawable.progress_mid_bg);
				}
				if (position + 2 < size) {
					TextView laterStepView = (TextView) progressTitleLayout.getChildAt(position + 2);
					laterStepView.setTextColor(getResources().getColor(R.color.color_dd368c));
					laterStepView.setBackgroundResource(R.drawable.progress_nol_bg);
				}
			}
		}
	}

	class MaleAskInfoAdapter extends BaseAdapter {

		/**
		 * setData does not notify, so callers call notifyDataSetChanged themselves, while clear
		 * notifies on its own.
		 */
		private ArrayList<String> listAnwers = new ArrayList<String>();

		public int getCount() {
			return listAnwers.size();
		}

		public void clear() {
			listAnwers.clear();
			notifyDataSetChanged();
		}

		public void setData(ArrayList<String> list) {
			listAnwers.clear();
			if (list != null) {
				listAnwers.addAll(list);
			}
		}

		@Override
		public String getItem(int position) {
			// Positions at or past the count return null instead of throwing.
			return listAnwers != null && position < getCount() ? listAnwers.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new row is inflated only when no convertView is given, and its
			// text view is kept in a ViewHolder tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.male_ask_info_list_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.male_ask_info_item_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String anwers = listAnwers.get(position);
			holder.textView.setText(anwers);
			return convertView;
		}
	}
	
	@Override
	public void onResponeStart(final String apiName) {
		// Only the question fetch shows a dialog here. The back listener is attached to any dialog
		// already showing, but a back press cancels the task only for the question fetch.
		if (InterfaceUrlConstants.URL_GETVOICECHATQA.equals(apiName)) {
			showLoadingDialog("正在加载...");
		}
		
		LoadingDialog loadingDialog = getLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {
				
				@Override
				public void onBackCancel(DialogInterface dialog) {
					if (InterfaceUrlConstants.URL_GETVOICECHATQA.equals(apiName)) {
						RequestApiData.getInstance().removeAsyncTask(VoiceInvitationQAActivity.this, apiName);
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
		if (InterfaceUrlConstants.URL_GETVOICECHATQA.equals(apiName)) {
			if (object instanceof GetVoiceChatQAResponse) {
				GetVoiceChatQAResponse response = (GetVoiceChatQAResponse) object;
				listQA = response.getListQA();
				currentPosition = 0;
				bindQuestion(currentPosition);
			}
		} else if (InterfaceUrlConstants.URL_GETVOICECHATMSG.equals(apiName)) {
			if (object instanceof GetVoiceChatMsgResponse) {
				GetVoiceChatMsgResponse response = (GetVoiceChatMsgResponse) object;
				// An isSucceed value of 1 unlocks the chat: the broadcast lets the message list
				// reload, and the activity closes. Any other value shows the server's message and
				// keeps the quiz open.
				if (response.getIsSucceed() == 1) {
					Tools.showToastCenter("恭喜，问题全部回答正确，正是对方喜欢的类型，现在可以进行聊天了，不要让女生等太久噢。", SHOW_TOAST_DURATION);
					sendBroadcast(new Intent(Constants.RECEIVER_GET_MSG_LIST));
					finish();
				} else {
					Tools.showToast(response.getMsg());
				}
			}
		}
		// Called for every api name and response type, closing any dialog opened by
		// onResponeStart.
		dismissLoadingDialog();
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		Tools.showToast(strMsg);
		dismissLoadingDialog();
		// Removes the failed request's task from RequestApiData by its api name.
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void bindQuestion(int position) {
		if (listQA != null && listQA.size() > 0) {
			// A position past the fetched questions binds nothing and leaves the screen as it was.
			if (position < listQA.size()) {
				VoiceChatQA qa = listQA.get(position);
				if (qa != null) {
					correctAnswer = qa.getCorrectAnswer();
					if (!StringUtils.isEmpty(leftUserImgUrl)) {
						int maxW = (int) mContext.getResources().getDimension(R.dimen.sayhello_user_image_width);
						int maxH = (int) mContext.getResources().getDimension(R.dimen.sayhello_user_image_width);
						leftUserImg.setVisibility(View.VISIBLE);
						YYApplication.getInstance().getPhotoAlbumImgLoader().get(leftUserImgUrl, VolleyUtil.getImageListener(leftUserImg, 
								R.drawable.round_image_head_girl, R.drawable.round_image_head_girl), maxW, maxH, true);
					}
					
					String question = qa.getQuestion();
					if (!StringUtils.isEmpty(question)) {
						// The span runs from 0 to the prefix length of six characters, so only the
						// prefix takes the accent colour and the question keeps the default.
						SpannableString style = new SpannableString("[她的问题]" + question);
						style.setSpan(new ForegroundColorSpan(Color.parseColor("#dd368c")), 0, "[她的问题]".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						leftQuestionText.setText(style);
						leftQuestionText.setVisibility(View.VISIBLE);
					}
					
					ArrayList<String> listAnswer = qa.getListAnswer();
					// Answers are replaced only when the question has some; otherwise the adapter
					// keeps its current rows.
					if (mAdapter != null && listAnswer != null && listAnswer.size() > 0) {
						mAdapter.setData(listAnswer);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	/**
	 * Caches the row's text view so getView does not need to look it up again.
	 */
	static class ViewHolder {
		TextView textView;
	}

}
