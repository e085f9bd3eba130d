/*
 * Checks what the launcher does at start: it logs in with an account saved in the local account
 * database, or sends the user to register. Accounts are saved with saveAccount, WelcomeActivity is
 * started, and the looper clock is advanced in 100 ms steps until the launcher finishes; the class
 * name of the activity it started is then compared.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.AppTestBase;
import com.app.YYApplication;
import com.app.db.YYAccountDb;
import com.app.model.AccountInfo;
import com.app.model.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher logs the saved account in, or sends a newcomer to register. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * Writes one account row straight into YYAccountDb, as a previous log-in would have left it;
     * the time string is stored as given.
     */
    static void saveAccount(User user, String password, String time) {
        AccountInfo info = new AccountInfo();
        info.setMemberId(user.getId());
        info.setAccount(user.getAccount());
        info.setPassword(password);
        info.setTime(time);
        YYAccountDb.getInstance(RuntimeEnvironment.getApplication()).saveAccountInfo(info);
    }

    /** Starts the launcher and runs the clock until it has finished and named the next screen. */
    private static String start() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(idleUntil(() -> {
            // Each check advances the clock by 100 ms, so the launcher's delayed work runs while
            // the test waits for it to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return welcome.isFinishing();
        }));
        // Throws a NullPointerException if the launcher finished without starting anything.
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aSavedAccountIsLoggedInAndHomeOpens() throws Exception {
        register(1);
        User me = register(0).getUser();
        saveAccount(me, me.getPassword(), "2026-01-01 10:00:00");

        assertEquals(HomeActivity.class.getName(), start());
        // The log-in must set the saved account as the current user and load the group list.
        assertEquals(me.getId(), YYApplication.getInstance().getCurrentUser().getId());
        assertNotNull(YYApplication.getInstance().getApiGetYuanfen().getListGroup());
        // the log-in's recommended people: Home opens the PK screen
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opening Home right after the log-in starts the PK screen at once.
        assertEquals(PKActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAccountThatLogsInRegisterOpens() throws Exception {
        // With no saved account, the launcher goes straight to register.
        assertEquals(RegisterActivity.class.getName(), start());

        User me = register(1).getUser();
        // An appended character makes the saved password wrong, so the log-in is refused.
        saveAccount(me, me.getPassword() + "x", "2026-01-01 10:00:00");
        assertEquals(RegisterActivity.class.getName(), start());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The failed log-in leaves no current user behind.
        assertNull(YYApplication.getInstance().getCurrentUser());
    }
}
