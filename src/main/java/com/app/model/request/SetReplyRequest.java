/*
 * Voice-reply upload request: a reply type, the recording's duration, the recording as a stream,
 * its format suffix, and its size in bytes.
 */
package com.app.model.request;

import java.io.InputStream;

public class SetReplyRequest {

	public SetReplyRequest(int type, long timeLength, InputStream inputStream, String suffix, long length) {
		super();
		this.type = type;
		this.timeLength = timeLength;
		this.inputStream = inputStream;
		this.suffix = suffix;
		this.length = length;
	}

	private int type;// 回复类型，取自ReplyCfg，默认1
	/**
	 * The recording's duration. The length field below is its size in bytes, which is a different
	 * quantity.
	 */
	private long timeLength;// 录音时长
	/**
	 * Transient, so Java serialization and other serializers that honor the modifier skip the
	 * stream. Only the reference is kept, and reading the stream uses up its bytes.
	 */
	private transient InputStream inputStream;// 录音内容：上传的就是这个流的字节
	private String suffix;// 录音格式，如amr
	private long length;// 录音文件字节数

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(long timeLength) {
		this.timeLength = timeLength;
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

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

}
