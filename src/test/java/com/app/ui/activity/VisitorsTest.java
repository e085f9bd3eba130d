package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.response.RegisterResponse;
import com.app.util.cache.YYPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Visitors: a visit to her space shows in her list of who saw her. Nothing in the app opens this
 * screen (its entry was in the pushed head menu, which has no screen), so the test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest extends AppTestBase {

    /** This phone's user becomes the given one, as a log-in leaves it. */
    private static void become(RegisterResponse user) {
        YYPreferences.getInstance_2().setSessionId(user.getSessionId());
        YYPreferences.getInstance_2().setUserToken(user.getToken());
        YYApplication.getInstance_2().setCurrentUser(user.getUser());
    }

    private static VisitorMeActivity openVisitors() {
        return Robolectric.buildActivity(VisitorMeActivity.class).setup().get();
    }

    @Test
    public void myVisitToHerSpaceShowsInHerVisitors() throws Exception {
        User me = logIn(0);
        RegisterResponse her = register(1);
        Intent space = new Intent(RuntimeEnvironment.getApplication(), MemberSpaceActivity.class)
                .putExtra("userBase", her.getUser());
        MemberSpaceActivity herSpace = Robolectric.buildActivity(MemberSpaceActivity.class, space).setup().get();
        assertTrue(idleUntil(() -> View.VISIBLE == herSpace.findViewById(R.id.btn_view).getVisibility()));

        become(her);
        VisitorMeActivity visitors = openVisitors();
        ListView list = visitors.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        int row = list.getHeaderViewsCount();
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("25岁    ", ((TextView) item.findViewById(R.id.desc_text_view)).getText().toString());

        list.performItemClick(item, row, row);
        Intent opened = shadowOf(visitors).getNextStartedActivity();
        assertEquals(MemberSpaceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(me.getId(), ((UserBase) opened.getSerializableExtra("userBase")).getId());
    }

    @Test
    public void withoutVisitorsTheHintShows() throws Exception {
        logIn(1);
        VisitorMeActivity visitors = openVisitors();
        assertTrue(idleUntil(() -> visitors.findViewById(R.id.text_view).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, visitors.findViewById(R.id.list_view).getVisibility());
    }
}
