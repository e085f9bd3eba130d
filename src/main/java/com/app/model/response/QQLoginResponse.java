/*
 * QQ login result: the User, two flags and the recommended users. Both flags default to 0, so an
 * absent flag reads as an existing account with the registration QA turned off.
 */
package com.app.model.response;

import com.app.model.User;
import com.app.model.UserBase;

import java.util.ArrayList;

/** QQ登录结果。 */
public class QQLoginResponse {
    private User user;
    private int isInitReg;// 1 新注册
    private int isQaSwitch;// 1 显示注册问答
    private ArrayList<UserBase> listUser;// 推荐的用户

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getIsInitReg() {
        return isInitReg;
    }

    public void setIsInitReg(int isInitReg) {
        this.isInitReg = isInitReg;
    }

    public int getIsQaSwitch() {
        return isQaSwitch;
    }

    public void setIsQaSwitch(int isQaSwitch) {
        this.isQaSwitch = isQaSwitch;
    }

    public ArrayList<UserBase> getListUser() {
        return listUser;
    }

    public void setListUser(ArrayList<UserBase> listUser) {
        this.listUser = listUser;
    }
}
