/*
 * Outcome of answering a voice-chat invitation: a flag and the server's text, with 0 as the
 * default failure value.
 */
package com.app.model.response;

/** 语音邀请答题的结果。 */
public class GetVoiceChatMsgResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语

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
}
