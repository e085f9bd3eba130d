/*
 * Registration result the client uses to update its local data. It has the same core fields as the
 * login response: user, token, session id, registration time and user list. It adds
 * registration-only data such as nickname suggestions, recall tags, an introduction template, and
 * int switches that choose which follow-up dialog to show.
 */
package com.app.model.response;

import com.app.model.User;
import com.app.model.UserBase;

import java.util.ArrayList;

/** 注册字段实体，用来更新本地数据的依据 **/
public class RegisterResponse {
	private String regTime;
	private User user;
	private String token;
	private ArrayList<UserBase> listUser;
	private String sessionId;// 会话标识
	/**
	 * The explicit 0 matches Java's default, so an absent value selects the old screen.
	 */
	private int isQaSwitch = 0;// 常见问题开关界面（0显示老界面，1显示新界面）

	/**
	 * These lists and the template stay null when the server omits them, so check them before use.
	 */
	private ArrayList<String> listName;//时尚的昵称
	private ArrayList<String> recallTags;//挽回推荐页话题标签
	private String introduceTemplate;//完美形象 自我介绍模板

	/**
	 * Both flags are ints that read as 0 when the server omits them.
	 */
	private int isInterceptSteps2;//是否拦截第二步
	private int isShowOneYuanDialog;//男性立即注册是否唤起1元支付

	/**
	 * Per their notes, these three flags correspond to prompt values 1, 2 and 3. Each is a
	 * separate int, and each defaults to 0 when absent.
	 */
	private int isShowInterceptImg;//是否拦截第二步 当提示语为1时显示
	private int isShowRecommendDialog;//是否显示推荐的话题页 当提示语为2时显示
	private int isShowWelcomeDialog;//是否显示创建成功页面 当提示语为3时显示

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

	public int getIsQaSwitch() {
		return isQaSwitch;
	}

	public void setIsQaSwitch(int isQaSwitch) {
		this.isQaSwitch = isQaSwitch;
	}

	/**
	 * Returns the stored list itself, not a copy.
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

	public ArrayList<String> getRecallTags() {
		return recallTags;
	}

	public void setRecallTags(ArrayList<String> recallTags) {
		this.recallTags = recallTags;
	}

	public String getIntroduceTemplate() {
		return introduceTemplate;
	}

	public void setIntroduceTemplate(String introduceTemplate) {
		this.introduceTemplate = introduceTemplate;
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

	public ArrayList<String> getListName() {
		return listName;
	}

	public void setListName(ArrayList<String> listName) {
		this.listName = listName;
	}

	public int getIsShowInterceptImg() {
		return isShowInterceptImg;
	}

	public void setIsShowInterceptImg(int isShowInterceptImg) {
		this.isShowInterceptImg = isShowInterceptImg;
	}

	public int getIsShowRecommendDialog() {
		return isShowRecommendDialog;
	}

	public void setIsShowRecommendDialog(int isShowRecommendDialog) {
		this.isShowRecommendDialog = isShowRecommendDialog;
	}

	public int getIsShowWelcomeDialog() {
		return isShowWelcomeDialog;
	}

	public void setIsShowWelcomeDialog(int isShowWelcomeDialog) {
		this.isShowWelcomeDialog = isShowWelcomeDialog;
	}
}
