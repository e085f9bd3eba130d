/*
 * Report request body: the reported user, a reason id and free-text content, all given to the
 * constructor.
 */
package com.app.model.request;

public class ReportRequest {

	public ReportRequest(String uid, int reportId, String content) {
		super();
		this.uid = uid;
		this.reportId = reportId;
		this.content = content;
	}

	private String uid;// 被举报的用户
	private int reportId;// 举报原因id
	/**
	 * Stored as given. Nothing here limits its length or rejects empty text.
	 */
	private String content;// 举报内容

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
