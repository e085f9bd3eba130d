/*
 * One user in the fate list: the profile plus a flag marking recommended users.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 缘分列表的一个用户
 */
public class Yuanfen implements Serializable {

    private static final long serialVersionUID = 3295382278269955448L;

    private UserBase userBase;
    /**
     * Reads 0 unless it is set, so an untouched entry counts as not recommended.
     */
    private int isRecUser;// 1 推荐用户

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public int getIsRecUser() {
        return isRecUser;
    }

    public void setIsRecUser(int isRecUser) {
        this.isRecUser = isRecUser;
    }
}
