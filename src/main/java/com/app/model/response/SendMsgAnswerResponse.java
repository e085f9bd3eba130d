/*
 * Outcome of answering a QA message. Besides the flag and the message it carries waitReplyHint,
 * the text shown until the other side answers. The flag is 0, a failure, when absent.
 */
package com.app.model.response;

/** 回答QA私信的结果。 */
public class SendMsgAnswerResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private String waitReplyHint;// 等待回复提示语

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

    public String getWaitReplyHint() {
        return waitReplyHint;
    }

    public void setWaitReplyHint(String waitReplyHint) {
        this.waitReplyHint = waitReplyHint;
    }
}
