/*
 * Base for home tab pages that reports each time a page becomes visible. onResume and
 * setUserVisibleHint both call dispatchVisible, whichever of them finds the page both resumed and
 * marked visible. A flag makes only the first report an initial one.
 */
package com.yy.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 首页各tab页的基类。页面显示（切换到这个tab，或回到首页时它正是当前tab）时调用onVisible，
 * 第一次为onVisible(true)。
 */
public abstract class MyFragment extends Fragment {

    /** onVisible是否已经调用过 */
    private boolean visibleCalled;

    /**
     * 页面显示时调用，此时页面的View已经建好
     *
     * @param isInit 是否第一次显示
     */
    protected abstract void onVisible(boolean isInit);

    /**
     * @return true时切换到其他tab只隐藏本页；false时本页的View被销毁，再显示时重新onCreateView
     */
    public boolean isSaveState() {
        return true;
    }

    /**
     * 首页收到返回键
     */
    public void onBackPressed() {
    }

    /**
     * 本页布局中&lt;fragment&gt;标签的Fragment。support-v4 r7没有子FragmentManager，
     * 布局中的Fragment加在Activity的FragmentManager里，所以返回它。
     */
    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while the page is visible reports again, with isInit false after the first
        // time.
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        // Read before the flag is set, so the first call gets true and every later call gets
        // false.
        boolean isInit = !visibleCalled;
        visibleCalled = true;
        onVisible(isInit);
    }
}
