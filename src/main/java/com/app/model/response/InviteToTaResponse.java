/*
 * type decides which field to read. For 1 read dating, for 2 read listDating, and for 3 neither
 * holds a date. 0 means type was never set.
 */
package com.app.model.response;

import com.app.model.Dating;

import java.util.ArrayList;

/** 约TA：1 一个约会，2 约会列表，3 没有约会。 */
public class InviteToTaResponse {
    private int type;
    private Dating dating;
    private ArrayList<Dating> listDating;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Dating getDating() {
        return dating;
    }

    public void setDating(Dating dating) {
        this.dating = dating;
    }

    public ArrayList<Dating> getListDating() {
        return listDating;
    }

    public void setListDating(ArrayList<Dating> listDating) {
        this.listDating = listDating;
    }
}
