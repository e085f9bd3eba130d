/*
 * Request body naming the sender whose messages are marked as read.
 */
package com.app.model.request;

public class RecordMsgReadRequest {

	public RecordMsgReadRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 已读消息的来信用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
