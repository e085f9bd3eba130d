/*
 * Serializable bag of six string settings: a verify URL, a recommend URL, two reserved titles and
 * two reserved URLs. Each is read and written through a plain getter and setter with no checks and
 * is null until set.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 其他配置
 */
public class OtherCfg implements Serializable{

	/**
	 * Keeping this id fixed lets serialized OtherCfg data still load after compatible field
	 * additions; changing it breaks reading of older copies.
	 */
	private static final long serialVersionUID = -8090822078369273728L;

	private String verifyQQUrl;
	private String recommendUrl;
	private String reservedTitle1;
	private String reservedUrl1;
	private String reservedTitle2;
	private String reservedUrl2;

	public String getVerifyQQUrl() {
		return verifyQQUrl;
	}

	public void setVerifyQQUrl(String verifyQQUrl) {
		this.verifyQQUrl = verifyQQUrl;
	}

	public String getRecommendUrl() {
		return recommendUrl;
	}

	public void setRecommendUrl(String recommendUrl) {
		this.recommendUrl = recommendUrl;
	}

	public String getReservedTitle1() {
		return reservedTitle1;
	}

	public void setReservedTitle1(String reservedTitle1) {
		this.reservedTitle1 = reservedTitle1;
	}

	public String getReservedUrl1() {
		return reservedUrl1;
	}

	public void setReservedUrl1(String reservedUrl1) {
		this.reservedUrl1 = reservedUrl1;
	}

	public String getReservedTitle2() {
		return reservedTitle2;
	}

	public void setReservedTitle2(String reservedTitle2) {
		this.reservedTitle2 = reservedTitle2;
	}

	public String getReservedUrl2() {
		return reservedUrl2;
	}

	public void setReservedUrl2(String reservedUrl2) {
		this.reservedUrl2 = reservedUrl2;
	}
}
