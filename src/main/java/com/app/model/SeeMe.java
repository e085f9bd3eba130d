/*
 * A visitor record: the visiting user's profile and the time of the visit.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 谁看过我
 */
public class SeeMe implements Serializable {

    private static final long serialVersionUID = 532362323211357547L;

    private UserBase userBase;
    /**
     * Kept as text exactly as it was set. This class does no parsing or formatting of it.
     */
    private String time;// 来访时间

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
