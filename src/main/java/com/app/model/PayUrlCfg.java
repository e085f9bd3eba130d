/*
 * Serializable container of ten URL strings, one per entry point. Each field is read and set
 * through its own getter and setter, and none of them validates or defaults its value, so any URL
 * the caller never supplied comes back as null.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 购买入口地址
 */
public class PayUrlCfg implements Serializable{

	/**
	 * Serialization version id; altering it stops previously serialized PayUrlCfg instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 3659402009306826483L;
	private String userStateUrl;
	private String buyServiceUrl;
	private String buyBeanUrl;
	private String buyVipUrl;
	private String buyMonthlyUrl;
	private String simpleInfoUrl;
	private String buyInsuranceUrl;
	private String oneYuanBuyUrl;
	private String showContactBuyUrl;
	private String groupMsgBuyUrl;

	public String getUserStateUrl() {
		return userStateUrl;
	}

	public void setUserStateUrl(String userStateUrl) {
		this.userStateUrl = userStateUrl;
	}

	public String getBuyServiceUrl() {
		return buyServiceUrl;
	}

	public void setBuyServiceUrl(String buyServiceUrl) {
		this.buyServiceUrl = buyServiceUrl;
	}

	public String getBuyBeanUrl() {
		return buyBeanUrl;
	}

	public void setBuyBeanUrl(String buyBeanUrl) {
		this.buyBeanUrl = buyBeanUrl;
	}

	public String getBuyVipUrl() {
		return buyVipUrl;
	}

	public void setBuyVipUrl(String buyVipUrl) {
		this.buyVipUrl = buyVipUrl;
	}

	public String getBuyMonthlyUrl() {
		return buyMonthlyUrl;
	}

	public void setBuyMonthlyUrl(String buyMonthlyUrl) {
		this.buyMonthlyUrl = buyMonthlyUrl;
	}

	public String getSimpleInfoUrl() {
		return simpleInfoUrl;
	}

	public void setSimpleInfoUrl(String simpleInfoUrl) {
		this.simpleInfoUrl = simpleInfoUrl;
	}

	public String getBuyInsuranceUrl() {
		return buyInsuranceUrl;
	}

	public void setBuyInsuranceUrl(String buyInsuranceUrl) {
		this.buyInsuranceUrl = buyInsuranceUrl;
	}

	public String getOneYuanBuyUrl() {
		return oneYuanBuyUrl;
	}

	public void setOneYuanBuyUrl(String oneYuanBuyUrl) {
		this.oneYuanBuyUrl = oneYuanBuyUrl;
	}

	/**
	 * 魅力通告的地址
	 */
	public String getShowContactBuyUrl() {
		return showContactBuyUrl;
	}

	/**
	 * Stores the address that getShowContactBuyUrl returns exactly as given, including null or an
	 * empty string.
	 */
	public void setShowContactBuyUrl(String showContactBuyUrl) {
		this.showContactBuyUrl = showContactBuyUrl;
	}

	public String getGroupMsgBuyUrl() {
		return groupMsgBuyUrl;
	}

	public void setGroupMsgBuyUrl(String groupMsgBuyUrl) {
		// Like the other setters, stores the value without trimming it or checking that it is a
		// well-formed URL.
		this.groupMsgBuyUrl = groupMsgBuyUrl;
	}
}
