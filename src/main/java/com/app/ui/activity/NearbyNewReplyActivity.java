/*
 * Shows how many new replies have not been read and how many users sent them, read asynchronously
 * from the local YouYuanDb.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.db.YouYuanDb;
import com.app.ui.YYBaseActivity;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 新回复：显示还没查看的新回复数和发回复的用户数（推送的新回复消息打开这里）
 */
public class NearbyNewReplyActivity extends YYBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_new_reply_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nearby_new_reply_action_bar_fragment);
        actionBarFragment.setTitleName(R.string.str_nearby_new_reply_title);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        final TextView countView = (TextView) findViewById(R.id.tv_nearby_new_msg_count);
        // The result array holds the new reply count at index 0 and the number of replying users
        // at index 1; the view is final so the callback can fill it.
        YouYuanDb.getInstance(mContext).getNewReplyMsgCount(new YouYuanDb.IGetDBCallBack<int[]>() {
            @Override
            public void callBack(int[] count) {
                // Only index 0 decides which text is shown. For example, {3, 2} gives the count
                // text with 3 and 2, while {0, 0} gives the empty text and index 1 is ignored.
                if (count[0] > 0) {
                    countView.setText(getString(R.string.str_nearby_new_reply_count, count[0], count[1]));
                } else {
                    countView.setText(R.string.str_nearby_new_reply_empty);
                }
            }
        });
    }
}
