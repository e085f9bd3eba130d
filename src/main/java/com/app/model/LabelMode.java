/*
 * A flat label entry for a selection list, holding id, text, parent id and a checked flag. Unlike
 * Label, it does not implement Serializable.
 */
package com.app.model;

/**
 * 标签选择列表的一项
 */
public class LabelMode {

    private String id;
    private String text;
    /**
     * Lets top-level labels and sub-tags share one list type. It defaults to null when not set.
     */
    private String parentId;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
