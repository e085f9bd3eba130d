/*
 * Tests RequestManager.post and cancelAll against a local HttpServer that records each request and
 * answers as the test sets up. setUp starts the server on a free port and makes it the JVM's HTTP
 * proxy, so a plain http URL on any host reaches it. The handler stores the path, raw query, Host
 * header and body, then sleeps delay milliseconds and answers with status and answer. Each test
 * sets those fields before posting and reads the outcome through RecordingCallBack, waiting with
 * await where delivery comes later.
 */
package com.yy.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.app.RecordingCallBack;
import com.app.constants.ConfigConstants;
import com.app.model.request.LoginRequest;
import com.app.model.response.LoginResponse;
import com.sun.net.httpserver.HttpServer;
import com.yy.BaseApplication;
import com.yy.BasePreferences;
import com.yy.util.AuthUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RequestManager against a server that records what it gets and answers as told. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer server;
    /**
     * volatile because the handler thread writes these and the test thread reads them.
     */
    private volatile String path;
    private volatile String query;
    private volatile String body;
    private volatile String host;
    /**
     * JUnit makes a new instance for each test, so these defaults hold wherever a test does not
     * set them.
     */
    private volatile int status = 200;
    private volatile String answer = "{}";
    private volatile long delay;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            // The raw query keeps its percent-encoding, so the assertions compare the text as
            // sent.
            query = exchange.getRequestURI().getRawQuery();
            // Through a proxy the Host header still names the host of the requested URL, which the
            // first test compares with URL_HOST.
            host = exchange.getRequestHeaders().getFirst("Host");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString("UTF-8");
            }
            try {
                // With a delay, requests stay in flight long enough for cancelAll to reach them.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // These properties last for the whole JVM, so every test's requests go to this server,
        // whatever host their URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        // Waits 0 seconds for exchanges still open.
        server.stop(0);
    }

    @Test
    public void postsSessionPathTokenAuthAndEncodedBodyAndParsesTheAnswer() throws Exception {
        BasePreferences.getInstance().setSessionId("s1");
        BasePreferences.getInstance().setUserToken("t1");
        answer = "{\"sessionId\":\"s2\",\"token\":\"t2\"}";
        RecordingCallBack callBack = new RecordingCallBack();
        RequestManager.post("/user/login", new LoginRequest("10001", "pw", 0), LoginResponse.class, callBack,
                "Cb-login");

        LoginResponse response = callBack.answer(LoginResponse.class);
        assertEquals("s2", response.getSessionId());
        assertEquals("/user/login", callBack.apiName);
        // The path is built as "/(" + session + ")" + api + ".gy", here "/(s1)/user/login.gy".
        assertEquals("/(s1)/user/login.gy", path);
        // The token comes first, then oh from AuthUtils.getAuth() and ov from the application's
        // auth version.
        assertEquals("token=t1&oh=" + AuthUtils.getAuth() + "&ov=" + BaseApplication.getInstance().getAuthVersion(),
                query);
        // The body arrives as URL-encoded JSON, so it is decoded before parsing.
        JSONObject json = new JSONObject(URLDecoder.decode(body, "UTF-8"));
        assertEquals("10001", json.getString("account"));
        assertEquals("pw", json.getString("password"));
        assertTrue(json.has("platformInfo"));
        assertEquals(ConfigConstants.URL_HOST, "http://" + host);
    }

    @Test
    public void withoutSessionThePathSaysUnknownAndTheAuthOpensTheQuery() throws Exception {
        // An empty session shows as "(unknown)" in the path, and an empty token is left out, so
        // the query starts with oh=.
        BasePreferences.getInstance().setSessionId("");
        BasePreferences.getInstance().setUserToken("");
        RecordingCallBack callBack = new RecordingCallBack();
        // With no request object, no response class and no tag, the answer comes back as the raw
        // string "{}".
        RequestManager.post("/setting/checkVersion", null, null, callBack, null);

        assertEquals("{}", callBack.answer(String.class));
        assertEquals("/(unknown)/setting/checkVersion.gy", path);
        assertTrue(query.startsWith("oh="));
    }

    @Test
    public void aFullUrlWithAQueryGetsTheTokenJoinedWithAnAmpersand() throws Exception {
        BasePreferences.getInstance().setUserToken("t1");
        RecordingCallBack callBack = new RecordingCallBack();
        // A full URL keeps its path as given, with no session segment or added .gy, and since it
        // already holds "?", the token is joined with "&".
        RequestManager.post(ConfigConstants.URL_HOST + "/sys/log.gy?app=a", null, null, callBack, null);

        assertEquals("{}", callBack.answer(String.class));
        assertEquals("/sys/log.gy", path);
        assertTrue(query, query.startsWith("app=a&token=t1&oh="));
    }

    @Test
    public void anErrorStatusReachesOnFailureWithItsCode() throws Exception {
        // The default answer "{}" has no errorCode, so RequestQueue's refusal falls back to the
        // status: 500.
        status = 500;
        RecordingCallBack callBack = new RecordingCallBack();
        RequestManager.post("/user/login", null, LoginResponse.class, callBack, "Cb-login");

        assertTrue(callBack.await(10000));
        assertTrue(callBack.failed);
        assertEquals(500, callBack.errorCode);
    }

    @Test
    public void offlineFailsAtOnceWith10002() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, RequestManager fails before sending anything: the callback
        // already holds 10002 when post returns, without await, and path stays null.
        shadowOf(manager).setActiveNetworkInfo(null);
        RecordingCallBack callBack = new RecordingCallBack();
        RequestManager.post("/user/login", null, LoginResponse.class, callBack, "Cb-login");

        assertTrue(callBack.failed);
        assertEquals(10002, callBack.errorCode);
        assertEquals(null, path);
    }

    @Test
    public void cancelAllCancelsOnlyTwoPartTagsOfThatCallbackName() throws Exception {
        // 300 ms keeps all three requests open while cancelAll runs; with four worker threads all
        // three start at once.
        delay = 300;
        RecordingCallBack cancelled = new RecordingCallBack();
        RecordingCallBack threeParts = new RecordingCallBack();
        RecordingCallBack other = new RecordingCallBack();
        RequestManager.post("/a", null, null, cancelled, "Home-a");
        RequestManager.post("/b", null, null, threeParts, "Home-b-2");
        RequestManager.post("/c", null, null, other, "Space-c");
        // Only "Home-a" is expected to be cancelled: "Home-b-2" has three parts and "Space-c" has
        // another name.
        RequestManager.cancelAll("Home");

        assertTrue(threeParts.await(10000));
        assertTrue(other.await(10000));
        // Checked after the other two have finished: the cancelled callback must stay silent for
        // another 500 ms.
        assertFalse(cancelled.await(500));
    }
}
