/*
 * Extends the image loader so pages can cancel their own pending loads by tag and read an already
 * decoded bitmap from the memory cache given to the constructor, without starting a request. The
 * cache lookups rebuild the key with getCacheKey, so they hit only when called with the same url,
 * size and corner radius that the load used.
 */
package com.app;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * 相册图片的加载器：在ImageLoader之上可按标签取消加载，并可直接读内存缓存中已有的图片。
 */
public class PhotoAlbumImgLoader extends ImageLoader {

    private final RequestQueue mQueue;
    private final ImageCache mImageCache;

    public PhotoAlbumImgLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
        mQueue = queue;
        mImageCache = imageCache;
    }

    /**
     * 取消用get(url, tag, ...)加载、还没有结束的图片
     */
    public void cancelAlbumImgLoader(String tag) {
        mQueue.cancelAll(tag);
    }

    /**
     * @return 按这个大小加载过、仍在缓存中的图片，没有时为null
     */
    public Bitmap getBitmapFromCache(String url, int maxWidth, int maxHeight) {
        return mImageCache.getBitmap(getCacheKey(url, maxWidth, maxHeight, false, 0));
    }

    /**
     * @return 按这个大小和圆角半径加载过、仍在缓存中的图片，没有时为null
     */
    public Bitmap getBitmapFromCache(String url, int maxWidth, int maxHeight, int roundPx) {
        // A radius of 0 builds the same key as the overload above.
        return mImageCache.getBitmap(getCacheKey(url, maxWidth, maxHeight, false, roundPx));
    }
}
