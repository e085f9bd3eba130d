/*
 * Request body carrying the id of one image to delete, set at construction.
 */
package com.app.model.request;

public class DeleteImgRequest {

	public DeleteImgRequest(String imgId) {
		super();
		this.imgId = imgId;
	}

	private String imgId;// 删除的图片id

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

}
