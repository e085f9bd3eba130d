/*
 * Outcome of editing the profile: a flag, the server's text, and the User as it is after the edit.
 * The flag is 0, a failure, when never set.
 */
package com.app.model.response;

import com.app.model.User;

/** 修改资料的结果。 */
public class UploadMyInfoResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private User user;// 修改后的用户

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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
