package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The phone's photo album: a picture on the phone, and the user picking it for a screen. */
public final class Album {

    private Album() {
    }

    /** A PNG photo of about 40 KB in the app's cache directory. */
    public static File picture() throws IOException {
        // 120 x 120 is 14,400 pixels, at about 3 bytes each about 43 KB. Random pixels barely
        // compress.
        return picture(120);
    }

    /** A PNG photo of size x size pixels (about 3 bytes each) in the app's cache directory. */
    public static File picture(int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // The fixed seed makes every call write the same pixels.
        Random random = new Random(7);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        // The file name is always the same, so a second call overwrites the first picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** In the picture dialog the screen shows, chooses the album and picks the file there. */
    public static void pick(FragmentActivity activity, File file) {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.PickActivity";
        // Registers an activity for the image pick intent so that intent resolves in the test's
        // package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                gallery);
        // Runs pending main-looper work so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen must be showing a dialog tagged insertPictureDialog. Otherwise this lookup
        // yields null.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("insertPictureDialog");
        dialog.getDialog().findViewById(R.id.insert_picture_album).performClick();
        answer(activity, file);
    }

    /** Answers the album the screen opened with the file. */
    public static void answer(Activity activity, File file) {
        // Takes the oldest unanswered activity-for-result start. The screen must have made one.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
