/*
 * Paged request for the next batch of users, carrying only a page number and a page size.
 */
package com.app.model.request;

public class NextUsersRequest {

	public NextUsersRequest(int pageNum, int pageSize) {
		super();
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	/**
	 * Stored unchecked, so zero or negative values pass through as given.
	 */
	private int pageNum;// 页码，从1开始
	private int pageSize;// 每页条数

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

}
