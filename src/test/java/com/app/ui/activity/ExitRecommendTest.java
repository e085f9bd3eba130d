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
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.RegisterResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: leaving home the third time offers recommended people, whom one can greet. */
@RunWith(RobolectricTestRunner.class)
public class ExitRecommendTest extends AppTestBase {

    private static View exitDialog(HomeActivity home) {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    @Test
    public void theThirdExitOffersWomenWhomAGreetingReaches() throws Exception {
        RegisterResponse her = register(1);
        logIn(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int exit = 0; exit < 2; exit++) {
            exitDialog(home).findViewById(R.id.common_dialog_ok).performClick();
            assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("exit_flag", 0));
        }
        Button look = exitDialog(home).findViewById(R.id.common_dialog_ok);
        assertEquals("去看看", look.getText().toString());
        look.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitRecommendActivity.class.getName(), next.getComponent().getClassName());

        ExitRecommendActivity recommend = Robolectric.buildActivity(ExitRecommendActivity.class, next).setup().get();
        ListView list = recommend.findViewById(R.id.exit_recommend_listview);
        assertTrue(idleUntil(() -> list.getChildCount() == 1));
        assertEquals("25岁", ((TextView) list.findViewById(R.id.search_list_item_user_age)).getText().toString());
        View hello = list.findViewById(R.id.search_list_item_user_hello);
        hello.performClick();
        assertTrue(idleUntil(() -> ((GetMsgBoxListResponse) server.call(her.getSessionId(), her.getToken(),
                "/msg/getMsgBoxList", new GetMsgBoxListRequest(1, 20))).getListMsgBox().size() == 1));
        assertTrue(idleUntil(() -> !list.findViewById(R.id.search_list_item_user_hello).isClickable()));
    }
}
