/*
 * Request body holding the selected label ids. With no declared constructor, the list stays null
 * until it is set.
 */
package com.app.model.request;

import java.util.List;

public class UploadTagsRequest {

	private List<String> labelList;// 选中的标签id

	public List<String> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<String> labelList) {
		this.labelList = labelList;
	}

}
