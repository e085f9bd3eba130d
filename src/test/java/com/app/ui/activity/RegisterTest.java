/*
 * Registers through the screens under Robolectric and follows where each gender is led.
 * registerOnScreen waits for the name lists, taps a gender, sets the birthday in the dialog and
 * returns the intent for home. The tests then build home from that intent to see what it opens
 * next. Album picks and crops are answered with receiveResult, using photo() as the picked file.
 * myInfo reads the profile the server holds for the app's stored session, so uploads and labels
 * are checked on both the app and the server.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;

import com.app.AppTestBase;
import com.app.R;
import com.app.YYApplication;
import com.app.db.YYAccountDb;
import com.app.model.AccountInfo;
import com.app.model.LabelMode;
import com.app.model.User;
import com.app.model.request.LoginRequest;
import com.app.model.response.LoginResponse;
import com.app.model.response.MyInfoResponse;
import com.app.util.cache.YYPreferences;
import com.app.widget.dialog.BirthdayDialog;
import com.app.widget.dialog.WomanUploadPortrait;
import com.yy.ui.BaseClipImageActivity;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering on the register screen, and the screens each gender is led through next. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {

    /** Taps a gender, picks 1995-06-15 as birthday and confirms; returns the screen opened then. */
    private Intent registerOnScreen(int genderButton) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The name lists must be loaded first; the tests later find the new user's nickname in one
        // of them.
        assertTrue(idleUntil(() -> YYApplication.getInstance().getListName() != null));
        activity.findViewById(genderButton).performClick();
        // Idling shows the birthday dialog, tagged "dialog", before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BirthdayDialog dialog = (BirthdayDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((DatePicker) dialog.getView().findViewById(R.id.birthday_date_picker)).updateDate(1995, 5, 15);
        // DatePicker months count from 0, so the month 5 set above is June and the birthday reads
        // 1995-06-15.
        dialog.getView().findViewById(R.id.birthday_btn_ok).performClick();
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The register screen finishes once it has started the next screen, and the config info
        // that comes with registration is awaited too.
        assertTrue(activity.isFinishing());
        assertTrue(idleUntil(() -> YYApplication.getInstance().getConfigInfo() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aManRegistersAndTheAccountIsKept() throws Exception {
        Intent home = registerOnScreen(R.id.btn_men_1);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ask4info", home.getStringExtra("from"));

        // The app holds the new man, whose session the server knows
        User me = YYApplication.getInstance().getCurrentUser();
        assertEquals(0, me.getGender());
        assertEquals("1995-06-15", me.getBirthday());
        // The expected age counts calendar years only: the current year minus 1995, whether or not
        // June 15 has passed.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1995, me.getAge());
        assertTrue(YYApplication.getInstance().getListName().contains(me.getNickName()));
        // The server's profile for the app's session has the same id, so the session the app
        // stored is the new man's.
        assertEquals(me.getId(), myInfo().getId());

        // Home sends a new man on to upload his portrait: the boy's page
        Intent next = shadowOf(Robolectric.buildActivity(HomeActivity.class, home).setup().get()).getNextStartedActivity();
        assertEquals(MaleRegisterUploadImageActivity.class.getName(), next.getComponent().getClassName());
        MaleRegisterUploadImageActivity upload = Robolectric.buildActivity(MaleRegisterUploadImageActivity.class, next).setup().get();
        View page = upload.findViewById(R.id.introduce_myself_boy_layout);
        assertEquals(View.VISIBLE, page.getVisibility());

        // He picks a photo from the album and confirms the crop; the upload starts by itself
        page.findViewById(R.id.upload_user_icon_localhost_images).performClick();
        // The album pick is answered with the file from photo(), as a gallery would return it.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        Intent crop = shadowOf(upload).getNextStartedActivity();
        BaseClipImageActivity clip = Robolectric.buildActivity(BaseClipImageActivity.class, crop).setup().get();
        clip.findViewById(R.id.clip_image_ok).performClick();
        // That result made the screen start the crop screen; after OK is tapped there, the crop
        // screen's own result code is passed back.
        shadowOf(upload).receiveResult(crop, shadowOf(clip).getResultCode(), null);
        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNotNull(me.getImage());
        // The uploaded image is on the app's user and matches the one on the server.
        assertEquals(me.getImage().getId(), myInfo().getImage().getId());

        // and goes on to his questions
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second of idle lets the screen move on by itself to his questions.
        assertEquals(MaleAsk4InfoActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());

        // The saved account logs in again
        AtomicReference<List<AccountInfo>> accounts = new AtomicReference<>();
        // The account list arrives through a callback, so it is held in an AtomicReference and
        // awaited.
        YYAccountDb.getInstance(RuntimeEnvironment.getApplication()).getAccountList(accounts::set);
        assertTrue(idleUntil(() -> accounts.get() != null));
        AccountInfo saved = accounts.get().get(0);
        // A fresh client logging in with the saved account and password reaches the same user.
        LoginResponse login = (LoginResponse) server.call("unknown", null, "/user/login",
                new LoginRequest(saved.getAccount(), saved.getPassword(), 0));
        assertEquals(me.getId(), login.getUser().getId());
    }

    @Test
    public void aWomanIsLedToHerPortraitThenHerDatingTypes() throws Exception {
        Intent home = registerOnScreen(R.id.btn_women_1);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, YYApplication.getInstance().getCurrentUser().getGender());
        assertTrue(YYApplication.getInstance().getListMaleName().contains(YYApplication.getInstance().getCurrentUser().getNickName()));

        // Home sends her to the girl's portrait page
        Intent next = shadowOf(Robolectric.buildActivity(HomeActivity.class, home).setup().get()).getNextStartedActivity();
        assertEquals(MaleRegisterUploadImageActivity.class.getName(), next.getComponent().getClassName());
        MaleRegisterUploadImageActivity upload = Robolectric.buildActivity(MaleRegisterUploadImageActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, upload.findViewById(R.id.introduce_myself_girl_layout).getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.introduce_myself_boy_layout).getVisibility());

        // Going back without a photo leads on to the dating types, where she picks the first and saves
        upload.onBackPressed();
        next = shadowOf(upload).getNextStartedActivity();
        assertEquals(UploadDatingTypeLabelActivity.class.getName(), next.getComponent().getClassName());
        UploadDatingTypeLabelActivity labels = Robolectric.buildActivity(UploadDatingTypeLabelActivity.class, next).setup().get();
        GridView grid = labels.findViewById(R.id.id_choose_dating_type_gridView);
        // The grid is not laid out, so populateItems creates its children before the first one is
        // clicked.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        labels.findViewById(R.id.id_btn_register_chosen_dating_type).performClick();
        assertTrue(idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(HomeActivity.class.getName(), shadowOf(labels).getNextStartedActivity().getComponent().getClassName());
        // The first label's id must now be first on both the server's profile and the app's user.
        String chosen = ((LabelMode) grid.getAdapter().getItem(0)).getId();
        assertEquals(chosen, myInfo().getListLabel().get(0).getId());
        assertEquals(chosen, YYApplication.getInstance().getCurrentUser().getListLabel().get(0).getId());
    }

    @Test
    public void theDatingTypesAreSavedAlsoWithoutDatingConfig() throws Exception {
        logIn(1);
        // With no dating config, saving with nothing picked must still succeed.
        YYApplication.getInstance().getConfigInfo().setDatingCfg(null);
        UploadDatingTypeLabelActivity labels = Robolectric.buildActivity(UploadDatingTypeLabelActivity.class).setup().get();
        labels.findViewById(R.id.id_btn_register_chosen_dating_type).performClick();
        assertTrue(idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The portrait dialog, as a screen shows it to a woman without a photo: she picks one from
     * the album and it is uploaded.
     */
    @Test
    public void thePortraitDialogUploadsAPhotoFromTheAlbum() throws Exception {
        logIn(1);
        Intent album = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // A gallery activity for the image pick intent, so the package manager resolves the album
        // choice.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(album, gallery);
        RecommendExplainActivity screen = Robolectric.buildActivity(RecommendExplainActivity.class).setup().get();

        WomanUploadPortrait dialog = WomanUploadPortrait.newInstance();
        dialog.show(screen.getSupportFragmentManager(), screen);
        // Idling gives the dialog its view before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.woman_upload_userportrait_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((InsertPictureDialog) screen.getSupportFragmentManager().findFragmentByTag("insertPictureDialog")).getView()
                .findViewById(R.id.insert_picture_album).performClick();
        // The album pick started from the picture dialog returns the photo to the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));

        assertTrue(idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful upload also dismisses the portrait dialog.
        assertFalse(dialog.isAdded());
        assertEquals(YYApplication.getInstance().getCurrentUser().getImage().getId(), myInfo().getImage().getId());
    }

    /** The server's profile of the app's session. */
    private User myInfo() {
        // Uses the session id and token the app saved, so the profile is the one belonging to the
        // app's current user.
        return ((MyInfoResponse) server.call(YYPreferences.getInstance().getSessionId(),
                YYPreferences.getInstance().getUserToken(), "/space/myInfo", null)).getUser();
    }

    /** A small picture in the app's files, as the album gives it. */
    private static File photo() throws Exception {
        // Each call rewrites album.jpg in the app's files directory with a 600 by 800 bitmap
        // compressed as JPEG at quality 90; the stream is closed before the file is returned.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
