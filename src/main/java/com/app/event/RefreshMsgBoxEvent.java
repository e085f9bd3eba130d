package com.app.event;

//刷新信箱列表的EventBus事件类
public class RefreshMsgBoxEvent {

}
