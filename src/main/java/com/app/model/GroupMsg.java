/*
 * One voice chat room message, holding its type, text, sender head image, audio URL and length.
 * equals and hashCode use the id when it is non-empty, so a set or map treats repeated deliveries
 * of one message as a single element. Without an id they fall back to object identity.
 */
package com.app.model;

import com.yy.util.string.StringUtils;

import java.io.Serializable;

/**
 * 语音聊天室的消息
 */
public class GroupMsg implements Serializable {

    private static final long serialVersionUID = 3612686418888205187L;

    private String id;
    private int type;// 1 收到的文字，2 收到的语音，3 系统消息，4 自己发的
    private String msg;
    private String imgUrl;// 头像
    private String audioUrl;
    private long audioTime;// 语音时长（秒）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * 有 id 时按 id 比较，同一条消息收到两次只显示一次；没有 id 时按对象比较。
     */
    @Override
    public boolean equals(Object o) {
        // Only this object's id picks the path. If this id is empty, identity is used even when o
        // has a matching id. If this id is set and o's id is null, id.equals(null) returns false.
        if (o instanceof GroupMsg && !StringUtils.isEmpty(id)) {
            return id.equals(((GroupMsg) o).getId());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same non-empty id gives the same hash, so HashSet and HashMap find
        // duplicates. Without an id, the identity hash pairs with identity equality.
        if (!StringUtils.isEmpty(id)) {
            return id.hashCode();
        }
        return super.hashCode();
    }
}
