/*
 * Shows one text row for each string in the given list, reusing the recycled row view when one is
 * passed in.
 */
package com.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.List;

/**
 * 弹出列表（语聊大厅的快捷回复）：每行一句文字
 */
public class PopupListAdapter extends BaseAdapter {
    private List<String> mList;

    public PopupListAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem has no such guard and expects a position below
        // getCount.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must be a TextView, since the whole row is cast to one.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_list_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
