/*
 * Drives the message screens under Robolectric against the server of AppTestBase. greetedByHer
 * logs in user 0 and has a newly registered woman greet him, which fills the me and her fields.
 * herConversation, chatWithHer and openConversation read those fields, so each test calls
 * greetedByHer first. herConversation reads the thread back from her side, so tests check what
 * reached the server and not only what a screen shows. Views get a fixed 480 by 800 layout so a
 * ListView builds rows without a window, and waits go through idleUntil, whose result each test
 * asserts.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.Message;
import com.app.model.MsgBox;
import com.app.model.QaMsg;
import com.app.model.User;
import com.app.model.request.GetMsgQARequest;
import com.app.model.request.LoginRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SetDisturbStateRequest;
import com.app.model.response.GetMsgQAResponse;
import com.app.model.response.RegisterResponse;
import com.app.ui.adapter.MessageChatAdapter;
import com.app.ui.adapter.PersonalLetterListAdapter;
import com.app.ui.fragment.MessageQaFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The message list, a conversation, and answering or writing in it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /**
     * Set by greetedByHer: me is the app's logged-in user, and her is the registration answer
     * whose session id and token let calls be made as her.
     */
    private User me;
    private RegisterResponse her;

    /** She registers with a name and greets me. */
    private void greetedByHer() {
        me = logIn(0);
        RegisterRequest request = new RegisterRequest(23, 1);
        request.setNickname("小雨");
        // She registers from session "unknown" with no token; the session id and token she gets
        // back then carry her greeting.
        her = (RegisterResponse) server.call("unknown", null, "/user/register", request);
        server.call(her.getSessionId(), her.getToken(), "/msg/sayHello", new SayHelloRequest(me.getId(), 0));
    }

    /** The messages between us as the server keeps them, as she would load them. */
    private List<QaMsg> herConversation() {
        // Asks, as her, for the thread with my id. Element 0 is her greeting, and its userBase is
        // what the tests hand to MessageContentActivity.
        return ((GetMsgQAResponse) server.call(her.getSessionId(), her.getToken(), "/msg/getMsgQA",
                new GetMsgQARequest(me.getId()))).getListQaMsg();
    }

    /**
     * Exact measure specs and a layout at 480 by 800 let a ListView that is attached to no window
     * still build its visible rows, so getChildAt has children to return.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static View firstRow(ListView list) {
        layOut(list);
        // Null when the list has no rows.
        return list.getChildAt(0);
    }

    /** A chat with her on a list adapter of its own. */
    private MessageChatAdapter chatWithHer() throws InterruptedException {
        greetedByHer();
        // A new adapter instance beside the opened screen's own, driven directly so that only its
        // state is checked.
        return new MessageChatAdapter(openConversation(), herConversation().get(0).getUserBase());
    }

    /** A letter of mine being sent. */
    private static Message sending(String content) {
        Message message = new Message();
        // The id follows from the content, so two calls with "在吗？" both give id "local_在吗？"; the
        // send-order test relies on that to name a letter already on the server.
        message.setId("local_" + content);
        message.setMsgType(3);
        message.setSendType(Message.SEND_LAODING);
        message.setLocationText(true);
        message.setContent(content);
        return message;
    }

    @Test
    public void aMessageBoxOfAnotherKindStillGetsARow() {
        PersonalLetterListAdapter adapter = new PersonalLetterListAdapter();
        // A bare MsgBox with no fields set must still yield one row after layout.
        adapter.setData(new ArrayList<MsgBox>(Arrays.asList(new MsgBox())));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        layOut(list);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void aSendInWaitingGetsItsAnswerAfterAnEarlierOneReturnsOrOlderLettersLoad() throws Exception {
        MessageChatAdapter adapter = chatWithHer();
        Message first = sending("在吗？");
        Message second = sending("周末一起看电影吗？");
        // Both go out before either is answered, so second waits behind first.
        adapter.sendMsg(first);
        adapter.sendMsg(second);
        adapter.clearLocSendMessage(new ArrayList<Message>(Arrays.asList(sending("在吗？")))); // the server has the first
        // This success lands on second, because first was cleared above by a copy with the same
        // content and id.
        adapter.setSendMsgType(Message.SEND_SUCCESS);
        assertEquals(Message.SEND_SUCCESS, second.getSendType());

        Message third = sending("七点见");
        adapter.sendMsg(third);
        // Loading a page of older letters, here one empty Message, also lets the waiting third
        // take the next success.
        adapter.loadMore(Arrays.asList(new Message()));
        adapter.setSendMsgType(Message.SEND_SUCCESS);
        assertEquals(Message.SEND_SUCCESS, third.getSendType());
    }

    @Test
    public void herUnreadVoiceShowsItsMarkUntilItPlays() throws Exception {
        MessageChatAdapter adapter = chatWithHer();
        Message voice = new Message();
        voice.setMsgType(2);
        voice.setAudioUrl("http://127.0.0.1/voice.amr");
        voice.setAudioUnread(true);
        adapter.setData(Arrays.asList(voice));
        // The row is built with no convertView and no parent, so its views are checked on their
        // own.
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_voice_messages).getVisibility());
        // Tapping the voice must hide the unread mark and clear the model's unread flag together.
        row.findViewById(R.id.message_chat_voice_content).performClick();
        assertEquals(View.INVISIBLE, row.findViewById(R.id.unread_voice_messages).getVisibility());
        assertFalse(voice.isAudioUnread());
    }

    @Test
    public void aGreetingShowsInTheListAndAnsweringItReachesHer() throws Exception {
        greetedByHer();
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        ((ViewGroup) home.findViewById(R.id.tab_fragment_tabs)).getChildAt(3).performClick();
        // After the fourth tab is tapped above, one second of idle lets the letter list load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = (ListView) home.findViewById(R.id.personal_letter_list_view);
        // Her greeting makes exactly one message box.
        assertTrue(idleUntil(() -> list.getCount() == 1));
        View row = firstRow(list);
        assertEquals("小雨", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // img_look shows while the box is unread; the last step expects it gone once the thread
        // has been read.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_look).getVisibility());

        // Under Robolectric the click only records the started intent, so the conversation is
        // built by hand from that intent.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageContentActivity.class.getName(), intent.getComponent().getClassName());
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        // the list shows once the conversation's kind is answered
        assertTrue(idleUntil(() -> chat.findViewById(R.id.msg_qa_listview) != null
                && ((ListView) chat.findViewById(R.id.msg_qa_listview)).getCount() > 1));
        ListView answers = (ListView) chat.findViewById(R.id.msg_qa_listview);
        LinearLayout messages = (LinearLayout) chat.findViewById(R.id.msg_qa_container_layout);
        TextView greeting = (TextView) messages.getChildAt(0).findViewById(R.id.message_chat_content);
        // The greeting is the container's first child and shows her message text as the server
        // stores it.
        assertEquals(herConversation().get(0).getMsg(), greeting.getText().toString());

        // Position 0 is the header above the answers, so position 1 is the first answer.
        String answer = (String) answers.getItemAtPosition(1);
        answers.performItemClick(null, 1, 1);
        // Answering adds my message below her greeting and sends it; the server's thread then
        // holds two, with the answer's text second.
        assertTrue(idleUntil(() -> messages.getChildCount() == 2));
        assertEquals(answer, herConversation().get(1).getMsg());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.msg_qa_wait_reply_tv).getVisibility());

        // After home is paused and resumed, its first row must show img_look gone.
        homeController.pause().resume();
        assertTrue(idleUntil(() -> firstRow(list).findViewById(R.id.img_look).getVisibility() == View.GONE));
    }

    /** The conversation with her, opened as from her message; once its answers show. */
    private MessageContentActivity openConversation() throws InterruptedException {
        // Opened as from her message, with only the userBase extra. The wait asks for more than
        // one item, meaning the header plus at least one answer.
        Intent intent = new Intent().putExtra("userBase", herConversation().get(0).getUserBase());
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> chat.findViewById(R.id.msg_qa_listview) != null
                && ((ListView) chat.findViewById(R.id.msg_qa_listview)).getCount() > 1));
        return chat;
    }

    @Test
    public void theConversationShownAgainHasOneHeaderAndTappingItSendsNothing() throws Exception {
        greetedByHer();
        MessageContentActivity chat = openConversation();
        FragmentManager fragments = chat.getSupportFragmentManager();
        Fragment qa = fragments.findFragmentByTag("MessageQaFragment");
        // Detaching destroys the fragment's view and attaching rebuilds it; running pending
        // transactions after each step means the list read below is the rebuilt one.
        fragments.beginTransaction().detach(qa).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(qa).commit();
        fragments.executePendingTransactions();
        ListView answers = (ListView) chat.findViewById(R.id.msg_qa_listview);
        // The rebuilt list must not carry the header twice.
        assertEquals(1, answers.getHeaderViewsCount());

        answers.performItemClick(null, 0, 0); // the conversation above the answers
        // Within the bounded wait the thread must still hold only her greeting.
        assertFalse(idleUntil(1000, () -> herConversation().size() > 1));
    }

    @Test
    public void eachVoiceMessagePlaysItsOwnRecording() throws Exception {
        greetedByHer();
        List<DataSource> played = new ArrayList<>();
        // Robolectric asks this provider about each data source a player is given. Recording them
        // shows what was played, and each is reported as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MessageContentActivity chat = openConversation();
        GetMsgQAResponse voices = new GetMsgQAResponse();
        voices.setListQaMsg(new ArrayList<>());
        // Two voice messages from her, of type 2, each with its own URL.
        for (String url : new String[] { "http://voice.example/1.amr", "http://voice.example/2.amr" }) {
            QaMsg voice = new QaMsg();
            voice.setType(2);
            voice.setAudioUrl(url);
            voice.setUserBase(herConversation().get(0).getUserBase());
            voices.getListQaMsg().add(voice);
        }
        ((MessageQaFragment) chat.getSupportFragmentManager().findFragmentByTag("MessageQaFragment"))
                .onSuccess("/msg/getMsgQA", voices);
        // The fragment received the two through onSuccess above as if /msg/getMsgQA had answered,
        // so they fill its container in order.
        LinearLayout messages = (LinearLayout) chat.findViewById(R.id.msg_qa_container_layout);
        messages.getChildAt(0).findViewById(R.id.message_chat_voice_content).performClick();
        // Tapping the first must have prepared exactly its URL and never the second's.
        assertEquals(Arrays.asList(DataSource.toDataSource("http://voice.example/1.amr")), played);
    }

    @Test
    public void aPaidUserWritesFreelyAndARefusedLetterIsShown() throws Exception {
        greetedByHer();
        server.setPaid(me.getId(), true);
        Intent intent = new Intent().putExtra("userBase", herConversation().get(0).getUserBase());
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        // the list shows once the conversation's kind is answered
        assertTrue(idleUntil(() -> chat.findViewById(R.id.message_chat_list_view) != null
                && ((ListView) chat.findViewById(R.id.message_chat_list_view)).getCount() == 1));
        // Its only item so far is her greeting.
        ListView list = (ListView) chat.findViewById(R.id.message_chat_list_view);

        chat.editText.setText("周末一起看电影吗？");
        chat.findViewById(R.id.send_btn).performClick();
        // The typed letter reaches her thread as the second message.
        assertTrue(idleUntil(() -> herConversation().size() == 2));
        assertEquals("周末一起看电影吗？", herConversation().get(1).getMsg());
        // each answer cancels its call's tag, so the next letter waits for this one's answer
        assertTrue(idleUntil(() -> ((Message) list.getAdapter().getItem(list.getCount() - 1)).getSendType() != 1));

        // Once no longer paid, the next letter is refused: a toast appears, the row shows its
        // failure button, and the server's thread stays at two.
        server.setPaid(me.getId(), false);
        chat.editText.setText("在吗？");
        chat.findViewById(R.id.send_btn).performClick();
        assertTrue(idleUntil(() -> "开通会员后才能写信".equals(ShadowToast.getTextOfLatestToast())));
        // Lays out again so the newest row exists as the last child.
        layOut(list);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(View.VISIBLE, last.findViewById(R.id.btn_message_send_failure).getVisibility());
        assertEquals(2, herConversation().size());
    }

    @Test
    public void aLogInOnAnotherPhoneEndsThisSessionAndTheConversationSaysSo() throws Exception {
        greetedByHer();
        // Logging in to my account from another session ends the session the app holds.
        server.call("unknown", null, "/user/login", new LoginRequest(me.getAccount(), me.getPassword(), 0));
        Intent intent = new Intent().putExtra("userBase", herConversation().get(0).getUserBase());
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();

        // Opening the conversation makes a call on the ended session, which leads to the toast,
        // the login screen and a cleared current user.
        assertTrue(idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertNull(YYApplication.getInstance().getCurrentUser());
    }

    @Test
    public void aLetterSheRefusesForWantOfAnIdentityCheckLeadsToTheIdentityCheck() throws Exception {
        greetedByHer();
        Intent intent = new Intent().putExtra("userBase", herConversation().get(0).getUserBase());
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        // the list shows once the conversation's kind is answered
        assertTrue(idleUntil(() -> chat.findViewById(R.id.msg_qa_listview) != null
                && ((ListView) chat.findViewById(R.id.msg_qa_listview)).getCount() > 1));
        ListView answers = (ListView) chat.findViewById(R.id.msg_qa_listview);
        server.setPaid(me.getId(), true); // he buys writing cards, then answers her greeting
        // Answering her greeting opens the letter editor.
        answers.performItemClick(null, 1, 1);
        View qa = chat.getSupportFragmentManager().findFragmentByTag("MessageQaFragment").getView();
        assertTrue(idleUntil(() -> qa.findViewById(R.id.edit_layout).getVisibility() == View.VISIBLE));

        // She changes her own setting, after which the server refuses my letter.
        server.call(her.getSessionId(), her.getToken(), "/setting/setDisturbState", new SetDisturbStateRequest(5, 1));
        ((TextView) qa.findViewById(R.id.edit_text)).setText("周末一起看电影吗？");
        qa.findViewById(R.id.send_btn).performClick();
        // The refusal shows as a dialog tagged "dialog", and its OK button leads to the identity
        // check.
        assertTrue(idleUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
                .findViewById(R.id.common_dialog_ok).performClick();
        assertTrue(idleUntil(() -> shadowOf(chat).peekNextStartedActivity() != null));
        assertEquals(IdentityAuthActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Only the greeting and my answer are stored; the refused letter is not.
        assertEquals(2, herConversation().size());
    }
}
