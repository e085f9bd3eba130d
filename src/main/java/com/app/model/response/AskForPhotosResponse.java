/*
 * Reply to asking someone for photos, filled through setters. On failure errType names the step to
 * offer next, and an unset int reads as 0, which is a failure.
 */
package com.app.model.response;

/** 索要照片的结果。 */
public class AskForPhotosResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private int errType;// 1 自己没有头像，需先上传

    public int getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrType() {
        return errType;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }
}
