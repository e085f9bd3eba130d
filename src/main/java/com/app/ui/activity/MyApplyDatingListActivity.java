/*
 * Shows the current user's dating applications in a pull-to-refresh list loaded page by page.
 * requestDate advances pageNum and asks for that page. onSuccess then adopts the server's page
 * number and total and fills the adapter. It shows an empty view when page 1 has no rows and turns
 * load-more on while fewer rows are shown than the total. Pull-to-refresh and a tap on the empty
 * view restart from page 1, and a failed request rolls pageNum back.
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
import com.app.model.request.EnterForDatingRequest;
import com.app.model.response.EnterForDatingResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.adapter.MyApplyDatingListAdapter;
import com.app.util.Tools;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.List;

/**
 * 我报名的约会列表 Activity
 *
 */
public class MyApplyDatingListActivity extends YYBaseActivity implements PullRefreshListView.IXListViewListener, NewHttpResponeCallBack {

	/**
	 * 列表
	 */
	private PullRefreshListView mListView;

	/**
	 * 列表 Adapter
	 */
	private MyApplyDatingListAdapter mAdapter;

	/** 总数 */
	private int totalCount;

	/** 页码 */
	private int pageNum;

	/** 每页加载数量 */
	private  int pageSize = 20;
	/**
	 * True during a pull-to-refresh, which has its own indicator, so the loading dialog is
	 * skipped.
	 */
	private boolean isRefresh = false;
	private View emptyView;
	/** 是否没有数据 */
	private boolean isNotData = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_apply_dating_list_activity_layout);
		setActionBar();

		mListView = (PullRefreshListView) findViewById(R.id.list_view);
		mListView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports more rows than are loaded.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setFooterDividersEnabled(false);
		// Starts empty; the first page arrives through requestDate below.
		mAdapter = new MyApplyDatingListAdapter(null);
		mListView.setAdapter(mAdapter);
		emptyView = findViewById(R.id.text_view);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		requestDate();
	}

	private void setActionBar() {
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar);
		actionBarFragment.setTitleName("我报名的约会");
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {
			@Override
			public void onClick(View view) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
				finish(); // 返回
			}
		});
	}

	/**
	 * 请求接口 enterForDating
	 */
	private void requestDate() {
		// Incremented before the request, so starting from 0 the first call asks for page 1;
		// onFailure decrements it back.
		pageNum++;
		RequestApiData.getInstance().enterForDating(new EnterForDatingRequest(YYApplication.getInstance().getCurrentUser().getId(), pageNum, pageSize), EnterForDatingResponse.class, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**********************************************************************
	 * NewHttpResponeCallBack methods
	 **********************************************************************/

	@Override
	public void onResponeStart(String apiName) {
		if (InterfaceUrlConstants.URL_ENTERFORDATING.equals(apiName)){
			if (!isRefresh){
				showLoadingDialog("正在获取列表");
			}
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		dismissLoadingDialog();
		if (InterfaceUrlConstants.URL_ENTERFORDATING.equals(apiName) && object instanceof EnterForDatingResponse){
			EnterForDatingResponse datingResponse = (EnterForDatingResponse) object;
			totalCount = datingResponse.getTotalCount();
			// The server's page number replaces the local counter.
			pageNum = datingResponse.getPageNum();
			List<Dating> list = datingResponse.getListDating();
			if (list != null && list.size() > 0){
				// The adapter's addList replaces its list and setList appends to it, so page 1
				// replaces the rows and later pages are appended.
				if(pageNum == 1){
					mAdapter.addList(list);
				}else{
					mAdapter.setList(list);
				}
				mAdapter.notifyDataSetChanged();
			}else{
				// Remembered so that the next load-more turns loading off and shows a
				// no-more-content toast instead of sending a request.
				isNotData = true;
			}
			if (isRefresh) {
				mListView.stopRefresh();
			}
			if (pageNum == 1 && (datingResponse.getListDating() == null || datingResponse.getListDating().size() < 1)){
				if (emptyView != null){
					emptyView.setVisibility(View.VISIBLE);
				}
				if (mListView != null){
					mListView.setVisibility(View.GONE);
				}
			}

			mListView.stopLoadMore();
			//判断是否达到totalCount,决定能否进行下一页加载
			if (totalCount>mAdapter.getCount()){
				mListView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		dismissLoadingDialog();
		Tools.showToast(strMsg);
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Undoes the increment so that a retry asks for the same page.
		pageNum--;
	}

	@Override
	public void onRefresh() {
		if (emptyView != null){
			emptyView.setVisibility(View.GONE);
		}
		if (mListView != null){
			mListView.setVisibility(View.VISIBLE);
		}
		// Reset to 0 so that requestDate asks for page 1.
		pageNum=0;
		isRefresh = true;
		requestDate();
	}

	@Override
	public void onLoadMore() {
		if (isNotData){
			mListView.setPullLoadEnable(false);
			Tools.showToast("亲，没有更多内容了哦~");
			// Cleared so that a later load-more sends a request again.
			isNotData = false;
		}else{
			isRefresh = false;
			requestDate();
		}
	}

}
