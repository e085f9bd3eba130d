/*
 * Drives the dating screens through Robolectric against the test server. A user made by publishing
 * registers as the app does and uploads label ids, which the tests then find as that user's
 * datings; another user logs in and clicks through HomeActivity's dating tab, the filter, TA's
 * list, a member's space, the publish flow and the list adapters. Outcomes are checked on screen
 * and again on the server, read in the other user's session through datingsOf and conversation.
 * Rows are read with rows and firstRow, which skip header and footer views, and most checks are
 * wrapped in idleUntil, whose result must be true.
 */
package com.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.model.Dating;
import com.app.model.Label;
import com.app.model.Movie;
import com.app.model.QaMsg;
import com.app.model.Spending;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.GetMsgQARequest;
import com.app.model.request.GetUserDatingRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.UploadTagsRequest;
import com.app.model.response.GetMsgQAResponse;
import com.app.model.response.GetUserDatingResponse;
import com.app.model.response.InitRegisterResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.RegisterResponse;
import com.app.ui.activity.ChoosePublishDatingTypeActivity;
import com.app.ui.activity.HomeActivity;
import com.app.ui.activity.MemberSpaceActivity;
import com.app.ui.activity.MyApplyDatingListActivity;
import com.app.ui.activity.MyDatingListActivity;
import com.app.ui.activity.PublishYuehuiThememDetailActivity;
import com.app.ui.activity.ScreenDatingActivity;
import com.app.ui.activity.TaDatingListActivity;
import com.app.ui.activity.YuehuiMovieListActivity;
import com.app.ui.adapter.MyApplyDatingListAdapter;
import com.app.ui.adapter.MyDatingListAdapter;
import com.app.ui.adapter.YuehuiMovieListAdapter;
import com.app.util.cache.YYPreferences;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.app.widget.dialog.YuehuiDialog;
import com.app.widget.dialog.YuehuiTimeDialog;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Datings: others' datings in the dating tab answered and filtered, TA's list, asking TA out, one's own published. */
@RunWith(RobolectricTestRunner.class)
public class DatingTest extends AppTestBase {

    @Test
    public void answeringADatingInTheTabReachesItsOwner() throws Exception {
        // Gender 0 publishes and gender 1 logs in, and the comment below names gender 1 a woman,
        // so no tab is clicked before reading the list.
        RegisterResponse him = publishing(0, "2");
        User me = logIn(1);

        // A woman's home opens on the dating tab
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.id_dating_list_lv);
        // Both parts are needed: rows counts adapter items, while firstRow stays null until layout
        // has made the child views that text reads.
        assertTrue(idleUntil(() -> rows(list) == 1 && firstRow(list) != null));
        View row = firstRow(list);
        assertEquals(him.getUser().getNickName(), text(row, R.id.id_dating_user_info_nick_name));
        assertEquals("唱歌", text(row, R.id.id_dating_type_title));
        // The place-and-time line starts with the publisher's city followed by two spaces; the
        // rest of it is not checked here.
        assertTrue(text(row, R.id.id_dating_place_time_info).startsWith(him.getUser().getArea().getCityName() + "  "));

        // After the answer, the toast 邀约已发送 must appear, the button must read 已约, and the owner's
        // conversation with me must hold a message carrying his dating's id.
        row.findViewById(R.id.id_dating_user_info_join_btn).performClick(); // 应约
        assertTrue(idleUntil(() -> "邀约已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The button is read from a fresh firstRow on each try, because the row drawn before the
        // answer may have been replaced.
        assertTrue(idleUntil(() -> firstRow(list) != null && "已约".equals(text(firstRow(list), R.id.id_dating_user_info_join_btn))));
        // conversation is read in his session, so this is what he received from me; get(0) is the
        // first message.
        QaMsg invite = conversation(him, me.getId()).get(0);
        assertEquals(datingsOf(him).get(0).getId(), invite.getDating().getId());
    }

    @Test
    public void theTabsViewMadeAgainKeepsItsRows() throws Exception {
        // Detach then attach makes the tab fragment build its view again, and the count is checked
        // at once with no idleUntil, so the row must already be there when the view comes back.
        publishing(0, "2");
        logIn(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(idleUntil(() -> rows(home.findViewById(R.id.id_dating_list_lv)) == 1));
        FragmentManager fragments = home.getSupportFragmentManager();
        // The dating list lives in the fragment tagged "tab_" plus HOME_TAB_SEARCH;
        // executePendingTransactions runs each step before the next one starts.
        Fragment tab = fragments.findFragmentByTag("tab_" + HomeActivity.HOME_TAB_SEARCH);
        fragments.beginTransaction().detach(tab).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(tab).commit();
        fragments.executePendingTransactions();
        assertEquals(1, rows(home.findViewById(R.id.id_dating_list_lv)));
    }

    @Test
    public void theFilterKeepsTheChosenKind() throws Exception {
        // Labels "2" and "3" give him two datings, read by the tests as 唱歌 and 运动, so the filter
        // has one to remove.
        publishing(0, "2", "3");
        logIn(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.id_dating_list_lv);
        assertTrue(idleUntil(() -> rows(list) == 2));

        home.getSupportFragmentManager().findFragmentById(R.id.yh_action_bar_fragment).getView().findViewById(R.id.btn_right).performClick();
        // Robolectric records the intent that the action bar's right button starts without running
        // it, so ScreenDatingActivity is built from that intent.
        ScreenDatingActivity filter = Robolectric.buildActivity(ScreenDatingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView kinds = filter.findViewById(R.id.id_dating_choose_type_list);
        // Kinds are matched by position: index 3 must read 运动 before it is clicked, so a change in
        // the order of kinds fails here.
        assertEquals("运动", text(kinds.getChildAt(3), R.id.id_dating_type_name));
        kinds.performItemClick(kinds.getChildAt(3), 3, 3);
        filter.findViewById(R.id.id_change_dating_type_btn).performClick();

        // Confirming must close the filter, and the tab must then show only the 运动 dating of the
        // two.
        assertTrue(filter.isFinishing());
        assertTrue(idleUntil(() -> rows(list) == 1 && firstRow(list) != null));
        assertEquals("运动", text(firstRow(list), R.id.id_dating_type_title));
    }

    @Test
    public void aPaidManAnswersWithAPhraseOfTheDating() throws Exception {
        // Roles swap here: she publishes and he answers. He is made paid before HomeActivity is
        // built, so the app already holds the paid profile when he answers.
        RegisterResponse her = publishing(1, "2");
        User me = logIn(0);
        payMe();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_fragment_tabs)).getChildAt(1).performClick(); // 约会
        assertTrue(idleUntil(() -> home.findViewById(R.id.id_dating_list_lv) != null));
        ListView list = home.findViewById(R.id.id_dating_list_lv);
        assertTrue(idleUntil(() -> rows(list) == 1 && firstRow(list) != null));
        firstRow(list).findViewById(R.id.id_dating_user_info_join_btn).performClick();

        // He writes his answer in the message dialog, with one of the phrases it offers
        assertTrue(idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        // The phrase button's label is read before the click so it can be compared with the
        // message; the server copy is trimmed, so only the phrase's words are asserted.
        String phrase = text(dialog, R.id.btn_1);
        dialog.findViewById(R.id.btn_1).performClick();
        dialog.findViewById(R.id.send_view).performClick();
        assertTrue(idleUntil(() -> "邀约已发送".equals(ShadowToast.getTextOfLatestToast())));
        QaMsg answer = conversation(her, me.getId()).get(0);
        assertEquals(phrase, answer.getMsg().trim());
        assertEquals(datingsOf(her).get(0).getId(), answer.getDating().getId());
    }

    @Test
    public void applyingFromHisDatingListShowsAmongMyApplied() throws Exception {
        RegisterResponse him = publishing(0, "3");
        logIn(1);

        // As his space opens it: his profile in "object"
        Intent intent = new Intent().putExtra("object", him.getUser());
        // The other user goes in under the "object" extra, and answering from his row uses
        // yingyue_btn.
        TaDatingListActivity his = Robolectric.buildActivity(TaDatingListActivity.class, intent).setup().get();
        ListView list = his.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> firstRow(list) != null));
        firstRow(list).findViewById(R.id.yingyue_btn).performClick();
        assertTrue(idleUntil(() -> "邀约已发送".equals(ShadowToast.getTextOfLatestToast())));

        // The applied list must show his nickname and a first line that starts with the kind 運動's
        // text, 运动.
        MyApplyDatingListActivity applied = Robolectric.buildActivity(MyApplyDatingListActivity.class).setup().get();
        ListView appliedList = applied.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> firstRow(appliedList) != null));
        View row = firstRow(appliedList);
        assertEquals(him.getUser().getNickName(), text(row, R.id.user_name_view));
        assertTrue(text(row, R.id.text_view_1).startsWith("运动"));
    }

    @Test
    public void publishingAMovieDatingOnADayShowsBothToOthers() throws Exception {
        // publishing(0) with no label ids gives a man with an area but an empty label list, and
        // logIn takes that response so the app runs as him.
        User me = logIn(publishing(0)); // with a city, no dating yet
        ChoosePublishDatingTypeActivity choose = Robolectric.buildActivity(ChoosePublishDatingTypeActivity.class).setup().get();
        AbsListView kinds = choose.findViewById(R.id.id_choose_dating_type_gridView);
        // Grid index 4 must be 看电影, and clicking it starts the movie list, whose intent builds the
        // next activity.
        assertEquals("看电影", text(kinds.getChildAt(4), R.id.id_publish_dating_item_text));
        kinds.performItemClick(kinds.getChildAt(4), 4, 4);

        YuehuiMovieListActivity movies = Robolectric.buildActivity(YuehuiMovieListActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        ListView list = movies.findViewById(R.id.list_view);
        // Three movies are expected, with 流浪地球 first. The click passes the header count as the
        // position, so it lands on the first item past the pull header.
        assertTrue(idleUntil(() -> rows(list) == 3 && firstRow(list) != null));
        assertEquals("流浪地球", text(firstRow(list), R.id.title_view));
        list.performItemClick(firstRow(list), list.getHeaderViewsCount(), 0);

        PublishYuehuiThememDetailActivity publish = Robolectric.buildActivity(PublishYuehuiThememDetailActivity.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        View screen = publish.findViewById(android.R.id.content);
        // Setting the day goes through two dialogs under the same tag, YuehuiDialog and then
        // YuehuiTimeDialog, so each wait checks the class and not just the tag.
        screen.findViewById(R.id.time_view).performClick();
        assertTrue(idleUntil(() -> publish.getSupportFragmentManager().findFragmentByTag("dialog") instanceof YuehuiDialog));
        ((DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.time_view_3).performClick(); // 指定时间
        assertTrue(idleUntil(() -> publish.getSupportFragmentManager().findFragmentByTag("dialog") instanceof YuehuiTimeDialog));
        ((DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.ok).performClick();
        // The time view reads 约会时间： plus the day; with the prefix removed it must look like
        // 05月03日20:00, with minutes always 00.
        String day = text(screen, R.id.time_view).substring("约会时间：".length());
        assertTrue(day, day.matches("\\d\\d月\\d\\d日\\d\\d:00"));
        screen.findViewById(R.id.btn_ok).performClick();
        // Publishing must finish the screen; the dating is then read back in his own list and in a
        // woman's tab.
        assertTrue(idleUntil(publish::isFinishing));

        MyDatingListActivity mine = Robolectric.buildActivity(MyDatingListActivity.class).setup().get();
        ListView mineList = mine.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> rows(mineList) == 1 && firstRow(mineList) != null));
        assertTrue(text(firstRow(mineList), R.id.text_view_1).startsWith("看电影"));

        // A woman's dating tab shows the movie and the day
        logIn(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView tab = home.findViewById(R.id.id_dating_list_lv);
        assertTrue(idleUntil(() -> rows(tab) == 1 && firstRow(tab) != null));
        assertEquals("流浪地球", text(firstRow(tab), R.id.id_dating_type_title));
        // The tab must show the city, two spaces and the exact day string the publish screen
        // showed, so both screens must format the day alike.
        assertEquals(me.getArea().getCityName() + "  " + day, text(firstRow(tab), R.id.id_dating_place_time_info));
    }

    @Test
    public void aPaidManAsksHerOutFromHerSpaceByHerDating() throws Exception {
        RegisterResponse her = publishing(1, "3");
        User me = logIn(0);
        payMe();
        // MemberSpaceActivity takes the user under "userBase", not "object", and the wait on her
        // nickname holds the test until her profile is shown.
        Intent intent = new Intent().putExtra("userBase", her.getUser());
        MemberSpaceActivity space = Robolectric.buildActivity(MemberSpaceActivity.class, intent).setup().get();
        assertTrue(idleUntil(() -> her.getUser().getNickName().equals(((TextView) space.findViewById(R.id.nick_name)).getText().toString())));

        space.findViewById(R.id.say_hello_view).performClick(); // 约TA: she has a dating, he none
        assertTrue(idleUntil(() -> space.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        View invite = ((DialogFragment) space.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        // The first dialog names her dating's kind, and its ok replaces it under the same tag with
        // InviteToTaMessageDialog, where he types his own text.
        assertEquals("TA已发布邀约，等待你多时", text(invite, R.id.dialog_title));
        assertEquals("运动", text(invite, R.id.text_view_1));
        invite.findViewById(R.id.btn_ok).performClick();

        assertTrue(idleUntil(() -> space.getSupportFragmentManager().findFragmentByTag("dialog") instanceof InviteToTaMessageDialog));
        View message = ((DialogFragment) space.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        ((TextView) message.findViewById(R.id.edit_view)).setText("周末一起打球吧");
        message.findViewById(R.id.send_view).performClick();
        assertTrue(idleUntil(() -> "邀约已发送".equals(ShadowToast.getTextOfLatestToast())));
        List<QaMsg> conversation = conversation(her, me.getId());
        // The last message is taken, so the check still holds if the conversation already had
        // earlier messages.
        QaMsg answer = conversation.get(conversation.size() - 1);
        assertEquals("周末一起打球吧", answer.getMsg());
        assertEquals(datingsOf(her).get(0).getId(), answer.getDating().getId());
    }

    @Test
    public void aRecycledRowKeepsNothingOfTheDatingOrMovieBefore() {
        // Both datings are drawn into one row view: full has a label, spending and user, while
        // bare has only a user. Drawing bare into full's row must clear what full set there.
        Dating full = new Dating();
        Label label = new Label();
        label.setId("3");
        label.setText("运动");
        full.setLabel(label);
        Spending spending = new Spending();
        spending.setText("我买单");
        full.setSpending(spending);
        full.setUserBase(new UserBase());
        Dating bare = new Dating(); // no label, spending or picture
        bare.setUserBase(new UserBase());
        List<Dating> datings = Arrays.asList(full, bare);
        // The same row ids are checked in both dating adapters, and the avatar is checked only
        // where the row has one.
        for (BaseAdapter adapter : new BaseAdapter[] {new MyApplyDatingListAdapter(datings), new MyDatingListAdapter(datings)}) {
            View row = adapter.getView(0, null, null);
            ImageView avatar = row.findViewById(R.id.user_icon_view);
            if (avatar != null) {
                // A drawable other than the default is set so that the later check proves the
                // reused row goes back to user_icon_default.
                avatar.setImageResource(R.drawable.pk_portrait_default); // his picture, loaded
            }
            // Passing row as convertView makes the adapter reuse it for bare: text_view_1 must end
            // empty with no left drawable, and text_view_3 must be GONE.
            adapter.getView(1, row, null);
            assertEquals("", text(row, R.id.text_view_1));
            assertNull(((TextView) row.findViewById(R.id.text_view_1)).getCompoundDrawables()[0]);
            assertEquals(View.GONE, row.findViewById(R.id.text_view_3).getVisibility());
            if (avatar != null) {
                assertEquals(R.drawable.user_icon_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
            }
        }

        // The movie adapter is checked the same way: the first movie has casts and the second
        // none, so the description must become empty and the poster must return to
        // pk_portrait_default.
        Movie earth = new Movie();
        earth.setCasts(Arrays.asList("吴京", "屈楚萧"));
        YuehuiMovieListAdapter movies = new YuehuiMovieListAdapter(Arrays.asList(earth, new Movie(), new Movie()));
        View row = movies.getView(0, null, null);
        ImageView poster = row.findViewById(R.id.image_view);
        poster.setImageResource(R.drawable.user_icon_default); // its poster, loaded
        movies.getView(1, row, null);
        assertEquals("", text(row, R.id.descr_view));
        // The poster's default is found through the bitmap's source resource id, as the view ends
        // up holding a BitmapDrawable.
        assertEquals(R.drawable.pk_portrait_default, shadowOf(((BitmapDrawable) poster.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void aRefreshThatFailsStopsTheDatingListsSpinners() throws Exception {
        // He opens his own lists as himself; only the first two are waited on for a row, since he
        // answered no dating and his applied list has none.
        RegisterResponse him = publishing(0, "3");
        logIn(him);
        PullRefreshListView[] lists = {
                Robolectric.buildActivity(TaDatingListActivity.class, new Intent().putExtra("object", him.getUser())).setup().get().findViewById(R.id.list_view),
                Robolectric.buildActivity(MyDatingListActivity.class).setup().get().findViewById(R.id.list_view),
                Robolectric.buildActivity(MyApplyDatingListActivity.class).setup().get().findViewById(R.id.list_view) };
        assertTrue(idleUntil(() -> firstRow(lists[0]) != null && firstRow(lists[1]) != null));
        // With the server stopped, each list starts a refresh by hand, and its pull header's
        // progress view must stop being visible, so a failed load must still end the refresh.
        server.stop(); // the network is down
        for (PullRefreshListView list : lists) {
            list.startRefresh("");
            View spinner = list.findViewById(R.id.pull_refresh_header_progress);
            assertTrue(idleUntil(() -> spinner.getVisibility() != View.VISIBLE));
        }
    }

    @Test
    public void theInviteToPublishOpensWithoutAUser() throws Exception {
        logIn(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // TYPE_3 with null for the other two arguments must open without any user; the main looper
        // is idled once so the dialog's view exists.
        InviteToTaDialog.newInstance(InviteToTaDialog.TYPE_3, null, null).show(home.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View invite = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("你还没有约会，现在就发布约会", text(invite, R.id.dialog_title));
    }

    /** A second tap while the time dialog shows adds it no second time, so the screen turns without a crash. */
    @Test
    public void aSecondTapOnTheTimeAddsItsDialogOnce() throws Exception {
        // An ActivityController keeps hold of the publish screen for the 运动 label, so it can be
        // recreated later.
        logIn(0);
        Label sport = new Label();
        sport.setId("3");
        sport.setText("运动");
        ActivityController<PublishYuehuiThememDetailActivity> publishing = Robolectric.buildActivity(
                PublishYuehuiThememDetailActivity.class, new Intent().putExtra("object", sport)).setup();
        View time = publishing.get().findViewById(R.id.time_view);
        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        time.performClick(); // a second tap while it shows
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) publishing.get().getSupportFragmentManager().findFragmentByTag("dialog")).getView()
                .findViewById(R.id.time_view_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        publishing.recreate(); // the phone turns
        assertEquals(null, publishing.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** The logged-in user pays (on the server, by the test) and the app has the profile that says so. */
    private void payMe() {
        // The server marks the current user paid, and the app's current user is replaced with the
        // myInfo profile fetched with the stored session and token, so screens built afterwards
        // see it.
        YYPreferences pref = YYPreferences.getInstance();
        server.setPaid(YYApplication.getInstance().getCurrentUser().getId(), true);
        YYApplication.getInstance().setCurrentUser(((MyInfoResponse) server.call(pref.getSessionId(), pref.getUserToken(),
                InterfaceUrlConstants.URL_MYINFO, null)).getUser());
    }

    /** A user registered as the app registers (area and name from initRegister) who published datings of these labels. */
    private RegisterResponse publishing(int gender, String... labelIds) {
        // initRegister and register both use the session "unknown"; the area and the first offered
        // name come from initRegister. The label ids are then uploaded in the new user's own
        // session, and with none the list is empty.
        InitRegisterResponse init = (InitRegisterResponse) server.call("unknown", null, InterfaceUrlConstants.URL_INITREGISTER, null);
        RegisterRequest request = new RegisterRequest(30, gender);
        request.setArea(init.getArea());
        request.setNickname(init.getListName().get(0));
        RegisterResponse user = (RegisterResponse) server.call("unknown", null, InterfaceUrlConstants.URL_REGISTER, request);
        UploadTagsRequest tags = new UploadTagsRequest();
        tags.setLabelList(Arrays.asList(labelIds));
        server.call(user.getSessionId(), user.getToken(), InterfaceUrlConstants.URL_UPLOADTAGS, tags);
        return user;
    }

    /**
     * Read in the user's own session with a request built from the user's id, 1 and 20; tests
     * compare get(0)'s id with the dating a message carries.
     */
    private List<Dating> datingsOf(RegisterResponse user) {
        return ((GetUserDatingResponse) server.call(user.getSessionId(), user.getToken(), InterfaceUrlConstants.URL_GETUSERDATING,
                new GetUserDatingRequest(user.getUser().getId(), 1, 20))).getListDating();
    }

    /** The messages uid sent to the user, as the user's conversation shows them. */
    private List<QaMsg> conversation(RegisterResponse user, String uid) {
        return ((GetMsgQAResponse) server.call(user.getSessionId(), user.getToken(), InterfaceUrlConstants.URL_GETMSGQA,
                new GetMsgQARequest(uid))).getListQaMsg();
    }

    /**
     * The adapter's count includes header and footer views, so one pull header and one dating give
     * 2 - 1 - 0 = 1; with no adapter yet, the result is 0.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of the list's first item (past the pull header), once it has items and is laid out. */
    private static View firstRow(ListView list) {
        // The child at header count minus first visible position is the first data item on screen;
        // for example, 1 - 0 gives child 1. While a layout is pending, null is returned so callers
        // try again.
        return rows(list) > 0 && !list.isLayoutRequested() ? list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()) : null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
