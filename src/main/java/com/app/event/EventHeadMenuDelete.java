/*
 * Carries the deleted menu type as a public field, read directly.
 */
package com.app.event;

//删除顶部菜单项后的EventBus事件类
public class EventHeadMenuDelete {

    // 被删除的菜单类型
    public int type;

    public EventHeadMenuDelete(int type) {
        super();
        this.type = type;
    }

}
