/*
 * Request body naming the sender whose question and answer are fetched.
 */
package com.app.model.request;

public class GetMsgQARequest {

	public GetMsgQARequest(String fromId) {
		super();
		this.fromId = fromId;
	}

	private String fromId;// 来信用户id

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

}
