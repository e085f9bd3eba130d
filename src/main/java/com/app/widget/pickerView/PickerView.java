/*
 * Wraps the platform NumberPicker so listeners receive this PickerView. A single stored listener
 * is fed both by the framework's scroll callbacks and by changeValueByOne, which steps the value
 * in code. setMaxValue drops display texts that no longer cover the range, and setEditTextInput
 * toggles whether the inner text field can take focus.
 */
package com.app.widget.pickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器：系统的NumberPicker，回调给出PickerView，可关掉中间数值的文字输入，
 * 上下按钮用changeValueByOne逐个翻动。
 */
public class PickerView extends NumberPicker {

    /**
     * Shared by the wrapper set in setOnValueChangedListener and by changeValueByOne; while it is
     * null, no change is reported.
     */
    private OnValueChangeListener onValueChangeListener;

    public interface OnValueChangeListener {
        void onValueChange(PickerView picker, int oldVal, int newVal);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用户滚动或按上下按钮改变选中值时回调
     */
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(PickerView.this, oldVal, newVal);
                }
            }
        });
    }

    /**
     * 调用者先设最大值再换显示的文字：旧文字不够新的范围时先去掉，等setDisplayedValues换上新的
     */
    @Override
    public void setMaxValue(int maxValue) {
        String[] values = getDisplayedValues();
        // For example, with min 0 and five texts, setMaxValue(9) needs ten texts, so the five are
        // dropped.
        if (values != null && values.length < maxValue - getMinValue() + 1) {
            setDisplayedValues(null);
        }
        super.setMaxValue(maxValue);
    }

    /**
     * @param editable false时点中间的数值不会弹出输入框，只能滚动选择
     */
    public void setEditTextInput(boolean editable) {
        setDescendantFocusability(editable ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 选中值加一或减一（循环滚动时越过两端回到另一端），并回调监听
     */
    public void changeValueByOne(boolean increment) {
        int oldVal = getValue();
        // setValue alone does not notify the framework listener, so the change is reported below;
        // at an end without wrapping the value stays the same and nothing is reported.
        setValue(increment ? oldVal + 1 : oldVal - 1);
        int newVal = getValue();
        if (newVal != oldVal && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }
}
