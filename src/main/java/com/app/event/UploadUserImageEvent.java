/*
 * Carries one upload flag to subscribers after a user photo is uploaded. It is read with
 * isUpload() and changed with setUpload().
 */
package com.app.event;

//上传用户照片后的EventBus事件类
public class UploadUserImageEvent {

    private boolean isUpload;

    public UploadUserImageEvent(boolean isUpload) {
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
