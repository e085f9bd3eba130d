/*
 * Drives LoginActivity against the server for a successful login, the saved-account list, a wrong
 * password and password retrieval by SMS. The logIn helper fills the fields and clicks the login
 * button on a freshly built screen, and each test then idles until the asynchronous result shows
 * in the activity, the toasts or the started intents. Saved accounts carry over between screens,
 * so a new LoginActivity is built to check what was stored.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.util.cache.YYPreferences;
import com.yy.widget.NotificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * The login runs asynchronously, so callers must idle before checking any result.
     */
    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_login_input_account)).setText(account);
        ((EditText) login.findViewById(R.id.id_login_input_password)).setText(password);
        login.findViewById(R.id.id_login_btn).performClick();
        return login;
    }

    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    @Test
    public void theRightPasswordOpensHomeAndTheAccountIsSaved() throws Exception {
        User me = register(0).getUser();
        LoginActivity login = logIn(me.getAccount(), me.getPassword());

        // The login screen finishing is the sign of success, and the next activity it started must
        // be HomeActivity.
        assertTrue(idleUntil(login::isFinishing));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(me.getId(), YYApplication.getInstance().getCurrentUser().getId());

        // A new login screen must fill both fields from the saved account once its load finishes.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(idleUntil(() -> me.getAccount().equals(text(again, R.id.id_login_input_account))));
        assertEquals(me.getPassword(), text(again, R.id.id_login_input_password));
    }

    @Test
    public void theSavedAccountsAreListedToPickOrDelete() throws Exception {
        User older = register(0).getUser();
        User newer = register(1).getUser();
        // The two accounts are saved with different times, so the later one should be prefilled
        // and listed first.
        StartTest.saveAccount(older, older.getPassword(), "2026-01-01 10:00:00");
        StartTest.saveAccount(newer, newer.getPassword(), "2026-01-02 10:00:00");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(idleUntil(() -> newer.getAccount().equals(text(login, R.id.id_login_input_account))));

        login.findViewById(R.id.id_login_down_arrow).performClick();
        LinearLayout list = login.findViewById(R.id.id_login_account_list);
        assertTrue(idleUntil(() -> list.getVisibility() == View.VISIBLE));
        // There are two rows, and child 1 is the older account because the newest comes first.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals(older.getAccount(), text(login, R.id.id_login_input_account));
        assertEquals(older.getPassword(), text(login, R.id.id_login_input_password));
        // Picking an account closes the list.
        assertEquals(View.GONE, list.getVisibility());

        login.findViewById(R.id.id_login_down_arrow).performClick();
        assertTrue(idleUntil(() -> list.getVisibility() == View.VISIBLE));
        // A long press on the newer account opens a confirmation dialog; clicking its second
        // button deletes the account, as the next screen lists only the older one.
        list.getChildAt(0).performLongClick();
        // Running the pending transactions makes the dialog fragment findable at once.
        login.getSupportFragmentManager().executePendingTransactions();
        View dialog = ((NotificationDialog) login.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        ((LinearLayout) dialog.findViewById(R.id.notification_dialog_buttons)).getChildAt(1).performClick();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(idleUntil(() -> older.getAccount().equals(text(again, R.id.id_login_input_account))));
        again.findViewById(R.id.id_login_down_arrow).performClick();
        assertTrue(idleUntil(() -> ((LinearLayout) again.findViewById(R.id.id_login_account_list)).getChildCount() == 1));
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() throws Exception {
        User me = register(1).getUser();
        // Appending one character makes the password wrong.
        LoginActivity login = logIn(me.getAccount(), me.getPassword() + "1");

        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        // The toast must show exactly this text, and no screen may start and no user may be set.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(YYApplication.getInstance().getCurrentUser());
    }

    @Test
    public void aLoggedOutPhoneGetsItsPasswordBySms() throws Exception {
        User me = logIn(0);
        // This logs the phone out locally by clearing the current user and replacing the stored
        // session id.
        YYApplication.getInstance().setCurrentUser(null);
        YYPreferences.getInstance().setSessionId("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.id_retrieve_password).performClick();

        // The test waits for either outcome, dialog or toast, then asserts that no toast appeared,
        // so a failure shows as a toast rather than as a timeout.
        assertTrue(idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("dialog") != null
                || ShadowToast.getTextOfLatestToast() != null));
        assertNull(ShadowToast.getTextOfLatestToast());
        View dialog = ((NotificationDialog) login.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("你的账号和密码", ((TextView) dialog.findViewById(R.id.notification_dialog_message)).getText().toString());
        ((LinearLayout) dialog.findViewById(R.id.notification_dialog_buttons)).getChildAt(1).performClick();
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals("smsto:" + me.getAccount(), sms.getDataString());
        assertEquals(me.getPassword(), sms.getStringExtra("sms_body"));
    }
}
