/*
 * Outcome of replying to a greeting: a flag and text, the self-introduction content, and msgCode
 * naming a follow-up step. msgCode 0, its default, matches neither of the steps listed.
 */
package com.app.model.response;

/** 回复招呼的结果。 */
public class ReplyCallResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private String content;// 自我介绍内容
    private int msgCode;// 1 去试录语音，2 需上传头像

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
