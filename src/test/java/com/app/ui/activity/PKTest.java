/*
 * Checks the PK screen, which shows recommended women two at a time. Four women register before
 * user 0 logs in, and the recommendations the server returns for that session are put on the
 * application as a log-in would leave them. Home then opens PKActivity. Picking a side greets that
 * woman and shows the next pair, and a refresh lists, in registration order, those not yet
 * greeted, newcomers included. Greetings are checked by counting each woman's message boxes on the
 * server.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.GetPkDataResponse;
import com.app.model.response.RegisterResponse;
import com.app.util.cache.YYPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PK screen shows recommended women in pairs; picking one greets her. */
@RunWith(RobolectricTestRunner.class)
public class PKTest extends AppTestBase {

    /**
     * Registers from session "unknown" with no token and returns the answer holding her session id
     * and token.
     */
    private RegisterResponse woman(String name) {
        RegisterRequest request = new RegisterRequest(25, 1);
        request.setNickname(name);
        return (RegisterResponse) server.call("unknown", null, "/user/register", request);
    }

    /**
     * The number of message boxes the server lists for her; being greeted gives her one.
     */
    private int boxesOf(RegisterResponse user) {
        return ((GetMsgBoxListResponse) server.call(user.getSessionId(), user.getToken(), "/msg/getMsgBoxList",
                new GetMsgBoxListRequest(1, 20))).getListMsgBox().size();
    }

    @Test
    public void pickingOneOfAPairGreetsHerAndARefreshBringsThoseNotGreeted() throws Exception {
        RegisterResponse[] women = { woman("小雨"), woman("晴天"), woman("微微"), woman("花语") };
        logIn(0);
        // the recommended women a log-in leaves for the PK screen
        YYApplication.getInstance().setListRecommendMember(((GetPkDataResponse) server.call(
                YYPreferences.getInstance().getSessionId(), YYPreferences.getInstance().getUserToken(),
                "/recommend/getPkData", null)).getListUser());
        // With recommendations present, home starts PKActivity at once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PKActivity.class.getName(), next.getComponent().getClassName());

        PKActivity pk = Robolectric.buildActivity(PKActivity.class, next).setup().get();
        TextView left = pk.findViewById(R.id.pk_user_name_1);
        TextView right = pk.findViewById(R.id.pk_user_name_2);
        assertEquals("小雨", left.getText().toString());
        assertEquals("晴天", right.getText().toString());
        // Picking 小雨 on the left greets her and moves on to the third and fourth women.
        pk.findViewById(R.id.pk_user_left_layout).performClick();
        assertEquals("微微", left.getText().toString());
        assertEquals("花语", right.getText().toString());
        assertTrue(idleUntil(() -> boxesOf(women[0]) == 1));

        // newcomers join; a refresh brings, in order, those not greeted yet
        for (String name : new String[] { "英子", "小美", "阿兰" }) {
            woman(name);
        }
        // Traced order: with 小雨 greeted, those not greeted are 晴天, 微微, 花语 and then the three
        // newcomers, so the refresh pairs 晴天 with 微微.
        pk.findViewById(R.id.btn_right).performClick();
        assertTrue(idleUntil(() -> "晴天".equals(left.getText().toString())));
        assertEquals("微微", right.getText().toString());
        // Picking the right side greets only 微微, leaves 晴天 ungreeted and finishes the screen.
        pk.findViewById(R.id.pk_user_right_layout).performClick();
        assertTrue(idleUntil(() -> boxesOf(women[2]) == 1));
        assertEquals(0, boxesOf(women[1]));
        assertTrue(pk.isFinishing());
    }
}
