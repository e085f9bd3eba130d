/*
 * Response wrapping a list of Dating entries. The getter returns the stored reference itself, not
 * a copy.
 */
package com.app.model.response;

import com.app.model.Dating;

import java.util.List;

public class GetEffectualDatingResponse {
    private List<Dating> listDating;

    public List<Dating> getListDating() {
        return listDating;
    }

    public void setListDating(List<Dating> listDating) {
        this.listDating = listDating;
    }
}
