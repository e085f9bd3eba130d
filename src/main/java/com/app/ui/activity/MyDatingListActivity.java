/*
 * Shows the current user's own dating posts as a paged, pull-to-refresh list fed by the
 * getUserDating API. Each request goes through requestDate, which increments pageNum before
 * sending. onRefresh resets pageNum to zero, so the next request asks for page 1, while onLoadMore
 * asks for the following page. Results come back to this activity through its
 * NewHttpResponeCallBack methods, where onSuccess takes the server's page number and total, fills
 * the adapter, and decides whether the empty view and the load-more footer are shown. The
 * isRefresh and isNotData flags carry state from the pull gestures to these callbacks.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.Dating;
import com.app.model.request.GetUserDatingRequest;
import com.app.model.response.GetUserDatingResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.adapter.MyDatingListAdapter;
import com.app.util.Tools;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.List;

/**
 * 我发布的约会列表Activity
 * 
 */
public class MyDatingListActivity extends YYBaseActivity implements
		PullRefreshListView.IXListViewListener, NewHttpResponeCallBack {

	private PullRefreshListView mListView;
	private MyDatingListAdapter mAdapter;
	/**
	 * Number of items asked for per request.
	 */
	private int pageSize = 20;
	/**
	 * Last requested page; it is overwritten by the page number the server returns and stepped
	 * back by one on failure.
	 */
	private int pageNum;
	/**
	 * Server-side total, compared with the adapter count to decide whether more pages exist.
	 */
	private int totalCount;
	private View emptyView;
	private boolean isRefresh = false;
	/**
	 * Set when a response carries no items, so the next load-more gesture shows a toast instead of
	 * sending a request.
	 */
	private boolean isNotData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dating_list_activity_layout);

		setActionBar();
		mListView = (PullRefreshListView) findViewById(R.id.list_view);
		// 设置下拉刷新
		mListView.setPullRefreshEnable(true);
		// 设置上拉加载更多
		mListView.setPullLoadEnable(false);
		// Load more stays off until onSuccess sees that totalCount exceeds what the adapter holds.
		mListView.setXListViewListener(this);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);

		mAdapter = new MyDatingListAdapter(null);
		mListView.setAdapter(mAdapter);
		// Tapping the empty placeholder retries by running the same path as a pull-down refresh.
		emptyView = findViewById(R.id.text_view);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		requestDate();
	}

	/**
	 * 设置ActionBar
	 */
	private void setActionBar() {
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar);
		actionBarFragment
				.setTitleName("我发布的约会");
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {

					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
						finish();
					}
				});
	}

	private void requestDate() {
		// Incremented before the request is built, so the first call from onCreate (pageNum 0)
		// asks for page 1.
		pageNum++;
		RequestApiData.getInstance().getUserDating(
				new GetUserDatingRequest(YYApplication.getInstance().getCurrentUser().getId(), pageNum, pageSize),
				GetUserDatingResponse.class, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// The empty view is swapped back for the list so refreshed rows can appear; onSuccess
		// swaps them again if page 1 is still empty.
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		if (mListView != null) {
			mListView.setVisibility(View.VISIBLE);
		}

		pageNum = 0;
		// Marks the request as a refresh, so onResponeStart skips the loading dialog and onSuccess
		// stops the refresh header.
		isRefresh = true;
		requestDate();
	}

	@Override
	public void onLoadMore() {
		// The flag is consumed once: the gesture is refused, the footer is disabled and the flag
		// is cleared.
		if (isNotData) {
			Tools.showToast("亲，没有更多内容了哦~");
			mListView.setPullLoadEnable(false);
			isNotData = false;
		} else {
			isRefresh = false;
			requestDate();
		}
	}

	@Override
	public void onResponeStart(String apiName) {
		if (InterfaceUrlConstants.URL_GETUSERDATING.equals(apiName)) {
			if (!isRefresh) {
				showLoadingDialog("正在获取约会列表");
			}
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

	@Override
	public void onSuccess(String apiName, Object object) {
		dismissLoadingDialog();
		if (InterfaceUrlConstants.URL_GETUSERDATING.equals(apiName) && object instanceof GetUserDatingResponse) {
			GetUserDatingResponse response = (GetUserDatingResponse) object;
			totalCount = response.getTotalCount();
			// From here on, the server's page number replaces the locally incremented one.
			pageNum = response.getPageNum();
			List<Dating> list = response.getListDating();
			if (list != null && list.size() > 0) {
				if (pageNum == 1) {
					mAdapter.addList(list);
				} else {
					mAdapter.setList(list);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				isNotData = true;
			}
			// 停止刷新
			if (isRefresh) {
				mListView.stopRefresh();
			}
			mListView.stopLoadMore();
			if (pageNum == 1
					&& (response.getListDating() == null || response
							.getListDating().size() < 1)) {
				if (emptyView != null) {
					emptyView.setVisibility(View.VISIBLE);
				}
				if (mListView != null) {
					mListView.setVisibility(View.GONE);
				}
			}
			// Example: totalCount 45 with 20 rows in the adapter turns load more on. This block
			// only ever enables it.
			if (totalCount > mAdapter.getCount()) {
				mListView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		dismissLoadingDialog();
		Tools.showToast(strMsg);
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Undoes the increment from requestDate, so a retry asks for the same page again; after a
		// failed page 2, pageNum returns to 1.
		pageNum--;
	}
}
