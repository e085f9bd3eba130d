/*
 * Data for starting registration: two lists of nickname candidates, a general one and a male one,
 * and the Area found for the user. All three are null until set.
 */
package com.app.model.response;

import com.app.model.Area;

import java.util.ArrayList;

/** 注册初始化：昵称候选与所在地区。 */
public class InitRegisterResponse {
    private ArrayList<String> listName;// 昵称
    private ArrayList<String> listMaleName;// 男性昵称
    private Area area;

    public ArrayList<String> getListName() {
        return listName;
    }

    public void setListName(ArrayList<String> listName) {
        this.listName = listName;
    }

    public ArrayList<String> getListMaleName() {
        return listMaleName;
    }

    public void setListMaleName(ArrayList<String> listMaleName) {
        this.listMaleName = listMaleName;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
