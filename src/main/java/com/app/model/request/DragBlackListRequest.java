/*
 * Request body carrying the id of one user to add to the block list.
 */
package com.app.model.request;

public class DragBlackListRequest {

	public DragBlackListRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 拉黑的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
