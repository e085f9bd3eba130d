/*
 * Result of one poll for new messages. It holds two groups of data. The first is the point where
 * the poll stopped (lastTime, lastMsgBoxId), together with the new message boxes. The second is
 * the content for a notification (type, title, text, url, iconUrl, userBase, newReplyMsg). There
 * is no logic: every field is null or 0 until its setter runs.
 */
package com.app.model.response;

import com.app.model.MsgBox;
import com.app.model.NewReplyMsg;
import com.app.model.UserBase;

import java.util.ArrayList;

/** 轮询得到的新消息，交给通知显示。 */
public class GetLoopMsgResponse {
    /**
     * Kept as the server's string; any parsing or comparison of this time is left to the code that
     * reads it.
     */
    private String lastTime;// 最后轮询时间
    private String lastMsgBoxId;// 最后一个信箱id
    /**
     * Null until set, so check it before iterating; an empty list and a missing one are different
     * states.
     */
    private ArrayList<MsgBox> listMsgBox;
    /**
     * Only the value 5 has a meaning written down here; the default 0 is what an absent type reads
     * as.
     */
    private int type;// 通知类型，5 取最新一条信
    private NewReplyMsg newReplyMsg;
    private String text;
    private String title;
    private String url;
    private UserBase userBase;
    /**
     * A plain int with no meaning assigned in this class; 0 if unset.
     */
    private int code;
    /**
     * Another int code that this class does not interpret; it is also 0 when absent.
     */
    private int msgType;
    private String iconUrl;// 通知图标地址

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewReplyMsg getNewReplyMsg() {
        return newReplyMsg;
    }

    public void setNewReplyMsg(NewReplyMsg newReplyMsg) {
        this.newReplyMsg = newReplyMsg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
