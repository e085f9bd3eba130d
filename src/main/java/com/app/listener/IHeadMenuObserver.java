package com.app.listener;

/**
 * Observer for head menu changes; update receives the selected position as an int index.
 */
public interface IHeadMenuObserver {

    public void update(int position);

}
