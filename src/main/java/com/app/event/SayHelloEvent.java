/*
 * Carries a greeting result so that subscribers can update their lists. It holds whether the
 * greeting was sent, the greeted user's id, and that user's list position, or -1 when there is
 * none. All three are set in the constructor and can each be changed by a setter.
 */
package com.app.event;

//打招呼成功后同步列表状态的EventBus事件类
public class SayHelloEvent {

    private boolean isSayHello;
    // 打过招呼的用户
    private String userId;
    // 该用户在列表中的位置，没有时为-1
    private int position;

    /**
     * A position of -1 is not a valid list index, so such an event can only be matched by userId.
     */
    public SayHelloEvent(boolean isSayHello, String userId, int position) {
        super();
        this.isSayHello = isSayHello;
        this.userId = userId;
        this.position = position;
    }

    public boolean isSayHello() {
        return isSayHello;
    }

    public void setSayHello(boolean isSayHello) {
        this.isSayHello = isSayHello;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
