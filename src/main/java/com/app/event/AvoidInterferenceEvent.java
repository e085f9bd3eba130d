/*
 * Wraps one nullable Boolean flag, which is set at construction or later through setMark and read
 * back by getMark.
 */
package com.app.event;

//避免打扰的EventBus事件类
public class AvoidInterferenceEvent {

    Boolean mark;

    public AvoidInterferenceEvent(Boolean mark) {
        super();
        this.mark = mark;
    }

    public Boolean getMark() {
        return  mark;
    }

    public void setMark( Boolean mark) {
        this.mark = mark;
    }

}
