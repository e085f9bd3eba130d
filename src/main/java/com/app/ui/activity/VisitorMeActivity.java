/*
 * Shows a paged list of visitors who viewed the current user, loaded from the server, and opens a
 * member's space when a row is tapped. onCreate requests the first page and builds the list. The
 * shared httpRespone callback then fills the adapter, stores the server's page number and size,
 * turns load-more on while the total exceeds the rows shown, and shows the empty view for an empty
 * first page. SayHelloEvent posts received between onCreate and onDestroy update one visitor's
 * greeting flag in place.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.R;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.event.SayHelloEvent;
import com.app.model.SeeMe;
import com.app.model.request.GetSeeMeListRequest;
import com.app.model.response.GetSeeMeListResponse;
import com.app.ui.adapter.VisitorMeAdapter;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.BaseActivity;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.ArrayList;

public class VisitorMeActivity extends BaseActivity implements PullRefreshListView.IXListViewListener{
	
	private PullRefreshListView listView;
	private VisitorMeAdapter adapter;
	private View emptyView;
	private View emptyfooterView;
	/**
	 * The last page reported by the server, which onSuccess overwrites; loadMoreData asks for the
	 * page after it, and the value 1 also decides whether the loading dialog appears.
	 */
	private int pageNum = 1;
	private int pageSize = 20;
	private boolean isAddPaddingBottomVie = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor_me);
		EventBusHelper.getDefault().register(this);
		initActionBarView();
		// The request is sent before initView and initData, but httpRespone uses adapter and
		// listView, so its success handler must not run until both methods have returned.
		RequestApiData.getInstance().getSeeMeList(new GetSeeMeListRequest(pageNum, pageSize),GetSeeMeListResponse.class, httpRespone);
		initView();
		initData();
	}
	
	private void initView(){
	    listView = (PullRefreshListView)findViewById(R.id.list_view);
	    // Both gestures start off: onSuccess turns pull-to-load on only while the server reports
	    // more rows than the adapter holds, and onRefresh does nothing.
	    listView.setPullRefreshEnable(false);
	    listView.setPullLoadEnable(false);
	    listView.setXListViewListener(this);
	    listView.setDivider(null);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UmsAgent.onCBtn(mContext, RazorConstants.LIST_ITEM_CLICK);
				if(parent.getAdapter() != null){
					SeeMe seeMe = (SeeMe) parent.getAdapter().getItem(position);
					if(seeMe != null){
					    Intent intent = new Intent(VisitorMeActivity.this, MemberSpaceActivity.class);
						intent.putExtra("userBase", seeMe.getUserBase());
						intent.putExtra("position", position);
						startActivity(intent);
					}
				}
			}
		});
	    emptyView = findViewById(R.id.text_view);
	}
	
	private void initData() {
		if(adapter == null){
			adapter = new VisitorMeAdapter(this);
		}
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.getDefault().unregister(this);
	}
	
	/**
	 * Only the first visitor whose user id matches gets its flag set, and then the loop stops. The
	 * list is handed back and redrawn even when no row matched.
	 */
	public void onEventMainThread(SayHelloEvent item) {
		if(adapter == null || adapter.getList() == null){
			return;
		}
		String userId = item.getUserId();
		ArrayList<SeeMe> list = adapter.getList();
		//更新列表打招呼数据
		for (int i = 0; i < adapter.getList().size(); i++) {
			String id = list.get(i).getUserBase().getId();
			if(id.equals(userId)){
				list.get(i).getUserBase().setSayHello(item.isSayHello());
				break;
			}
		}
		adapter.setChangeData(list);
		adapter.notifyDataSetChanged();
	}
	
	private void initActionBarView() {
		ActionBarFragment mActionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar_fragment);
	    mActionBarFragment.setRightBtnVisible(View.GONE);
	    mActionBarFragment.setTitleName(getText(R.string.str_vist_me_title).toString());
	    mActionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {
			@Override
			public void onClick(View v) {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
				finish();
			}
		});
	}
	
	protected boolean canShowHeadMenu() {
	    return true;
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		loadMoreData();
	}
	
	private void loadMoreData(){
		// pageNum itself advances only when onSuccess writes back the page number from the
		// response.
		RequestApiData.getInstance().getSeeMeList(new GetSeeMeListRequest(pageNum + 1, pageSize),GetSeeMeListResponse.class, httpRespone);
	}
	
	NewHttpResponeCallBack httpRespone = new NewHttpResponeCallBack() {

		@Override
		public void onSuccess(String apiName, Object object) {
			if(object != null && object instanceof GetSeeMeListResponse){
		    	GetSeeMeListResponse respone = (GetSeeMeListResponse)object;
		    	if(respone != null){
		    		pageNum  = respone.getPageNum();
		    		pageSize = respone.getPageSize();
		    		int count = respone.getTotalCount();
		    		if(respone != null && respone.getListSeeMe() != null){
						adapter.setData(respone.getListSeeMe());
		    			adapter.notifyDataSetChanged();
		    		}
		    		// For example, a total count of 45 with 20 rows shown enables load-more; once
		    		// the adapter holds 45 rows it is disabled.
		    		if (count > adapter.getCount()) {
		    			listView.setPullLoadEnable(true);
					} else{
						listView.setPullLoadEnable(false);
					}
		    		// The empty view replaces the list only when the first page is empty; an empty
		    		// later page leaves the rows already shown.
		    		if(pageNum == 1 && (respone.getListSeeMe() == null || respone.getListSeeMe().size() < 1)){
			    		if(emptyView != null){
			    			emptyView.setVisibility(View.VISIBLE);
			    	        }
		    			if(listView != null){
		    				listView.setVisibility(View.GONE);
		    			}
		    		 }
		    	}
		    }
			// Runs for every success, including responses of another type, so the dialog from
			// onResponeStart is closed.
			dismissLoadingDialog();
		}

		@Override
		public void onResponeStart(String apiName) {
			 // Later pages load without the blocking dialog.
			 if(pageNum == 1){
			     showLoadingDialog("正在加载中...");
			 }
		}

		@Override
		public void onLoading(String apiName, long count, long current) {
			
		}

		@Override
		public void onFailure(String apiName, Throwable t, int errorNo,
				String strMsg) {
			if (!StringUtils.isEmpty(strMsg))
				Tools.showToast(strMsg);
			else
				Tools.showToast("加载失败");
			dismissLoadingDialog();
		}
	};
	
}
