/*
 * Age range picker with two PickerView wheels that show the same labels from "18岁" to "65岁". Each
 * wheel starts at the value passed in, or at its own end of the range. Ok turns the wheel
 * positions back into ages and orders them so the smaller one is the minimum. It then passes them
 * with the flag from the arguments to the listener and dismisses.
 */
package com.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.R;
import com.app.widget.pickerView.PickerView;
import com.yy.ui.fragment.BaseDialogFragment;

/**
 * 择偶条件的范围选择（年龄18到65岁）：两个滚轮选最小、最大值，确定时把flag和两个值（Integer）交给监听
 */
public class MatcherDialog extends BaseDialogFragment {

    /**
     * The bounds are inclusive: 65 - 18 + 1 = 48 labels, at wheel positions 0 to 47.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 65;

    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(String flag, Object min, Object max);
    }

    /**
     * @param flag 选的是哪个条件，原样交回监听
     * @param min  当前最小值，不是范围内的数字时从最小开始
     * @param max  当前最大值，不是范围内的数字时从最大开始
     */
    public static MatcherDialog newInstance(String flag, String min, String max) {
        MatcherDialog dialog = new MatcherDialog();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putString("min", min);
        bundle.putString("max", max);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.matcher_dialog, container, false);
        String[] ages = new String[MAX_AGE - MIN_AGE + 1];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = (MIN_AGE + i) + "岁";
        }
        final PickerView pickerMin = initPicker(rootView, R.id.matcher_picker_min, ages,
                getArguments().getString("min"), 0);
        final PickerView pickerMax = initPicker(rootView, R.id.matcher_picker_max, ages,
                getArguments().getString("max"), ages.length - 1);
        rootView.findViewById(R.id.matcher_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wheels may cross, so the smaller position becomes the minimum. For example,
                // positions 20 and 5 give min 23 and max 38.
                int min = MIN_AGE + Math.min(pickerMin.getValue(), pickerMax.getValue());
                int max = MIN_AGE + Math.max(pickerMin.getValue(), pickerMax.getValue());
                if (onCompleteListener != null) {
                    // The ages are autoboxed to Integer for the Object parameters, and the flag is
                    // passed back unchanged.
                    onCompleteListener.onComplete(getArguments().getString("flag"), min, max);
                }
                dismissAllowingStateLoss();
            }
        });
        return rootView;
    }

    private PickerView initPicker(View rootView, int id, String[] values, String current, int defaultIndex) {
        PickerView picker = (PickerView) rootView.findViewById(id);
        picker.setMaxValue(values.length - 1);
        picker.setMinValue(0);
        picker.setDisplayedValues(values);
        picker.setEditTextInput(false);
        int index = defaultIndex;
        try {
            // current is a plain number such as "25", which gives position 7. A null value, "25岁"
            // or any other text throws NumberFormatException and keeps the default position.
            int value = Integer.parseInt(current);
            // Numbers outside 18..65 also keep the default position.
            if (value >= MIN_AGE && value <= MAX_AGE) {
                index = value - MIN_AGE;
            }
        } catch (NumberFormatException e) {
            // 没有设过时用默认位置
        }
        picker.setValue(index);
        return picker;
    }
}
