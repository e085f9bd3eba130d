/*
 * Tells the private-message screen how the user may answer another user. isShowQa is checked
 * before replyType, and replyType only counts when isShowQa is 0. content, btnText and payUrl give
 * the text, the button label and the payment link for the chosen mode. There is no logic here, and
 * every field is 0 or null until its setter runs.
 */
package com.app.model.response;

/** 与对方的关系，决定私信页的回复方式。 */
public class CheckUserRelationshipResponse {
    /**
     * An int code that this class gives no meaning to; it stays 0 if the server leaves it out.
     */
    private int userInfoBtnType;
    private int writeCardCount;// 可写信次数
    private int isShowQa;// 1 显示QA页，0 按replyType
    private int replyType;// 回复方式
    private String content;// 提示内容
    private String btnText;// 回复按钮文字
    private String payUrl;// 付费页地址

    public int getUserInfoBtnType() {
        return userInfoBtnType;
    }

    public void setUserInfoBtnType(int userInfoBtnType) {
        this.userInfoBtnType = userInfoBtnType;
    }

    public int getWriteCardCount() {
        return writeCardCount;
    }

    public void setWriteCardCount(int writeCardCount) {
        this.writeCardCount = writeCardCount;
    }

    public int getIsShowQa() {
        return isShowQa;
    }

    public void setIsShowQa(int isShowQa) {
        this.isShowQa = isShowQa;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
