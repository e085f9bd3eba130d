/*
 * Wraps the User shown on a space page; null until set.
 */
package com.app.model.response;

import com.app.model.User;

/** 用户空间资料。 */
public class UserInfoResponse {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
