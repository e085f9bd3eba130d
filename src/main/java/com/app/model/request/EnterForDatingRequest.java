/*
 * Paged request body for the current user: a user id, a page number and a page size, all set by
 * the constructor.
 */
package com.app.model.request;

public class EnterForDatingRequest {

	public EnterForDatingRequest(String uid, int pageNum, int pageSize) {
		super();
		this.uid = uid;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	private String uid;// 当前用户id
	/**
	 * Not checked here: a page number below 1 or a page size of 0 is passed through unchanged.
	 */
	private int pageNum;// 页码，从1开始
	private int pageSize;// 每页条数

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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
