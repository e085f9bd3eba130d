/*
 * Invitation request pairing a user id with a dating id and the invitation text. All three come
 * from the constructor and can be replaced through setters, with no null or empty checks.
 */
package com.app.model.request;

public class SendInviteRequest {

	public SendInviteRequest(String uid, String datingId, String text) {
		super();
		this.uid = uid;
		this.datingId = datingId;
		this.text = text;
	}

	private String uid;
	private String datingId;
	private String text;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getDatingId() {
		return datingId;
	}

	public void setDatingId(String datingId) {
		this.datingId = datingId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
