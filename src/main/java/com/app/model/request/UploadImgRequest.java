/*
 * Image upload request: the image type, the image bytes as a stream, and the file suffix.
 */
package com.app.model.request;

import java.io.InputStream;

public class UploadImgRequest {

	public UploadImgRequest(int type, InputStream inputStream, String suffix) {
		super();
		this.type = type;
		this.inputStream = inputStream;
		this.suffix = suffix;
	}

	private int type;// 1头像，2相册或认证照片
	/**
	 * Transient, so serializers that honor the modifier leave the stream out. The request only
	 * keeps the reference, and reading the stream uses up its bytes.
	 */
	private transient InputStream inputStream;// 图片内容：上传的就是这个流的字节
	private String suffix;// 图片文件后缀

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

}
