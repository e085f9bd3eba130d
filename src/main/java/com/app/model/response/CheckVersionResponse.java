/*
 * Version check result. isUpdate left at its default 0 reads as no update, so updateInfo and url
 * only matter when it is 1.
 */
package com.app.model.response;

/** 版本检查结果。 */
public class CheckVersionResponse {
    private int isUpdate;// 1 有新版本
    private String updateInfo;// 更新说明
    private String url;// 新版本下载地址

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
