/*
 * Request body carrying the id of one user to invite.
 */
package com.app.model.request;

public class InviteToTaRequest {

	public InviteToTaRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 邀约的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
