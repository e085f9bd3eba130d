/*
 * Request body for posting a date. The topic id, movie and time are fixed at construction, because
 * the class has getters but no setters.
 */
package com.app.model.request;

public class SendDatingRequest {

	public SendDatingRequest(String labelId, String movie, String time) {
		super();
		this.labelId = labelId;
		this.movie = movie;
		this.time = time;
	}

	private String labelId;// 约会主题id
	private String movie;// 看电影时选中的电影名，没选时为null
	private String time;// 约会时间，没选时为null

	public String getLabelId() {
		return labelId;
	}

	public String getMovie() {
		return movie;
	}

	public String getTime() {
		return time;
	}

}
