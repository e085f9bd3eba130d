package com.yy.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Listeners that put an ImageLoader's bitmaps into views.
 */
public class VolleyUtil {
    /**
     * Fade-in length in milliseconds.
     */
    private static final long FADE_IN_MILLIS = 300;

    /**
     * Shows defaultImage until the bitmap arrives, and errorImage if it cannot be loaded (either
     * may be null to leave the view as it is).
     */
    public static ImageLoader.ImageListener getImageListener(final ImageView view, final Bitmap defaultImage,
            final Bitmap errorImage) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // ImageLoader first answers with a null bitmap and isImmediate true while the
                // request runs; that is when the default image shows.
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImage != null) {
                    view.setImageBitmap(defaultImage);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With no error image the view keeps what it showed, possibly the default image.
                if (errorImage != null) {
                    view.setImageBitmap(errorImage);
                }
            }
        };
    }

    /**
     * As {@link #getImageListener(ImageView, Bitmap, Bitmap)} with drawable resources (0 for none).
     */
    public static ImageLoader.ImageListener getImageListener(final ImageView view, final int defaultImageResId,
            final int errorImageResId) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    /**
     * As {@link #getImageListener(View, boolean)} with the fade-in.
     */
    public static ImageLoader.ImageListener getImageListener(View view) {
        return getImageListener(view, true);
    }

    /**
     * For a view tagged with its image's url: puts the bitmap into it (an ImageView's image, any
     * other view's background) only while the tag is still that url, so a recycled list cell never
     * shows a late answer for another row. The view keeps what it shows until then, and on error.
     *
     * @param fadeIn whether a fetched (not cached) bitmap fades in
     */
    public static ImageLoader.ImageListener getImageListener(final View view, final boolean fadeIn) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                // The in-flight null answer changes nothing, so a recycled view keeps its previous
                // picture until the right one arrives.
                if (bitmap == null) {
                    return;
                }
                Object tag = view.getTag();
                // Untagged views, or tags that are not Strings, always take the bitmap; only a
                // String tag is compared with the request url.
                if (tag instanceof String && !isEquals((String) tag, response.getRequestUrl())) {
                    return;
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(bitmap);
                } else {
                    // Any other view gets the bitmap as its background, stretched to the view's
                    // size.
                    view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
                }
                // Cache hits come back immediately and show without fading, so scrolling back to a
                // row doesn't flash.
                if (fadeIn && !isImmediate) {
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(FADE_IN_MILLIS);
                    view.startAnimation(animation);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
    }

    /**
     * @return true when both urls are the same (two nulls count as the same)
     */
    public static boolean isEquals(String url1, String url2) {
        return url1 == null ? url2 == null : url1.equals(url2);
    }
}
