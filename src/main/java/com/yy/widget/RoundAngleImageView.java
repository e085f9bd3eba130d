/*
 * Clips everything the view draws, background and image alike, to a rounded rectangle the size of
 * the view. The radii come from the roundWidth and roundHeight attributes, and draw rebuilds the
 * clip path from the current size on every pass.
 */
package com.yy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.R;

/**
 * 圆角的ImageView：背景和图片都按roundWidth x roundHeight的圆角裁剪。
 */
public class RoundAngleImageView extends ImageView {

    private float roundWidth;
    private float roundHeight;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This is 5 dp in pixels, so 10 px at density 2.0. It is used for either radius when there
        // are no attributes or one is missing.
        float defaultRound = 5 * context.getResources().getDisplayMetrics().density;
        roundWidth = defaultRound;
        roundHeight = defaultRound;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            roundWidth = a.getDimension(R.styleable.RoundAngleImageView_roundWidth, defaultRound);
            roundHeight = a.getDimension(R.styleable.RoundAngleImageView_roundHeight, defaultRound);
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        // Restoring to the saved count afterwards keeps the rounded clip from reaching whatever
        // the parent draws after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
