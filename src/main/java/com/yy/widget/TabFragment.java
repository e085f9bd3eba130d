/*
 * Builds a row of equal-width tab items from a TabMode list and shows the chosen tab's fragment in
 * the content area, one at a time. onCreateView must run before creatTab, which fills the inflated
 * row. Clicks and setShowTab both go through selectTab, which switches pages with showTab and then
 * notifies the listener. currentIndex tracks the shown page for showTab and the getters, and
 * tabViews keeps the items in listTabModes order so one index addresses both.
 */
package com.yy.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.R;
import com.yy.model.TabMode;
import com.yy.ui.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部的tab栏和各tab的页面（页面显示在tab栏上方）。
 * 点击tab显示它的页面并通知IFocusChangeListener；中间按钮（TabMode.isSetMidButton）只通知，不切换页面。
 */
public class TabFragment extends Fragment {

    public interface IFocusChangeListener {
        /**
         * @param currentTabId 被点击（或被setShowTab选中）的tab的id
         * @param tabIndex 它在tab栏中的位置
         */
        void OnFocusChange(int currentTabId, int tabIndex);
    }

    private FragmentActivity activity;
    private List<TabMode> listTabModes = new ArrayList<TabMode>();
    private final List<View> tabViews = new ArrayList<View>();
    private IFocusChangeListener focusChangeListener;
    private LinearLayout tabsLayout;
    /**
     * -1 means no page has been shown yet: getCurrentFragment then returns null and
     * getCurrentTabId returns -1.
     */
    private int currentIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_layout, container, false);
        tabsLayout = (LinearLayout) view.findViewById(R.id.tab_fragment_tabs);
        return view;
    }

    /**
     * 建立tab栏并显示默认选中（TabMode.isSelected）的tab，没有时显示第一个
     */
    public void creatTab(FragmentActivity activity, List<TabMode> listTabModes, IFocusChangeListener listener) {
        this.activity = activity;
        this.listTabModes = listTabModes;
        this.focusChangeListener = listener;
        // Clearing the old items keeps tabViews index for index with the new listTabModes.
        tabsLayout.removeAllViews();
        tabViews.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int selectedIndex = 0;
        for (int i = 0; i < listTabModes.size(); i++) {
            TabMode mode = listTabModes.get(i);
            View item = inflater.inflate(R.layout.tab_fragment_item, tabsLayout, false);
            CheckedTextView tabView = (CheckedTextView) item.findViewById(R.id.tab_fragment_item_text);
            tabView.setText(mode.getText());
            tabView.setTextColor(getResources().getColorStateList(mode.getTextColorResId()));
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, mode.getIconResId(), 0, 0);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so four tabs each get a quarter.
            tabsLayout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(item);
            // A later selected tab overrides an earlier one, and a mid button is never picked as
            // the default.
            if (mode.isSelected() && !mode.isSetMidButton()) {
                selectedIndex = i;
            }
        }
        showTab(selectedIndex);
    }

    /**
     * 选中id为tabId的tab，和点击它一样
     */
    public void setShowTab(int tabId) {
        // An unknown id does nothing; with duplicate ids the first match wins.
        for (int i = 0; i < listTabModes.size(); i++) {
            if (listTabModes.get(i).getId() == tabId) {
                selectTab(i);
                return;
            }
        }
    }

    public MyFragment getCurrentFragment() {
        return currentIndex < 0 ? null : listTabModes.get(currentIndex).getFragment();
    }

    public int getCurrentTabId() {
        return currentIndex < 0 ? -1 : listTabModes.get(currentIndex).getId();
    }

    public int getTabLayoutHeight() {
        return tabsLayout == null ? 0 : tabsLayout.getHeight();
    }

    /**
     * 在id为tabId的tab上显示未读数，num不大于0时不显示
     */
    public void showMessageNum(int tabId, int num) {
        for (int i = 0; i < listTabModes.size(); i++) {
            if (listTabModes.get(i).getId() == tabId) {
                TextView numView = (TextView) tabViews.get(i).findViewById(R.id.tab_fragment_item_num);
                if (num > 0) {
                    // A count above 99 is capped, so 150 shows "99+" and 7 shows "7".
                    numView.setText(num > 99 ? "99+" : String.valueOf(num));
                    numView.setVisibility(View.VISIBLE);
                } else {
                    numView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * A mid button fires the listener but leaves the page and currentIndex unchanged. The listener
     * also fires when the tab already shown is clicked again, even though showTab then does
     * nothing.
     */
    private void selectTab(int index) {
        TabMode mode = listTabModes.get(index);
        if (!mode.isSetMidButton()) {
            showTab(index);
        }
        if (focusChangeListener != null) {
            focusChangeListener.OnFocusChange(mode.getId(), index);
        }
    }

    private void showTab(int index) {
        // Returning here keeps a click on the current tab from building an empty transaction.
        if (index == currentIndex || activity == null) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The outgoing page is hidden and keeps its view when isSaveState is true; otherwise it is
        // detached and its view is torn down.
        if (currentIndex >= 0) {
            MyFragment old = listTabModes.get(currentIndex).getFragment();
            old.setUserVisibleHint(false);
            if (old.isSaveState()) {
                ft.hide(old);
            } else {
                ft.detach(old);
            }
        }
        TabMode mode = listTabModes.get(index);
        MyFragment fragment = mode.getFragment();
        fragment.setUserVisibleHint(true);
        // A detached fragment is reattached, a hidden one that is still added is shown, and one
        // never added is added under the tag "tab_" plus its id, for example "tab_3".
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.tab_fragment_content, fragment, "tab_" + mode.getId());
        }
        // Allowing state loss lets a switch go through even after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();
        // The index is updated at once, although the commit runs later, so getCurrentFragment
        // already returns the new page.
        currentIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            CheckedTextView tabView = (CheckedTextView) tabViews.get(i).findViewById(R.id.tab_fragment_item_text);
            // Both flags are set so that the item's colour and icon states follow either selected
            // or checked.
            tabView.setSelected(i == index);
            tabView.setChecked(i == index);
        }
    }
}
