/*
 * Request body naming the single image to use as the avatar.
 */
package com.app.model.request;

public class SetHeadImgRequest {

	public SetHeadImgRequest(String imgId) {
		super();
		this.imgId = imgId;
	}

	private String imgId;// 设为头像的图片id

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

}
