package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.api.RequestApiData;
import com.app.model.User;
import com.app.model.request.RegisterRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.RegisterResponse;
import com.app.util.cache.YYPreferences;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import server.AppServer;

/** The tests' base: the server stand-in on this machine, reached through the JVM's proxy settings. */
public abstract class AppTestBase {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        // the bus outlives a test's application: screens of earlier tests would still get its events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = AppServer.start(0);
        // Set after starting the server, because its port is only known then.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        // a request still on its way must not answer into the next test, where the same tag may be in use
        RequestApiData.getInstance().cancelAllTask();
        server.stop();
    }

    /** Registers a user on the server directly, as another phone would. */
    protected RegisterResponse register(int gender) {
        // Sent with the session "unknown" and no token, as a phone that has not registered yet.
        return (RegisterResponse) server.call("unknown", null, "/user/register", new RegisterRequest(25, gender));
    }

    /** Registers a user and makes them this app's logged-in user, as a finished log-in leaves it. */
    protected User logIn(int gender) {
        return logIn(register(gender));
    }

    protected User logIn(RegisterResponse response) {
        YYPreferences.getInstance().setSessionId(response.getSessionId());
        YYPreferences.getInstance().setUserToken(response.getToken());
        YYApplication.getInstance().setCurrentUser(response.getUser());
        // The config is fetched with the new session and token, as the app does after logging in.
        YYApplication.getInstance().setConfigInfo((GetConfigInfoResponse) server.call(response.getSessionId(),
                response.getToken(), "/setting/getConfigInfo", null));
        return response.getUser();
    }

    /** Runs the main looper, where answers arrive, until the condition holds (at most 10 s). */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        return idleUntil(10000, condition);
    }

    public static boolean idleUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each looper pass. The sleep gives background threads
        // time to post their answers.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last pass, so an answer posted during the final sleep still counts in the result.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
