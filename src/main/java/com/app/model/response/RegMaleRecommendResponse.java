/*
 * Response holding a list of recommended users. The getter returns the same ArrayList that was
 * set, or null if none was set.
 */
package com.app.model.response;

import com.app.model.RecommendUser;

import java.util.ArrayList;

public class RegMaleRecommendResponse {


    private ArrayList<RecommendUser> listUser;

    public ArrayList<RecommendUser> getListUser() {
        return listUser;
    }

    public void setListUser(ArrayList<RecommendUser> listUser) {
        this.listUser = listUser;
    }

}
