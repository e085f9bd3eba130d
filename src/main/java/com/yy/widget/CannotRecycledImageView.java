/*
 * An ImageView that adds no behaviour of its own: each of its three constructors passes straight
 * to ImageView's, so only the type itself marks the view.
 */
package com.yy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片不能被释放的ImageView：YYBaseActivity.destroyViewGroupAndGC清理页面时跳过它的图片。
 */
public class CannotRecycledImageView extends ImageView {

    public CannotRecycledImageView(Context context) {
        super(context);
    }

    public CannotRecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CannotRecycledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
