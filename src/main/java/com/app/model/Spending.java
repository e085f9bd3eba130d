/*
 * One option for what a date costs: an int id and the text shown for it, both held as plain
 * Serializable values.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 约会费用
 */
public class Spending implements Serializable {

    private static final long serialVersionUID = -591782469024494851L;

    /**
     * Reads 0 until it is set.
     */
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
