/*
 * A custom-drawn toggle whose only state is the open field. performClick flips it, redraws and
 * then notifies the listener. setSwitchStatus sets it without notifying. onDraw paints a rounded
 * pill and a white dot at the end that matches the state.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.R;

/**
 * 开关：点一下切换开/关并通知监听；setSwitchStatus只改显示，不通知。
 * 开时是主题色的底、圆点在右，关时是灰色的底、圆点在左。
 */
public class SwitchView extends View {

    public interface OnSwitchChangeListener {
        /**
         * 用户点击切换之后调用，此时getSwitchStatus已是新状态
         *
         * @param open 是否打开
         */
        void onSwitchChanged(boolean open);
    }

    private boolean open;
    private OnSwitchChangeListener onSwitchChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.onSwitchChangeListener = listener;
    }

    public void setSwitchStatus(boolean open) {
        this.open = open;
        invalidate();
    }

    public boolean getSwitchStatus() {
        return open;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so an OnClickListener also sees the new
        // value.
        open = !open;
        invalidate();
        // handled reports whether a click listener ran. The switch listener is called either way.
        boolean handled = super.performClick();
        if (onSwitchChangeListener != null) {
            onSwitchChangeListener.onSwitchChanged(open);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height makes the ends fully round.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(getResources().getColor(open ? R.color.title_bar_bg : R.color.switch_off));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Example: height 30 gives radius 15 and a dot radius of 12, leaving a 3 px rim.
        float dotRadius = radius - height / 10;
        // The dot's centre sits one radius in from the right edge when open and from the left edge
        // when closed.
        float cx = open ? rect.right - radius : rect.left + radius;
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(cx, rect.centerY(), dotRadius, paint);
    }
}
