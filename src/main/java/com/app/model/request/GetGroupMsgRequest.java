/*
 * Request body carrying a start index, so group messages are fetched in consecutive batches.
 */
package com.app.model.request;

public class GetGroupMsgRequest {

	public GetGroupMsgRequest(int index) {
		super();
		this.index = index;
	}

	private int index;// 从第几条开始取，取自上次响应的index

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
