/*
 * Opens MemberSpaceActivity on a woman registered on the server and checks that what is done on
 * the screen reaches the server: greeting, next, recreation, photo preview, following, blocking,
 * reporting, asking for photos and dating invites. Server calls go either as her, through the
 * session and token in her registration response, or as the logged-in user, through asMe. Each
 * action is followed by idling until a view, a toast or a server answer shows the result. The her
 * field is shared by the helpers, so it must be set before the space is opened.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.AppTestBase;
import com.app.R;
import com.app.model.Image;
import com.app.model.MsgBox;
import com.app.model.User;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.UserInfoRequest;
import com.app.model.response.GetMsgBoxListResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.RegisterResponse;
import com.app.model.response.UserInfoResponse;
import com.app.util.cache.YYPreferences;
import com.app.widget.dialog.ReportPromptDialog;
import com.yy.ui.BaseClipImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A member's space: her profile from the server, and what is done from it reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MemberSpaceTest extends AppTestBase {

    /**
     * The field is set by herOnTheServer or directly, and openHerSpace, hellosFrom and
     * herAsISeeHer all read it.
     */
    private RegisterResponse her;

    private RegisterResponse woman(String nickname) {
        // Age 23 is what her space later shows as her age.
        RegisterRequest request = new RegisterRequest(23, 1);
        request.setNickname(nickname);
        return (RegisterResponse) server.call("unknown", null, "/user/register", request);
    }

    /** She registers (with a portrait when asked) on another phone. */
    private void herOnTheServer(boolean portrait) {
        her = woman("小红");
        if (portrait) {
            // The upload is posted with her own session and token, so the portrait belongs to her.
            server.call(her.getSessionId(), her.getToken(), "/photo/uploadImg", photo(1));
        }
    }

    /** An upload's body as the app posts it (type 1: the portrait). */
    private static Map<String, Object> photo(int type) {
        // The body's image field is a few fixed bytes, base64 encoded; only the type differs
        // between a portrait and an album photo.
        return Map.of("type", type, "suffix", "png",
                "image", Base64.getEncoder().encodeToString(new byte[] { (byte) 0x89, 'P', 'N', 'G' }));
    }

    private MemberSpaceActivity openHerSpace() throws Exception {
        // Her user goes in as the userBase extra, from which the screen opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSpaceActivity.class)
                .putExtra("userBase", her.getUser());
        MemberSpaceActivity activity = Robolectric.buildActivity(MemberSpaceActivity.class, intent).setup().get();
        TextView nickName = activity.findViewById(R.id.nick_name);
        // The helper returns only after her nickname is shown, that is, once her profile has
        // loaded.
        assertTrue(idleUntil(() -> "小红".equals(nickName.getText().toString())));
        return activity;
    }

    /** How many greetings from me are in her message box. */
    private int hellosFrom(User me) {
        GetMsgBoxListResponse response = (GetMsgBoxListResponse) server.call(her.getSessionId(), her.getToken(),
                "/msg/getMsgBoxList", new GetMsgBoxListRequest(1, 20));
        // The loop finds the box whose other user is me and returns its greeting count, or 0 if
        // there is no such box.
        for (MsgBox box : response.getListMsgBox()) {
            if (box.getUserBase().getId().equals(me.getId())) {
                return box.getSayHelloMsgCount();
            }
        }
        return 0;
    }

    /** A call as the logged-in user. */
    private Object asMe(String path, Object request) {
        // The session and token the app stored are used, so the call runs as whoever the app is
        // logged in as.
        return server.call(YYPreferences.getInstance().getSessionId(), YYPreferences.getInstance().getUserToken(),
                path, request);
    }

    /** Her profile as the server now shows it to me. */
    private User herAsISeeHer() {
        return ((UserInfoResponse) asMe("/space/userInfo", new UserInfoRequest(her.getUser().getId(), 0))).getUser();
    }

    private User myInfo() {
        return ((MyInfoResponse) asMe("/space/myInfo", null)).getUser();
    }

    private View menuItem(MemberSpaceActivity activity, int id) {
        // The right button opens a popup menu, so each call opens the menu anew and looks up the
        // item in the latest popup.
        activity.findViewById(R.id.btn_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView().findViewById(id);
    }

    /** Picks a portrait for the screen's picture dialog from the album (an outside app) and clips it. */
    private void pickAPortrait(MemberSpaceActivity activity) throws Exception {
        // An album app is registered for ACTION_PICK on images, so the album choice resolves to an
        // activity.
        Intent album = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo albumApp = new ResolveInfo();
        albumApp.activityInfo = new ActivityInfo();
        albumApp.activityInfo.packageName = "album.app";
        albumApp.activityInfo.name = "Album";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(album, albumApp);
        // The picture dialog must already be showing when this is called.
        dialog(activity, "insertPictureDialog").getDialog().findViewById(R.id.insert_picture_album).performClick();
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album request is answered with a file URI to a 600 by 800 PNG written to the cache
        // directory.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The screen then starts the clip activity for a result; that activity is built from the
        // intent and its OK is clicked, and RESULT_OK with no data is returned.
        Intent clip = shadowOf(activity).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(BaseClipImageActivity.class, clip).setup().get().findViewById(R.id.clip_image_ok).performClick();
        shadowOf(activity).receiveResult(clip, Activity.RESULT_OK, null);
    }

    private static DialogFragment dialog(MemberSpaceActivity activity, String tag) {
        // Idling first lets pending fragment transactions run before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void herSpaceShowsHerProfileAndItsGreetingReachesHer() throws Exception {
        User me = logIn(0);
        herOnTheServer(false);
        MemberSpaceActivity activity = openHerSpace();
        assertEquals("23岁", ((TextView) activity.findViewById(R.id.age)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_view).getVisibility());

        activity.findViewById(R.id.say_hello_view).performClick();
        // The greeting has arrived once her box from me counts one greeting.
        assertTrue(idleUntil(() -> hellosFrom(me) == 1));
    }

    @Test
    public void nextShowsTheNextWoman() throws Exception {
        logIn(0);
        // A second woman is registered before her, and next must show that woman.
        woman("小兰");
        herOnTheServer(false);
        MemberSpaceActivity activity = openHerSpace();

        activity.findViewById(R.id.next_view).performClick();
        TextView nickName = activity.findViewById(R.id.nick_name);
        assertTrue(idleUntil(() -> "小兰".equals(nickName.getText().toString())));
    }

    @Test
    public void herSpaceIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        logIn(0);
        herOnTheServer(false);
        ActivityController<MemberSpaceActivity> space = Robolectric.buildActivity(MemberSpaceActivity.class,
                new Intent().putExtra("userBase", her.getUser())).setup();
        assertTrue(idleUntil(() -> "小红".equals(((TextView) space.get().findViewById(R.id.nick_name)).getText().toString())));
        // recreate destroys and rebuilds the activity, and the nickname must load again from the
        // same extra.
        space.recreate();
        assertTrue(idleUntil(() -> "小红".equals(((TextView) space.get().findViewById(R.id.nick_name)).getText().toString())));
    }

    @Test
    public void herPhotoOpensThePreviewWhoseGreetingReachesHer() throws Exception {
        User me = logIn(0);
        herOnTheServer(true);
        MemberSpaceActivity activity = openHerSpace();
        // One uploaded portrait gives the counter 1/1.
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.img_number_view)).getText().toString());

        // The image view inside the pager opens the preview.
        activity.findViewById(R.id.view_page).findViewById(R.id.image_view).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals("1/1", ((TextView) previewActivity.findViewById(R.id.title_name)).getText().toString());
        previewActivity.findViewById(R.id.say_hello_anim_view).performClick();
        assertTrue(idleUntil(() -> hellosFrom(me) == 1));
    }

    @Test
    public void theMenuFollowsAndUnfollowsHer() throws Exception {
        logIn(0);
        herOnTheServer(false);
        MemberSpaceActivity activity = openHerSpace();

        // Following shows the success toast, and the server then reports isFollow as 1 for her.
        menuItem(activity, R.id.pop_follow).performClick();
        assertTrue(idleUntil(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, herAsISeeHer().getIsFollow());

        // The menu is opened again, and the same item must now read unfollow.
        TextView unfollow = (TextView) menuItem(activity, R.id.pop_follow);
        assertEquals(activity.getString(R.string.str_member_space_unfollow), unfollow.getText().toString());
        unfollow.performClick();
        assertTrue(idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, herAsISeeHer().getIsFollow());
    }

    @Test
    public void theMenuBlocksAndReportsHer() throws Exception {
        logIn(0);
        herOnTheServer(false);
        MemberSpaceActivity activity = openHerSpace();

        menuItem(activity, R.id.pop_black_list).performClick();
        // Blocking asks for confirmation first.
        dialog(activity, "dialog").getDialog().findViewById(R.id.common_dialog_ok).performClick();
        assertTrue(idleUntil(() -> "拉黑成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, herAsISeeHer().getIsBlackList());

        menuItem(activity, R.id.pop_report).performClick();
        // Reporting shows an alert list, and choosing item 0 must lead to a ReportPromptDialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(idleUntil(() -> dialog(activity, "dialog") instanceof ReportPromptDialog));
    }

    @Test
    public void myPhotoPreviewSetsMyPortraitAndDeletesAPhoto() throws Exception {
        User me = logIn(1);
        // A portrait (type 1) and then an album photo (type 0) are uploaded, and the first image
        // in the profile's list is the one later set as the portrait.
        asMe("/photo/uploadImg", photo(1));
        asMe("/photo/uploadImg", photo(0));
        ArrayList<Image> photos = new ArrayList<>(myInfo().getListImage());
        Image album = photos.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("member", me).putExtra("listImage", photos).putExtra("imagePosition", 0);
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_imge_manage_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.say_hello_anim_view).getVisibility());

        activity.findViewById(R.id.btn_set_user_image).performClick();
        assertTrue(idleUntil(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(album.getId(), myInfo().getImage().getId());

        activity.findViewById(R.id.btn_delete_image).performClick();
        assertTrue(idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // Deleting leaves one photo, and the title becomes 1/1.
        assertEquals(1, myInfo().getListImage().size());
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void askingForHerPhotosWantsMyPortraitFirst() throws Exception {
        logIn(0);
        herOnTheServer(false);
        MemberSpaceActivity activity = openHerSpace();

        activity.findViewById(R.id.btn_view).performClick();
        assertTrue(idleUntil(() -> dialog(activity, "dialog") != null));
        dialog(activity, "dialog").getDialog().findViewById(R.id.common_dialog_ok).performClick();
        pickAPortrait(activity);
        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));

        // After the upload, the same button sends the request.
        activity.findViewById(R.id.btn_view).performClick();
        assertTrue(idleUntil(() -> "索要请求已发送".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void herDatingShowsAndMyOwnDatingIsSentWithTheInvite() throws Exception {
        logIn(0);
        asMe("/user/uploadTags", Map.of("labelList", List.of("2")));
        her = woman("小红");
        server.call(her.getSessionId(), her.getToken(), "/user/uploadTags", Map.of("labelList", List.of("5")));
        MemberSpaceActivity activity = openHerSpace();
        assertEquals("看电影  [报名中]", ((TextView) activity.findViewById(R.id.text_view_1)).getText().toString());

        // Because she has a dating, the greeting button must bring up the invite-sent toast.
        activity.findViewById(R.id.say_hello_view).performClick();
        assertTrue(idleUntil(() -> "邀约已发送".equals(ShadowToast.getTextOfLatestToast())));
    }
}
