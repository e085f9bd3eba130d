/*
 * Holds header pop-up messages built from push messages. Tool.save copies type, title, text, url
 * and user from a PushMsg into a new DBHeadMenu. It writes that object through the YouYuanDb
 * singleton, then posts the same object on the default event bus.
 */
package com.app.model.db;

import com.app.db.YouYuanDb;
import com.app.model.PushMsg;
import com.app.model.UserBase;
import com.app.util.EventBusHelper;

/**
 * 头部弹出的消息，每种类型保留最新一条
 */
public class DBHeadMenu {

    private int type;// 推送类型
    private String title;
    private String text;
    private String url;
    /**
     * Set from the PushMsg's user, so it refers to the same UserBase object, not a copy.
     */
    private UserBase userBase;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public static class Tool {

        /**
         * 插入或者更新（同类型）弹窗消息到数据库
         */
        public static void save(PushMsg pushMsg) {
            // A null message is ignored: nothing is written and no event is posted.
            if (pushMsg == null) {
                return;
            }
            // A new object on each call, so repeated saves never reuse an earlier menu instance.
            DBHeadMenu menu = new DBHeadMenu();
            menu.setType(pushMsg.getType());
            menu.setTitle(pushMsg.getTitle());
            menu.setText(pushMsg.getText());
            menu.setUrl(pushMsg.getUrl());
            menu.setUserBase(pushMsg.getUserBase());
            YouYuanDb.getInstance().saveHeadMenu(menu);
            // 显示中的顶部菜单收到后重新读取（读在保存之后执行）
            EventBusHelper.getDefault().post(menu);
        }
    }
}
