/*
 * Drives HomeActivity against the server: tab clicks swap the visible fragment, a greeting
 * received before start shows as a count on the messages tab, a delayed popup offers a woman to
 * greet, and a device location in another province leads the yuanfen tab to offer that province.
 * Time-based behaviour is reached by advancing the main looper's clock with idleFor rather than by
 * waiting in real time. The outcomes are checked both in the views and through server calls made
 * as the users involved.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.Area;
import com.app.model.User;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.response.CheckPositionResponse;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.RegisterResponse;
import com.app.ui.fragment.DatingTabFragment;
import com.app.ui.fragment.MySpaceYHBTabFragment;
import com.app.ui.fragment.PersonalLetterListFragment;
import com.app.ui.fragment.YuanFenATabFragment;
import com.app.util.cache.YYPreferences;
import com.baidu.location.BDLocation;
import com.yy.widget.TabFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's tabs, its message count, its say-hello popup and the location it uploads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * The tab views are the tab container's children in display order, so index 2 is the release
     * tab and index 3 the messages tab.
     */
    private static View tab(HomeActivity home, int index) {
        return ((ViewGroup) home.findViewById(R.id.tab_fragment_tabs)).getChildAt(index);
    }

    /**
     * The helper clicks a tab, idles the looper so that the fragment transaction runs, and returns
     * the TabFragment's current fragment.
     */
    private static Fragment shownAfterClicking(HomeActivity home, int index) {
        tab(home, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TabFragment) home.getSupportFragmentManager().findFragmentById(R.id.tab_bar_fragment))
                .getCurrentFragment();
    }

    /**
     * The helper asks the server for that user's message boxes, calling as that user, and counts
     * them.
     */
    private int boxesOf(RegisterResponse user) {
        return ((GetMsgBoxListResponse) server.call(user.getSessionId(), user.getToken(), "/msg/getMsgBoxList",
                new GetMsgBoxListRequest(1, 20))).getListMsgBox().size();
    }

    @Test
    public void homeShowsItsTabsEachWithItsFragmentAndAGreetingAsTheMessageCount() throws Exception {
        User me = logIn(0);
        RegisterResponse her = register(1);
        // She greets this user before home starts, so the messages tab has one box to count.
        server.call(her.getSessionId(), her.getToken(), "/msg/sayHello", new SayHelloRequest(me.getId(), 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] labels = { "同城", "约会", "发布", "消息", "我" };
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tab(home, i).findViewById(R.id.tab_fragment_item_text)).getText());
        }
        Fragment yuanfen = shownAfterClicking(home, 0);
        assertTrue(yuanfen instanceof YuanFenATabFragment && yuanfen.isVisible());
        Fragment dating = shownAfterClicking(home, 1);
        // Each click must show the new fragment and hide the one shown before it.
        assertTrue(dating instanceof DatingTabFragment && dating.isVisible() && !yuanfen.isVisible());
        Fragment letters = shownAfterClicking(home, 3);
        assertTrue(letters instanceof PersonalLetterListFragment && letters.isVisible() && !dating.isVisible());
        Fragment mySpace = shownAfterClicking(home, 4);
        assertTrue(mySpace instanceof MySpaceYHBTabFragment && mySpace.isVisible() && !letters.isVisible());

        // the message boxes are fetched a second after start
        TextView count = tab(home, 3).findViewById(R.id.tab_fragment_item_num);
        // Each check advances the main looper by 100 ms, so the clock passes the one-second delay
        // without any fixed wait.
        assertTrue(idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return count.getVisibility() == View.VISIBLE;
        }));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void theReleaseTabWithNoUserLoadedOpensNothing() throws Exception {
        logIn(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The current user is cleared after home is set up, so the release tab is clicked with no
        // user loaded.
        YYApplication.getInstance().setCurrentUser(null);
        tab(home, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog fragment may appear.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void halfAMinuteAfterATabSwitchThePopupOffersAWomanWhomItsGreetingReaches() throws Exception {
        logIn(0);
        RegisterResponse her = register(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switching to the dating tab starts the delay that is checked next.
        tab(home, 1).performClick();

        // This advances the clock by the full 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        View popup = home.findViewById(R.id.popup_say_hello_view);
        assertTrue(idleUntil(() -> popup.getVisibility() == View.VISIBLE));
        // The popup's user info must begin with her age, 25.
        assertTrue(((TextView) popup.findViewById(R.id.popup_say_hello_user_info)).getText().toString().startsWith("25"));
        popup.findViewById(R.id.popup_say_hello_btn).performClick();
        // The popup button greets her, and her box count reaching 1 shows that the greeting
        // reached the server; the popup must then be hidden.
        assertTrue(idleUntil(() -> boxesOf(her) == 1));
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void theUploadedLocationMakesTheYuanfenTabOfferItsProvince() throws Exception {
        User me = logIn(1);
        Area beijing = new Area();
        beijing.setProvinceId(1);
        beijing.setProvinceName("北京");
        // The local profile says province 1 (Beijing), so a device location in Shanghai differs
        // from it.
        me.setArea(beijing);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // the device's location arrives from the location service
        BDLocation location = new BDLocation();
        location.setProvince("上海市");
        location.setCity("上海市");
        // The location is delivered straight to the application's location callback.
        YYApplication.getInstance().onReceiveLocation(location);
        String session = YYPreferences.getInstance().getSessionId();
        String token = YYPreferences.getInstance().getUserToken();
        // The loop waits until checkPosition returns an area, which means the app has uploaded the
        // location.
        assertTrue(idleUntil(() -> ((CheckPositionResponse) server.call(session, token, "/setting/checkPosition", null))
                .getArea() != null));

        Fragment yuanfen = shownAfterClicking(home, 0);
        // Opening the yuanfen tab while the profile and device provinces differ must bring up a
        // dialog naming the device's province.
        assertTrue(idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertTrue(((TextView) dialog.findViewById(R.id.common_dialog_sure)).getText().toString().contains("上海"));
        // Confirming the dialog must change the tab's place button and the province in the server
        // profile.
        dialog.findViewById(R.id.common_dialog_ok).performClick();
        TextView place = yuanfen.getView().findViewById(R.id.btn_right);
        assertTrue(idleUntil(() -> place.getText().toString().startsWith("上海")));
        assertEquals("上海", ((MyInfoResponse) server.call(session, token, "/space/myInfo", null)).getUser().getArea().getProvinceName());
    }
}
