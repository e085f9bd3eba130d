/*
 * Describes one bottom-navigation tab: its id, icon and text-color selectors, its label and the
 * MyFragment shown for it. It also holds flags for default selection and for the middle button.
 */
package com.yy.model;

import com.yy.ui.fragment.MyFragment;

/**
 * 底部导航的一个 tab
 */
public class TabMode {

    private int id;
    private int iconResId;// 图标 selector
    private String text;
    private int textColorResId;// 文字颜色 selector
    private MyFragment fragment;
    private boolean selected;// 是否默认选中
    private boolean setMidButton;// 是否是中间的按钮

    public TabMode(int id, int iconResId, String text, int textColorResId, MyFragment fragment) {
        // Tabs built with this constructor are not selected by default.
        this(id, iconResId, text, textColorResId, fragment, false);
    }

    /**
     * The middle-button flag is not a constructor argument; it stays false until setSetMidButton
     * is called.
     */
    public TabMode(int id, int iconResId, String text, int textColorResId, MyFragment fragment,
            boolean selected) {
        this.id = id;
        this.iconResId = iconResId;
        this.text = text;
        this.textColorResId = textColorResId;
        this.fragment = fragment;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    public MyFragment getFragment() {
        return fragment;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSetMidButton() {
        return setMidButton;
    }

    public void setSetMidButton(boolean setMidButton) {
        this.setMidButton = setMidButton;
    }
}
