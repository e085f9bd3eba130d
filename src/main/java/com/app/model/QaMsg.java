/*
 * Holds one message of either kind. type picks text, whose body is in msg, or audio, whose clip is
 * described by audioUrl and auidoTime. It also carries a UserBase, a Dating object, a time string
 * and a source hint.
 */
package com.app.model;

/**
 * 
 * @描述：私信实体
 * 
 */
public class QaMsg {

	/** 发私信时，这里是文本消息 **/
	public static final int QAMSG_TYPE_TEXT = 1;

	/** 发私信时，这里是语音消息 **/
	public static final int QAMSG_TYPE_AUDIO = 2;

	/**
	 * Starts at 0, which matches neither QAMSG_TYPE_TEXT nor QAMSG_TYPE_AUDIO, until setType is
	 * called; setType checks nothing.
	 */
	private int type;

	// 如果是文本消息，这里是文本内容
	private String msg;

	private String audioUrl;

	private long auidoTime;

	// 如果是发私信，这里是发送时间
	private String time;

	private UserBase userBase;

	private Dating dating;
	// 从哪里打进来的
	private String qHit;

	public UserBase getUserBase() {
		return userBase;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public long getAuidoTime() {
		return auidoTime;
	}

	public void setAuidoTime(long auidoTime) {
		this.auidoTime = auidoTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 消息来源的提示标识
	 */
	public String getqHit() {
		return qHit;
	}

	public void setqHit(String qHit) {
		this.qHit = qHit;
	}

	public Dating getDating() {
		return dating;
	}

	public void setDating(Dating dating) {
		this.dating = dating;
	}

}
