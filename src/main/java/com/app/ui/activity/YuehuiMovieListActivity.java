/*
 * Shows a paged list of movies for the Label passed in the "object" extra. Tapping a movie opens
 * PublishYuehuiThememDetailActivity with both the label and the movie, then closes this screen.
 * requestDate advances pageNum before each request, and onFailure steps it back so the next call
 * asks for the same page again. Pull-to-refresh stays off, and load-more is switched on only while
 * the server's total exceeds the items in the adapter. The activity is registered with EventBus
 * from onCreate to onDestroy and closes when a ChoosePublishDatingEvent asks it to finish.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.R;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.event.ChoosePublishDatingEvent;
import com.app.model.Label;
import com.app.model.Movie;
import com.app.model.request.GetMoviesRequest;
import com.app.model.response.GetMoviesResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.adapter.YuehuiMovieListAdapter;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.List;

/**
 * 电影列表
 * 
 */
public class YuehuiMovieListActivity extends YYBaseActivity implements NewHttpResponeCallBack
{

	private YuehuiMovieListAdapter mAdapter;
	private PullRefreshListView mListView;
	private Label label;
	private int pageNum;
	private int pageSize = 20;
	private int totalCount;

	private boolean isRefresh = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//EventBus注册监听
		EventBusHelper.getDefault().register(this);
		// A missing label finishes the activity before any layout is set; onDestroy still
		// unregisters, because registration happens first.
		label = (Label) getIntent().getSerializableExtra("object");
		if (label == null)
		{
			finish();
		}
		else
		{
			setContentView(R.layout.yuehui_movie_list_layout);
			setActionBar();
			mListView = (PullRefreshListView) findViewById(R.id.list_view);
			// Both pull gestures start disabled; load-more is enabled in onSuccess once the server
			// reports more items.
			mListView.setPullRefreshEnable(false);
			mListView.setPullLoadEnable(false);
			mListView.setHeaderDividersEnabled(false);
			mListView.setFooterDividersEnabled(false);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// The item is read through the parent's adapter; any item that is not a Movie
					// is ignored.
					Object object = parent.getAdapter().getItem(position);
					if (object instanceof Movie)
					{
						startActivity(new Intent(mContext, PublishYuehuiThememDetailActivity.class).putExtra("object", label).putExtra("content", (Movie) object));
						finish();
					}
				}
			});
			requestDate();
		}
	}

	private void setActionBar()
	{
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar);
		actionBarFragment.setTitleName(label.getText());
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);//返回按钮
				onBackPressed();
			}
		});
	}

	private void requestDate()
	{
		// pageNum starts at 0, so the first request asks for page 1.
		pageNum++;
		RequestApiData.getInstance().getMovies(new GetMoviesRequest(pageNum, pageSize), GetMoviesResponse.class, this);
	}

	@Override
	public void onResponeStart(String apiName)
	{
		if (InterfaceUrlConstants.URL_GETMOVIES.equals(apiName))
		{
			if (isRefresh == false)
				showLoadingDialog("\u6b63\u5728\u83b7\u53d6\u5217\u8868");
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current)
	{

	}

	@Override
	public void onSuccess(String apiName, Object object)
	{
		// The dialog is dismissed whatever the API name is.
		dismissLoadingDialog();
		if (InterfaceUrlConstants.URL_GETMOVIES.equals(apiName) && object instanceof GetMoviesResponse)
		{
			GetMoviesResponse moviesResponse = (GetMoviesResponse) object;
			totalCount = moviesResponse.getTotalCount();
			pageNum = moviesResponse.getPageSize();
			List<Movie> list = moviesResponse.getListMovie();
			// A null or empty list leaves the adapter and the load-more state unchanged.
			if (list != null && list.size() > 0)
			{
				if (mAdapter == null)
				{
					mAdapter = new YuehuiMovieListAdapter(list);
					mListView.setAdapter(mAdapter);
				}
				else
				{
					if (pageNum == 1)
					{
						mAdapter.addList(list);
					}
					else
					{
						mAdapter.setList(list);
					}
					mAdapter.notifyDataSetChanged();
				}
				if (isRefresh == true)
					mListView.stopRefresh();
				mListView.stopLoadMore();
				// For example, a totalCount of 45 with 20 items shown enables load-more, and it is
				// disabled once the adapter holds 45 or more.
				if (totalCount > mAdapter.getCount())
					mListView.setPullLoadEnable(true);
				if (totalCount <= mAdapter.getCount())
					mListView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg)
	{
		dismissLoadingDialog();
		Tools.showToast(strMsg);
		// Undoes the increment from requestDate so the failed page is requested again next time.
		pageNum--;
		
	}
	/*
	 * EventBus订阅有关发布时间功能完成后，结束其他Activity
	 */
	public void onEventMainThread(ChoosePublishDatingEvent event)
	{
		if(event!=null){
			if(event.isFinish()){
				// Closes this screen when the event's finish flag is set; a null event is ignored.
				onBackPressed();
			}
		}
	}
	@Override
	protected void onDestroy()
	{
		// The unregister call matches the registration made at the start of onCreate.
		super.onDestroy();
		//取消EventBus订阅，防止泄露
		EventBusHelper.getDefault().unregister(this);
	}
}
