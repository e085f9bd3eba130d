/*
 * One recommended user: the user's base profile plus text labels, a greeting flag and an album
 * photo count. All of them are filled through setters.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐的用户
 */
public class Search implements Serializable {

    private static final long serialVersionUID = -397166456149109409L;

    private UserBase userBase;
    /**
     * Plain label strings, unlike the Label objects that UserBase keeps in its own listLabel.
     */
    private List<String> listLabel;
    /**
     * An int flag. UserBase also has a boolean sayHello, and nothing here keeps the two in step.
     */
    private int isSayHello;// 1 已打招呼
    /**
     * Reads 0 until it is set, so an entry with no count looks like an empty album.
     */
    private int imgCount;// 相册数量

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public List<String> getListLabel() {
        return listLabel;
    }

    public void setListLabel(List<String> listLabel) {
        this.listLabel = listLabel;
    }

    public int getIsSayHello() {
        return isSayHello;
    }

    public void setIsSayHello(int isSayHello) {
        this.isSayHello = isSayHello;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }
}
