/*
 * Holds the Image that was stored after an upload; null until set.
 */
package com.app.model.response;

import com.app.model.Image;

/** 上传照片的结果。 */
public class UploadImgResponse {
    private Image image;// 上传后的照片

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
