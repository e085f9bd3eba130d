/*
 * A plain TextView subclass with only the constructor that XML inflation uses.
 */
package com.app.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表项中的打招呼按钮。
 */
public class SayHelloView extends TextView {

    public SayHelloView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
