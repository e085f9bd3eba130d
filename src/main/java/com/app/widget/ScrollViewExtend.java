/*
 * Takes over a touch gesture only when the movement from the down point is mostly vertical. Mostly
 * horizontal drags stay with child views such as a ViewPager.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的ScrollView，横向滑动留给里面的ViewPager等子View。
 */
public class ScrollViewExtend extends ScrollView {

    private float downX;
    private float downY;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is recorded, and the event still goes to super so ScrollView can
                // set up its own drag tracking.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: dx 30, dy 10 is horizontal, so the method returns false and the child
                // keeps the gesture. A tie goes to the ScrollView.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
