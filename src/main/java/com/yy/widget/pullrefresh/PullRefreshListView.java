/*
 * A list with a header that opens as the finger drags down at the top, and a footer that loads
 * more when the list stops at its end or when the footer is tapped. onTouchEvent resizes the
 * header and, on release, either starts a refresh or collapses it. The refreshing and loading
 * flags keep onRefresh and onLoadMore from firing again until stopRefresh, closeHeader,
 * stopLoadMore or loadMoreFailed clears them. The list registers itself as its own scroll listener
 * and forwards each scroll event to the listener set from outside.
 */
package com.yy.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.R;

/**
 * 可下拉刷新、上拉（滑到底部或点击底部）加载更多的ListView。
 * 刷新和加载由IXListViewListener完成，完成后调用stopRefresh/stopLoadMore。
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 手指移动距离与头部拉开距离的比例 */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Header states only choose the hint text and whether the progress bar shows.
     */
    private static final int HEADER_NORMAL = 0;
    private static final int HEADER_READY = 1;
    private static final int HEADER_REFRESHING = 2;

    /**
     * Footer states work the same way, choosing the footer's hint and progress bar.
     */
    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FAILED = 2;

    private IXListViewListener listViewListener;
    /**
     * This holds the listener passed to setOnScrollListener, because the list's own scroll
     * listener slot is taken by this class.
     */
    private OnScrollListener userScrollListener;

    private View headerView;
    private View headerContent;
    private ProgressBar headerProgress;
    private TextView headerHint;
    private TextView headerTime;
    /**
     * A header released above this height starts a refresh, and a refreshing header settles at
     * exactly this height.
     */
    private int headerContentHeight;

    private View footerContent;
    private ProgressBar footerProgress;
    private TextView footerHint;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means there is no previous touch point yet; it is reset after every release or cancel.
     */
    private float lastY = -1;

    public PullRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The superclass method is needed here because the overridden setOnScrollListener only
        // stores the listener.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        headerView = inflater.inflate(R.layout.pull_refresh_list_view_header, this, false);
        headerContent = headerView.findViewById(R.id.pull_refresh_header_content);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_refresh_header_progress);
        headerHint = (TextView) headerView.findViewById(R.id.pull_refresh_header_hint);
        headerTime = (TextView) headerView.findViewById(R.id.pull_refresh_header_time);
        headerContentHeight = getResources().getDimensionPixelSize(R.dimen.baseui_pull_refresh_header_height);
        // The header starts collapsed, at height 0.
        setHeaderHeight(0);
        addHeaderView(headerView, null, false);

        View footerView = inflater.inflate(R.layout.pull_refresh_list_view_footer, this, false);
        footerContent = footerView.findViewById(R.id.pull_refresh_footer_content);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_refresh_footer_progress);
        footerHint = (TextView) footerView.findViewById(R.id.pull_refresh_footer_hint);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Only the footer's content is hidden, so the footer row stays in the list until
        // setPullLoadEnable(true) shows it.
        footerContent.setVisibility(View.GONE);
        addFooterView(footerView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Disabling also clears refreshing, so a later stopRefresh does nothing.
        if (!enable) {
            closeHeader();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            footerContent.setVisibility(View.VISIBLE);
            // Re-enabling while a load is running keeps the loading footer.
            setFooterState(loading ? FOOTER_LOADING : FOOTER_NORMAL);
        } else {
            // Clearing loading here means a later stopLoadMore leaves the footer alone.
            loading = false;
            footerContent.setVisibility(View.GONE);
        }
    }

    /**
     * 上次刷新的时间
     */
    public void setRefreshTime(String time) {
        // A null time is formatted as an empty string.
        headerTime.setText(getResources().getString(R.string.baseui_pull_refresh_time, time == null ? "" : time));
    }

    /**
     * 不用下拉，直接显示刷新中的头部并开始刷新
     *
     * @param time 上次刷新的时间
     */
    public void startRefresh(String time) {
        setRefreshTime(time);
        // Scrolling to the top puts the opened header in view.
        setSelection(0);
        refreshing = true;
        setHeaderState(HEADER_REFRESHING);
        setHeaderHeight(headerContentHeight);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            closeHeader();
        }
    }

    /**
     * 收起头部，不论是否在刷新
     */
    public void closeHeader() {
        refreshing = false;
        setHeaderState(HEADER_NORMAL);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            setFooterState(FOOTER_NORMAL);
        }
    }

    /**
     * 加载更多失败：底部提示点击重试
     */
    public void loadMoreFailed() {
        // Clearing loading lets a tap on the footer retry through startLoadMore.
        loading = false;
        setFooterState(FOOTER_FAILED);
    }

    private void startLoadMore() {
        // This guard drops a second request from a scroll stop or a tap while a load is running.
        if (!enablePullLoad || loading) {
            return;
        }
        loading = true;
        setFooterState(FOOTER_LOADING);
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This covers a gesture whose DOWN never reached this view: the first delta is then 0
        // rather than the full distance from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is positive when the finger moves down.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header reacts only at the top of the list, and only when it is already open
                // or the finger moves down. An upward move then shrinks it again.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The header grows by the finger distance divided by 1.8, so a 90 px drag
                    // opens it 50 px; the cast drops any fraction.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    // With a content height of 60 px, the state turns READY once the header passes
                    // 60 px, which takes more than 108 px of dragging from closed.
                    setHeaderState(getHeaderHeight() > headerContentHeight ? HEADER_READY : HEADER_NORMAL);
                    setSelection(0);
                    // Consuming the move keeps the rows from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            // Every action other than DOWN and MOVE lands here, UP and CANCEL among them.
            default:
                lastY = -1;
                if (enablePullRefresh && !refreshing && getHeaderHeight() > 0) {
                    // Released past the threshold, the header starts a refresh and settles at
                    // content height; otherwise it collapses.
                    if (getHeaderHeight() > headerContentHeight) {
                        refreshing = true;
                        setHeaderState(HEADER_REFRESHING);
                        setHeaderHeight(headerContentHeight);
                        if (listViewListener != null) {
                            listViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The superclass still gets DOWN, the moves not used above, and the release.
        return super.onTouchEvent(ev);
    }

    /**
     * The list loads more on its own only when it stops scrolling with its last position, the
     * footer, in view. It must also hold at least one row besides the header and footer, so with
     * one of each that means more than 2 items in all.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部（能看到最后一行）时自动加载更多
        if (scrollState == SCROLL_STATE_IDLE && enablePullLoad && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private int getHeaderHeight() {
        // The height is read from the layout params rather than from the measured size, so it is
        // the value most recently set.
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Clamping at 0 stops an upward drag from making the height negative.
        params.height = Math.max(height, 0);
        headerView.setLayoutParams(params);
        // INVISIBLE rather than GONE keeps the content's layout while the header is closed.
        headerContent.setVisibility(params.height > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setHeaderState(int state) {
        headerProgress.setVisibility(state == HEADER_REFRESHING ? View.VISIBLE : View.GONE);
        if (state == HEADER_READY) {
            headerHint.setText(R.string.baseui_pull_refresh_ready);
        } else if (state == HEADER_REFRESHING) {
            headerHint.setText(R.string.baseui_pull_refresh_loading);
        } else {
            headerHint.setText(R.string.baseui_pull_refresh_normal);
        }
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        if (state == FOOTER_LOADING) {
            footerHint.setText(R.string.baseui_pull_refresh_loading);
        } else if (state == FOOTER_FAILED) {
            footerHint.setText(R.string.baseui_load_more_failed);
        } else {
            footerHint.setText(R.string.baseui_load_more_normal);
        }
    }
}
