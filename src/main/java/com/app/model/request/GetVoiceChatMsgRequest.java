/*
 * Request body naming the user to voice-chat with after answering correctly.
 */
package com.app.model.request;

public class GetVoiceChatMsgRequest {

	public GetVoiceChatMsgRequest(String uid) {
		super();
		this.uid = uid;
	}

	private String uid;// 答对问题后要语音聊天的用户

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
