package com.app.event;

//刷新缘分页广告的EventBus事件类
public class RefreshYuanFenAdvertEvent {

}
