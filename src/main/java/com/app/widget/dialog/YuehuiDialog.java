/*
 * Shows three time options in a frameless dialog and reports the tapped option's text to a
 * SelectorItemListener before closing. getInstance keeps one shared instance and stores the
 * caller's type in a static field, which onActivityCreated reads to darken the matching option.
 * The type passed last before the view is built therefore decides the highlight. A touch outside
 * the content dismisses the dialog, and show skips an instance that is already added.
 */
package com.app.widget.dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.R;

public class YuehuiDialog extends DialogFragment {

    private View rootView;

    /**
     * Shared across calls, so the listener and timeString carry over from one showing to the next.
     */
    private static YuehuiDialog instance = null;

    /**
     * Kept static so the value set in getInstance reaches onActivityCreated: 1 highlights the
     * first option, 2 the second, and any other value the third.
     */
    private static int mType = 1;
    /**
     * Replaced by the text of the tapped option.
     */
    private String timeString = "不限时间";
    private SelectorItemListener mSelectorItemListener;

    public void setSelectorItemListener(SelectorItemListener mSelectorItemListener) {
        this.mSelectorItemListener = mSelectorItemListener;
    }

    public static YuehuiDialog getInstance(int type) {
        mType = type;
        if (instance == null) {
            instance = new YuehuiDialog();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Stored in a field because the option views are looked up in onActivityCreated, after
        // this method returns.
        rootView = inflater.inflate(R.layout.yuehui_dialog_layout, null);

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are relative to the root, as are the first child's bounds; a touch
                // outside that child dismisses, and returning false leaves the event unconsumed.
                if (v instanceof ViewGroup) {
                    ViewGroup vp = (ViewGroup) v;
                    View layoutView = vp.getChildAt(0);
                    if (layoutView != null) {
                        float y = event.getY();
                        float x = event.getX();
                        Rect rect = new Rect(layoutView.getLeft(),
                                layoutView.getTop(), layoutView.getRight(),
                                layoutView.getBottom());
                        if (!rect.contains((int) x, (int) y)) {
                            dismiss();
                        }
                        rect.setEmpty();
                    }
                }
                return false;
            }
        });

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView timeView1 = (TextView) rootView.findViewById(R.id.time_view_1);
        timeView1.setOnClickListener(new TimeViewClick());
        TextView timeView2 = (TextView) rootView.findViewById(R.id.time_view_2);
        timeView2.setOnClickListener(new TimeViewClick());
        TextView timeView3 = (TextView) rootView.findViewById(R.id.time_view_3);
        timeView3.setOnClickListener(new TimeViewClick());
        // Only the option that matches mType is given the darker colour; the other two keep the
        // colour from the layout.
        if (mType == 1) {
            timeView1.setTextColor(Color.parseColor("#282828"));
        } else if (mType == 2) {
            timeView2.setTextColor(Color.parseColor("#282828"));
        } else {
            timeView3.setTextColor(Color.parseColor("#282828"));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // The shared instance is added once; a second show while it is added does nothing.
        if (isAdded()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();

            // Reached when show throws IllegalStateException; the fragment is then added in a
            // transaction that allows state loss.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }

    }

    class TimeViewClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The label shown on screen is the value reported, so the layout's texts decide what
            // the listener receives.
            timeString = ((TextView) v).getText().toString();
            if (mSelectorItemListener != null) {
                mSelectorItemListener.selectorItem(timeString);
            }
            dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface SelectorItemListener {
        public void selectorItem(String item);
    }
}
