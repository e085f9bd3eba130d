/*
 * Carries a public flag saying whether an uploaded voice now exists.
 */
package com.app.event;

//语音录制上传成功的EventBus事件类
public class EventVoiceRecording {

    // 已有上传的语音
    public boolean hasVoice;

    public EventVoiceRecording(boolean hasVoice) {
        super();
        this.hasVoice = hasVoice;
    }

}
