/*
 * Carries a finished recording's path, its length and whether it ended by timeout. All three are
 * public fields set once in the constructor.
 */
package com.app.event;

//录音完成的EventBus事件类
public class EventRecordComplete {

    // 录音文件路径
    public String filePath;
    // 录音时长
    public long timeLength;
    // 到时自动结束（不是松开手指）时为true
    public boolean auto;

    public EventRecordComplete(String filePath, long timeLength, boolean auto) {
        super();
        this.filePath = filePath;
        this.timeLength = timeLength;
        this.auto = auto;
    }

}
