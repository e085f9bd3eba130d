// Stand-in for the support library's android.support.v7.widget.RecyclerView (written from its
// callers): shows every item of its Adapter in a scrolling LinearLayout laid out in its
// LinearLayoutManager's orientation, and rebuilds the items on notifyDataSetChanged. Views are
// not recycled; nothing is shown until both a layout manager and an adapter are set.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends FrameLayout {
    private Adapter<?> mAdapter;
    private LayoutManager mLayout;
    /** A HorizontalScrollView or ScrollView holding mItems. */
    private FrameLayout mScroller;
    private LinearLayout mItems;
    private int mPendingScrollPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A manager held by another RecyclerView is taken over silently; the library throws
            // IllegalArgumentException.
            layout.mRecyclerView = this;
        }
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            // notifyDataSetChanged reaches only the RecyclerView set last; the library notifies
            // every one attached.
            adapter.mRecyclerView = this;
        }
        rebuild();
    }

    /** Scrolls, at the next layout, so that the item at position starts the visible area. */
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mItems != null && mPendingScrollPosition >= 0
                && mPendingScrollPosition < mItems.getChildCount()) {
            View item = mItems.getChildAt(mPendingScrollPosition);
            mScroller.scrollTo(item.getLeft(), item.getTop());
        }
        mPendingScrollPosition = -1;
    }

    /** Makes one view per adapter item again, keeping the scroller while the orientation holds. */
    void rebuild() {
        if (mAdapter == null || mLayout == null) {
            removeAllViews();
            mScroller = null;
            mItems = null;
            return;
        }
        boolean horizontal = mLayout.isHorizontal();
        if (mScroller == null || horizontal != (mScroller instanceof HorizontalScrollView)) {
            removeAllViews();
            mScroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            mItems = new LinearLayout(getContext());
            mItems.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            mScroller.addView(mItems, new LayoutParams(
                    horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            addView(mScroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mItems.removeAllViews();
        int count = mAdapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // All items are created and bound on every rebuild, not only the visible ones as in
            // the library.
            mItems.addView(mAdapter.createBoundView(this, position));
        }
    }

    /** Places the items; the only kind here is LinearLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        abstract boolean isHorizontal();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView mRecyclerView;

        /** parent is the RecyclerView; inflate item layouts with attachToRoot false. */
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.rebuild();
            }
        }

        View createBoundView(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
