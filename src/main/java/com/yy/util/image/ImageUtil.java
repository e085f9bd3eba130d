package com.yy.util.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

import java.io.File;

public class ImageUtil {
    /** The bounds getSmallBitmap scales a picture into before it is shown or uploaded. */
    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;

    /**
     * TypedValue.applyDimension with the context's display metrics, e.g. unit 1 (dip) and 8 gives 8dp
     * in pixels.
     */
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Decodes a picture file subsampled (by powers of two) to about reqWidth x reqHeight.
     *
     * @return the bitmap, or null when the file is missing or not a picture
     */
    public static Bitmap getBitmapFromFile(String path, int reqWidth, int reqHeight) {
        // Rejects folders and missing paths before any decoding.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass fills only outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Second pass decodes the pixels, using the sample size found from the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A picture file decoded small enough to show and upload (within about 480 x 800).
     */
    public static Bitmap getSmallBitmap(String path) {
        return getBitmapFromFile(path, SMALL_WIDTH, SMALL_HEIGHT);
    }

    /**
     * The largest power of two that keeps both sides at or above the request. E.g. 3000 x 4000
     * into 480 x 800: 2 and 4 pass (750 x 1000), 8 would give 375 wide, so 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // A zero or negative request, or unreadable bounds (outWidth -1), keeps full size.
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        return sample;
    }

    /**
     * The file path of a picture picked or cropped: the path of a file uri, or the MediaStore
     * DATA column of a content uri.
     *
     * @return the path, or null when the uri has none
     */
    public static String getPicPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path; only other uris go through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the first row is read; a provider without a DATA column makes this
                    // throw.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A copy of the bitmap with its corners rounded by roundPx pixels.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // ARGB_8888 so the cut corners can be transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // The rounded rectangle drawn above is the mask; SRC_IN keeps the bitmap only where it
        // lies, so the mask must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Reads a drawable resource as a bitmap (RGB_565, to keep a large background light).
     */
    public static Drawable readBitmapResIdToDrawable(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two bytes a pixel instead of four, and no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
