/*
 * Opens WebViewActivity on a URL given as the "url" extra and checks that the WebView was told to
 * load it. It then takes the object registered under RenmeVoJavaScripInterface.JS_INTERFACE_NAME
 * and calls sayHello with a second user's id. The test passes once that user's message box list,
 * read from the server in her own session, holds one box.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.app.AppTestBase;
import com.app.R;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RenmeVoJavaScripInterface;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.RegisterResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** A web page shown in the app, calling the client through its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends AppTestBase {

    /**
     * Asks the server for the user's message box list, using her own session and token, and
     * returns how many boxes came back.
     */
    private int boxesOf(RegisterResponse user) {
        return ((GetMsgBoxListResponse) server.call(user.getSessionId(), user.getToken(),
                InterfaceUrlConstants.URL_GETMSGBOXLIST, new GetMsgBoxListRequest(1, 20))).getListMsgBox().size();
    }

    @Test
    public void thePageLoadsItsUrlAndItsBridgeSaysHelloThroughTheServer() throws Exception {
        // User 0 is the one in the app whose bridge sends the greeting, and user 1 is only
        // registered, to receive it.
        logIn(0);
        RegisterResponse her = register(1);
        String url = "http://www.app.example/activity.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "活动详情")).setup().get();

        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webview_view));
        assertEquals(url, page.getLastLoadedUrl());
        RenmeVoJavaScripInterface bridge = (RenmeVoJavaScripInterface) page
                .getJavascriptInterface(RenmeVoJavaScripInterface.JS_INTERFACE_NAME);
        bridge.sayHello(her.getUser().getId());
        assertTrue(idleUntil(() -> boxesOf(her) == 1));
    }
}
