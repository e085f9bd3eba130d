/*
 * Carries one hint text for the recording screen as a public field.
 */
package com.app.event;

//录音状态提示的EventBus事件类
public class EventRecordStatus {

    // 提示文字
    public String msg;

    public EventRecordStatus(String msg) {
        super();
        this.msg = msg;
    }

}
