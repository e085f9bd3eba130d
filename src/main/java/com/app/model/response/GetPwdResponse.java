/*
 * Password recovery steps: the user is meant to send content by SMS to number, and description
 * explains this. All three are server strings, stored without checks.
 */
package com.app.model.response;

/** 找回密码：把短信内容发到指定号码。 */
public class GetPwdResponse {
    private String description;// 说明
    private String number;// 短信号码
    private String content;// 短信内容

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
