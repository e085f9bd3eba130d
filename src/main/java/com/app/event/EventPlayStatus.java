/*
 * Carries the id of the voice file that finished playing.
 */
package com.app.event;

//语音播放结束的EventBus事件类
public class EventPlayStatus {

    // 播放完的语音文件id
    public String fileId;

    public EventPlayStatus(String fileId) {
        super();
        this.fileId = fileId;
    }

}
