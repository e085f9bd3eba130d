package com.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.AppTestBase;
import com.app.RecordingCallBack;
import com.app.YYApplication;
import com.app.model.Image;
import com.app.model.MsgBox;
import com.app.model.User;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.LoginRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.LoginResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.RegisterResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.UploadImgResponse;
import com.app.util.cache.YYPreferences;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's calls through RequestApiData against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestApiDataTest extends AppTestBase {

    /**
     * Registering through the app is expected to store the session and set the current user, as
     * the first test checks. answer throws when the call fails or no answer comes within 10 s.
     */
    private User registerInApp(int gender) throws Exception {
        RecordingCallBack callBack = new RecordingCallBack();
        RequestApiData.getInstance().register(new RegisterRequest(25, gender), RegisterResponse.class, callBack);
        return callBack.answer(RegisterResponse.class).getUser();
    }

    @Test
    public void registerSavesTheSessionThenLoginAcceptsOnlyTheRightPassword() throws Exception {
        User me = registerInApp(0);
        assertFalse(YYPreferences.getInstance().getSessionId().isEmpty());
        assertEquals(me.getId(), YYApplication.getInstance().getCurrentUser().getId());

        // With the session cleared first, the non-empty check at the end shows that the login
        // itself stored a session.
        YYPreferences.getInstance().setSessionId("");
        RecordingCallBack wrong = new RecordingCallBack();
        // Appending "x" makes the password wrong while the account stays right.
        RequestApiData.getInstance().login(new LoginRequest(me.getAccount(), me.getPassword() + "x", 0),
                LoginResponse.class, wrong);
        assertTrue(wrong.await(10000));
        assertTrue(wrong.failed);
        // The server's refusal arrives as a failure carrying status 403 in errorCode.
        assertEquals(403, wrong.errorCode);

        RecordingCallBack right = new RecordingCallBack();
        RequestApiData.getInstance().login(new LoginRequest(me.getAccount(), me.getPassword(), 0),
                LoginResponse.class, right);
        assertEquals(me.getId(), right.answer(LoginResponse.class).getUser().getId());
        assertFalse(YYPreferences.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void aGreetingReachesTheOtherUsersMessageBox() throws Exception {
        // Registering me afterwards overwrites her stored session, so hers is saved first.
        User her = registerInApp(1);
        String herSession = YYPreferences.getInstance().getSessionId();
        String herToken = YYPreferences.getInstance().getUserToken();
        User me = registerInApp(0);

        RecordingCallBack hello = new RecordingCallBack();
        RequestApiData.getInstance().sayHello(new SayHelloRequest(her.getId(), 0), SayHelloResponse.class, hello);
        assertEquals(1, hello.answer(SayHelloResponse.class).getIsSucceed());

        // Restoring her session and token makes the message box request read her box, not mine.
        YYPreferences.getInstance().setSessionId(herSession);
        YYPreferences.getInstance().setUserToken(herToken);
        RecordingCallBack box = new RecordingCallBack();
        RequestApiData.getInstance().getMsgBoxList(new GetMsgBoxListRequest(1, 20), GetMsgBoxListResponse.class, box);
        GetMsgBoxListResponse response = box.answer(GetMsgBoxListResponse.class);
        // Exactly one entry is expected, and it must come from me, the sender of the greeting.
        assertEquals(1, response.getListMsgBox().size());
        MsgBox msgBox = response.getListMsgBox().get(0);
        assertEquals(me.getId(), msgBox.getUserBase().getId());
    }

    @Test
    public void anUploadedImageIsInMyInfo() throws Exception {
        registerInApp(0);
        byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
        RecordingCallBack upload = new RecordingCallBack();
        RequestApiData.getInstance().uploadImg(new UploadImgRequest(1, new ByteArrayInputStream(png), "png"),
                UploadImgResponse.class, upload);
        Image image = upload.answer(UploadImgResponse.class).getImage();
        assertNotNull(image.getImageUrl());

        RecordingCallBack info = new RecordingCallBack();
        RequestApiData.getInstance().myInfo(MyInfoResponse.class, info);
        User user = info.answer(MyInfoResponse.class).getUser();
        // The uploaded image must be both the first in my image list and my profile image.
        assertEquals(image.getImageUrl(), user.getListImage().get(0).getImageUrl());
        assertEquals(image.getImageUrl(), user.getImage().getImageUrl());
    }
}
