/*
 * Turns an array of setting codes into list rows, each showing the string resource that getNameRes
 * picks for its code. Row order and count come straight from the array, and getItem returns the
 * code boxed as a Byte so a click handler can tell the rows apart.
 */
package com.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.ui.activity.SettingActivity;

/**
 * 设置页的列表：每项是SettingActivity的一个SETTING_代码，按数组的顺序显示其名称。
 */
public class SettingAdapter extends BaseAdapter {

    private final Context context;
    private final byte[] items;

    public SettingAdapter(Context context, byte[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The array must not be null, since its length is read directly.
        return items.length;
    }

    /**
     * @return 该行的设置代码（Byte）
     */
    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused, and its name is set again on every call so it never keeps
            // an older label.
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_list_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.setting_item_name);
        name.setText(getNameRes(items[position]));
        return convertView;
    }

    private static int getNameRes(byte item) {
        // Codes are matched against SettingActivity's constants; any code not listed, as well as
        // SETTING_CANCEL_QQ, gets setting_cancel_qq. Example: a code of a new setting that is
        // missing here still shows that string.
        switch (item) {
            case SettingActivity.SETTING_USER_INFO:
                return R.string.setting_user_info;
            case SettingActivity.SETTING_INTEGRITY_AUTH:
                return R.string.setting_integrity_auth;
            case SettingActivity.SETTING_ABOUT:
                return R.string.setting_about;
            case SettingActivity.SETTING_CHECK_UPDATE:
                return R.string.setting_check_update;
            case SettingActivity.SETTING_AVOID_INTERFERENCE:
                return R.string.setting_avodi_interference;
            case SettingActivity.SETTING_REPLY:
                return R.string.setting_reply;
            case SettingActivity.SETTING_LOVER_WOMEN:
                return R.string.setting_lover_women;
            case SettingActivity.SETTING_CUSTOM_CALL:
                return R.string.setting_custom_call;
            case SettingActivity.SETTING_CANCEL_QQ:
            default:
                return R.string.setting_cancel_qq;
        }
    }
}
