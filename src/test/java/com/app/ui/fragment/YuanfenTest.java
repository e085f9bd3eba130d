/*
 * Robolectric tests that start HomeActivity against the test server of AppTestBase, whose register
 * and logIn calls set up the users, and then check the yuanfen list, its greeting button, the
 * advert above it and the province and city pickers. openHome builds the activity and waits until
 * a greeting button exists, so that each later lookup in the list finds a row. The outcome of a
 * greeting is read back from the server as the receiving woman, with her session and token through
 * server.call, rather than from what the app shows.
 */
package com.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.AppTestBase;
import com.app.R;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.GetMsgQARequest;
import com.app.model.request.UploadTagsRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.GetMsgQAResponse;
import com.app.model.response.RegisterResponse;
import com.app.ui.activity.HomeActivity;
import com.app.widget.pickerView.PickerView;
import com.app.util.cache.YYPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The yuanfen tab lists the other gender's users from the server and greets them. */
@RunWith(RobolectricTestRunner.class)
public class YuanfenTest extends AppTestBase {

    /**
     * Set by openHome, or directly in the city test, and shared by the steps of one test.
     */
    private HomeActivity home;
    private ListView list;

    private void openHome() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = home.findViewById(R.id.yuanfen_list_view);
        // The list fills from the server after setup, so until a yf_say_hello view exists, later
        // findViewById calls on the list would give null; the assertion fails the test if none
        // appears in time.
        assertTrue(idleUntil(() -> list.findViewById(R.id.yf_say_hello) != null));
    }

    /**
     * Reads a user's message boxes straight from the server with that user's own session and
     * token, so the test sees what she received, not what the logged-in app shows.
     */
    private GetMsgBoxListResponse boxOf(RegisterResponse user) {
        return (GetMsgBoxListResponse) server.call(user.getSessionId(), user.getToken(), "/msg/getMsgBoxList",
                new GetMsgBoxListRequest(1, 20));
    }

    @Test
    public void theTabListsTheWomenAndAGreetingReachesHerBox() throws Exception {
        // Four users are registered with 1 and one with 0, and the test logs in with 0; the
        // comparison of sets below fails on any missing or extra id.
        RegisterResponse[] women = { register(1), register(1), register(1), register(1) };
        register(0);
        logIn(0);
        openHome();

        Set<String> listed = new HashSet<>();
        // getChildCount counts only the row views the ListView has created, and each row holds up
        // to three cells; a cell with no member_obj tag is skipped.
        for (int row = 0; row < list.getChildCount(); row++) {
            for (int cell : new int[] { R.id.yf_item_layout, R.id.yf_item_layout2, R.id.yf_item_layout3 }) {
                View view = list.getChildAt(row).findViewById(cell);
                if (view != null && view.getTag(R.id.member_obj) != null) {
                    listed.add(((UserBase) view.getTag(R.id.member_obj)).getId());
                }
            }
        }
        assertEquals(Arrays.stream(women).map(w -> w.getUser().getId()).collect(Collectors.toSet()), listed);

        // The first greeting button in the list is tagged with the user it greets; get() throws if
        // that user is not one of the registered women.
        View hello = list.findViewById(R.id.yf_say_hello);
        String herId = ((UserBase) hello.getTag()).getId();
        RegisterResponse her = Arrays.stream(women).filter(w -> w.getUser().getId().equals(herId)).findFirst().get();
        hello.performClick();
        // the invitation's note may reach her box before the greeting does
        assertTrue(idleUntil(() -> boxOf(her).getListMsgBox().size() == 1
                && boxOf(her).getListMsgBox().get(0).getSayHelloMsgCount() == 1));

        // the advert from the server shows above the list and opens its page
        View advert = home.findViewById(R.id.yuanfen_advertise_iv);
        // The advert turns visible only after the server's answer, so the test waits instead of
        // checking at once.
        assertTrue(idleUntil(() -> advert.getVisibility() == View.VISIBLE));
        advert.performClick();
        // Robolectric records the Intent instead of opening the page, and the test reads its url
        // extra.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("http://www.app.example/adv/1.html", page.getStringExtra("url"));
    }

    @Test
    public void aGreetingThatCannotGoOutSaysSo() throws Exception {
        register(1);
        logIn(0);
        openHome();
        // Stopped after openHome, so the list has loaded and only the greeting's request fails.
        server.stop(); // the network fails
        list.findViewById(R.id.yf_say_hello).performClick();
        // The same text that RequestQueue gives to a request that got no answer at all.
        assertTrue(idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
        // The loading dialog must be gone again after the failure.
        assertNull(home.getLoadingDialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the real NumberPicker, as on a phone
    public void theCityWheelTakesTheCitiesOfTheProvinceTurnedTo() throws Exception {
        logIn(0);
        // Built directly, without openHome's wait for a greeting button.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PickerView province = home.findViewById(R.id.picker_province);
        PickerView city = home.findViewById(R.id.picker_city);
        // from a province with fewer cities to one with more
        for (String name : new String[] { "重庆", "广东" }) {
            // Steps the province wheel forward one entry at a time until it shows the wanted name;
            // the city wheel must follow each change.
            while (!name.equals(province.getDisplayedValues()[province.getValue()])) {
                province.changeValueByOne(true);
            }
        }
        // One step forward must show 深圳, a city of 广东, so a city wheel still holding the shorter
        // list of 重庆 fails here.
        city.changeValueByOne(true);
        assertEquals("深圳", city.getDisplayedValues()[city.getValue()]);
    }

    @Test
    public void withADatingOfMineTheGreetingInvitesHerToIt() throws Exception {
        RegisterResponse[] women = { register(1), register(1), register(1) };
        // me is the logged-in user whose id later selects the conversation.
        User me = logIn(0);
        UploadTagsRequest tags = new UploadTagsRequest();
        tags.setLabelList(Arrays.asList("2", "5"));
        // Labels "2" and "5" go to the server with the session and token that logIn stored in
        // YYPreferences, before the home opens.
        server.call(YYPreferences.getInstance().getSessionId(), YYPreferences.getInstance().getUserToken(),
                "/user/uploadTags", tags);
        openHome();

        View hello = list.findViewById(R.id.yf_say_hello);
        String herId = ((UserBase) hello.getTag()).getId();
        RegisterResponse her = Arrays.stream(women).filter(w -> w.getUser().getId().equals(herId)).findFirst().get();
        hello.performClick();
        // Fetched as her, so the conversation is the one she sees with the logged-in user.
        GetMsgQARequest conversation = new GetMsgQARequest(me.getId());
        // Passes once any message of that conversation carries a dating whose label text is 看电影.
        assertTrue(idleUntil(() -> ((GetMsgQAResponse) server.call(her.getSessionId(), her.getToken(), "/msg/getMsgQA",
                conversation)).getListQaMsg().stream().anyMatch(m -> m.getDating() != null
                        && "看电影".equals(m.getDating().getLabel().getText()))));
    }
}
