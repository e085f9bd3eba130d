/*
 * Request body carrying the id of one user to remove from the block list.
 */
package com.app.model.request;

public class CancelBlackListRequest {

	public CancelBlackListRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 取消拉黑的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
