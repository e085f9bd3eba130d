/*
 * One page of the users who viewed this user, with the paging values the server sent. pageNum,
 * pageSize and totalCount stay 0, and listSeeMe stays null, when the server leaves them out.
 */
package com.app.model.response;

import com.app.model.SeeMe;

import java.util.ArrayList;

/** 看过我的人，分页。 */
public class GetSeeMeListResponse {
    private int pageNum;
    private int pageSize;
    private int totalCount;
    private ArrayList<SeeMe> listSeeMe;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<SeeMe> getListSeeMe() {
        return listSeeMe;
    }

    public void setListSeeMe(ArrayList<SeeMe> listSeeMe) {
        this.listSeeMe = listSeeMe;
    }
}
