/*
 * Holds the id of the user whose page is opened and an int saying how the page was reached; both
 * come from the constructor and can be replaced later.
 */
package com.app.model.request;

public class UserInfoRequest {

	public UserInfoRequest(String uid, int isNext) {
		super();
		this.uid = uid;
		this.isNext = isNext;
	}

	private String uid;// 查看的用户
	private int isNext;// 0直接进入，1为从下一位列表切换过来

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getIsNext() {
		return isNext;
	}

	public void setIsNext(int isNext) {
		this.isNext = isNext;
	}

}
