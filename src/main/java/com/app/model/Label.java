/*
 * A top-level dating label with an id, text, checked flag and its own list of ChildLabel sub-tags.
 */
package com.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 约会标签
 */
public class Label implements Serializable {

    private static final long serialVersionUID = -3058788307337272479L;

    private String id;
    private String text;
    private boolean checked;
    /**
     * Each child links back through ChildLabel.parentId, which should equal this id. The list is
     * null until set, so check it before iterating.
     */
    private ArrayList<ChildLabel> childLabel;// 子标签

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ArrayList<ChildLabel> getChildLabel() {
        return childLabel;
    }

    public void setChildLabel(ArrayList<ChildLabel> childLabel) {
        this.childLabel = childLabel;
    }
}
