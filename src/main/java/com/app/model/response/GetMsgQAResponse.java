/*
 * QA exchange with another user and the state of the reply. isReply picks the fields that apply.
 * At 1, waitHit is the text for waiting. At 0, listAnswer holds the answers to pick from, and
 * replyHint goes with them. Because isReply defaults to 0, a response without it reads as the
 * answer-choice state. payUrl and writeCardCount are filled whatever the state, and each stays
 * null or 0 if left out.
 */
package com.app.model.response;

import com.app.model.QaMsg;

import java.util.ArrayList;

/** 与对方的QA私信及回复状态。 */
public class GetMsgQAResponse {
    private ArrayList<QaMsg> listQaMsg;
    private String payUrl;// 付费页地址
    private int isReply;// 1 待回复，0 可选答案
    private ArrayList<String> listAnswer;// 可选的回答
    private String waitHit;// 等待回复提示语
    private int writeCardCount;// 可写信次数
    private String replyHint;// 回复提示语

    public ArrayList<QaMsg> getListQaMsg() {
        return listQaMsg;
    }

    public void setListQaMsg(ArrayList<QaMsg> listQaMsg) {
        this.listQaMsg = listQaMsg;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public ArrayList<String> getListAnswer() {
        return listAnswer;
    }

    public void setListAnswer(ArrayList<String> listAnswer) {
        this.listAnswer = listAnswer;
    }

    public String getWaitHit() {
        return waitHit;
    }

    public void setWaitHit(String waitHit) {
        this.waitHit = waitHit;
    }

    public int getWriteCardCount() {
        return writeCardCount;
    }

    public void setWriteCardCount(int writeCardCount) {
        this.writeCardCount = writeCardCount;
    }

    public String getReplyHint() {
        return replyHint;
    }

    public void setReplyHint(String replyHint) {
        this.replyHint = replyHint;
    }
}
