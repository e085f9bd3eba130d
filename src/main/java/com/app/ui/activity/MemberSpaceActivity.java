/*
 * Shows one member's profile and the actions on it: it loads the member's full record, then
 * renders a photo pager, an info line, hobby and label tags, and their latest dating post. It also
 * offers next member, invite, say hello, follow, blacklist, report, ask for photos and avatar
 * upload. Every request goes through the RequestApiData singleton with this activity as callback.
 * onResponeStart shows a loading dialog for some APIs, and onSuccess dispatches on the API name,
 * usually ending by dismissing the dialog and removing the task. The field member holds the User
 * on screen; doNext and each userInfo response replace it, and setData redraws from it.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.YYDataPool;
import com.app.constants.Constants;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.event.AttentionEvent;
import com.app.event.SayHelloEvent;
import com.app.event.UploadUserImageEvent;
import com.app.model.Area;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.PayUrlCfg;
import com.app.model.Spending;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.AskForPhotosRequest;
import com.app.model.request.CanFollowRequest;
import com.app.model.request.CancelBlackListRequest;
import com.app.model.request.DragBlackListRequest;
import com.app.model.request.FollowRequest;
import com.app.model.request.InviteToTaRequest;
import com.app.model.request.NextUsersRequest;
import com.app.model.request.ReportRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.request.UserInfoRequest;
import com.app.model.response.AskForPhotosResponse;
import com.app.model.response.CanFollowResponse;
import com.app.model.response.CancelBlackListResponse;
import com.app.model.response.DragBlackListResponse;
import com.app.model.response.FollowResponse;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.InviteToTaResponse;
import com.app.model.response.NextUsersResponse;
import com.app.model.response.ReportResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SendInviteResponse;
import com.app.model.response.UploadImgResponse;
import com.app.model.response.UserInfoResponse;
import com.app.receiver.AlarmReceiver;
import com.app.ui.YYBaseActivity;
import com.app.util.BitmapTool;
import com.app.util.EventBusHelper;
import com.app.util.MemberSpacePopwindow;
import com.app.util.Tools;
import com.app.widget.ScrollViewExtend;
import com.app.widget.TagAutoGroup;
import com.app.widget.dialog.CommonDiaLog;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.app.widget.dialog.ReportPromptDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;
import com.yy.widget.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Besides the HTTP callback, it receives InviteToTaDialog dismissals in dismiss() and the typed
 * invite text from InviteToTaMessageDialog in sendMessage().
 */
public class MemberSpaceActivity extends YYBaseActivity implements
		NewHttpResponeCallBack,InviteToTaDialog.DismissClickListener,InviteToTaMessageDialog.SendMessageListener {

	/**
	 * Scrolled back to the top on every setData call, so switching members starts at the photo
	 * pager.
	 */
	private ScrollViewExtend mScrollViewExtend;
	private ViewPageAdapter mAdapter;
	private ViewPager mViewPage;
	/**
	 * Shows "current/total" for the pager, for example "3/5" on the third of five photos.
	 */
	private TextView imgNumberView;
	private View nextView, sayHelloView;
	/**
	 * Full record of the member on screen. It is null until the first userInfo response unless
	 * restored from saved state. It is also saved on rotation and returned to the caller on back.
	 */
	private User member;
	/**
	 * Member passed in by the "userBase" extra or restored. Its id drives the first userInfo
	 * request, and dismiss() falls back to it.
	 */
	private UserBase user;
	/**
	 * Page index for nextUsers; it starts at 1 and grows by one on each successful page, so
	 * repeated fetches walk forward.
	 */
	private int pageNextNum = 1;
	/**
	 * Queue of upcoming members; doNext takes entries from index 0.
	 */
	private ArrayList<User> nextUserArray;
	/**
	 * Position from the launching list, sent back in SayHelloEvent and to the image preview. It
	 * becomes -1 once doNext moves to another member.
	 */
	private int itemPosition = -1;
	private String keyFrom;
	/**
	 * Persists across dismiss() calls, so a later call without a dating reuses the previous value
	 * unless it is null.
	 */
	private UserBase onClickUserBase;
	/**
	 * Only forwarded to the image preview as "showSayHello"; the bottom-bar branches in onCreate
	 * set it.
	 */
	private boolean isShowSayHiBtn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the intent is read, so on recreation member and user are already the saved
		// User, the one shown when the state was saved.
		onRestoreInstanceState(savedInstanceState);
		setContentView(R.layout.member_space_layout);

		initActionBarView();

		// The "userBase" extra is read on a fresh launch, and on recreation when no User was saved.
		if (user == null) {
			user = (UserBase) getIntent().getSerializableExtra("userBase");
		}
		// Returning here leaves initView and the request undone, so the screen shows only the
		// layout and the toast.
		if (user == null) {
			Tools.showToast("没有获取到会员信息");
			return;
		} else {
			itemPosition = getIntent().getIntExtra("position", -1);
			// Must run before any response arrives, because setData relies on mAdapter,
			// imgNumberView and the pager set up here.
			initView();
			keyFrom = getIntent().getStringExtra("from");
			int userInfoBtnType = getIntent().getIntExtra("userInfoBtnType", 0);
			if( LogUtils.DEBUG )
				LogUtils.d("MemberSpaceActivity", "keyFrom=" + keyFrom + ", userInfoBtnType=" + userInfoBtnType);
			// The button type wins over the "from" key; the keyFrom checks only run when
			// userInfoBtnType is absent or not 1 to 3.
			if( userInfoBtnType == 1 ){
				isShowSayHiBtn = true;
				findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
				findViewById(R.id.line_1).setVisibility(View.VISIBLE);
				findViewById(R.id.reply_ask_contact_tv).setVisibility(View.GONE);
			}else if(userInfoBtnType == 2){
				isShowSayHiBtn = false;
				showAskContact();
			}else if(userInfoBtnType == 3){
				LinearLayout layout1 = (LinearLayout) findViewById(R.id.bottom_bar);
				layout1.setVisibility(View.GONE);
				View line1 = findViewById(R.id.line_1);
				line1.setVisibility(View.GONE);
			}else if (ViewFromConstants.FROM_MESSAGE_CHAT.equals(keyFrom)) {
				isShowSayHiBtn = true;
				findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
				findViewById(R.id.line_1).setVisibility(View.VISIBLE);
				findViewById(R.id.reply_ask_contact_tv).setVisibility(View.GONE);
			}else if(ViewFromConstants.FROM_MSG_QA.equals(keyFrom)){
				isShowSayHiBtn = false;
				showAskContact();
			}
			// The second argument is 0 here, while doNext passes 1 for members taken from the
			// queue.
			RequestApiData.getInstance().userInfo(
					new UserInfoRequest(user.getId(), 0),
					UserInfoResponse.class, this);
			// The head menu window gets a top margin of 0, at the top of the screen.
			updateHeadHemuTop(0);
		}
	}

	private void initActionBarView() {
		findViewById(R.id.action_bar_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
				onBackPressed();
			}
		});
		findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//顶部举报右侧按钮
				MemberSpacePopwindow.showPopupWindow(MemberSpaceActivity.this, v, member);
			}
		});
	}

	private void initView() {
		nextView = findViewById(R.id.next_view);
		nextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.NEXT_BTN);
				// Queued members are shown at once; with an empty queue a page is fetched, and its
				// response calls doNext.
				if (nextUserArray != null && nextUserArray.size() > 0) {
					doNext();
				} else {
					getNextUserArrayListData();
				}
			}
		});
		sayHelloView = findViewById(R.id.say_hello_view);
		sayHelloView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Invites are only possible after the full record has loaded; the reply is handled
				// in the URL_INVITETOTA branch of onSuccess.
				if (member != null) {
					RequestApiData.getInstance().inviteToTa(
							new InviteToTaRequest(member.getId()),
							InviteToTaResponse.class, MemberSpaceActivity.this);
				}
			}
		});
		
		imgNumberView = (TextView) findViewById(R.id.img_number_view);
		mScrollViewExtend = (ScrollViewExtend) findViewById(R.id.member_space_boody);
		mViewPage = (ViewPager) findViewById(R.id.view_page);
		mAdapter = new ViewPageAdapter();
		mViewPage.setAdapter(mAdapter);
		mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (imgNumberView != null) {
					imgNumberView.setText(String.valueOf(position + 1) + "/"
							+ mAdapter.getCount());
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Called here and again at the end of setData.
		AlarmReceiver.refreshLoopMsg();
	}

	private void getNextUserArrayListData() {
		// Requests page pageNextNum with 5 members per page.
		RequestApiData.getInstance().nextUsers(
				new NextUsersRequest(pageNextNum, 5), NextUsersResponse.class,
				this);
	}

	/**
	 * Only user info, next users, invite, ask for photos and image upload get their own loading
	 * text. Other APIs such as follow, blacklist and say hello show no new dialog here.
	 */
	@Override
	public void onResponeStart(final String apiName) {
		if (InterfaceUrlConstants.URL_USERINFO.equals(apiName)) {
			showLoadingDialog("获取会员信息中...");
		} else if (InterfaceUrlConstants.URL_NEXTUSERS.equals(apiName)) {
			showLoadingDialog("获取下一位会员信息...");
		} else if (InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)) {
			showLoadingDialog("正在约TA...");
		} else if (InterfaceUrlConstants.URL_ASKFORPHOTOS.equals(apiName)) {
			showLoadingDialog("索要照片中...");
		} else  if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
			showLoadingDialog("上传头像中...");
		}
		// A back press on the loading dialog drops the pending task, except for nextUsers. That
		// request keeps running, so its response can still fill the queue and advance to the next
		// member.
		LoadingDialog loadingDialog = getLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog
					.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {
						@Override
						public void onBackCancel(DialogInterface dialog) {
							if (!InterfaceUrlConstants.URL_NEXTUSERS.equals(apiName))
								RequestApiData.getInstance().removeAsyncTask(
										MemberSpaceActivity.this, apiName);
						}
					});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		if(LogUtils.DEBUG){
			LogUtils.e("onSuccess apiName " + apiName + ", object " + object);
		}
		// Responses that arrive after finish() are ignored, so no view or dialog is touched on a
		// closing screen.
		if (isFinishing())
			return;
		// Each successful reply replaces member entirely and redraws, including the refresh that
		// doNext requests after showing a queued member.
		if (InterfaceUrlConstants.URL_USERINFO.equals(apiName)) {
			if (object instanceof UserInfoResponse) {
				UserInfoResponse userInfo = (UserInfoResponse) object;
				if (userInfo != null) {
					User u = userInfo.getUser();
					if (u != null) {
						member = u;
						setData();
					}
				}
			}
		} else if (InterfaceUrlConstants.URL_NEXTUSERS.equals(apiName)) {
			if (object instanceof NextUsersResponse) {
				NextUsersResponse nextUserRe = (NextUsersResponse) object;
				if (nextUserRe != null) {
					// The new page replaces any queue left over.
					nextUserArray = nextUserRe.getListUser();
					LogUtils.d("nextUserArray === " + nextUserArray);
					// Advancing the page before doNext means the next fetch asks for the following
					// page.
					pageNextNum++;
					if (pageNextNum != 1)
						doNext();
				}
			}
		} else if (InterfaceUrlConstants.URL_REPORT.equals(apiName)) {
			if (object instanceof ReportResponse) {
				ReportPromptDialog dialog = new ReportPromptDialog();
				dialog.show(getSupportFragmentManager(), "dialog");
			}
		} else if (InterfaceUrlConstants.URL_DRAGBLACKLIST.equals(apiName)) {
			// 黑名单
			if (object instanceof DragBlackListResponse) {
				// The local flag mirrors the result: 1 after a successful blacklist, 0 otherwise.
				// getDragBlackList reads this flag to choose between the blacklist and
				// un-blacklist dialogs.
				DragBlackListResponse blackListResponse = (DragBlackListResponse) object;
				Tools.showToast(blackListResponse.getIsSucceed() == 1 ? "拉黑成功" : "拉黑失败");
				if (blackListResponse.getIsSucceed() == 1) {
					member.setIsBlackList(1);
				} else {
					member.setIsBlackList(0);
				}
			}
		} else if (InterfaceUrlConstants.URL_CANCELBLACKLIST.equals(apiName)) {
			// 取消黑名单
			CancelBlackListResponse cancelInfo = (CancelBlackListResponse) object;
			Tools.showToast(cancelInfo.getIsSucceed() == 1 ? "取消拉黑成功"
					: "取消拉黑失败");
			// Success clears the flag; a failed cancel leaves the member marked as blacklisted.
			if (cancelInfo.getIsSucceed() == 1) {
				member.setIsBlackList(0);
			} else {
				member.setIsBlackList(1);
			}
		}

		else if (InterfaceUrlConstants.URL_CANFOLLOW.equals(apiName)) {// 取消关注
			// After an unfollow, isFollow is 0 so the next setAttentionRequest follows again.
			// AttentionEvent(0) tells other subscribers of EventBusHelper.
			if (object != null && object instanceof CanFollowResponse) {
				CanFollowResponse apiCancelFollow = (CanFollowResponse) object;
				if (apiCancelFollow.getIsSucceed() == 1) {
					Tools.showToast(apiCancelFollow.getMsg());
					if (member != null) {
						member.setIsFollow(0);
						EventBusHelper.getDefault().post(
								new AttentionEvent(0));

					}
				}
			}
		} else if (InterfaceUrlConstants.URL_FOLLOW.equals(apiName)) {// 关注
			if (object instanceof FollowResponse) {
				FollowResponse apiFollow = (FollowResponse) object;
				// After a follow, isFollow is 1, so the next setAttentionRequest sends the
				// unfollow request.
				if (apiFollow.getIsSucceed() == 1) {
					Tools.showToast("关注成功！");
					if (member != null) {
						member.setIsFollow(1);
						EventBusHelper.getDefault()
								.post(new AttentionEvent(1));
					}
					

				}

			}
		} else if (InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)) {//约TA
			if( object instanceof InviteToTaResponse ){
				InviteToTaResponse response = (InviteToTaResponse)object;
				Dating dating = response.getDating();
				ArrayList<Dating> listDatings = response.getListDating();
				// The type picks the flow: 1 carries a single dating, 2 a list of datings, and 3
				// none.
				int type = response.getType();
				
				User user = YYApplication.getInstance().getCurrentUser();
				// For a current user with gender 1, or one without VIP, without monthly and with
				// fewer than 20 beans, no dialog is shown. Types 1 and 2 send the invite straight
				// away with empty text, and type 3 says hello. The return skips the dialog
				// dismissal and task removal at the end of this method.
				if(user != null && (user.getGender() == 1
						|| (user.getIsVipUser() == 0 && user.getIsMonthly() == 0 && 
								user.getBeanCurrencyCount() < 20))
						){
					switch (type) {
					case 1:
						// If the response has no single dating, sendMessage sees a null object and
						// sends a say-hello instead.
						sendMessage("", dating, 4);
						break;
					case 2:
						sendMessage("", dating, 4);
						break;
					case 3:
						RequestApiData.getInstance().sayHello(
								new SayHelloRequest(member.getId(), 3),
								SayHelloResponse.class, this);
						break;
					default:
						break;
					}
					return;
				}
				
				// Each dialog reports its dismissal back through dismiss(type, dating) on this
				// activity.
				switch (type) {
				case 1:{
					InviteToTaDialog dialog = InviteToTaDialog.newInstance(type, dating, member);
					dialog.setDismissClickListener(this);
					dialog.show(getSupportFragmentManager());
					break;
				}
					
				case 2:
				{
					InviteToTaDialog dialog = InviteToTaDialog.newInstance(type, listDatings, member);
					dialog.setDismissClickListener(this);
					dialog.show(getSupportFragmentManager());
					break;
				}
				case 3:
					{
					InviteToTaDialog dialog = InviteToTaDialog.newInstance(type, null, member);
					dialog.setDismissClickListener(this);
					dialog.show(getSupportFragmentManager());
					break;
					}
				default:
					break;
				}
				
			}
			
		}//发送约TA或者打招呼约会信息
		else if (InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {
			if (object instanceof SendInviteResponse) {
				SendInviteResponse inviteResponse = (SendInviteResponse)object;
				// Only a success shows the server message; a failed send gives no feedback here.
				if (inviteResponse.getIsSucceed() == 1 ) {

					Tools.showToast(inviteResponse.getMsg());
					
				}
				
			}
			
		}
		else if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {// 打招呼
			if (object instanceof SayHelloResponse) {
				SayHelloResponse apiSayHello = (SayHelloResponse) object;
				// On success, SayHelloEvent carries the member id and itemPosition so the
				// launching list can mark that entry. The loading dialog then switches to the
				// completed text and icon.
				if (!StringUtils.isEmpty(member.getId())
						&& apiSayHello.getIsSucceed() == 1) {
					EventBusHelper.getDefault().post(
							new SayHelloEvent(true, member.getId(),
									itemPosition));
					onCompleteLoadingDialog(
							getResources().getString(
									R.string.str_sayed_hello_message),
							mContext.getResources().getDrawable(
									R.drawable.say_hello_completed));
				} else {
					Tools.showToast(apiSayHello.getMsg());
					dismissLoadingDialog();
				}
			}
		} else if (InterfaceUrlConstants.URL_ASKFORPHOTOS.equals(apiName)) {
			if (object instanceof AskForPhotosResponse) {
				AskForPhotosResponse askForPhotosResponse = (AskForPhotosResponse) object;
				User myUser = YYApplication.getInstance().getCurrentUser();
			
				// errType 1 leads to the branch about the current user's own avatar. If that
				// avatar has isMain 10 or a thumbnail URL containing "headcheck.jpg", the
				// review-pending toast is shown and the method returns. Otherwise a dialog offers
				// to upload an avatar.
				if (askForPhotosResponse.getIsSucceed() == 1) {
					Tools.showToast("索要请求已发送");
				}else if(askForPhotosResponse.getErrType() == 1){
					
					Image image = myUser.getImage();
					if(image != null){
						String url = image.getThumbnailUrl();
						if ( image.getIsMain() == 10 
								|| (!StringUtils.isEmpty(url) && url.contains("headcheck.jpg"))){
							Tools.showToast("头像审核中，审核通过后才能索要");
							dismissLoadingDialog();
							return;
						}
					}
					
					String title = getString(R.string.str_upload_image_dialog_title);
					String message = getString(R.string.str_upload_image_dialog_message);
					String sure = getString(R.string.str_upload_image_dilaog_suer);
					DialogFragment dialogFragment = CommonDiaLog.newInstance(Constants.UPLOAD_IMAGE_TYPE,
							new String[] { title, message, sure },new CommonDiaLog.DialogListener() {
								
								@Override
								public void onClickOk() {
									UmsAgent.onCBtn(mContext, RazorConstants.ASK_PHOTOS_CHOICE_GO);
									uploadImage();
								}
								
								@Override
								public void onClickCancal() {
								}
							});
					dialogFragment.show(getSupportFragmentManager(), "dialog");
					
					
				}else
					Tools.showToast(askForPhotosResponse.getMsg());
			}
		}
		else if ( object instanceof UploadImgResponse ) {
			UploadImgResponse uploadInfo = (UploadImgResponse)object;
			
			if( uploadInfo != null && uploadInfo.getImage() != null ){
				Image image = uploadInfo.getImage();
				if( image != null ) {
					User mUser = YYApplication.getInstance().getCurrentUser();
					if(mUser!=null){
						mUser.setImage(image);
						UmsAgent.onCBtn(mContext,RazorConstants.ASK_PHOTOS_CHOICE_GO_UPLOAD);
					}
					Tools.showToast("上传头像成功");
					mUser.setImage(image);
					//头像上传成功,发送通知
					EventBusHelper.getDefault().post(new UploadUserImageEvent(true));
				}
			}
		}
		// Common tail for the branches above that do not return early; it runs even after
		// onCompleteLoadingDialog in the say-hello branch.
		dismissLoadingDialog();
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}
	
	private void askForPicture(){
		// Only reachable from the no-photo button that setData sets up, so member is already
		// loaded.
		RequestApiData.getInstance().askForPhotos(new AskForPhotosRequest(member.getId()), 
				AskForPhotosResponse.class, MemberSpaceActivity.this);
	}
	
	private void setData() {
		// Returns quietly if called before initView or before any member is known.
		if (member == null || mAdapter == null)
			return;
		if (mScrollViewExtend != null) {
			mScrollViewExtend.smoothScrollTo(0, 0);
		}

		// The photo layout is restored first, because a previous member may have left the no-photo
		// placeholder showing.
		findViewById(R.id.image_view_bg).setVisibility(View.GONE);
		findViewById(R.id.text_view).setVisibility(View.GONE);
		findViewById(R.id.btn_view).setVisibility(View.GONE);
		findViewById(R.id.view).setVisibility(View.VISIBLE);
		imgNumberView.setVisibility(View.VISIBLE);
		// When the main image counts as a portrait for Tools.hasPortrait, it is put in front of
		// the album. For example, a main image plus 3 album photos gives 4 pages and the text
		// "1/4". The member's own list is replaced by this combined list.
		if (member.getListImage() != null && member.getListImage().size() >= 1) {
			if (Tools.hasPortrait(member.getImage().getThumbnailUrl())) {
				ArrayList<Image> arrayList = new ArrayList<Image>();
				arrayList.add(member.getImage());
				arrayList.addAll(member.getListImage());
				member.setListImage(arrayList);
			}
		} else if (!Tools.hasPortrait(member.getImage().getThumbnailUrl())) {
			imgNumberView.setVisibility(View.GONE);
			imgNumberView.setVisibility(View.GONE);
			findViewById(R.id.view).setVisibility(View.GONE);
			findViewById(R.id.image_view_bg).setVisibility(View.VISIBLE);
			findViewById(R.id.text_view).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_view).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_view).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							askForPicture();
						}
					});
		} else {
			// No album but a portrait: the main image becomes the only page.
			ArrayList<Image> arrayList = new ArrayList<Image>();
			arrayList.add(member.getImage());
			member.setListImage(arrayList);
		}
		if (member.getListImage() != null && member.getListImage().size() > 0) {
			mViewPage.setVisibility(View.VISIBLE);
			// The adapter keeps this list reference. Its getItemPosition returns POSITION_NONE, so
			// notifyDataSetChanged rebuilds every page for the new member.
			mAdapter.setList(member.getListImage());
			mAdapter.notifyDataSetChanged();
			mViewPage.setCurrentItem(0);
			imgNumberView.setText("1/" + member.getListImage().size());
		}

		TextView nickNameView = (TextView) findViewById(R.id.nick_name);
		nickNameView.setText(member.getNickName());

		TextView ageView = (TextView) findViewById(R.id.age);
		// Optional parts are joined with " , ". For example, a province, age 25 and a known
		// constellation key give "Province , 25岁 , Name座". With no area and age 0, the line starts
		// with " , " before the constellation.
		StringBuffer buffer = new StringBuffer();

		String area = "";
		Area areaObj = member.getArea();
		if (areaObj != null) {
			area = areaObj.getProvinceName();
		}
		
		if (!StringUtils.isEmpty(area)) {
			buffer.append(area + " , ");//地区
		}
		if (member.getAge() > 0) {
			buffer.append(member.getAge() + "岁");//年龄
		}
		String constellation = member.getConstellation();
		if (!StringUtils.isEmpty(constellation)) {
			String constellationName = YYDataPool.getInstance().getKvsName(YYDataPool
					.getInstance().getConstellationsList(), member.getConstellation());
			buffer.append(" , " + constellationName + "座");
		}
		
		ageView.setText(buffer);
		
		TagAutoGroup mTagGroup1 = (TagAutoGroup) findViewById(R.id.tag_group_1);
		mTagGroup1.removeAllViews();
		mTagGroup1.setVisibility(View.VISIBLE);
		// Hobby ids are mapped to display names through the interest table in YYDataPool. Each
		// name becomes one tag, and the group is hidden when nothing maps.
		List<String> listDisposition = YYDataPool.getInstance().getKvsNames(YYDataPool.getInstance().getInterset(),
				member.getListHobby());
		if (listDisposition != null && listDisposition.size() > 0) {
			for (int i = 0; i < listDisposition.size(); i++) {
				TextView textView = (TextView) View.inflate(
						getApplicationContext(), R.layout.tag_item_layout, null);
				textView.setText(listDisposition.get(i));
				textView.setBackgroundResource(R.drawable.tag_item_bg_shape_1);
				mTagGroup1.addView(textView);
			}
		} else {
			mTagGroup1.setVisibility(View.GONE);
		}

		TagAutoGroup mTagGroup2 = (TagAutoGroup) findViewById(R.id.tag_group_2);
		mTagGroup2.removeAllViews();
		mTagGroup2.setVisibility(View.VISIBLE);
		findViewById(R.id.hint_view_1).setVisibility(View.VISIBLE);
		// Label tags use white text on the second background. The group and hint_view_1 are both
		// hidden when the member has no labels.
		List<Label> labels = member.getListLabel();	
		if (labels != null && labels.size() > 0) {
			for (Label label : labels) {
				TextView textView = (TextView) View.inflate(
						getApplicationContext(), R.layout.tag_item_layout, null);
				textView.setText(label.getText());
				textView.setTextColor(getResources().getColor(R.color.white));
				textView.setBackgroundResource(R.drawable.tag_item_bg_shape_2);
				mTagGroup2.addView(textView);
			}
		} else {
			mTagGroup2.setVisibility(View.GONE);
			findViewById(R.id.hint_view_1).setVisibility(View.GONE);
		}
		
		LinearLayout mLayout2 = (LinearLayout) findViewById(R.id.layout_2);
		mLayout2.setVisibility(View.VISIBLE);
		findViewById(R.id.hint_view_2).setVisibility(View.VISIBLE);
		findViewById(R.id.more_view).setVisibility(View.VISIBLE);
		Dating dating = member.getDating();
		if (dating != null) {
			Label label = dating.getLabel();
			if(label != null ){
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(label.getText());
			if (!StringUtils.isEmpty(dating.getChildLabel())) {
				builder.append("  |  ");
				builder.append(dating.getChildLabel());
			} else {
				builder.append("  ");
			}
			
			//是否结束
			if (dating.getIsOver() == 0) {
				builder.append("[报名中]");
				builder.setSpan(
						new ForegroundColorSpan(Color.parseColor("#EF5757")),
						builder.length() - 5, builder.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			} else {
				builder.append("[已结束]");
				builder.setSpan(
						new ForegroundColorSpan(Color.parseColor("#cccccc")),
						builder.length() - 5, builder.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			TextView textView_1 = (TextView) mLayout2
					.findViewById(R.id.text_view_1);
			textView_1.setText(builder);
			
			//按Label的id取对应的图标
			String labelId = label.getId();
			// The icon is looked up by name, for example label id "3" gives drawable
			// "releasedate_3". getIdentifier returns 0 when no such drawable exists, and 0 here
			// means no left icon.
			String iconName = "releasedate_"+ labelId;
			int labelImgId = getResources().getIdentifier(iconName, "drawable", mContext.getPackageName());
			textView_1.setCompoundDrawablesWithIntrinsicBounds(labelImgId, 0 , 0 , 0);
			
			}
			TextView textView_2 = (TextView) mLayout2
					.findViewById(R.id.text_view_2);
			textView_2.setVisibility(View.VISIBLE);
			String desc = dating.getDesc();
			if (!StringUtils.isEmpty(desc)) {
				textView_2.setText(desc);
			} else {
				textView_2.setVisibility(View.GONE);
			}
			TextView textView_3 = (TextView) mLayout2
					.findViewById(R.id.text_view_3);
			textView_3.setVisibility(View.VISIBLE);
			Spending spending = dating.getSpending();
			if( spending != null ){
				String text = spending.getText();
				if (!StringUtils.isEmpty(text)) {
					
					
					
					textView_3.setText(text);
				} else {
					textView_3.setVisibility(View.GONE);
				}
			}
			
			TextView textView_4 = (TextView) mLayout2
					.findViewById(R.id.text_view_4);
			textView_4.setVisibility(View.VISIBLE);
			String textDate = dating.getDate();
			if (!StringUtils.isEmpty(textDate)) {
				textView_4.setText(textDate);
			} else {
				textView_4.setVisibility(View.GONE);
			}
			TextView textView_5 = (TextView) mLayout2
					.findViewById(R.id.text_view_5);
			textView_5.setVisibility(View.VISIBLE);
			String textPlace = dating.getPlace();
			if (!StringUtils.isEmpty(textPlace)) {
				textView_5.setText(textPlace);
			} else {
				textView_5.setVisibility(View.GONE);
			}
			// With a dating, the "no published" footer is hidden; without one, the dating block
			// and more_view are hidden and the footer shown.
			findViewById(R.id.member_space_no_my_published_bootom).setVisibility(View.GONE);
		} else {
			mLayout2.setVisibility(View.GONE);
			findViewById(R.id.hint_view_2).setVisibility(View.VISIBLE);
			findViewById(R.id.member_space_no_my_published_bootom).setVisibility(View.VISIBLE);
			findViewById(R.id.more_view).setVisibility(View.GONE);
		}
		// The listener is set on every call, so it always passes the member currently on screen.
		findViewById(R.id.more_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, TaDatingListActivity.class)
						.putExtra("object", member));
			}
		});
		AlarmReceiver.refreshLoopMsg();
	}

	/**
	 * Takes the head of the queue and draws it at once from the partial record. It then requests
	 * the full record with flag 1, whose reply redraws it. Null entries are skipped recursively
	 * until a non-null user is found or the queue is empty.
	 */
	private void doNext() {
		if (nextUserArray != null && nextUserArray.size() > 0) {
			User user = nextUserArray.get(0);
			nextUserArray.remove(0);
			if (user != null) {
				// The launching list's position no longer refers to this member.
				itemPosition = -1;
				member = user;
				RequestApiData.getInstance().userInfo(
						new UserInfoRequest(user.getId(), 1),
						UserInfoResponse.class, this);
				setData();
			} else if (nextUserArray.size() > 0) {
				doNext();
			}
		}
	}

	/**
	 * Failures of every API end the same way: the task is removed, the loading dialog closed, and
	 * the server message shown.
	 */
	@Override
	public void onFailure(final String apiName, Throwable t, int errorNo,
			String strMsg) {
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
		dismissLoadingDialog();
		Tools.showToast(strMsg);
	}

	/**
	 * Toggles on the local isFollow flag: 1 sends the unfollow request, anything else sends the
	 * follow request. The flag changes only after a successful reply.
	 */
	public void setAttentionRequest() {
		if (member != null) {
			if (member.getIsFollow() == 1) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_UNATTENTION_OPPOSITE_SIDE_CLICK);
				RequestApiData.getInstance().canFollow(
						new CanFollowRequest(member.getId()),
						CanFollowResponse.class, this);// 取消关注
			} else {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_ATTENTION_OPPOSITE_SIDE_CLICK);
				RequestApiData.getInstance().follow(
						new FollowRequest(member.getId()),
						FollowResponse.class, this);
			}

		}

	}

	/**
	 * Both branches only show a confirmation dialog; the request is sent from onClickOk, and its
	 * reply updates isBlackList in onSuccess.
	 */
	public void getDragBlackList() {
		if (member != null && member.getIsBlackList() == 1) {
			UmsAgent.onCBtn(mContext, RazorConstants.BTN_UN_DRAG_BLACK_CLICK);
			String title = getString(R.string.str_pull_black_cancel_dialog_title);
			String message = getString(R.string.str_pull_black_cancel_dialog_message);
			String sure = getString(R.string.str_pull_black_cancel_dilaog_suer);
			DialogFragment dialogFragment = CommonDiaLog.newInstance(Constants.PULL_BLACK_DIALOG_TYPE,
					new String[] { title, message, sure },new CommonDiaLog.DialogListener() {
						
						@Override
						public void onClickOk() {
							if (member != null) {
								RequestApiData.getInstance().cancelBlackList(
										new CancelBlackListRequest(member.getId()),
										CancelBlackListResponse.class, MemberSpaceActivity.this);
							}
							
						}

						@Override
						public void onClickCancal() {
							
						}
					});
			dialogFragment.show(getSupportFragmentManager(), "dialog");
			return;
		} else {
			UmsAgent.onCBtn(mContext, RazorConstants.BTN_DRAG_BLACK_CLICK);
			String title = getString(R.string.str_pull_black_dialog_title);
			String message = getString(R.string.str_pull_black_dialog_message);
			String sure = getString(R.string.str_pull_black_dilaog_suer);
			DialogFragment dialogFragment = CommonDiaLog.newInstance(Constants.PULL_BLACK_DIALOG_TYPE,
					new String[] { title, message, sure },new CommonDiaLog.DialogListener() {
						
						@Override
						public void onClickOk() {
							if (member != null) {
								RequestApiData.getInstance().dragBlackList(
										new DragBlackListRequest(member.getId()),
										DragBlackListResponse.class, MemberSpaceActivity.this);
							}
							
						}

						@Override
						public void onClickCancal() {
							
						}
					});
			dialogFragment.show(getSupportFragmentManager(), "dialog");

		}

	}

	@Override
	public void onBackPressed() {
		// The caller receives the latest member, with follow and blacklist flags, under
		// "userBase". It is null if the full record never loaded.
		Intent intent = new Intent();
		intent.putExtra("userBase", member);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * INVISIBLE keeps the bottom bar's space, so the reply view can take that place without
	 * shifting the layout. The click opens the simple-info pay URL from the config, and does
	 * nothing if the config or PayUrlCfg is missing.
	 */
	private void showAskContact(){
		findViewById(R.id.bottom_bar).setVisibility(View.INVISIBLE);
		findViewById(R.id.line_1).setVisibility(View.INVISIBLE);
		TextView replyAskContact = (TextView) findViewById(R.id.reply_ask_contact_tv);
		replyAskContact.setVisibility(View.VISIBLE);
		replyAskContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.MEMBER_SPACE_REPLY_INTRODUCE);
				
				GetConfigInfoResponse configInfoResponse = YYApplication.getInstance().getConfigInfo();
				if( configInfoResponse != null ){
					PayUrlCfg cfg = configInfoResponse.getPayUrlCfg();
					if( cfg != null ){
						showWebViewActivity(cfg.getSimpleInfoUrl(), "购买服务");
					}
				}
				
			}
		});
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Only the full member is saved. If it has not loaded yet, null is stored and onCreate
			// falls back to the intent extra.
			outState.putSerializable("userBase", member);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs once explicitly from onCreate and again by the framework after onStart; both runs
		// set the same fields from the same bundle.
		if (savedInstanceState != null) {
			Serializable object = savedInstanceState
					.getSerializable("userBase");
			if (object instanceof User) {
				member = (User) object;
				user = member;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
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
	public void onDestroy() {
		// Pending tasks are cancelled first, so no response callback reaches this activity during
		// teardown.
		RequestApiData.getInstance().cancelAllTask(this);
		super.onDestroy();
		EventBusHelper.getDefault().unregister(this);
		// Swapping in an empty layout drops the member views before member, the queue and the
		// bitmap cache are released.
		setContentView(R.layout.view_null);
		releaseResource();
	}

	private void releaseResource() {
		// 释放资源
		user = null;
		member = null;
		if (nextUserArray != null) {
			nextUserArray.clear();
			nextUserArray = null;
		}
		BitmapTool.recycleBitmapCache();
	}

	/**
	 * Sends the reason id and text for the current member; a successful reply opens
	 * ReportPromptDialog.
	 */
	public void getReport(int reportId ,String messageReport) {
		if (member != null) {
			RequestApiData.getInstance().report(
					new ReportRequest(member.getId(),reportId,messageReport),
					ReportResponse.class, this);
		}
	}

	@Override
	protected boolean canShowHeadMenu() {
		// The head menu stays hidden when the screen was opened from message chat or from QA.
		return !ViewFromConstants.FROM_MSG_QA.equals(keyFrom) && !ViewFromConstants.FROM_MESSAGE_CHAT.equals(keyFrom);
	}
	
	/**
	 * Shows one page per image; the list is the same object as the member's image list, set from
	 * setData.
	 */
	class ViewPageAdapter extends PagerAdapter {

		private List<Image> list;

		public void setList(List<Image> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return (list != null) ? list.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own inflated view, so the view itself is the key.
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be recreated on notifyDataSetChanged, which is needed because
			// the whole list changes when switching members.
			return POSITION_NONE;
		}

		public Image getItem(int position) {
			// Returns null for positions past the end, and instantiateItem then inflates an empty
			// page.
			return (list != null && position < list.size()) ? list
					.get(position) : null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View view = View.inflate(YYApplication.getInstance()
					.getApplicationContext(), R.layout.member_space_img_layout,
					null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.image_view);

			ProgressBar mProgressBar = (ProgressBar) view
					.findViewById(R.id.image_progress);
			Image image = getItem(position);
			if (imageView != null && image != null) {
				
				// A fixed page height of 350dp in pixels, for example 1050 px at density 3.0.
				// Width is MATCH_PARENT.
				int pageHeight =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, YYApplication.getInstance().getResources().getDisplayMetrics());
				FrameLayout.LayoutParams params  = (FrameLayout.LayoutParams)imageView.getLayoutParams();
				if( params == null )
					params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, pageHeight);
				else{
					params.width = FrameLayout.LayoutParams.MATCH_PARENT;
					params.height = pageHeight;
				
				}
				// The preview receives the layout width constant MATCH_PARENT, which is -1, and
				// the pixel height.
				imageView.setOnClickListener(new ImageViewOnclick(position, params.width, params.height, list));
				String thumbnailUrl = image.getImageUrl();
				
				
				// The full image URL from getImageUrl is loaded despite the local name. The view
				// is not laid out yet, so the width and height passed are usually 0, which
				// Volley's ImageLoader treats as no size limit.
				YYApplication.getInstance().getImageLoader().get(thumbnailUrl,
						new ViewPageImageListener(thumbnailUrl, imageView,
								mProgressBar), imageView.getWidth(),
						imageView.getHeight());
			}
			((ViewPager) container).addView(view);
			return view;
		}

	}
	
	/**
	 * Opens the full-screen preview at the tapped index with zoom animations, the whole image list
	 * and the current member; nothing happens while member is null.
	 */
	class ImageViewOnclick implements View.OnClickListener{
		private int width;
		private int height;
		private List<Image> list;
		private int position;
		
		public ImageViewOnclick(int position, int width, int height, List<Image> list) {
			this.width = width;
			this.height = height;
			this.list = list;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			
			UmsAgent.onCBtn(mContext,RazorConstants.USER_IMAGE_CLICK);
			if (member != null) {
				Intent intent = new Intent(MemberSpaceActivity.this, ImagePreviewActivity.class);
				intent.putExtra("extra_open_anim_in",R.anim.zoom_enter);
				intent.putExtra("extra_close_anim_out",R.anim.zoom_exit);
				intent.putExtra("position",itemPosition);
				intent.putExtra("imagePosition",position);
				intent.putExtra("imageWidth", width);
			    intent.putExtra("imageHeight", height);
			    intent.putExtra("showSayHello",isShowSayHiBtn);
				intent.putExtra("listImage", (ArrayList<Image>) list);
				intent.putExtra("member", member);
				startActivity(intent);
			}
		}
	}

	/**
	 * Fills one pager image from Volley, keeping the URL it asked for so a reply for another URL
	 * is not shown.
	 */
	class ViewPageImageListener implements ImageLoader.ImageListener {

		private String requestUrl;
		private ImageView imageView;
		private ProgressBar mProgressBar;

		public ViewPageImageListener(String requestUrl, ImageView imageView,ProgressBar mProgressBar) {
			this.requestUrl = requestUrl;
			this.imageView = imageView;
			this.mProgressBar = mProgressBar;

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Errors are only printed; the progress bar and image stay as they were.
			if (error != null)
				error.printStackTrace();
		}

		@Override
		public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
			// Volley first calls back at once, with a null bitmap on a cache miss, which leaves
			// the progress bar visible. It is hidden only when a bitmap for the requested URL
			// arrives.
			mProgressBar.setVisibility(View.VISIBLE);
			if (response == null || StringUtils.isEmpty(requestUrl))
				imageView.setImageBitmap(null);
			else if (!StringUtils.isEmpty(requestUrl)
					&& requestUrl.equals(response.getRequestUrl())
					&& response.getBitmap() != null) {
				imageView.setImageBitmap(response.getBitmap());
				mProgressBar.setVisibility(View.GONE);
			} else {
				imageView.setImageBitmap(null);
			}
		}
	}

	
	
	
	/**
	 * Receives the type the invite dialog was shown with. Types 1 and 2 open the message dialog
	 * with 4 or 5, and type 3 starts publishing a dating. Any other type reopens the invite dialog
	 * as type 3.
	 */
	@Override
	public void dismiss(int type,Dating dating) {
		InviteToTaMessageDialog dialog = null;
		if (type == 1) {
			dialog = InviteToTaMessageDialog.newInstance(4, dating);
			dialog.show(getSupportFragmentManager());
		}else if (type == 2) {
			dialog = InviteToTaMessageDialog.newInstance(5, dating);
			dialog.show(getSupportFragmentManager());
		}else if (type == 3) {//没有匹配到约会
			if (member != null) {
				List<Label> labels = member.getListLabel();
				if (labels != null && labels.size() > 0) {
					int selectedLableIndex;
					if (labels.size() == 1) {//只有一个标签
						selectedLableIndex = 0;
					} else {//2个以上随机选取
						// With two or more labels one is picked at random; for example, 3 labels
						// give nextInt(3), an index of 0, 1 or 2.
						Random random = new Random();
						selectedLableIndex = random.nextInt(labels.size());// 0<=selectedLableIndex<labels.size()
					}
					Label info = labels.get(selectedLableIndex);
					// Label id "5" goes to the movie list; other labels go to the theme publish
					// screen, and with no labels at all the dating type chooser opens.
					if ("5".equals(info.getId())) {// 电影
						startActivity(new Intent(mContext, YuehuiMovieListActivity.class).putExtra("object", info));
					} else {
						startActivity(new Intent(mContext, PublishYuehuiThememDetailActivity.class).putExtra("object", info));
					}
				} else {
					startActivity(new Intent(mContext, ChoosePublishDatingTypeActivity.class));
				}
					
			}
		}else {
			if (dating != null) {
				onClickUserBase = dating.getUserBase();
			}
			// Without a dating user, the member passed into this screen is used.
			if(onClickUserBase == null)
				onClickUserBase = user;
			InviteToTaDialog dialog2 = InviteToTaDialog.newInstance(3, null, onClickUserBase);
			dialog2.setDismissClickListener(this);
			dialog2.show(getSupportFragmentManager());
		}
		
		//回调获取输入框消息
		if (dialog != null) {
			// Only the message dialogs of types 1 and 2 are wired back, so their typed text
			// arrives in sendMessage.
			dialog.setMessageListener(this);
		}
	}
	@Override
	public void sendMessage(String text, Object object, int type) {
		// A null object means no dating is attached, so a say-hello with 3 is sent instead of an
		// invite. Both branches use member's id, so member must already be loaded.
		if (object == null) {
			RequestApiData.getInstance().sayHello(new SayHelloRequest(member.getId(), 3), SayHelloResponse.class, this);
		}else{
			LogUtils.d("text  ===== " + text +"spendingID" + " ================>>>>>> " + ((Dating)object).getId());
			String uid = member.getId();
			// The dating id is converted to a string for the request, and the text may be empty
			// when sent directly from onSuccess.
			RequestApiData.getInstance().sendInvite(new SendInviteRequest(uid, ((Dating)object).getId() + "", text), SendInviteResponse.class, this);
		}
		
	}

	private void uploadImage() {

		// The crop dialog returns a file path; its stream and extension go into the upload
		// request. The reply is handled by the UploadImgResponse branch of onSuccess, and a
		// missing file only prints the exception.
		showInsertCropHeadImageDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

			@Override
			public void onAddImageFinish(String imagePath, Bitmap bitmap) {

				if (!StringUtils.isEmpty(imagePath)) {
					String imageSuffix = FileUtils.getFileExtName(imagePath);
					try {
						InputStream is = new FileInputStream(new File(imagePath));
						RequestApiData.getInstance().uploadImg(
							new UploadImgRequest(1, is, imageSuffix),
								UploadImgResponse.class, MemberSpaceActivity.this);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					
				}
			}

		});
	}
}
