/*
 * Adds no behaviour of its own: each of its three constructors only passes its arguments to the
 * matching ImageView constructor, so it inflates and draws like a plain ImageView.
 */
package com.yy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 消息列表中随行复用的头像ImageView。
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
