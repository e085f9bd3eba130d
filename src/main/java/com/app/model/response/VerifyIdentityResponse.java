/*
 * Outcome of an identity check. When the balance is too low, payUrl leads to payment. The flag
 * stays 0, a failure, if it is left out.
 */
package com.app.model.response;

/** 身份认证的结果；余额不足时带付费页地址。 */
public class VerifyIdentityResponse {
    private int isSucceed;// 1 成功，其他失败
    private String msg;// 服务器提示语
    private String payUrl;// 付费页地址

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

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
