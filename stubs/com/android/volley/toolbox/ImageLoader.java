// Stand-in for the Volley fork's com.android.volley.toolbox.ImageLoader (written from its
// callers): fetches an image with a GET through the RequestQueue, decodes it with BitmapFactory
// no larger than the requested size, keeps it in the given ImageCache and reports to the
// ImageListener on the main looper. The fork's extra arguments, as the callers use them:
// isCut crops the image to the requested width:height ratio (a square for icons) and roundPx
// rounds its corners with that radius in pixels.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

public class ImageLoader {
    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    /** The memory cache the loader reads before fetching and fills after decoding. */
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    /**
     * get calls onResponse straight away (isImmediate true; the bitmap is null unless it was
     * cached) and, after a fetch, once more with the bitmap (isImmediate false). A failed fetch
     * calls onErrorResponse instead.
     */
    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public static class ImageContainer {
        private Bitmap mBitmap;
        private final String mRequestUrl;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        /** The URL as the caller passed it to get. */
        public String getRequestUrl() {
            return mRequestUrl;
        }
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    /** maxWidth / maxHeight bound the decoded size; 0 leaves that side unbounded. */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        return get(requestUrl, null, listener, maxWidth, maxHeight, false, 0);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight,
            boolean isCut) {
        return get(requestUrl, null, listener, maxWidth, maxHeight, isCut, 0);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight,
            float roundPx) {
        return get(requestUrl, null, listener, maxWidth, maxHeight, false, roundPx);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight,
            boolean isCut, float roundPx) {
        return get(requestUrl, null, listener, maxWidth, maxHeight, isCut, roundPx);
    }

    /** The fetch carries the tag, so RequestQueue.cancelAll(tag) cancels it. */
    public ImageContainer get(String requestUrl, Object tag, ImageListener listener, int maxWidth,
            int maxHeight) {
        return get(requestUrl, tag, listener, maxWidth, maxHeight, false, 0);
    }

    private ImageContainer get(String requestUrl, Object tag, final ImageListener listener,
            int maxWidth, int maxHeight, boolean isCut, float roundPx) {
        // Unlike Volley's ImageLoader, which throws unless get is called on the main thread, this
        // stub never checks the thread.
        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight, isCut, roundPx);
        Bitmap cached = mCache != null ? mCache.getBitmap(cacheKey) : null;
        final ImageContainer container = new ImageContainer(cached, requestUrl);
        listener.onResponse(container, true);
        if (cached != null) {
            return container;
        }
        // Volley joins a second get for the same key into the fetch already in flight; this stub
        // queues a new fetch on every cache miss.
        ImageRequest request = new ImageRequest(requestUrl, maxWidth, maxHeight, isCut, roundPx,
                listener) {
            @Override
            protected void deliverResponse(Bitmap bitmap) {
                if (mCache != null) {
                    mCache.putBitmap(cacheKey, bitmap);
                }
                container.mBitmap = bitmap;
                listener.onResponse(container, false);
            }
        };
        request.setTag(tag);
        mRequestQueue.add(request);
        return container;
    }

    /** The ImageCache key of a bitmap fetched with these arguments. */
    protected static String getCacheKey(String requestUrl, int maxWidth, int maxHeight,
            boolean isCut, float roundPx) {
        return "#W" + maxWidth + "#H" + maxHeight + "#C" + isCut + "#R" + roundPx + requestUrl;
    }

    /** A GET whose answer is decoded into a Bitmap on the worker thread. */
    private abstract static class ImageRequest extends Request<Bitmap> {
        private final int mMaxWidth;
        private final int mMaxHeight;
        private final boolean mIsCut;
        private final float mRoundPx;

        ImageRequest(String url, int maxWidth, int maxHeight, boolean isCut, float roundPx,
                Response.ErrorListener errorListener) {
            super(Method.GET, url, null, errorListener, Priority.NORMAL);
            mMaxWidth = maxWidth;
            mMaxHeight = maxHeight;
            mIsCut = isCut;
            mRoundPx = roundPx;
        }

        @Override
        protected Bitmap parseResponse(byte[] data) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Subsample by powers of two while the image stays at least the requested size.
            int sample = 1;
            while ((mMaxWidth > 0 || mMaxHeight > 0)
                    && (mMaxWidth <= 0 || options.outWidth / (sample * 2) >= mMaxWidth)
                    && (mMaxHeight <= 0 || options.outHeight / (sample * 2) >= mMaxHeight)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (mIsCut && mMaxWidth > 0 && mMaxHeight > 0) {
                // Centre crop to the requested ratio.
                int cutWidth = Math.min(width, height * mMaxWidth / mMaxHeight);
                int cutHeight = Math.min(height, width * mMaxHeight / mMaxWidth);
                if (cutWidth > 0 && cutHeight > 0 && (cutWidth != width || cutHeight != height)) {
                    bitmap = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2,
                            (height - cutHeight) / 2, cutWidth, cutHeight);
                    width = cutWidth;
                    height = cutHeight;
                }
            }
            // Scale down (never up) to fit inside the requested size.
            float scale = 1f;
            if (mMaxWidth > 0) {
                scale = Math.min(scale, (float) mMaxWidth / width);
            }
            if (mMaxHeight > 0) {
                scale = Math.min(scale, (float) mMaxHeight / height);
            }
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            if (mRoundPx > 0) {
                bitmap = roundCorners(bitmap, mRoundPx);
            }
            return bitmap;
        }

        private static Bitmap roundCorners(Bitmap bitmap, float roundPx) {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    roundPx, roundPx, paint);
            return output;
        }
    }
}
