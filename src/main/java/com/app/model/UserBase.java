/*
 * A user's base profile, used as the nested user by Search, SeeMe, Yuanfen and DBHeadMenu. It
 * holds the id, nickname, gender, age, birthday, height, income, area, avatar, wanted dating
 * labels and a greeting flag. Each field has a plain getter and setter with no checks.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户基本信息
 */
public class UserBase implements Serializable {

    private static final long serialVersionUID = -4053905846805269462L;

    private String id;
    private String nickName;
    private int gender;// 0 男，1 女
    /**
     * Age and birthday are stored separately, so setting one does not update the other.
     */
    private int age;
    private String birthday;
    /**
     * Height and income are kept as strings, so any units or ranges travel as text rather than
     * numbers.
     */
    private String height;
    private String income;
    private Area area;
    private Image image;// 头像
    /**
     * Null until it is set. The getter returns the stored list itself, so changes to it show up in
     * this object.
     */
    private List<Label> listLabel;// 想要的约会
    /**
     * A boolean named sayHello, so its getter uses the JavaBeans is-prefix form: isSayHello.
     */
    private boolean sayHello;// 是否已打招呼

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public List<Label> getListLabel() {
        return listLabel;
    }

    public void setListLabel(List<Label> listLabel) {
        this.listLabel = listLabel;
    }

    public boolean isSayHello() {
        return sayHello;
    }

    public void setSayHello(boolean sayHello) {
        this.sayHello = sayHello;
    }
}
