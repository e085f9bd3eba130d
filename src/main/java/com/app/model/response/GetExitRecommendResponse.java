/*
 * Users recommended when leaving, held as Search entries; the list is null until set.
 */
package com.app.model.response;

import com.app.model.Search;

import java.util.ArrayList;

/** 退出时推荐的用户。 */
public class GetExitRecommendResponse {
    private ArrayList<Search> listUser;

    public ArrayList<Search> getListUser() {
        return listUser;
    }

    public void setListUser(ArrayList<Search> listUser) {
        this.listUser = listUser;
    }
}
