/*
 * One page of movies. With totalCount 45 and pageSize 20 the list spans 3 pages, since 45/20 is
 * rounded up, and the last page holds 5.
 */
package com.app.model.response;

import com.app.model.Movie;

import java.util.List;

/** 电影列表，分页。 */
public class GetMoviesResponse {
    private int totalCount;
    private int pageSize;
    private List<Movie> listMovie;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<Movie> getListMovie() {
        return listMovie;
    }

    public void setListMovie(List<Movie> listMovie) {
        this.listMovie = listMovie;
    }
}
