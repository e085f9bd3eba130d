/*
 * Checks that a visit to a user's space shows in that user's visitor list, and that a pushed visit
 * appears in Home's head menu, where clicking it opens that list. Identities are switched either
 * with logIn or with become, which writes another registered user's session, token and user
 * straight into preferences and the application. Pushes are produced by firing the notification
 * alarm through Robolectric's alarm manager shadow, one poll per fire, and idleUntil waits for the
 * screens to catch up.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.RegisterRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.UserInfoRequest;
import com.app.model.response.RegisterResponse;
import com.app.receiver.AlarmReceiver;
import com.app.util.cache.YYPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Visitors: a visit to her space shows in her list of who saw her, which the head menu opens when
 * the visit is pushed.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest extends AppTestBase {

    /** This phone's user becomes the given one, as a log-in leaves it. */
    private static void become(RegisterResponse user) {
        // Sets the same three values a log-in leaves, without a log-in call, so the next screen
        // loads as this user.
        YYPreferences.getInstance().setSessionId(user.getSessionId());
        YYPreferences.getInstance().setUserToken(user.getToken());
        YYApplication.getInstance().setCurrentUser(user.getUser());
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
        // The visible button shows the space has finished loading, which is what records the
        // visit, before the phone switches to her.
        assertTrue(idleUntil(() -> View.VISIBLE == herSpace.findViewById(R.id.btn_view).getVisibility()));

        become(her);
        VisitorMeActivity visitors = openVisitors();
        ListView list = visitors.findViewById(R.id.list_view);
        // The adapter count includes header and footer views, so data rows exist only once the
        // count is greater than both together.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // With headers, the first data row sits at the header count, not at 0.
        int row = list.getHeaderViewsCount();
        // The row view is built from the adapter, because the list is not laid out in the test.
        View item = list.getAdapter().getView(row, null, list);
        // The expected description is the age followed by trailing spaces, which must match
        // exactly.
        assertEquals("25岁    ", ((TextView) item.findViewById(R.id.desc_text_view)).getText().toString());

        list.performItemClick(item, row, row);
        Intent opened = shadowOf(visitors).getNextStartedActivity();
        assertEquals(MemberSpaceActivity.class.getName(), opened.getComponent().getClassName());
        // The space opened from the row must be the visitor's, identified by the serialized
        // userBase extra.
        assertEquals(me.getId(), ((UserBase) opened.getSerializableExtra("userBase")).getId());
    }

    @Test
    public void aGreetingAndAVisitArrivingAtHomeShowInTheHeadMenuWhoseVisitOpensTheVisitors() throws Exception {
        User me = logIn(0);
        RegisterRequest herPhone = new RegisterRequest(23, 1);
        herPhone.setNickname("小雨");
        // Registers her straight on the server with a placeholder session, so this phone stays
        // logged in as the man.
        RegisterResponse her = (RegisterResponse) server.call("unknown", null, "/user/register", herPhone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout menu = home.getmMenuWindow();

        // she greets me and looks at my space; the polls bring one each while home is in front
        server.call(her.getSessionId(), her.getToken(), "/msg/sayHello", new SayHelloRequest(me.getId(), 0));
        server.call(her.getSessionId(), her.getToken(), "/space/userInfo", new UserInfoRequest(me.getId(), 0));
        AlarmReceiver.startNotificationAlarm();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm runs one poll; the second poll needs the alarm fired
        // again.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertTrue(idleUntil(() -> menu.getChildCount() > 0));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertTrue(idleUntil(() -> menu.getChildCount() == 2));
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The second menu item is the visit and the first the greeting; each item's text sits in
        // its second child.
        ViewGroup visit = (ViewGroup) menu.getChildAt(1);
        assertEquals("新访客：小雨看了你的空间", ((TextView) visit.getChildAt(1)).getText().toString());

        visit.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(VisitorMeActivity.class.getName(), opened.getComponent().getClassName());
        VisitorMeActivity visitors = Robolectric.buildActivity(VisitorMeActivity.class, opened).setup().get();
        ListView list = visitors.findViewById(R.id.list_view);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("小雨", ((TextView) item.findViewById(R.id.nick_name)).getText().toString());
        // After the visitors screen opens, the visit item leaves the menu and only the greeting
        // remains.
        assertTrue(idleUntil(() -> menu.getChildCount() == 1));
    }

    @Test
    public void withoutVisitorsTheHintShows() throws Exception {
        // A newly logged-in user has no visitors, so the hint shows in place of the list.
        logIn(1);
        VisitorMeActivity visitors = openVisitors();
        assertTrue(idleUntil(() -> visitors.findViewById(R.id.text_view).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, visitors.findViewById(R.id.list_view).getVisibility());
    }
}
