/*
 * Registration request body. The constructor requires age and gender, while area, nickname and
 * birthday stay null until their setters run.
 */
package com.app.model.request;

import com.app.model.Area;

public class RegisterRequest {

	public RegisterRequest(int age, int gender) {
		super();
		this.age = age;
		this.gender = gender;
	}

	/**
	 * Age and birthday are set separately, so nothing here keeps them consistent.
	 */
	private int age;
	private int gender;// 0男，1女
	private Area area;
	private String nickname;
	private String birthday;// yyyy-MM-dd

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

}
