/*
 * Request body naming one user whose effective dates are looked up.
 */
package com.app.model.request;

public class GetEffectualDatingRequest {

	public GetEffectualDatingRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 查看谁的有效约会

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
