/*
 * Request body carrying the id of the chat partner whose relationship with the current user is
 * checked.
 */
package com.app.model.request;

public class CheckUserRelationshipRequest {

	public CheckUserRelationshipRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 聊天对方的用户id

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
