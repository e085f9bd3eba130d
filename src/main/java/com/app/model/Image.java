/*
 * One photo, holding its id, full-size and thumbnail URLs, and an isMain code.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 图片
 */
public class Image implements Serializable {

    private static final long serialVersionUID = 2897019354774810385L;

    private String id;
    private String imageUrl;// 原图
    private String thumbnailUrl;// 缩略图
    /**
     * An int code, not a boolean. Only 10 is documented, so compare against 10 rather than
     * treating any nonzero value as the head image.
     */
    private int isMain;// 10 表示头像

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }
}
