/*
 * Covers the recommendation screen offered on leaving home. The third exit dialog leads to
 * ExitRecommendActivity, whose rows let the user greet a woman or, for a paid user, ask her out.
 * Women are created on the server through register and uploadTags calls, then the activity is
 * built and its ListView is awaited until the expected number of rows is laid out. Row recycling
 * is checked by calling the adapter's getView with a row that was bound to the other item.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.Search;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.UploadTagsRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.RegisterResponse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leaving home the third time offers recommended people, whom one can greet. */
@RunWith(RobolectricTestRunner.class)
public class ExitRecommendTest extends AppTestBase {

    /**
     * Sends a back key-down to HomeActivity and idles the main looper so that the dialog fragment
     * tagged "dialog" is shown, then returns that dialog's view.
     */
    private static View exitDialog(HomeActivity home) {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    /** A woman registered on another phone, with the dating labels she chose (each also a dating of hers). */
    private void woman(String name, String... labelIds) {
        // The age 25 given here is what the row later shows as her age.
        RegisterRequest request = new RegisterRequest(25, 1);
        request.setNickname(name);
        RegisterResponse her = (RegisterResponse) server.call("unknown", null, "/user/register", request);
        UploadTagsRequest tags = new UploadTagsRequest();
        // When no label ids are passed, the list is empty and that woman has no dating labels.
        tags.setLabelList(Arrays.asList(labelIds));
        server.call(her.getSessionId(), her.getToken(), "/user/uploadTags", tags);
    }

    @Test
    public void aPaidManAsksOutTheWomanHeTappedAndARowShowsOnlyItsOwnLabels() throws Exception {
        // One woman has no labels and the other has label 3, so exactly one row should show
        // labels.
        woman("小雪");
        woman("小雨", "3");
        RegisterResponse me = register(0);
        logIn(me);
        // The server marks this user as paid, and the current user is reloaded from /space/myInfo
        // so that the app sees the paid state.
        server.setPaid(me.getUser().getId(), true);
        YYApplication.getInstance().setCurrentUser(((MyInfoResponse) server.call(me.getSessionId(), me.getToken(),
                "/space/myInfo", null)).getUser());
        ExitRecommendActivity recommend = Robolectric.buildActivity(ExitRecommendActivity.class).setup().get();
        ListView list = recommend.findViewById(R.id.exit_recommend_listview);
        assertTrue(idleUntil(() -> list.getChildCount() == 2));
        // The row order is not fixed, so this finds the labelled woman's index: if item 0 has an
        // empty label list she is at 1, otherwise at 0.
        int rain = ((Search) list.getItemAtPosition(0)).getListLabel().isEmpty() ? 1 : 0;
        View rainRow = list.getChildAt(rain);
        View snowRow = list.getChildAt(1 - rain);

        // he asks 小雨 out, and her dating's dialog names her though the other row is bound again meanwhile
        rainRow.findViewById(R.id.search_list_item_user_hello).performClick();
        // The other row is bound again right after the click and before the dialog appears, and
        // the dialog must still name the woman who was tapped.
        list.getAdapter().getView(1 - rain, snowRow, list);
        assertTrue(idleUntil(() -> recommend.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        View dialog = ((DialogFragment) recommend.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("小雨", ((TextView) dialog.findViewById(R.id.user_name_view)).getText().toString());

        // the rows recycled for each other: only 小雨's shows labels
        View rainLabels = rainRow.findViewById(R.id.search_list_item_user_dating_label);
        // Binding the labelled row to the unlabelled item must hide its labels (GONE), and the
        // other row, bound to the labelled item, must show them.
        assertEquals(View.VISIBLE, rainLabels.getVisibility());
        list.getAdapter().getView(1 - rain, rainRow, list);
        list.getAdapter().getView(rain, snowRow, list);
        assertEquals(View.GONE, rainLabels.getVisibility());
        assertEquals(View.VISIBLE, snowRow.findViewById(R.id.search_list_item_user_dating_label).getVisibility());
    }

    @Test
    public void theThirdExitOffersWomenWhomAGreetingReaches() throws Exception {
        RegisterResponse her = register(1);
        logIn(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each of the first two exits confirms the dialog, which starts an activity with exit_flag
        // 1; only the third dialog offers the recommendations.
        for (int exit = 0; exit < 2; exit++) {
            exitDialog(home).findViewById(R.id.common_dialog_ok).performClick();
            assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("exit_flag", 0));
        }
        Button look = exitDialog(home).findViewById(R.id.common_dialog_ok);
        // On the third exit the OK button carries the recommendation text, which is checked as an
        // exact string.
        assertEquals("去看看", look.getText().toString());
        look.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitRecommendActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built from the intent that home started, so it receives whatever extras
        // HomeActivity put in.
        ExitRecommendActivity recommend = Robolectric.buildActivity(ExitRecommendActivity.class, next).setup().get();
        ListView list = recommend.findViewById(R.id.exit_recommend_listview);
        // Only one woman is registered, so the list has one row.
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        assertEquals("25岁", ((TextView) list.findViewById(R.id.search_list_item_user_age)).getText().toString());
        View hello = list.findViewById(R.id.search_list_item_user_hello);
        hello.performClick();
        // Her message boxes are polled as her until the greeting has created one box.
        assertTrue(idleUntil(() -> ((GetMsgBoxListResponse) server.call(her.getSessionId(), her.getToken(),
                "/msg/getMsgBoxList", new GetMsgBoxListRequest(1, 20))).getListMsgBox().size() == 1));
        // After the greeting is sent, the row's hello button must stop being clickable.
        assertTrue(idleUntil(() -> !list.findViewById(R.id.search_list_item_user_hello).isClickable()));
    }
}
