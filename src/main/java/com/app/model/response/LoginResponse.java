/*
 * Login result the client uses to refresh its local data. It carries the user, token, session id,
 * registration time and a list of users, plus server-driven int switches and text templates for
 * the UI. Any field the server leaves out keeps Java's default of null or 0.
 */
package com.app.model.response;

import com.app.model.User;
import com.app.model.UserBase;

import java.util.ArrayList;

/** 登录字段实体，用来更新本地数据的依据 **/
public class LoginResponse {
	/**
	 * Kept as plain text; no parsing or format check happens here.
	 */
	private String regTime;
	private User user;
	private String token;
	/**
	 * listUser, recallTags and leaveTemplates are null rather than empty when not set, so check
	 * them before iterating.
	 */
	private ArrayList<UserBase> listUser;
	private String sessionId;// 会话标识
	/**
	 * An int defaults to 0, so a missing value reads as "hidden" under the 0/1 convention.
	 */
	private int isShowService; // 聊天页面常见问题按钮是否显示（0否，1是）
	private int isShowUploadImg; // 是否拥有权限上传相册
	private ArrayList<String> recallTags;
	private ArrayList<String> leaveTemplates;//发送离线邮件模板
	private String checkInTemplate;//推荐页提示语
	private int isInterceptSteps2;//拦截第二步
	private int isShowOneYuanDialog;//立即注册支付

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this response.
	 */
	public ArrayList<UserBase> getListUser() {
		return listUser;
	}

	public void setListUser(ArrayList<UserBase> listUser) {
		this.listUser = listUser;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getIsShowService() {
		return isShowService;
	}

	public void setIsShowService(int isShowService) {
		this.isShowService = isShowService;
	}

	public int getIsShowUploadImg() {
		return isShowUploadImg;
	}

	public void setIsShowUploadImg(int isShowUploadImg) {
		this.isShowUploadImg = isShowUploadImg;
	}

	public ArrayList<String> getRecallTags() {
		return recallTags;
	}

	public void setRecallTags(ArrayList<String> recallTags) {
		this.recallTags = recallTags;
	}

	public ArrayList<String> getLeaveTemplates() {
		return leaveTemplates;
	}

	public void setLeaveTemplates(ArrayList<String> leaveTemplates) {
		this.leaveTemplates = leaveTemplates;
	}

	public String getCheckInTemplate() {
		return checkInTemplate;
	}

	public void setCheckInTemplate(String checkInTemplate) {
		this.checkInTemplate = checkInTemplate;
	}

	public int getIsInterceptSteps2() {
		return isInterceptSteps2;
	}

	public void setIsInterceptSteps2(int isInterceptSteps2) {
		this.isInterceptSteps2 = isInterceptSteps2;
	}

	public int getIsShowOneYuanDialog() {
		return isShowOneYuanDialog;
	}

	public void setIsShowOneYuanDialog(int isShowOneYuanDialog) {
		this.isShowOneYuanDialog = isShowOneYuanDialog;
	}

	
}
