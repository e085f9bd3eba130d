/*
 * A film with its title, poster URL, rating text and list of cast names.
 */
package com.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 电影
 */
public class Movie implements Serializable {

    private static final long serialVersionUID = -867520687136257068L;

    private String title;
    private String orgImage;// 海报
    /**
     * Kept as text, so it must be parsed before ranking films. Compared as strings, "10" sorts
     * before "9".
     */
    private String averageRating;// 评分
    /**
     * The list is held by reference and is null until set.
     */
    private List<String> casts;// 主演

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrgImage() {
        return orgImage;
    }

    public void setOrgImage(String orgImage) {
        this.orgImage = orgImage;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public List<String> getCasts() {
        return casts;
    }

    public void setCasts(List<String> casts) {
        this.casts = casts;
    }
}
