package com.app.ui.adapter.viewholder.listener;

import android.view.View;

/**
 * RecyclerView列表项的点击
 */
public interface ItemListener {

    /**
     * @param view     被点的列表项
     * @param position 列表项的位置
     */
    void onItemClick(View view, int position);
}
