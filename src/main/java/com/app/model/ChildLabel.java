/*
 * A selectable sub-tag of a dating label, with an int id, the parent label's id, display text and
 * a checked flag for selection lists.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 约会标签的子标签
 */
public class ChildLabel implements Serializable {

    private static final long serialVersionUID = 2191575365069103949L;

    private int guid;// 子标签id
    /**
     * Kept as a String to match Label.getId(), which is a String, while this child's own guid is
     * an int. A comparison between the two needs a conversion.
     */
    private String parentId;// 父标签id
    private String text;
    private boolean checked;

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
