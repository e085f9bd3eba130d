/*
 * Do-not-disturb result that also holds the SetDisturbStateRequest it answers. A handler can read
 * what was asked for without keeping its own copy. The flag stays 0, a failure, if unset.
 */
package com.app.model.response;

import com.app.model.request.SetDisturbStateRequest;

/** 免打扰设置的结果，带着所发的请求。 */
public class SetDisturbStateResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private SetDisturbStateRequest request;// 本次请求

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

    public SetDisturbStateRequest getRequest() {
        return request;
    }

    public void setRequest(SetDisturbStateRequest request) {
        this.request = request;
    }
}
