/*
 * Greeting request carrying the target uid, the greeting type and, for batch greetings, how many
 * to send.
 */
package com.app.model.request;

public class SayHelloRequest {

	/**
	 * Leaves sayHelloNum at Java's default of 0, so use this form when no batch count is sent.
	 */
	public SayHelloRequest(String uid, int sayHelloType) {
		super();
		this.uid = uid;
		this.sayHelloType = sayHelloType;
	}

	/**
	 * Use this form for the batch type, where the count is part of the request.
	 */
	public SayHelloRequest(String uid, int sayHelloType, int sayHelloNum) {
		super();
		this.uid = uid;
		this.sayHelloType = sayHelloType;
		this.sayHelloNum = sayHelloNum;
	}

	private String uid;
	/**
	 * 1, 2 and 3 select single, batch and ladies' broadcast greetings.
	 */
	private int sayHelloType;// 1为普通打招呼，2为批量打招呼，3为女士群发活动
	private int sayHelloNum;// 批量打招呼 指定数量，类型为2时传次参数

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getSayHelloType() {
		return sayHelloType;
	}

	public void setSayHelloType(int sayHelloType) {
		this.sayHelloType = sayHelloType;
	}

	public int getSayHelloNum() {
		return sayHelloNum;
	}

	public void setSayHelloNum(int sayHelloNum) {
		this.sayHelloNum = sayHelloNum;
	}

}
