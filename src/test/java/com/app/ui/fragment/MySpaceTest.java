/*
 * Tests the user's own space against the test server. A woman logs in and gets a full profile
 * through the same uploadMyInfo call another phone would make; HomeActivity's fifth tab,
 * UpdateUserInfoActivity, UploadDatingLabelActivity, TranscribeVoiceActivity and
 * FinishQaUploadImageActivity are then driven by clicks, touches and pictures from Album. Results
 * are checked on screen and again on the server through callServer, which reads the session and
 * token from YYPreferences at each call.
 */
package com.app.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.Album;
import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.model.Area;
import com.app.model.LabelMode;
import com.app.model.User;
import com.app.model.request.UploadMyInfoRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.UploadMyInfoResponse;
import com.app.ui.activity.FinishQaUploadImageActivity;
import com.app.ui.activity.HomeActivity;
import com.app.ui.activity.TranscribeVoiceActivity;
import com.app.ui.activity.UpdateUserInfoActivity;
import com.app.ui.activity.UploadDatingLabelActivity;
import com.app.util.cache.YYPreferences;
import com.app.util.voice.RecordFileOperator;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** My space, my profile and pictures, my dating labels and my voice. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceTest extends AppTestBase {

    /** A call to the server in my session, as from another phone. */
    private Object callServer(String path, Object request) {
        // Session and token are read at call time, so calls follow whichever user logged in last.
        return server.call(YYPreferences.getInstance().getSessionId(), YYPreferences.getInstance().getUserToken(),
                path, request);
    }

    /** Changes my profile on the server, as the register screen or another phone does; answers it. */
    private User saveOnServer(String nickName, String birthday, Area area) {
        // The three values go into the request as given, so a test can change only the nickname by
        // passing null for the others; the user the server answers with is returned.
        UploadMyInfoRequest request = new UploadMyInfoRequest();
        request.setNickName(nickName);
        request.setBirthday(birthday);
        request.setArea(area);
        return ((UploadMyInfoResponse) callServer("/setting/uploadMyInfo", request)).getUser();
    }

    private User myInfoOnServer() {
        return ((MyInfoResponse) callServer("/space/myInfo", null)).getUser();
    }

    /** Logs a woman in with the whole profile the register screen gives. */
    private void logInWithProfile() {
        logIn(1);
        // The user the server returns becomes the app's current user, so screens start from the
        // profile the server holds.
        Area area = new Area(1, 103, 0);
        area.setProvinceName("北京");
        area.setCityName("朝阳");
        YYApplication.getInstance().setCurrentUser(saveOnServer("微微一笑", "1995-05-03", area));
    }

    private HomeActivity openMySpace() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_fragment_tabs)).getChildAt(4).performClick();
        return home;
    }

    private static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Returns null when the view is absent, so checks inside idleUntil can call it before the
        // space has made its views.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void mySpaceShowsMyProfileFromTheServerAndEditingSavesIt() throws Exception {
        logInWithProfile();
        // The nickname is changed on the server after login, so seeing 晴天 proves the space shows
        // the server's profile and not the one the app held.
        saveOnServer("晴天", null, null);
        HomeActivity home = openMySpace();
        assertTrue(idleUntil(() -> "晴天".equals(text(home, R.id.member_space_user_name))));

        home.findViewById(R.id.user_info_progress).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.my_space_info_nick_name)).setText("静听花语");
        // The save must reach the server and also update the home screen that is already open,
        // which is read without a wait.
        edit.findViewById(R.id.btn_right).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        assertEquals("静听花语", myInfoOnServer().getNickName());
        assertEquals("静听花语", text(home, R.id.member_space_user_name));
    }

    @Test
    public void theOnlyNameOfferedKeepsTheNicknameAFailedSaveLeavesNoSpinnerAndAPageWithoutAreaOpens()
            throws Exception {
        logInWithProfile();
        UpdateUserInfoActivity edit = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        View change = edit.findViewById(R.id.my_space_info_change_nick_name);
        // The change button is clicked only once it has a listener. The name list is then cut down
        // to her own name, so the name offered must leave the nickname as it was.
        assertTrue(idleUntil(change::hasOnClickListeners));
        YYApplication.getInstance().getListMaleName().retainAll(List.of("微微一笑")); // her own name only
        change.performClick();
        assertEquals("微微一笑", text(edit, R.id.my_space_info_nick_name));

        // With the server stopped, the save fails: the loading dialog must exist right after the
        // click and be gone afterwards.
        server.stop();
        edit.findViewById(R.id.btn_right).performClick();
        assertNotNull(edit.getLoadingDialog());
        assertTrue(idleUntil(() -> edit.getLoadingDialog() == null));

        // A page opened for a user whose area is null must show an empty birth-and-area text.
        YYApplication.getInstance().getCurrentUser().setArea(null);
        assertEquals("", text(Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get(),
                R.id.my_space_info_birth_are));
    }

    @Test
    public void theDatingLabelsIChooseAreSavedOnTheServer() throws Exception {
        logInWithProfile();
        HomeActivity home = openMySpace();
        assertTrue(idleUntil(() -> home.findViewById(R.id.my_space_wanted) != null));
        home.findViewById(R.id.my_space_wanted).performClick();
        UploadDatingLabelActivity labels = Robolectric.buildActivity(UploadDatingLabelActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) labels.findViewById(R.id.my_wanted_dating_label);
        // Grid item index 2 must be 唱歌; a null view is enough for performItemClick, and saving
        // must make it the first label on the server.
        assertEquals("唱歌", ((LabelMode) grid.getAdapter().getItem(2)).getText());
        grid.performItemClick(null, 2, 2);
        labels.findViewById(R.id.btn_right).performClick();
        assertTrue(idleUntil(labels::isFinishing));
        assertEquals("唱歌", myInfoOnServer().getListLabel().get(0).getText());
    }

    @Test
    public void aPortraitPickedInMySpaceIsUploaded() throws Exception {
        logInWithProfile();
        HomeActivity home = openMySpace();
        assertTrue(idleUntil(() -> home.findViewById(R.id.member_space_user_image) != null));
        home.findViewById(R.id.member_space_user_image).performClick();
        // Album.pick answers the pick that the click started. The toast 上传头像成功 marks the upload as
        // done, and the app's current user must then hold the server's image URL.
        Album.pick(home, Album.picture());
        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(myInfoOnServer().getImage().getImageUrl(),
                YYApplication.getInstance().getCurrentUser().getImage().getImageUrl());
    }

    @Test
    public void theFirstAlbumPhotoOfOneWithoutPortraitIsHerPortraitOnTheServer() throws Exception {
        logInWithProfile();
        HomeActivity home = openMySpace();
        assertTrue(idleUntil(() -> home.findViewById(R.id.recycler) != null
                && ((ViewGroup) home.findViewById(R.id.recycler)).getChildCount() > 0));
        ViewGroup recycler = (ViewGroup) home.findViewById(R.id.recycler);
        // The add-photo view is the first child of the first child of the recycler's first child.
        View addPhoto = ((ViewGroup) ((ViewGroup) recycler.getChildAt(0)).getChildAt(0)).getChildAt(0);
        addPhoto.performClick();
        Album.pick(home, Album.picture());
        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        // For a woman without a portrait, the first album photo also becomes her portrait, so both
        // URLs are equal.
        assertEquals(myInfoOnServer().getListImage().get(0).getImageUrl(), myInfoOnServer().getImage().getImageUrl());
        assertEquals(myInfoOnServer().getImage().getImageUrl(),
                YYApplication.getInstance().getCurrentUser().getImage().getImageUrl());
    }

    @Test
    public void aWomanWithoutPortraitUploadsOneThenRecordsHerVoice() throws Exception {
        logInWithProfile();
        TranscribeVoiceActivity voice = Robolectric.buildActivity(TranscribeVoiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        voice.findViewById(R.id.upload_layout).performClick();
        Album.pick(voice, Album.picture());
        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(myInfoOnServer().getImage());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View record = voice.findViewById(R.id.transcribe_record_button);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // what the microphone records while the button is held
        String me = YYApplication.getInstance().getCurrentUser().getId();
        // The file from createFilePath for the user id plus "temp" is filled with 2048 bytes
        // before release, and the button is then held for 1.5 s of wall time.
        Files.write(new File(RecordFileOperator.getInstance().createFilePath(me + "temp")).toPath(), new byte[2048]);
        Thread.sleep(1500); // holding the button
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(idleUntil(() -> voice.findViewById(R.id.finish_button).getVisibility() == View.VISIBLE));
        GetConfigInfoResponse config = (GetConfigInfoResponse) callServer("/setting/getConfigInfo", null);
        // Once recording finishes, the voice URL in the config must end with .amr.
        assertTrue(config.getReplyCfg().getVoiceUrl().endsWith(".amr"));

        // opened again, the screen plays the voice she has
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TranscribeVoiceActivity again = Robolectric.buildActivity(TranscribeVoiceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.transcribe_record_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(again.isPlaying());
    }

    @Test
    public void aPortraitUploadAnsweredAfterTheUserLeftIsKept() throws Exception {
        logInWithProfile();
        ActivityController<TranscribeVoiceActivity> controller = Robolectric.buildActivity(TranscribeVoiceActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.upload_layout).performClick();
        Album.pick(controller.get(), Album.picture());
        // The activity is paused, stopped and destroyed before the looper runs, so the upload's
        // answer comes after it is gone, and the current user must still get the new image.
        controller.pause().stop().destroy(); // she leaves before the answer comes
        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(myInfoOnServer().getImage().getImageUrl(),
                YYApplication.getInstance().getCurrentUser().getImage().getImageUrl());
    }

    @Test
    public void thePortraitAskedForAfterTheQuestionsIsUploaded() throws Exception {
        logInWithProfile();
        FinishQaUploadImageActivity upload = Robolectric.buildActivity(FinishQaUploadImageActivity.class).setup().get();
        upload.findViewById(R.id.after_qa_upload_image_picture_album).performClick();
        // The picked bytes are kept so the last check can prove that the upload leaves the album
        // file unchanged.
        File photo = Album.picture(700); // over 1 MB
        byte[] picked = Files.readAllBytes(photo.toPath());
        Album.answer(upload, photo);
        assertTrue(idleUntil(upload::isFinishing));
        assertEquals(myInfoOnServer().getImage().getImageUrl(),
                YYApplication.getInstance().getCurrentUser().getImage().getImageUrl());
        assertArrayEquals(picked, Files.readAllBytes(photo.toPath())); // the album keeps it as it was
    }

    @Test
    public void aPhotoTakenWhileThePortraitPageIsRecreatedIsUploaded() throws Exception {
        logInWithProfile();
        // Mounted external storage and an activity that resolves ACTION_IMAGE_CAPTURE let the
        // button start the camera for a result, with an output Uri where the photo must appear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<FinishQaUploadImageActivity> page = Robolectric.buildActivity(FinishQaUploadImageActivity.class).setup();
        page.get().findViewById(R.id.after_qa_upload_image_take_a_picture).performClick();
        Uri output = shadowOf(page.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // After the recreate, onActivityResult goes to the new page with request code 0 and a null
        // intent, so that page must still know where the photo was written.
        page.recreate();
        // the camera writes its photo, then answers the page as it is now
        File taken = new File(output.getPath());
        taken.getParentFile().mkdirs();
        Files.copy(Album.picture().toPath(), taken.toPath());
        page.get().onActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(idleUntil(page.get()::isFinishing));
    }
}
