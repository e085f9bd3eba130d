/*
 * Outcome of sending a private message. On failure errType names the requirement that blocked it,
 * and each listed code points to a different step to complete first. An unset errType is 0, which
 * matches none of them.
 */
package com.app.model.response;

/** 发私信的结果。 */
public class SendMsgResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private int errType;// 失败原因，如 9 实名，11 完善资料，15 审核，50 身份认证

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
