/*
 * Request body naming one user whose greeting is answered.
 */
package com.app.model.request;

public class ReplyCallRequest {

	public ReplyCallRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 回复打招呼的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
