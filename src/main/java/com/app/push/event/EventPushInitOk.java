package com.app.push.event;

//推送服务初始化完成的EventBus事件类
public class EventPushInitOk {

}
