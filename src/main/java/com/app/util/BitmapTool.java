/*
 * Keeps bitmaps in a static list through weak references and recycles those still reachable in one
 * call; both methods lock on the class.
 */
package com.app.util;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记下大图预览加载的位图，离开页面或切换tab时统一回收。
 */
public class BitmapTool {

    /**
     * Weak references do not keep bitmaps alive, and collected ones are skipped; entries stay
     * until recycleBitmapCache clears the list.
     */
    private static final List<WeakReference<Bitmap>> bitmapCache = new ArrayList<WeakReference<Bitmap>>();

    public static synchronized void addBitmapCache(Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.add(new WeakReference<Bitmap>(bitmap));
        }
    }

    public static synchronized void recycleBitmapCache() {
        for (WeakReference<Bitmap> reference : bitmapCache) {
            Bitmap bitmap = reference.get();
            // The isRecycled check avoids recycling a bitmap twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapCache.clear();
    }
}
