/*
 * One list row holding up to three members in a string-keyed map. The setter stores the map by
 * reference and does not copy it.
 */
package com.app.model;

import java.util.HashMap;

/**
 * 缘分列表的一行，memberMode1~3 各一个用户
 */
public class AdapterModeMember {

    private HashMap<String, Yuanfen> itemMap;

    public HashMap<String, Yuanfen> getItemMap() {
        return itemMap;
    }

    public void setItemMap(HashMap<String, Yuanfen> itemMap) {
        this.itemMap = itemMap;
    }
}
