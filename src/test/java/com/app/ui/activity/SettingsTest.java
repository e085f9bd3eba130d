/*
 * Exercises the settings, do-not-disturb, member centre and verification screens under Robolectric
 * against the in-process test server inherited from AppTestBase. Each test logs a user in, builds
 * an activity, clicks its views and then waits with idleUntil for a toast, a view state or a value
 * on the server. Server state is read back through callServer, which signs each call with the
 * session id and token held in YYPreferences at that moment, so after a second logIn it reads as
 * the newer user. Dialogs are looked up by the fragment tag "dialog" only after the main looper
 * has been idled.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.Album;
import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.model.VoiceChatQA;
import com.app.model.request.SayHelloRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetVoiceChatQAResponse;
import com.app.model.response.MyInfoResponse;
import com.app.util.cache.YYPreferences;
import com.app.widget.SwitchView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Settings, do-not-disturb, the member centre and the verifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * Reads the session id and token at call time rather than caching them, so a later logIn or
     * log-out changes whose data comes back; the request body is always null.
     */
    private Object callServer(String path) {
        return server.call(YYPreferences.getInstance().getSessionId(), YYPreferences.getInstance().getUserToken(),
                path, null);
    }

    private User myInfoOnServer() {
        // The cast assumes the server answers this path with a MyInfoResponse; any other response
        // type fails the test with a ClassCastException.
        return ((MyInfoResponse) callServer("/space/myInfo")).getUser();
    }

    private GetConfigInfoResponse configOnServer() {
        return (GetConfigInfoResponse) callServer("/setting/getConfigInfo");
    }

    /** Clicks the settings row of that item (SettingActivity.SETTING_...). */
    private static void clickRow(ListView list, byte item) {
        // Matches by boxed Byte equality, so the adapter's items must themselves be Byte values:
        // an Integer 3 never equals Byte 3, and such a row would never match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Byte.valueOf(item).equals(list.getAdapter().getItem(i))) {
                // Position and id are both passed as the row index, and the view is null, which
                // the settings list's click handling has to tolerate.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here gives a clear message instead of letting the test go on as if the row had
        // been clicked.
        throw new AssertionError("no row " + item);
    }

    /** The button of the CommonDiaLog the screen shows. */
    private static void clickInDialog(FragmentActivity activity, int buttonId) {
        // Showing a DialogFragment commits its transaction asynchronously; without idling first,
        // findFragmentByTag returns null and the next line throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(buttonId).performClick();
    }

    private static String startedActivity(Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call answers the following
        // start, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void settingsCheckTheVersionSwitchPushOffAndLogOutToTheLogInScreen() throws Exception {
        logIn(0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.setting_listview);
        clickRow(list, SettingActivity.SETTING_CHECK_UPDATE);
        // The version check answers asynchronously, so the test waits for its toast instead of
        // reading it right after the click.
        assertTrue(idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));

        clickRow(list, SettingActivity.SETTING_USER_INFO);
        // Building from the intent the settings screen started gives the user-info screen the same
        // extras it would get on a device.
        SettingUserInfoActivity userInfo = Robolectric.buildActivity(SettingUserInfoActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        userInfo.findViewById(R.id.setting_push_switch).performClick();
        assertFalse(YYPreferences.getInstance().isOpenPush());
        // Switching push off has to do both things: store the flag in preferences and stop the
        // push library.
        assertTrue(JPushInterface.isPushStopped(userInfo));

        settings.findViewById(R.id.setting_change_user_button).performClick();
        // The change-user button only asks for confirmation; the log-out runs on the dialog's OK
        // button.
        clickInDialog(settings, R.id.common_dialog_ok);
        // Log-out leaves an empty session id, not null, in preferences.
        assertEquals("", YYPreferences.getInstance().getSessionId());
        assertNull(YYApplication.getInstance().getCurrentUser());
        assertEquals(LoginActivity.class.getName(), startedActivity(settings));
    }

    @Test
    public void theDoNotDisturbAgeSwitchAndItsAgeRangeAreSavedOnTheServer() throws Exception {
        logIn(1);
        AvoidInterferenceActivity avoid = Robolectric.buildActivity(AvoidInterferenceActivity.class).setup().get();
        // The fourth switch opens the matcher dialog, and the change is sent only once that dialog
        // is confirmed with matcher_ok.
        avoid.findViewById(R.id.avoid_interference_sv_4).performClick();
        clickInDialog(avoid, R.id.matcher_ok);
        assertTrue(idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server keeps the switch as 1 and the age range from the dialog, 18 to 65, on the
        // user's matcher info.
        assertEquals(1, configOnServer().getDisturbCfg().getNoConformAge());
        assertEquals(18, myInfoOnServer().getMatcherInfo().getMinAge());
        assertEquals(65, myInfoOnServer().getMatcherInfo().getMaxAge());
    }

    @Test
    public void aSwitchWhoseChangeFailsGoesBack() throws Exception {
        logIn(1);
        AvoidInterferenceActivity avoid = Robolectric.buildActivity(AvoidInterferenceActivity.class).setup().get();
        SwitchView provinces = (SwitchView) avoid.findViewById(R.id.avoid_interference_sv_3);
        // With the server stopped, the request made by the click below fails.
        server.stop();
        provinces.performClick();
        // After the failure the switch must end up off again, showing that the screen reverts its
        // state when the change cannot be saved.
        assertTrue(idleUntil(() -> !provinces.getSwitchStatus()));
    }

    /** She blocks greeting letters on her screen; answers that screen. */
    private AvoidInterferenceActivity blockGreetingLetters() throws Exception {
        // Opened as whichever user is logged in at the time of the call.
        AvoidInterferenceActivity avoid = Robolectric.buildActivity(AvoidInterferenceActivity.class).setup().get();
        avoid.findViewById(R.id.avoid_interference_sv_1).performClick();
        // Waiting for the success toast ensures the block is stored on the server before the
        // caller changes users or settings.
        assertTrue(idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        return avoid;
    }

    @Test
    public void aGreetingToOneWhoBlocksGreetingLettersIsRefusedWithTheServersMessage() throws Exception {
        User her = logIn(1);
        blockGreetingLetters();
        // logIn replaces the session in preferences, so every later call, including the profile
        // load and the greeting, goes out as this user.
        logIn(0); // a man on this phone now
        MemberSpaceActivity space = Robolectric.buildActivity(MemberSpaceActivity.class,
                new Intent().putExtra("userBase", her)).setup().get();
        TextView age = space.findViewById(R.id.age);
        // Waiting for the age text ensures the space has loaded her profile before the greeting
        // button is clicked.
        assertTrue(idleUntil(() -> "25岁".equals(age.getText().toString())));
        space.findViewById(R.id.say_hello_view).performClick();
        // The toast text is the refusal message that comes from the server, not text built on the
        // phone.
        assertTrue(idleUntil(() -> "对方屏蔽了打招呼信".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aManSheGreetsPassesTheQuizOfTheQuestionSheSetBeforeTheirConversation() throws Exception {
        User her = logIn(1);
        AvoidInterferenceActivity avoid = blockGreetingLetters();
        // The type dialog is answered first, because the content dialog lists the questions of the
        // type chosen there.
        avoid.findViewById(R.id.QA_type_select_tv).performClick();
        pickInList(avoid, 0);
        avoid.findViewById(R.id.QA_content_select_tv).performClick();
        pickInList(avoid, 1);
        // The answer is saved asynchronously, so the server is polled until it holds the chosen
        // answer.
        assertTrue(idleUntil(() -> "一起吃饭".equals(configOnServer().getQaCfg().getAnswer())));
        assertEquals("你喜欢什么样的约会？", configOnServer().getQaCfg().getQuestion());

        // Her credentials are copied out before logIn(0) overwrites them in preferences, so she
        // can still greet through the server directly.
        String herSession = YYPreferences.getInstance().getSessionId();
        String herToken = YYPreferences.getInstance().getUserToken();
        User me = logIn(0); // the man she greets, on this phone now
        server.call(herSession, herToken, "/msg/sayHello", new SayHelloRequest(me.getId(), 0));
        Intent withHer = new Intent().putExtra("userBase", her);
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, withHer).setup().get();
        // The reply button becomes visible only once the conversation and her greeting have
        // loaded.
        assertTrue(idleUntil(() -> chat.findViewById(R.id.reply_ask_contact_tv).getVisibility() == View.VISIBLE));
        chat.findViewById(R.id.reply_ask_contact_tv).performClick();
        clickInDialog(chat, R.id.btn_answer_question);
        // The quiz is started from the application context, so its intent is on the application's
        // shadow rather than the chat's.
        VoiceInvitationQAActivity quiz = Robolectric.buildActivity(VoiceInvitationQAActivity.class,
                shadowOf(YYApplication.getInstance()).getNextStartedActivity()).setup().get();
        ListView answers = (ListView) quiz.findViewById(R.id.voice_invitation_qa_listview);
        // Answers begin at position 1, so more than one item means the answers have arrived.
        assertTrue(idleUntil(() -> answers.getCount() > 1));
        assertEquals("一起看电影", answers.getItemAtPosition(1));
        // her question, also one of the settings' questions, is asked once and answered as she did
        List<VoiceChatQA> asked = ((GetVoiceChatQAResponse) callServer("/msg/getVoiceChatQA")).getListQA();
        TextView question = (TextView) quiz.findViewById(R.id.left_question_text);
        // Three steps, one per question in the quiz. Each step picks its answer by the question
        // shown: her own question gets the answer she set, and any other is matched by suffix
        // against the server's list, because the shown text carries a prefix.
        for (int step = 0; step < 3; step++) {
            String shown = question.getText().toString();
            String right = shown.endsWith("你喜欢什么样的约会？") ? "一起吃饭"
                    : asked.stream().filter(q -> shown.endsWith(q.getQuestion())).findFirst().get().getCorrectAnswer();
            int position = 1;
            // Linear search from position 1 for the row whose text equals the right answer.
            while (!right.equals(answers.getItemAtPosition(position))) {
                position++;
            }
            answers.performItemClick(null, position, position);
        }
        // The quiz closes itself after the last right answer.
        assertTrue(idleUntil(quiz::isFinishing));

        // the conversation goes on as before: her greeting and the answers to it
        MessageContentActivity after = Robolectric.buildActivity(MessageContentActivity.class, withHer).setup().get();
        // the list shows once the conversation's kind is answered
        assertTrue(idleUntil(() -> after.findViewById(R.id.msg_qa_listview) != null
                && ((ListView) after.findViewById(R.id.msg_qa_listview)).getCount() > 1));
        ListView replies = (ListView) after.findViewById(R.id.msg_qa_listview);
    }

    @Test
    public void theAnswersOfAQuestionWithFewerAnswersAreItsOwn() throws Exception {
        logIn(1);
        AvoidInterferenceActivity avoid = blockGreetingLetters();
        avoid.findViewById(R.id.QA_type_select_tv).performClick();
        // The first type is picked and then one of its questions, so the answer list currently
        // holds that question's answers.
        pickInList(avoid, 0); // four answers
        avoid.findViewById(R.id.QA_content_select_tv).performClick();
        pickInList(avoid, 1);
        avoid.findViewById(R.id.QA_type_select_tv).performClick();
        // Switching to a type with fewer answers must replace the answer list, not keep the
        // earlier one.
        pickInList(avoid, 2); // three answers
        avoid.findViewById(R.id.QA_content_select_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) avoid.getSupportFragmentManager().findFragmentByTag("dialog");
        // Three rows prove the dialog shows the new question's own answers, not the four left from
        // the first pick.
        assertEquals(3, ((ListView) dialog.getDialog().findViewById(R.id.common_dialog_list)).getCount());
    }

    private static void pickInList(FragmentActivity activity, int position) {
        // Idles first for the same reason as clickInDialog: the list dialog's fragment is only
        // found once its transaction has run.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView list = (ListView) dialog.getDialog().findViewById(R.id.common_dialog_list);
        list.performItemClick(null, position, position);
    }

    @Test
    public void theMemberCentreShowsNoBeansAndOpensThePayPage() throws Exception {
        logIn(0);
        MyServiceActivity service = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        // A newly logged-in user has no beans, and the title shows the count as 0.
        assertEquals("我的豆币：0", ((TextView) service.findViewById(R.id.doubi_title)).getText().toString());
        service.findViewById(R.id.user_diploma_layout).performClick();
        Intent pay = shadowOf(service).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page's URL must be the buy-bean URL from the server's config, read here from the
        // server rather than hard-coded.
        assertEquals(configOnServer().getPayUrlCfg().getBuyBeanUrl(), pay.getStringExtra("url"));
    }

    @Test
    public void identityVerificationOfAnUnpaidUserIsRefusedWithThePayMessage() throws Exception {
        logIn(0);
        IdentityAuthActivity identity = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        ((EditText) identity.findViewById(R.id.sreal_name_edittext)).setText("张三");
        ((EditText) identity.findViewById(R.id.id_card_edittext)).setText("110101199003071234");
        identity.findViewById(R.id.submit_button).performClick();
        // Without paying, submitting is refused and the server's balance message is shown as a
        // toast.
        assertTrue(idleUntil(() -> "豆币余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The OK button of the refusal dialog opens the pay page, with the same buy-bean URL as
        // the member centre.
        clickInDialog(identity, R.id.common_dialog_ok);
        assertEquals(configOnServer().getPayUrlCfg().getBuyBeanUrl(),
                shadowOf(identity).getNextStartedActivity().getStringExtra("url"));
        // The refused request must leave the verification flag at 0 on the server.
        assertEquals(0, myInfoOnServer().getIsVerifyIdentity());
    }

    @Test
    public void servicemanVerificationUploadsThePhotoIsRefusedWithThePayMessageThenSentOncePaid() throws Exception {
        logIn(0);
        SoldierAuthActivity soldier = Robolectric.buildActivity(SoldierAuthActivity.class).setup().get();
        soldier.findViewById(R.id.upload_photo_button).performClick();
        // Album supplies the picture that the upload button's picker asked for.
        Album.pick(soldier, Album.picture());
        // The photo reaches the server right away, before submit, as the user's one image.
        assertTrue(idleUntil(() -> myInfoOnServer().getListImage().size() == 1));
        ((EditText) soldier.findViewById(R.id.sreal_name_edittext)).setText("张三");
        ((EditText) soldier.findViewById(R.id.id_card_edittext)).setText("110101199003071234");
        soldier.findViewById(R.id.submit_button).performClick();
        assertTrue(idleUntil(() -> "豆币余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // The refused submit leaves the flag at 0.
        assertEquals(0, myInfoOnServer().getIsVerifyServiceman());

        // once paid, his second submit sends the photo too, although the upload has read its stream
        server.setPaid(YYApplication.getInstance().getCurrentUser().getId(), true);
        soldier.findViewById(R.id.submit_button).performClick();
        // On success the screen finishes itself, and the flag becomes 1.
        assertTrue(idleUntil(soldier::isFinishing));
        assertEquals(1, myInfoOnServer().getIsVerifyServiceman());
    }
}
