/*
 * A list of message boxes plus markers for its last entry. lastTime and lastMsgBoxId describe the
 * final item, both as raw strings. All three fields stay null until set.
 */
package com.app.model.response;

import com.app.model.MsgBox;

import java.util.ArrayList;

/** 信箱列表。 */
public class GetMsgBoxListResponse {
    private String lastTime;// 最后一条的时间
    private String lastMsgBoxId;// 最后一个信箱id
    /**
     * Null when absent, so callers must check before iterating.
     */
    private ArrayList<MsgBox> listMsgBox;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastMsgBoxId() {
        return lastMsgBoxId;
    }

    public void setLastMsgBoxId(String lastMsgBoxId) {
        this.lastMsgBoxId = lastMsgBoxId;
    }

    public ArrayList<MsgBox> getListMsgBox() {
        return listMsgBox;
    }

    public void setListMsgBox(ArrayList<MsgBox> listMsgBox) {
        this.listMsgBox = listMsgBox;
    }
}
