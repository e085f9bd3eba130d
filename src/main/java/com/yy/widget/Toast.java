/*
 * Wraps a single platform Toast created in makeText, and setGravity, setText and show all act on
 * that one instance. Text set before a later show therefore replaces the earlier text.
 */
package com.yy.widget;

import android.content.Context;

/**
 * 可重复使用的提示：同一个对象再次show时替换原来的文字，而不是排队显示。
 */
public class Toast {

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void show() {
        toast.show();
    }
}
