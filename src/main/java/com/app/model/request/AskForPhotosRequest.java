/*
 * Request body naming the one user whose photos are requested. The id is set by the constructor
 * and can be changed by the setter.
 */
package com.app.model.request;

public class AskForPhotosRequest {

	public AskForPhotosRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 向这个用户索要照片

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
