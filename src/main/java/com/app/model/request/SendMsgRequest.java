/*
 * Private-message request body: recipient id, message content and a message type.
 */
package com.app.model.request;

public class SendMsgRequest {

	public SendMsgRequest(String uid, String content, String type) {
		super();
		this.uid = uid;
		this.content = content;
		this.type = type;
	}

	private String uid;// 收信用户
	private String content;// 私信内容
	/**
	 * A String, not an int, so a type such as "0" is sent as text.
	 */
	private String type;// MessageQaFragment传"0"

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
