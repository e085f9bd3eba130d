package com.app.event;

//结束当前页面的EventBus事件类
public class FinishActivityEvent {

}
