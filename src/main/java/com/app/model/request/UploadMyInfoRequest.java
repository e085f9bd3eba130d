/*
 * Profile-update request body: nickname, birthday, area, hobby ids and partner criteria. It
 * declares no constructor, so it starts empty from the default one and each field stays null until
 * its setter runs.
 */
package com.app.model.request;

import com.app.model.Area;
import com.app.model.MatcherInfo;
import java.util.List;

public class UploadMyInfoRequest {

	private String nickName;
	private String birthday;
	private Area area;
	/**
	 * Hobby ids are Integers here, whereas UploadTagsRequest sends its label ids as Strings.
	 */
	private List<Integer> listHobby;// 选中的兴趣标签id
	private MatcherInfo matcherInfo;// 择偶条件

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public List<Integer> getListHobby() {
		return listHobby;
	}

	public void setListHobby(List<Integer> listHobby) {
		this.listHobby = listHobby;
	}

	public MatcherInfo getMatcherInfo() {
		return matcherInfo;
	}

	public void setMatcherInfo(MatcherInfo matcherInfo) {
		this.matcherInfo = matcherInfo;
	}

}
