/*
 * Request body for a dating-record query. The constructor copies the current user's id into uid as
 * a string and takes the stat type, page and dating name as given. Each field can be replaced
 * through its setter afterwards.
 */
package com.app.model.request;

import com.app.YYApplication;
import com.app.model.User;

public class RecordDatingRequest {

	public RecordDatingRequest(int statType, int page, String datingName) {
		super();
		User user = YYApplication.getInstance().getCurrentUser();
		// When no user is logged in, uid stays null instead of throwing.
		if (user != null) {
			this.uid = String.valueOf(user.getId());
		}
		this.statType = statType;
		this.page = page;
		this.datingName = datingName;
	}

	private String uid;
	private int page;
	private int statType;
	private String datingName;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getStatType() {
		return statType;
	}

	public void setStatType(int statType) {
		this.statType = statType;
	}

	public String getDatingName() {
		return datingName;
	}

	public void setDatingName(String datingName) {
		this.datingName = datingName;
	}

}
