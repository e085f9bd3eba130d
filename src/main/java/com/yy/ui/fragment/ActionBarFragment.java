/*
 * Builds a reusable title bar from the action_bar_title layout with three TextViews: a left view
 * that carries both the title text and an optional left action, a search/filter button, and a
 * right button. The factory methods pack resource ids into the arguments bundle, and onCreateView
 * reads them back after wiring each view's click to forward to whichever listener field is set at
 * click time. Setters called later restyle those views and swap listeners. They dereference the
 * view fields, so they only work after onCreateView has run.
 */
package com.yy.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.R;

public class ActionBarFragment extends Fragment {
    /**
     * Holds both the title text and the left action, so title setters and left-button setters
     * write to the same view.
     */
    private TextView leftView;

    private IActionBarLeftOnClickListener leftOnClickListener;// 左边按钮点击事件

    private TextView searchFilterBtn;
    private IActionBarLeft2OnClickListener searchFilterOnClickListener;// 左边2按钮点击事件

    private TextView rightView;
    private IActionBarRightBtnOnClickListener rightBtnOnClickListener;// 右边按钮点击事件

    /**
     * Root of the bar, used only by setTitleBackground.
     */
    private View titleLayout;

    public interface IActionBarLeftOnClickListener {
        void onClick(View v);
    }

    public interface IActionBarTitleBtnOnClickListener {
        void onClick(View v);
    }

    public interface IActionBarRightBtnOnClickListener {
        void onClick(View v);
    }

    public interface IActionBarLeft2OnClickListener {
        void onClick(View v);
    }

    /**
     * Passes -1 for both button names, the "absent" marker that onCreateView skips with its > -1
     * tests, so only the title and the two images are applied.
     */
    public static ActionBarFragment newInstance(int titleId, int leftBtnImage, int rightBtnImage) {
        return newInstance(titleId, -1, leftBtnImage, -1, rightBtnImage);
    }

    /**
     * Each key here must match the key read back in onCreateView; a mismatch silently falls back
     * to -1 and the value is ignored.
     */
    public static ActionBarFragment newInstance(int titleId, int leftBtnName, int leftBtnImage, int rightBtnName,
            int rightBtnImage) {
        ActionBarFragment fragment = new ActionBarFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleId);
        args.putInt("leftBtnName", leftBtnName);
        args.putInt("leftBtnImage", leftBtnImage);
        args.putInt("rightBtnName", rightBtnName);
        args.putInt("rightBtnImage", rightBtnImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mainView = inflater.inflate(R.layout.action_bar_title, container, false);
        titleLayout = mainView.findViewById(R.id.title_layout);
        leftView = (TextView) mainView.findViewById(R.id.action_bar_left);
        // The listener field is read at click time rather than captured, so setters called after
        // this point take effect without rebinding the click handler.
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (leftOnClickListener != null) {
                    leftOnClickListener.onClick(v);
                }
            }
        });

        searchFilterBtn = (TextView) mainView.findViewById(R.id.btn_search);
        searchFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchFilterOnClickListener != null) {
                    searchFilterOnClickListener.onClick(v);
                }
            }
        });

        rightView = (TextView) mainView.findViewById(R.id.btn_right);
        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rightBtnOnClickListener != null) {
                    rightBtnOnClickListener.onClick(v);
                }
            }
        });

        // Each id is applied only when it is greater than -1. Title and left-button name both
        // write leftView, and the name is applied second, so it replaces the title. For example,
        // newInstance(title, leftImg, rightImg) stores leftBtnName -1, so the title text stays.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int titleId = bundle.getInt("title", -1);
            if (titleId > -1) {
                leftView.setText(titleId);
            }

            int leftBtnNameId = bundle.getInt("leftBtnName", -1);
            if (leftBtnNameId > -1) {
                leftView.setText(leftBtnNameId);
                leftView.setVisibility(View.VISIBLE);
            }

            int leftBtnImageId = bundle.getInt("leftBtnImage", -1);
            if (leftBtnImageId > -1) {
                // The arguments are left, top, right, bottom, with 0 meaning no drawable, so the
                // image sits on the right edge of the left view's text.
                leftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, leftBtnImageId, 0);
                leftView.setVisibility(View.VISIBLE);
            }

            int rightBtnNameId = bundle.getInt("rightBtnName", -1);
            if (rightBtnNameId > -1) {
                rightView.setText(rightBtnNameId);
                rightView.setVisibility(View.VISIBLE);
            }

            int rightBtnImageId = bundle.getInt("rightBtnImage", -1);
            if (rightBtnImageId > -1) {
                rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightBtnImageId, 0);
                rightView.setVisibility(View.VISIBLE);
            }
        }

        return mainView;
    }

    public void setTitleName(String name) {
        leftView.setText(name);
    }

    public void setTitleName(int resId) {
        leftView.setText(resId);
    }

    public void setTitleNameStyle(int resid) {
        leftView.setTextAppearance(getActivity(), resid);
    }

    /**
     * The icon goes on the left edge and is set only for a non-null listener; passing null clears
     * the listener but leaves the current icon in place.
     */
    public void setLeftBtnImage(int iconResIds, IActionBarLeftOnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
        if (leftOnClickListener != null) {
            leftView.setCompoundDrawablesWithIntrinsicBounds(iconResIds, 0, 0, 0);
        }
    }

    public void changeRightBtnName(String name) {
        rightView.setText(name);
    }

    /**
     * Zeroing all four drawables removes any earlier icon, so only the text shows.
     */
    public void setRightBtnName(String name) {
        rightView.setText(name);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Here the icon goes to the left of the text, unlike the right-edge image used by
     * setRightBtnImage.
     */
    public void setRightBtnName(int resId, String name) {
        rightView.setText(name);
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void changeRightBtnName(int resId) {
        rightView.setText(resId);
    }

    public void setRightBtnStyle(int resid) {
        rightView.setTextAppearance(getActivity(), resid);
    }

    /**
     * Replaces text, clears the icon, makes the button visible and swaps its listener in one call.
     */
    public void setRightBtnName(String name, IActionBarRightBtnOnClickListener rightBtnOnClickListener) {
        rightView.setText(name);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (rightView.getVisibility() != View.VISIBLE) {
            rightView.setVisibility(View.VISIBLE);
        }
        this.rightBtnOnClickListener = rightBtnOnClickListener;
    }

    /**
     * Clearing the text leaves the right-edge icon as the button's only content.
     */
    public void setRightBtnImage(int resId, IActionBarRightBtnOnClickListener rightBtnOnClickListener) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightView.setText("");
        if (rightView.getVisibility() != View.VISIBLE) {
            rightView.setVisibility(View.VISIBLE);
        }
        this.rightBtnOnClickListener = rightBtnOnClickListener;
    }

    /**
     * Icon on the left of the text, and both are replaced together with the listener.
     */
    public void setRightBtn(int resId, String text, IActionBarRightBtnOnClickListener rightBtnOnClickListener) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        rightView.setText(text);
        if (rightView.getVisibility() != View.VISIBLE) {
            rightView.setVisibility(View.VISIBLE);
        }
        this.rightBtnOnClickListener = rightBtnOnClickListener;
    }

    public void setRightBtnVisible(int visible) {
        rightView.setVisibility(visible);
    }

    /**
     * 获取右边按钮的visible属性
     */
    public int getRightBtnVisible() {
        return rightView.getVisibility();
    }

    public void setLeftBtnName(String name, IActionBarLeftOnClickListener leftOnClickListener) {
        leftView.setText(name);
        if (leftView.getVisibility() != View.VISIBLE) {
            leftView.setVisibility(View.VISIBLE);
        }
        this.leftOnClickListener = leftOnClickListener;
    }

    /**
     * The icon is applied only when the button was not yet visible; if it is already shown, only
     * the listener changes and the old icon stays.
     */
    public void setSearchFilterBtnImage(int resId, IActionBarLeft2OnClickListener left2OnClickListener) {
        if (searchFilterBtn.getVisibility() != View.VISIBLE) {
            searchFilterBtn.setVisibility(View.VISIBLE);
            searchFilterBtn.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        this.searchFilterOnClickListener = left2OnClickListener;
    }

    public void setLeftBtnName(int resId, IActionBarLeftOnClickListener leftOnClickListener) {
        leftView.setText(resId);
        if (leftView.getVisibility() != View.VISIBLE) {
            leftView.setVisibility(View.VISIBLE);
        }
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setLeftBtnStyle(int resid) {
        leftView.setTextAppearance(getActivity(), resid);
    }

    public void setLeftBtnColor(int color) {
        leftView.setTextColor(color);
    }

    /**
     * Hides the left view with GONE, which also hides the title text it carries.
     */
    public void hideLeftBtn() {
        leftView.setVisibility(View.GONE);
    }

    public void setTitleBackground(int resid) {
        titleLayout.setBackgroundResource(resid);
    }

    public void setLeftBtnOnClickListener(IActionBarLeftOnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
    }

    public void setLeft2BtnOnClickListener(IActionBarLeft2OnClickListener left2OnClickListener) {
        this.searchFilterOnClickListener = left2OnClickListener;
    }
}
