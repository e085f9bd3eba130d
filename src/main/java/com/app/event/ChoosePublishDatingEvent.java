/*
 * Carries one finish flag to subscribers once a dating post is published. It is read with
 * isFinish() and changed with setFinish().
 */
package com.app.event;

//发布约会完成后结束其他页面的EventBus事件类
public class ChoosePublishDatingEvent {

    private boolean isFinish;

    public ChoosePublishDatingEvent(boolean isFinish) {
        super();
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

}
