/*
 * Request body carrying the id of one user to follow.
 */
package com.app.model.request;

public class FollowRequest {

	public FollowRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 关注的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
