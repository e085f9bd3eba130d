/*
 * Single-flag outcome of posting a date; unset means 0, a failure.
 */
package com.app.model.response;

/** 发布约会的结果。 */
public class SendDatingResponse {
    private int isSucceed;// 1 成功，其他失败

    public int getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }
}
