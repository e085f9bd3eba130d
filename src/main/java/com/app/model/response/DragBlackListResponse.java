/*
 * Single-flag outcome of blacklisting a user; an unset flag stays 0, a failure.
 */
package com.app.model.response;

/** 拉黑的结果。 */
public class DragBlackListResponse {
    private int isSucceed;// 1 成功，其他失败

    public int getIsSucceed() {
        return isSucceed;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }
}
