/*
 * Request body that switches one anti-disturb filter on or off.
 */
package com.app.model.request;

public class SetDisturbStateRequest {

	public SetDisturbStateRequest(int type, int isOpen) {
		super();
		this.type = type;
		this.isOpen = isOpen;
	}

	/**
	 * For example, type 3 with isOpen 0 turns the out-of-province filter off.
	 */
	private int type;// 1招呼信，2无头像，3外省，4年龄不符，5未认证身份
	private int isOpen;// 1开启，0关闭

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

}
