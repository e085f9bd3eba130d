package com.app.event;

//刷新信箱广告的EventBus事件类
public class RefreshMsgBoxAdvertEvent {

}
