/*
 * One page of the dates this user posted. listDating holds the page numbered pageNum, and
 * totalCount counts every page, so totalCount can be larger than the list.
 */
package com.app.model.response;

import com.app.model.Dating;

import java.util.List;

/** 我发布的约会，分页。 */
public class GetUserDatingResponse {
    private int totalCount;
    private int pageNum;
    private List<Dating> listDating;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<Dating> getListDating() {
        return listDating;
    }

    public void setListDating(List<Dating> listDating) {
        this.listDating = listDating;
    }
}
