/*
 * Carries the verified real name and ID number to subscribers as public fields, stored as given.
 */
package com.app.event;

//身份认证成功后的EventBus事件类
public class EventIdentityAuth {

    // 真实姓名
    public String realName;
    // 身份证号
    public String idCard;

    public EventIdentityAuth(String realName, String idCard) {
        super();
        this.realName = realName;
        this.idCard = idCard;
    }

}
