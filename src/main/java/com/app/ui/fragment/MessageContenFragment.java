/*
 * Shows the chat history with one user and sends the current user's text messages to the server.
 * onCreate reads the peer's UserBase from the host activity's intent and registers a push
 * receiver. onCreateView builds the list, marks the conversation read locally and on the server,
 * and calls loadData, whose getMsgQA response arrives in onSuccess. Each response is converted in
 * full, but only the entries past mServerMsgCount are handed to the adapter, so that counter ties
 * successive loads together. A sent text first appears as a local message in the loading state,
 * and the sendMsg success or failure callback sets the adapter's send state.
 */
package com.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.db.YouYuanDb;
import com.app.model.Message;
import com.app.model.QaMsg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.GetMsgQARequest;
import com.app.model.request.RecordMsgReadRequest;
import com.app.model.request.SendMsgRequest;
import com.app.model.response.GetMsgQAResponse;
import com.app.model.response.RecordMsgReadResponse;
import com.app.model.response.SendMsgResponse;
import com.app.ui.activity.MessageContentActivity;
import com.app.ui.adapter.MessageChatAdapter;
import com.app.util.Tools;
import com.yy.util.date.DateUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 与一个用户的聊天记录（MessageContentActivity中，非问答的对话）。记录取自服务器的对话
 * （getMsgQA），发送的文字先显示为发送中，服务器返回后更新状态；对话页在前台时收到的新消息
 * 推送（Constants.RECEIVER_PUSH_PRIVATE_MSG）会拉取新的记录。
 */
public class MessageContenFragment extends Fragment implements NewHttpResponeCallBack {

    /**
     * Format of the creation time stamped on messages built locally before the server has a copy.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Set by a cast in onCreate, so this fragment can only be hosted by MessageContentActivity;
     * any other host throws ClassCastException.
     */
    private MessageContentActivity mContext;

    /**
     * Read from the "userBase" intent extra and passed to the adapter; it stays null when the
     * extra is missing.
     */
    private UserBase mUserBase;

    /**
     * The peer's id; it stays null without a UserBase, and onCreateView then skips the read
     * marking.
     */
    private String mUid;

    private ListView mListView;

    private MessageChatAdapter mAdapter;

    /** 已显示的服务器记录条数，之后拉取到的是新消息 */
    private int mServerMsgCount = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the fragment's whole
     * life, not only while its view exists.
     */
    private final BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message msg = (Message) intent.getSerializableExtra("privateMsg");
            // Pushes from other users are ignored; for this peer the whole conversation is fetched
            // again, and onSuccess appends only what is new.
            if (msg != null && mUid != null && mUid.equals(msg.getUid())) {
                loadData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (MessageContentActivity) getActivity();
        mUserBase = (UserBase) mContext.getIntent().getSerializableExtra("userBase");
        if (mUserBase != null) {
            mUid = mUserBase.getId();
        }
        // Pairs with the unregister in onDestroy; registering here rather than in onCreateView
        // keeps the two calls balanced when the view is rebuilt.
        mContext.registerReceiver(mPushReceiver, new IntentFilter(Constants.RECEIVER_PUSH_PRIVATE_MSG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.message_conten_fragment_layout, container, false);
        mListView = (ListView) rootView.findViewById(R.id.message_chat_list_view);
        // A new, empty adapter is made each time the view is created, so the counter is reset next
        // and the following response is shown in full.
        mAdapter = new MessageChatAdapter(mContext, mUserBase);
        mListView.setAdapter(mAdapter);
        mServerMsgCount = 0;
        if (!StringUtils.isEmpty(mUid)) {
            // Marks the conversation read in the local database first, then tells the server; the
            // server call passes a null callback, so its result is not handled here.
            YouYuanDb.getInstance().setRead(mUid);
            RequestApiData.getInstance().recordMsgRead(new RecordMsgReadRequest(mUid), RecordMsgReadResponse.class, null);
        }
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the single register in onCreate; a second unregister would
        // throw IllegalArgumentException.
        mContext.unregisterReceiver(mPushReceiver);
        // Cancels the tasks started with this fragment as callback, so a late response does not
        // reach onSuccess after destruction.
        RequestApiData.getInstance().cancelAllTask(this);
    }

    /**
     * 拉取与该用户的对话
     */
    private void loadData() {
        // The result is handled in onSuccess or onFailure under
        // InterfaceUrlConstants.URL_GETMSGQA.
        RequestApiData.getInstance().getMsgQA(new GetMsgQARequest(mUid), GetMsgQAResponse.class, this);
    }

    /**
     * 发送文字消息
     */
    public void sendMessage(String content) {
        sendMessage(content, true);
    }

    /**
     * 显示自己的一条文字消息
     *
     * @param isSend true时发送到服务器；false时消息已由服务器发出（如回复并介绍自己），只显示
     */
    public void sendMessage(String content, boolean isSend) {
        // The adapter is null until onCreateView has run. Empty text is ignored, and the input box
        // is then not cleared.
        if (StringUtils.isEmpty(content) || mAdapter == null) {
            return;
        }
        // Type 3 is the current user's own text (see toMessages). A message being sent starts in
        // the loading state; a display-only one is already marked as sent.
        Message message = newLocalMessage(3, isSend ? Message.SEND_LAODING : Message.SEND_SUCCESS);
        message.setContent(content);
        message.setLocationText(true);
        mAdapter.sendMsg(message);
        scrollToBottom();
        // Runs for display-only messages too, so the input box is cleared in both cases.
        mContext.clearEditText();
        if (isSend) {
            sendMsgToServer(content);
        }
    }

    /**
     * 发送录好的语音
     */
    public void sendVoiceMessage(File audioFile, long timeLength) {
        if (mAdapter == null) {
            return;
        }
        // Type 4 is the current user's own voice message; its audio URL is the local file path of
        // the recording.
        Message message = newLocalMessage(4, Message.SEND_LAODING);
        message.setAudioUrl(audioFile.getAbsolutePath());
        message.setAudioTime(timeLength);
        mAdapter.sendMsg(message);
        scrollToBottom();
        // This overload immediately marks the send as failed, so the voice bubble never leaves the
        // device.
        sendMsgToServer(audioFile, timeLength);
    }

    /**
     * 把文字消息发到服务器，结果更新发送中消息的状态
     */
    public void sendMsgToServer(String content) {
        // The response comes back through onSuccess or onFailure under URL_SENDMSG, where the
        // adapter's pending send state becomes success or failure.
        RequestApiData.getInstance().sendMsg(new SendMsgRequest(mUid, content, "0"), SendMsgResponse.class, this);
    }

    /**
     * 语音消息：RequestApiData没有发送语音消息的接口，消息标为发送失败
     */
    public void sendMsgToServer(File audioFile, long audioTime) {
        // Runs right after the loading message was added, so the bubble turns to failed without
        // any network call.
        mAdapter.setSendMsgType(Message.SEND_FAILURE);
        Tools.showToast("暂时不能发送语音消息");
    }

    private Message newLocalMessage(int msgType, int sendType) {
        Message message = new Message();
        // The id is unique only per millisecond; two messages built in the same millisecond get
        // the same id.
        message.setId("local_" + System.currentTimeMillis());
        message.setUid(mUid);
        message.setMsgType(msgType);
        message.setSendType(sendType);
        message.setCreateDate(DateUtils.getNowDateFormat(TIME_FORMAT));
        return message;
    }

    private void scrollToBottom() {
        // mListView is null before onCreateView. Example: with 5 items, the list jumps to index 4.
        if (mListView != null && mAdapter.getCount() > 0) {
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }

    /**
     * 对话记录转为聊天列表的消息：对方的文字0、语音2、约会18，自己的文字3、语音4、约会19
     */
    private ArrayList<Message> toMessages(ArrayList<QaMsg> listQaMsg) {
        ArrayList<Message> list = new ArrayList<Message>();
        // A missing current user, missing sender or missing id makes every record count as the
        // peer's message.
        User me = YYApplication.getInstance().getCurrentUser();
        for (QaMsg qaMsg : listQaMsg) {
            UserBase sender = qaMsg.getUserBase();
            boolean isMine = me != null && sender != null && me.getId() != null && me.getId().equals(sender.getId());
            Message message = new Message();
            // Every message carries the peer's uid, whoever sent it.
            message.setUid(mUid);
            message.setContent(qaMsg.getMsg());
            message.setCreateDate(qaMsg.getTime());
            message.setMsgTail(qaMsg.getqHit());
            // Example: a type 3 record from the current user becomes 19 and carries its dating
            // data; any type other than 3 and audio becomes a plain text, 3 or 0.
            if (qaMsg.getType() == 3) {
                message.setMsgType(isMine ? 19 : 18);
                message.setDating(qaMsg.getDating());
            } else if (qaMsg.getType() == QaMsg.QAMSG_TYPE_AUDIO) {
                message.setMsgType(isMine ? 4 : 2);
                message.setAudioUrl(qaMsg.getAudioUrl());
                message.setAudioTime(qaMsg.getAuidoTime());
            } else {
                message.setMsgType(isMine ? 3 : 0);
            }
            list.add(message);
        }
        return list;
    }

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        if (InterfaceUrlConstants.URL_GETMSGQA.equals(apiName)) {
            // The loading dialog is closed on every getMsgQA result, including one with no list.
            mContext.dismissLoadingDialog();
            if (object instanceof GetMsgQAResponse && ((GetMsgQAResponse) object).getListQaMsg() != null) {
                ArrayList<Message> all = toMessages(((GetMsgQAResponse) object).getListQaMsg());
                // Example: 10 records already shown and 12 returned give subList(10, 12), two new
                // messages, and the counter becomes 12. With 12 or fewer returned nothing changes,
                // which only works if older records keep their positions in each response.
                if (all.size() > mServerMsgCount) {
                    // Copied into a new list because subList is only a view backed by all.
                    ArrayList<Message> newMessages = new ArrayList<Message>(all.subList(mServerMsgCount, all.size()));
                    mServerMsgCount = all.size();
                    // 服务器返回的自己的消息替换本地显示的那条
                    mAdapter.clearLocSendMessage(newMessages);
                    mAdapter.setData(newMessages);
                    mAdapter.notifyDataSetChanged();
                    scrollToBottom();
                }
            }
        } else if (InterfaceUrlConstants.URL_SENDMSG.equals(apiName)) {
            if (object instanceof SendMsgResponse) {
                SendMsgResponse response = (SendMsgResponse) object;
                // Only 1 counts as success; any other value marks the send failed and shows the
                // server's message when there is one.
                if (response.getIsSucceed() == 1) {
                    mAdapter.setSendMsgType(Message.SEND_SUCCESS);
                } else {
                    mAdapter.setSendMsgType(Message.SEND_FAILURE);
                    if (!StringUtils.isEmpty(response.getMsg())) {
                        Tools.showToast(response.getMsg());
                    }
                }
            }
        }
        // Runs for every apiName, matched or not, so each finished task is dropped from
        // RequestApiData's task list.
        RequestApiData.getInstance().removeAsyncTask(this, apiName);
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        if (InterfaceUrlConstants.URL_GETMSGQA.equals(apiName)) {
            // A failed load only closes the dialog; the list keeps what it already shows.
            mContext.dismissLoadingDialog();
        } else if (InterfaceUrlConstants.URL_SENDMSG.equals(apiName)) {
            // The pending text is marked failed, and the error text, if any, is shown below for
            // both request types.
            mAdapter.setSendMsgType(Message.SEND_FAILURE);
        }
        if (!StringUtils.isEmpty(strMsg)) {
            Tools.showToast(strMsg);
        }
        RequestApiData.getInstance().removeAsyncTask(this, apiName);
    }
}
