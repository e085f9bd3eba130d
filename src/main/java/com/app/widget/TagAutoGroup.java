/*
 * A flow layout: visible children are placed left to right, and a new row starts when the next
 * child would pass the right padding. onMeasure and onLayout apply the same wrapping rule, and
 * onLayout uses the sizes measured in onMeasure, so a change to the rule must be made in both.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签容器：子View按加入的顺序从左到右排列，一行放不下时换到下一行。
 */
public class TagAutoGroup extends ViewGroup {

    /** 标签之间的横向和纵向间距（dp） */
    private static final int SPACING_DP = 8;

    private final int spacing;

    public TagAutoGroup(Context context) {
        this(context, null);
    }

    public TagAutoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels. Example: density 2 gives 16 px between tags.
        spacing = (int) (SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width there is no limit, so all tags stay on one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > left padding keeps the first child of a row from wrapping, so an over-wide child
            // gets its own row and extends past the edge. Example: width 300, no padding, spacing
            // 8, widths 120, 120, 80. The second child ends at 248; the third would end at 336, so
            // it wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // usedWidth tracks right edges only, so the trailing spacing is not counted.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // resolveSize takes the content size under AT_MOST up to the limit, and the given size
        // under EXACTLY.
        int width = resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The limit comes from the width actually assigned, which can differ from the size
        // measured.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Coordinates are relative to this group, starting inside its padding.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
