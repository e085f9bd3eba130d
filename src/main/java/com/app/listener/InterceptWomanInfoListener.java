package com.app.listener;

/**
 * 完善资料的页面由宿主 activity 切换下一步
 */
public interface InterceptWomanInfoListener {

    /**
     * Only the layout id is passed; the host decides which fragment goes into it.
     */
    public void replaceFragment(int layoutId);

}
