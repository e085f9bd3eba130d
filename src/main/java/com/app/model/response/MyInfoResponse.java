/*
 * The current user's profile paired with an Advert; either one is null when not set.
 */
package com.app.model.response;

import com.app.model.Advert;
import com.app.model.User;

/** 我的资料与广告。 */
public class MyInfoResponse {
    private User user;
    private Advert advert;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Advert getAdvert() {
        return advert;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }
}
