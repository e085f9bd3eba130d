/*
 * One saved login entry holding member id, account, password and save time, all as strings with
 * plain getters and setters. Unlike most models here, it does not implement Serializable.
 */
package com.app.model;

/**
 * 本地保存的登录账号
 */
public class AccountInfo {

    private String memberId;// 用户id
    private String account;// 账号
    private String password;// 密码
    /**
     * Because the pattern runs from year down to second with fixed widths, sorting these strings
     * as text gives time order. For example, 2019-01-02 sorts before 2019-01-10.
     */
    private String time;// 保存时间 yyyy-MM-dd HH:mm:ss

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
