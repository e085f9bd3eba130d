/*
 * Paged request for dates, filtered by a list of dating-type ids.
 */
package com.app.model.request;

import java.util.List;

public class GetDatingRequest {

	public GetDatingRequest(List<String> datingTypeList, int pageNum, int pageSize) {
		super();
		this.datingTypeList = datingTypeList;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	/**
	 * The list is stored as given, not copied, so later changes to the caller's list show up in
	 * this request.
	 */
	private List<String> datingTypeList;// 筛选的约会类型（标签）id
	/**
	 * Pages count from 1, so pageNum 2 with pageSize 10 asks for the second group of ten.
	 */
	private int pageNum;// 页码，从1开始
	private int pageSize;// 每页条数

	public List<String> getDatingTypeList() {
		return datingTypeList;
	}

	public void setDatingTypeList(List<String> datingTypeList) {
		this.datingTypeList = datingTypeList;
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
