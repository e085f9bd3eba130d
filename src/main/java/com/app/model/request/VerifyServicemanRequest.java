/*
 * Carries a real name, a certificate number, a photo stream and its file extension for a
 * serviceman check; all four come from the constructor and can be replaced through setters, and no
 * value is checked.
 */
package com.app.model.request;

import java.io.InputStream;

public class VerifyServicemanRequest {

	public VerifyServicemanRequest(String realName, String idCard, InputStream inputStream, String suffix) {
		super();
		this.realName = realName;
		this.idCard = idCard;
		this.inputStream = inputStream;
		this.suffix = suffix;
	}

	private String realName;// 真实姓名
	private String idCard;// 证件号
	/**
	 * Marked transient, so Java serialization skips it and a serialized copy of this request has
	 * no photo; the stream is stored as passed and is neither read nor closed in this class.
	 */
	private transient InputStream inputStream;// 证件照片：上传的就是这个流的字节
	private String suffix;// 图片扩展名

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

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

}
