/*
 * One dating post as shown in lists. It holds the poster, a main label and a label list,
 * child-label text, spending, place, event date, post time, description, background image and
 * status. The type field picks the list row kind and isOver gives the signup state. Both are plain
 * ints stored without checks, and the class has only plain getters and setters.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 约会
 */
public class Dating implements Serializable {

    private static final long serialVersionUID = -3599562927633413722L;

    /**
     * A long, while most other model ids in this package are strings.
     */
    private long id;
    private int type;// 列表项类型
    private UserBase userBase;// 发布人
    /**
     * A single Label, which may carry its own ChildLabel list.
     */
    private Label label;// 约会类型
    /**
     * Stored as plain text, unlike Label's own child labels, which are a list of ChildLabel
     * objects.
     */
    private String childLabel;// 子标签
    /**
     * A list alongside the single label field, and null until set.
     */
    private List<Label> listLabel;
    private Spending spending;// 费用
    private String place;// 地点
    /**
     * The event date and the post time are both kept as unparsed strings, so comparing them needs
     * parsing by the caller.
     */
    private String date;// 日期
    private String time;// 发布时间
    private String desc;// 描述
    private String imgUrl;// 背景图
    /**
     * Zero, the default, means signup is open, so a freshly built Dating counts as open.
     */
    private int isOver;// 0 报名中；2、3 已向对方发出邀请

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public String getChildLabel() {
        return childLabel;
    }

    public void setChildLabel(String childLabel) {
        this.childLabel = childLabel;
    }

    public List<Label> getListLabel() {
        return listLabel;
    }

    public void setListLabel(List<Label> listLabel) {
        this.listLabel = listLabel;
    }

    public Spending getSpending() {
        return spending;
    }

    public void setSpending(Spending spending) {
        this.spending = spending;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }
}
