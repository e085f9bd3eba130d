/*
 * One follow preference made of two int codes, type and options. Both default to 0 and are stored
 * without range checks.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 个人关注信息
 */
public class CareAbout implements Serializable {

    private static final long serialVersionUID = 2132119618617863593L;

    private int type;// 关注类型
    private int options;// 关注选项

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }
}
