/*
 * Carries one int follow flag to subscribers. The constructor and setter store it as given, with
 * no check that it is 1 or 0.
 */
package com.app.event;

//关注或取消关注成功后的EventBus事件类
public class AttentionEvent {

    // 1已关注，0已取消关注
    private int isFollow;

    public AttentionEvent(int isFollow) {
        super();
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

}
