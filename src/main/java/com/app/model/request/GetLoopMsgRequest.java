/*
 * Polling request body: the poll mode, plus the last message box id and the time from the previous
 * poll, marking where that poll stopped.
 */
package com.app.model.request;

public class GetLoopMsgRequest {

	public GetLoopMsgRequest(int type, String lastMsgBoxId, String lastTime) {
		super();
		this.type = type;
		this.lastMsgBoxId = lastMsgBoxId;
		this.lastTime = lastTime;
	}

	/**
	 * A plain int with no check, so values other than 1 and 2 are passed through unchanged.
	 */
	private int type;// 1为前台轮询，2为后台轮询
	private String lastMsgBoxId;// 上次轮询到的最后一个信箱id
	private String lastTime;// 上次轮询的时间

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLastMsgBoxId() {
		return lastMsgBoxId;
	}

	public void setLastMsgBoxId(String lastMsgBoxId) {
		this.lastMsgBoxId = lastMsgBoxId;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

}
