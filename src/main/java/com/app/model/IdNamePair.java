/*
 * An id and name for one option in a list, plus a check flag for the current selection. Since
 * equals is not overridden, two pairs with the same id are still different elements in a
 * collection.
 */
package com.app.model;

import java.io.Serializable;

/**
 * id 与名称，选项列表的一项
 */
public class IdNamePair implements Serializable {

    private static final long serialVersionUID = 1001016421294103094L;

    private String id;
    private String name;
    private boolean check;// 是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
