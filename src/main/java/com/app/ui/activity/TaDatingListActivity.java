/*
 * Lists the dates published by another user, who is passed in the intent extra "object", and lets
 * the current user invite that user to one of them. A fetch of the effective dates runs on create,
 * on pull-to-refresh and on a tap of the empty view. Each result either fills the adapter or swaps
 * the list for the empty view. Tapping a date's button either sends an invite at once or opens a
 * message dialog whose listener calls back into sendMessage, which sends an invite for a date or a
 * greeting when no date is given. All requests report to this activity's callback methods, which
 * branch on the api name.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.Dating;
import com.app.model.User;
import com.app.model.request.GetEffectualDatingRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.response.GetEffectualDatingResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SendInviteResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.adapter.TaDatingListAdapter;
import com.app.util.Tools;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.List;

/**
 * TA发布的约会
 * 
 */
public class TaDatingListActivity extends YYBaseActivity implements NewHttpResponeCallBack, PullRefreshListView.IXListViewListener, InviteToTaDialog.DismissClickListener,
		InviteToTaMessageDialog.SendMessageListener {

	private PullRefreshListView mListView;
	private View emptyView;
	private User mUser;
	private TaDatingListAdapter mAdapter;
	/** 是否在刷新中 */
	private boolean isRefresh = false;
	/** 是否无更多内容 */
	private boolean isNotData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ta_dating_list_activity_layout);
		setActionBar();
		// Without a user the screen closes right away, and the list view and empty view are never
		// set up.
		mUser = (User) getIntent().getSerializableExtra("object");
		if (mUser == null) {
			finish();
		} else {
			mListView = (PullRefreshListView) findViewById(R.id.list_view);
			mListView.setPullRefreshEnable(true);
			// Loading more is off from the start, because the fetch sends no paging parameter.
			mListView.setPullLoadEnable(false);
			mListView.setXListViewListener(this);
			mListView.setDivider(null);
			emptyView = findViewById(R.id.text_view);
			emptyView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onRefresh();
				}
			});
			requestDate();
		}
	}

	/**
	 * 获取有效的相关约会
	 */
	private void requestDate() {
		RequestApiData.getInstance().getEffectualDating(new GetEffectualDatingRequest(mUser.getId()), GetEffectualDatingResponse.class, this);
	}

	private void setActionBar() {
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar);
		actionBarFragment.setTitleName("TA发布的约会");
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {

			@Override
			public void onClick(View view) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResponeStart(String apiName) {
		// List fetches show the dialog only until the first refresh, invites always show it, and
		// greetings show none.
		if (InterfaceUrlConstants.URL_GETEFFECTUALDATING.equals(apiName) && !isRefresh) {
			showLoadingDialog("正在获取约会列表");
		} else if (InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {// 约Ta
			showLoadingDialog("正在约TA...");
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

	@Override
	public void onSuccess(String apiName, Object object) {
		dismissLoadingDialog();
		if (InterfaceUrlConstants.URL_GETEFFECTUALDATING.equals(apiName)) {
			if (object instanceof GetEffectualDatingResponse) {
				GetEffectualDatingResponse datingResponse = (GetEffectualDatingResponse) object;
				List<Dating> list = datingResponse.getListDating();
				if (list != null && list.size() > 0) {
					// The adapter and its button listener are created once, on the first non-empty
					// result; later results go through addList.
					if (mAdapter == null) {
						mAdapter = new TaDatingListAdapter(list, mUser);
						mListView.setAdapter(mAdapter);
						mAdapter.setBtnOnClick(new TaDatingListAdapter.BtnOnClick() {

							@Override
							public void onClick(int position, Dating dating, User mUser) {
								// && binds tighter than ||, so gender 1 always sends directly,
								// while others send directly only when they are neither VIP nor
								// monthly and hold fewer than 20 beans: 19 beans sends an empty
								// message, 20 opens the dialog.
								User user = YYApplication.getInstance().getCurrentUser();
								if (user != null && (user.getGender() == 1 || user.getIsVipUser() == 0 && user.getIsMonthly() == 0 && user.getBeanCurrencyCount() < 20)) {// gender 为 1 或豆币不足的普通用户直接发送邀约
									sendMessage("", dating, 4);
								} else {// 其他情况弹出邀约留言框
									InviteToTaMessageDialog dialog = InviteToTaMessageDialog.newInstance(4, dating);
									dialog.setMessageListener(TaDatingListActivity.this);
									dialog.show(getSupportFragmentManager());
								}
							}
						});
					} else {
						// The adapter's addList replaces its items with the fetched list.
						mAdapter.addList(list);
						mAdapter.notifyDataSetChanged();
					}
					if (isRefresh) {
						mListView.stopRefresh();
					}
					// Load-more is stopped and switched off again after each non-empty result.
					mListView.stopLoadMore();
					mListView.setPullLoadEnable(false);
					if ((datingResponse.getListDating() == null || datingResponse.getListDating().size() < 1)) {
						if (emptyView != null) {
							emptyView.setVisibility(View.VISIBLE);
						}
						if (mListView != null) {
							mListView.setVisibility(View.GONE);
						}
					}
				} else {
					// An empty or missing list hides the list view; tapping the empty view then
					// calls onRefresh, which shows the list again and refetches.
					isNotData = true;
					if (emptyView != null) {
						emptyView.setVisibility(View.VISIBLE);
					}
					if (mListView != null) {
						mListView.setVisibility(View.GONE);
					}
				}
			}
		} else if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
			if (object instanceof SayHelloResponse) {
				SayHelloResponse apiSayHello = (SayHelloResponse) object;
				// Only a failed greeting (isSucceed 0) shows the server message; a successful one
				// gives no feedback.
				if (apiSayHello.getIsSucceed() == 0) {
					String msg = apiSayHello.getMsg();
					Tools.showToast(msg);
				}
			}
			dismissLoadingDialog();
		} else if (InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {
			if (object instanceof SendInviteResponse) {
				SendInviteResponse inviteResponse = (SendInviteResponse) object;
				// For invites only success shows the message; a failed invite shows nothing.
				if (inviteResponse.getIsSucceed() == 1) {
					Tools.showToast(inviteResponse.getMsg());
				}
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		dismissLoadingDialog();
		Tools.showToast(strMsg);
		// Runs for a failure of any api, including invites and greetings, so any pull-to-refresh
		// indicator is stopped.
		mListView.stopRefresh();
	}

	/**
	 * Also serves as the empty view's click handler; it shows the list again before the fetch so
	 * that a result can be displayed.
	 */
	@Override
	public void onRefresh() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (mListView != null) {
			mListView.setVisibility(View.VISIBLE);
		}
		isRefresh = true;
		requestDate();
	}

	@Override
	public void onLoadMore() {
		// No page is requested: the user is told there is nothing more, and load-more is switched
		// off.
		Tools.showToast("亲，没有更多内容了哦~");
		mListView.setPullLoadEnable(false);
		isNotData = false;
	}

	@Override
	public void dismiss(int type, Dating dating) {
		InviteToTaMessageDialog dialog = null;
		if (type == 1) {
			dialog = InviteToTaMessageDialog.newInstance(4, dating);
			dialog.show(getSupportFragmentManager());
		} else if (type == 2) {
			dialog = InviteToTaMessageDialog.newInstance(5, dating);
			dialog.show(getSupportFragmentManager());
		} else if (type == 3) {
			startActivity(new Intent(mContext, ChoosePublishDatingTypeActivity.class));
		}
		// Only dialogs created here get this activity as their listener, so their send reaches
		// sendMessage.
		if (dialog != null) {
			dialog.setMessageListener(this);
		}
	}

	@Override
	public void sendMessage(String text, Object object, int type) {
		// A null object means no date was given, so a greeting to the listed user is sent instead
		// of an invite.
		if (object == null) {
			RequestApiData.getInstance().sayHello(new SayHelloRequest(mUser.getId(), 3), SayHelloResponse.class, this);
		} else {
			Dating dating = (Dating) object;
			// The invite goes to the date's own publisher, with the date id as a string and the
			// typed text.
			String uid = dating.getUserBase().getId();
			RequestApiData.getInstance().sendInvite(new SendInviteRequest(uid, dating.getId() + "", text), SendInviteResponse.class, this);
		}
	}
}
