/*
 * Serializable holder for two lists, of Label and Spending items, exposed through plain getters
 * and setters; both stay null until set, and the setters keep the caller's list reference rather
 * than copying it.
 */
package com.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description: 用于显示标签
 */
public class DatingCfg implements Serializable{
    private static final long serialVersionUID = -9056354966311623066L;
    private ArrayList<Label> listLabel;
    private ArrayList<Spending> listSpending;

    public ArrayList<Label> getListLabel() {
        return listLabel;
    }

    public void setListLabel(ArrayList<Label> listLabel) {
        this.listLabel = listLabel;
    }

    public ArrayList<Spending> getListSpending() {
        return listSpending;
    }

    public void setListSpending(ArrayList<Spending> listSpending) {
        this.listSpending = listSpending;
    }

}
