/*
 * Paged request for the fate list within one area, which is given at construction.
 */
package com.app.model.request;

import com.app.model.Area;

public class GetYuanfenRequest {

	public GetYuanfenRequest(Area area, int pageNum, int pageSize) {
		super();
		this.area = area;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	/**
	 * The Area object is stored by reference, not copied, so later changes to it show up in this
	 * request.
	 */
	private Area area;// 缘分所在地区
	private int pageNum;// 页码，从1开始
	private int pageSize;// 每页条数

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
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
