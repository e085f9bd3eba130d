/*
 * One page of dates. totalCount counts every match, not only the entries in listDating, and it
 * stays 0 if the server leaves it out.
 */
package com.app.model.response;

import com.app.model.Dating;

import java.util.ArrayList;

/** 约会列表，分页。 */
public class GetDatingResponse {
    private ArrayList<Dating> listDating;
    private int totalCount;

    public ArrayList<Dating> getListDating() {
        return listDating;
    }

    public void setListDating(ArrayList<Dating> listDating) {
        this.listDating = listDating;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
