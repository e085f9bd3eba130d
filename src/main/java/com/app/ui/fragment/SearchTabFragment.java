/*
 * Search tab that does nothing when shown; it declares the callback its host implements to record
 * which search page is showing filter conditions.
 */
package com.app.ui.fragment;

import com.yy.ui.fragment.MyFragment;

/**
 * 搜索tab页。首页收到返回键时先交给正在显示筛选条件的搜索页（见ConditionShowTag）。
 */
public class SearchTabFragment extends MyFragment {

    /**
     * 由首页实现：登记正在显示筛选条件的搜索页，没有时为null
     */
    public interface ConditionShowTag {
        void setConditionShowTag(SearchTabFragment tag);
    }

    @Override
    protected void onVisible(boolean isInit) {
    }
}
