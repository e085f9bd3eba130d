/*
 * Exercises the ways a greeting from another user becomes a notification while this app's own
 * process is reported as cached: the repeating alarm's poll, a push broadcast carrying a message,
 * and a notification that has to wait for its portrait. The @Before method logs in, registers a
 * second user on the server, has her greet this user and fakes the process list. Each test then
 * drives one path and checks the posted notification's ticker text and the intent it opens.
 */
package com.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.AppTestBase;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.RegisterRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.response.RegisterResponse;
import com.app.ui.activity.WelcomeActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Another user's greeting reaches this phone in the background as a notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTestBase {
    private Context app;
    private NotificationManager notifications;
    private User me;

    @Before
    public void greetMeWhileTheAppIsInTheBackground() {
        app = YYApplication.getInstance();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        me = logIn(0);
        RegisterRequest herPhone = new RegisterRequest(23, 1);
        herPhone.setNickname("小雨");
        // The request is sent with the session "unknown" and no token, as from a phone that has
        // not registered yet; the session and token in her response are then used for her
        // greeting.
        RegisterResponse her = (RegisterResponse) server.call("unknown", null, "/user/register", herPhone);
        server.call(her.getSessionId(), her.getToken(), InterfaceUrlConstants.URL_SAYHELLO,
                new SayHelloRequest(me.getId(), 0));
        // Reporting the app's own process as IMPORTANCE_CACHED is what marks the app as running in
        // the background in these tests.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[] { app.getPackageName() });
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** The notification of her greeting, which opens the welcome screen on the new message. */
    private void assertHerGreetingIsNotified() throws InterruptedException {
        // The helper waits for the first notification, then requires exactly one, so a second
        // alert for the same greeting fails the test.
        assertTrue(idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // The ticker must start with her nickname followed by a colon and a space; the text after
        // that is not checked.
        assertTrue(shown.get(0).tickerText.toString(), shown.get(0).tickerText.toString().startsWith("小雨: "));
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it wraps.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("pushNewMessage", open.getStringExtra("from"));
    }

    @Test
    public void theAlarmsPollNotifiesTheGreetingAndSchedulesTheNextPoll() throws Exception {
        // This schedules the polling alarm, and firing the next scheduled alarm runs the poll at
        // once instead of after its interval.
        AlarmReceiver.startNotificationAlarm();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        assertHerGreetingIsNotified();
        // After the fired alarm has run, exactly one alarm is scheduled again, which is the next
        // poll.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aPushMessageIsFetchedByItsIdAndNotified() throws Exception {
        // The first push the server queued for this user, caused by her greeting in @Before,
        // becomes the message payload.
        String push = server.pushesTo(me.getId()).get(0);
        // The broadcast uses JPush's message-received action and is limited to this package, as a
        // push delivery would arrive.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, push));
        assertHerGreetingIsNotified();
    }

    @Test
    public void aPolledMessageAfterAPushCarriesItsOwnBoxId() throws Exception {
        // Running the push test first leaves its notification posted before the poll adds another.
        aPushMessageIsFetchedByItsIdAndNotified();
        RegisterResponse another = register(1);
        server.call(another.getSessionId(), another.getToken(), InterfaceUrlConstants.URL_SAYHELLO,
                new SayHelloRequest(me.getId(), 0));
        AlarmReceiver.startNotificationAlarm();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The expected box id is the second sender's user id, a hyphen and this user's id; for
        // sender 7 and this user 3 it would be "7-3".
        String box = another.getUser().getId() + "-" + me.getId();
        // Only the first listed notification is read, and its msgId must become the polled
        // greeting's box rather than the pushed one's.
        assertTrue(idleUntil(() -> box.equals(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getStringExtra("msgId"))));
    }

    /** A notification with a portrait not loaded yet waits for it, so it alerts once. */
    @Test
    public void aNotificationWaitsForItsPortrait() throws Exception {
        User her = register(1).getUser();
        Image portrait = new Image();
        portrait.setThumbnailUrl("http://www.app.example/photo/girl122.png");
        her.setImage(portrait);
        // The thumbnail has not been loaded, so showNotification must post nothing synchronously,
        // and the notification may appear only after the looper has run.
        ShowNotification.showNotification(2, "小雨", "关注了你", her, ShowNotification.NoteSrc.PUSH);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
    }
}
