/*
 * Carries a real name and an ID card number for an identity check; both come from the constructor,
 * with plain getters and setters and no checks.
 */
package com.app.model.request;

public class VerifyIdentityRequest {

	public VerifyIdentityRequest(String realName, String idCard) {
		super();
		this.realName = realName;
		this.idCard = idCard;
	}

	private String realName;// 真实姓名
	private String idCard;// 身份证号

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

}
