/*
 * Carries one upload flag to subscribers after a woman's voice upload succeeds. It is read with
 * isUpload() and changed with setUpload().
 */
package com.app.event;

//女士语音上传成功后的EventBus事件类
public class WomanVoiceUploadDialogEvent {

    private boolean isUpload;

    public WomanVoiceUploadDialogEvent(boolean isUpload) {
        super();
        this.isUpload = isUpload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

}
