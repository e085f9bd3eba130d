/*
 * Request body carrying one user id, passed in through the constructor.
 */
package com.app.model.request;

public class CanFollowRequest {

	public CanFollowRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 取消关注的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
