package com.app.listener;

/**
 * Observer for head menu changes; update receives the menu's visibility (View.VISIBLE or View.GONE).
 */
public interface IHeadMenuObserver {

    public void update(int visibility);

}
