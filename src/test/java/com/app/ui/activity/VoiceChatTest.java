/*
 * Covers the voice chat room and the voice invitation quiz. Greetings are produced on the server
 * by greets, which registers a new user with a nickname and has that user greet the logged-in
 * user. The room polls the server on a timer, so tests advance the Robolectric clock with nextPoll
 * and wait until the list reaches an expected length. The quiz test opens the invitation dialog by
 * hand, answers each question the server lists with its correct answer, and then checks that the
 * message list is fetched again.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.GroupMsg;
import com.app.model.User;
import com.app.model.VoiceChatQA;
import com.app.model.request.RegisterRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SetQARequest;
import com.app.model.response.GetVoiceChatQAResponse;
import com.app.model.response.RegisterResponse;
import com.app.util.cache.YYPreferences;
import com.app.widget.dialog.InvitationVoiceChatDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The voice chat room and the voice invitation quiz. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest extends AppTestBase {

    /**
     * Returns the new user's register response, whose session and token let the caller act as that
     * user on the server.
     */
    private RegisterResponse greets(User me, String nickName) {
        RegisterRequest request = new RegisterRequest(23, 1);
        request.setNickname(nickName);
        RegisterResponse other = (RegisterResponse) server.call("unknown", null, "/user/register", request);
        server.call(other.getSessionId(), other.getToken(), "/msg/sayHello", new SayHelloRequest(me.getId(), 0));
        return other;
    }

    /** Lets the room's next poll, due in the given seconds, go out and its answer arrive. */
    private static boolean nextPoll(int seconds, ListView list, int count) throws InterruptedException {
        // Runs every task due within that many seconds, which lets the room's timed poll fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return idleUntil(() -> list.getCount() == count);
    }

    private static String row(ListView list, int position) {
        // The cast assumes the room's adapter holds GroupMsg items.
        return ((GroupMsg) list.getItemAtPosition(position)).getMsg();
    }

    @Test
    public void theRoomListsTheMessagesOneAfterAnotherAndWaitsForNewOnes() throws Exception {
        User me = logIn(0);
        greets(me, "小雨");
        greets(me, "小雪");
        VoiceGroupChatActivity room = Robolectric.buildActivity(VoiceGroupChatActivity.class).setup().get();
        ListView list = (ListView) room.findViewById(R.id.list_view);
        // The first poll happens right away, then one new row arrives every 5 seconds: two
        // greetings and a third message of type 3.
        assertTrue(nextPoll(0, list, 1));
        assertTrue(nextPoll(5, list, 2));
        assertTrue(nextPoll(5, list, 3));
        assertTrue(row(list, 0).startsWith("小雨"));
        assertTrue(row(list, 1).startsWith("小雪"));
        assertEquals(3, ((GroupMsg) list.getItemAtPosition(2)).getType());

        greets(me, "小云");
        // After the list is caught up, a new greeting only shows at a 30-second poll.
        assertTrue(nextPoll(30, list, 4));
        assertTrue(row(list, 3).startsWith("小云"));
    }

    @Test
    public void aRoomClosedOtherwiseThanByBackStopsItsClock() throws Exception {
        logIn(0);
        // A controller is kept so the room can be closed through the lifecycle rather than with
        // the back button.
        ActivityController<VoiceGroupChatActivity> room = Robolectric.buildActivity(VoiceGroupChatActivity.class).setup();
        TextView clock = room.get().findViewById(R.id.btn_right);
        room.pause().stop().destroy();
        String shown = clock.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds after destroy, the clock text must be the same, proving the room's timer
        // was stopped.
        assertEquals(shown, clock.getText().toString());
    }

    @Test
    public void theInvitationOpensTheQuizAndRightAnswersOpenTheChat() throws Exception {
        User me = logIn(0);
        greets(me, "小雪");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_fragment_tabs)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView boxes = (ListView) home.findViewById(R.id.personal_letter_list_view);
        // One box from the first greeting is counted before the second greeter arrives, so the
        // refetch can be seen later.
        assertTrue(idleUntil(() -> boxes.getCount() == 1));
        RegisterResponse her = greets(me, "小雨");
        // The second greeter sets her own question and answer on the server, so the quiz asks it.
        server.call(her.getSessionId(), her.getToken(), "/setting/setQA", new SetQARequest("你喜欢看电影吗？", "喜欢"));

        Intent hostIntent = new Intent().putExtra("userBase", her.getUser());
        MessageContentActivity host = Robolectric.buildActivity(MessageContentActivity.class, hostIntent).setup().get();
        // The dialog is shown by hand on a chat with her, using her id, under the tag the screens
        // use.
        InvitationVoiceChatDialog dialog = InvitationVoiceChatDialog.newInstance(her.getUser().getId(), "", "小雨");
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.btn_answer_question).performClick();
        Intent intent = shadowOf(YYApplication.getInstance()).getNextStartedActivity();
        assertEquals(VoiceInvitationQAActivity.class.getName(), intent.getComponent().getClassName());

        VoiceInvitationQAActivity quiz = Robolectric.buildActivity(VoiceInvitationQAActivity.class, intent).setup().get();
        ListView answers = (ListView) quiz.findViewById(R.id.voice_invitation_qa_listview);
        TextView question = (TextView) quiz.findViewById(R.id.left_question_text);
        assertTrue(idleUntil(() -> answers.getCount() > 1));
        // Her own question comes first, shown with a prefix.
        assertEquals("[她的问题]你喜欢看电影吗？", question.getText().toString());
        // Fetched as the logged-in man, this lists the questions in the order the quiz asks them.
        GetVoiceChatQAResponse qa = (GetVoiceChatQAResponse) server.call(YYPreferences.getInstance().getSessionId(),
                YYPreferences.getInstance().getUserToken(), "/msg/getVoiceChatQA", null);
        for (VoiceChatQA q : qa.getListQA()) {
            assertEquals("[她的问题]" + q.getQuestion(), question.getText().toString());
            int position = 1;
            // Answers begin at position 1, and each question's correct answer is found by its
            // text.
            while (!q.getCorrectAnswer().equals(answers.getItemAtPosition(position))) {
                position++;
            }
            answers.performItemClick(null, position, position);
        }
        assertTrue(idleUntil(quiz::isFinishing));
        // Passing the quiz closes it and shows the success toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜"));
        // the message list is fetched again: her box joins it
        assertTrue(idleUntil(() -> boxes.getCount() == 2));
    }
}
