/*
 * Request body built from a push: the message id the push carried plus an extra string. Both are
 * set by the constructor.
 */
package com.app.model.request;

public class GetPushMsgRequest {

	public GetPushMsgRequest(String pushMsgId, String extra) {
		super();
		this.pushMsgId = pushMsgId;
		this.extra = extra;
	}

	private String pushMsgId;// 推送带来的消息id
	private String extra;// PushReceiver传空串

	public String getPushMsgId() {
		return pushMsgId;
	}

	public void setPushMsgId(String pushMsgId) {
		this.pushMsgId = pushMsgId;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
