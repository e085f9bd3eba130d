/*
 * One conversation in the mail box, holding the other user, their birthday, the last letter's
 * time, the read state, the greeting count and the row type.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 信箱（一个会话）
 */
public class MsgBox implements Serializable {

    private static final long serialVersionUID = -4550336923211468106L;

    private String id;
    private UserBase userBase;
    /**
     * Stored as a separate string alongside userBase.
     */
    private String birthday;
    private String time;// 最后一条信的时间
    /**
     * Only 0 has a stated meaning, so test for == 0 rather than for a particular read value.
     */
    private int isRead;// 0 未读
    private int sayHelloMsgCount;// 招呼信数量
    /**
     * A value of 1 marks a summary row that groups greeting letters. sayHelloMsgCount then gives
     * how many letters it covers.
     */
    private int itemType;// 列表项类型，1 招呼信汇总

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSayHelloMsgCount() {
        return sayHelloMsgCount;
    }

    public void setSayHelloMsgCount(int sayHelloMsgCount) {
        this.sayHelloMsgCount = sayHelloMsgCount;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
