/*
 * Carries one public flag telling subscribers whether the user now has matchmaker service.
 */
package com.app.event;

//红娘服务状态变化的EventBus事件类
public class EventMatchmakerService {

    // 是否红娘服务用户
    public boolean isMatchmakerUser;

    public EventMatchmakerService(boolean isMatchmakerUser) {
        super();
        this.isMatchmakerUser = isMatchmakerUser;
    }

}
