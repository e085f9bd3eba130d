/*
 * Anti-harassment switches, one int for each filter: greeting letters, senders without a head
 * image, other provinces, mismatched age, and no identity verification. The setters accept any
 * int, so callers must keep the 1 or 0 rule themselves.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 防骚扰设置，开关值 1 开 0 关
 */
public class DisturbCfg implements Serializable {

    private static final long serialVersionUID = -4295500321478930739L;

    /**
     * The default of 0 means a newly built DisturbCfg has every switch off.
     */
    private int helloLetter;// 招呼信
    private int noHeadImg;// 无头像
    private int diffProvinces;// 外省
    private int noConformAge;// 年龄不符
    private int noVerifyIdentity;// 未实名认证

    public int getHelloLetter() {
        return helloLetter;
    }

    public void setHelloLetter(int helloLetter) {
        this.helloLetter = helloLetter;
    }

    public int getNoHeadImg() {
        return noHeadImg;
    }

    public void setNoHeadImg(int noHeadImg) {
        this.noHeadImg = noHeadImg;
    }

    public int getDiffProvinces() {
        return diffProvinces;
    }

    public void setDiffProvinces(int diffProvinces) {
        this.diffProvinces = diffProvinces;
    }

    public int getNoConformAge() {
        return noConformAge;
    }

    public void setNoConformAge(int noConformAge) {
        this.noConformAge = noConformAge;
    }

    public int getNoVerifyIdentity() {
        return noVerifyIdentity;
    }

    public void setNoVerifyIdentity(int noVerifyIdentity) {
        this.noVerifyIdentity = noVerifyIdentity;
    }
}
