/*
 * Lists the message boxes stored in the local YouYuanDb and opens a MessageContentActivity for the
 * tapped box. Reloading runs through the event bus: becoming visible or a RefreshMsgBoxEvent makes
 * refreshMsgCount count the unread boxes and post an UpdateMsgCountEvent, and this fragment's own
 * handler for that event reloads the list. The fragment is registered on the bus from onCreate to
 * onDestroy.
 */
package com.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.R;
import com.app.db.YouYuanDb;
import com.app.event.RefreshMsgBoxEvent;
import com.app.event.UpdateMsgCountEvent;
import com.app.model.MsgBox;
import com.app.ui.activity.MessageContentActivity;
import com.app.ui.adapter.PersonalLetterListAdapter;
import com.app.util.EventBusHelper;
import com.yy.ui.fragment.MyFragment;

import java.util.ArrayList;

/**
 * 首页的消息页：本地数据库（YouYuanDb）中的信箱列表，点击进入与该用户的对话。
 * 首页拉取信箱后发出UpdateMsgCountEvent，收到后重新读取；新消息推送（RefreshMsgBoxEvent）和
 * 页面重新显示时重算未读数并发出UpdateMsgCountEvent，首页的未读数和本页一起更新。
 */
public class PersonalLetterListFragment extends MyFragment {

    private View mRootView;

    private ListView mListView;

    private PersonalLetterListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so events can arrive before the view and adapter exist;
        // loadMsgBox checks for that.
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.personal_letter_list_layout, container, false);
        mListView = (ListView) mRootView.findViewById(R.id.personal_letter_list_view);
        // The empty view is shown by the ListView whenever the adapter holds no items.
        mListView.setEmptyView(mRootView.findViewById(R.id.personal_letter_empty_view));
        mAdapter = new PersonalLetterListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsgBox msgBox = mAdapter.getItem(position);
                // Boxes without a UserBase do nothing on tap.
                if (msgBox != null && msgBox.getUserBase() != null) {
                    Intent intent = new Intent(getActivity(), MessageContentActivity.class);
                    // The extra key must match the "userBase" key that MessageContenFragment reads
                    // from the intent.
                    intent.putExtra("userBase", msgBox.getUserBase());
                    startActivity(intent);
                }
            }
        });
        return mRootView;
    }

    @Override
    protected void onVisible(boolean isInit) {
        refreshMsgCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * 重算未读信箱数并发出UpdateMsgCountEvent，列表随之刷新
     */
    private void refreshMsgCount() {
        // The count arrives through a callback, and the event is posted from there; the reload
        // happens only when UpdateMsgCountEvent comes back.
        YouYuanDb.getInstance().getAllUnreadMsgBoxCount(new YouYuanDb.IGetDBCallBack<Integer>() {
            @Override
            public void callBack(Integer count) {
                EventBusHelper.getDefault().post(new UpdateMsgCountEvent(count));
            }
        });
    }

    /**
     * 从本地数据库读取信箱，都作为聊天项（类型2）显示
     */
    private void loadMsgBox() {
        YouYuanDb.getInstance().getMsgBoxList(new YouYuanDb.IGetDBCallBack<ArrayList<MsgBox>>() {
            @Override
            public void callBack(ArrayList<MsgBox> list) {
                // The database can answer before onCreateView has built the adapter; that result
                // is dropped.
                if (mAdapter == null) {
                    return;
                }
                for (MsgBox msgBox : list) {
                    // Every box is shown as item type 2, whatever type it had.
                    msgBox.setItemType(2);
                }
                // Clearing first makes each load replace the list instead of adding to it.
                mAdapter.clearData();
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, so the adapter can be touched
     * from here.
     */
    public void onEventMainThread(UpdateMsgCountEvent event) {
        loadMsgBox();
    }

    public void onEventMainThread(RefreshMsgBoxEvent event) {
        refreshMsgCount();
    }
}
