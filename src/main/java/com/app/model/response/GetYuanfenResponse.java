/*
 * Yuanfen recommendations that can be written out by Java serialization; localData marks a copy
 * built from the local cache instead of the server.
 */
package com.app.model.response;

import com.app.model.Yuanfen;

import java.io.Serializable;
import java.util.ArrayList;

/** 缘分推荐的用户。 */
public class GetYuanfenResponse implements Serializable {
    /**
     * A fixed id lets copies written earlier still be read after compatible field changes. Writing
     * also needs every Yuanfen in listGroup to be serializable, or it throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    private ArrayList<Yuanfen> listGroup;
    private boolean localData;// true 来自本地缓存，不是服务器

    public ArrayList<Yuanfen> getListGroup() {
        return listGroup;
    }

    public void setListGroup(ArrayList<Yuanfen> listGroup) {
        this.listGroup = listGroup;
    }

    public boolean isLocalData() {
        return localData;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }
}
