/*
 * Adverts to rotate and the pause between them, both filled through setters.
 */
package com.app.model.response;

import com.app.model.Advert;

import java.util.ArrayList;

/** 广告列表与轮播间隔。 */
public class GetAdvertResponse {
    private ArrayList<Advert> listAdv;
    /**
     * In seconds, so code that times in milliseconds must multiply by 1000: 5 becomes 5000.
     */
    private long interval;// 轮播间隔（秒）

    public ArrayList<Advert> getListAdv() {
        return listAdv;
    }

    public void setListAdv(ArrayList<Advert> listAdv) {
        this.listAdv = listAdv;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
