/*
 * Message model annotated with a table name and with msg_id as the @Id column on its id field; it
 * holds text, an audio URL and length, send state, a numeric type, hint, tail and say-hello
 * fields, and a Dating object next to a JSON string. equals and hashCode both key on id when
 * StringUtils.isEmpty reports it non-empty and fall back to Object identity otherwise, so
 * hash-based collections treat two copies with one id as one message. clone makes a field-by-field
 * copy.
 */
package com.app.model;

import com.yy.util.db.annotation.sqlite.Id;
import com.yy.util.db.annotation.sqlite.Table;
import com.yy.util.string.StringUtils;

import java.io.Serializable;

/**
 * 聊天消息
 *
 */
@Table(name = "db_message")
public class Message implements Serializable, Cloneable {

	private static final long serialVersionUID = 3854531427023969132L;

	/**
	 * The id field is both the key column and the identity that equals and hashCode use.
	 */
	@Id(column = "msg_id")
	private String id;
	private String uid;
	private String content;
	private String audioUrl;
	private long audioTime;
	private String createDate;
	/**
	 * Defaults to SEND_SUCCESS, so a new message counts as sent unless set to SEND_LAODING or
	 * SEND_FAILURE.
	 */
	private int sendType = SEND_SUCCESS;
	private boolean isAudioUnread = false;
	private boolean isLocationText = false;
	private String previousTime;
	private int msgType;// 消息类型：1发送，0接收，2针对录音
	private String msgHint;//红娘课堂推送消息的标题
	private int bottleType;//漂流瓶的类型，0的时候是首次漂流瓶，1的时候是其他漂流瓶消息
	private String msgTail;
	private int isSayHelloMsg;
	/**
	 * Both a Dating object and its JSON text are kept, and the setters do not keep them in sync,
	 * so callers must set whichever one they later read.
	 */
	private Dating dating;
	private String datingMsgJson;

	/**
	 * Values for sendType: 1 while sending, 2 once sent, 3 on failure; setSendType accepts any int
	 * without checking it against these.
	 */
	public static final int SEND_LAODING = 1;
	public static final int SEND_SUCCESS = 2;
	public static final int SEND_FAILURE = 3;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public boolean isAudioUnread() {
		return isAudioUnread;
	}

	public void setAudioUnread(boolean isAudioUnread) {
		this.isAudioUnread = isAudioUnread;
	}

	public String getPreviousTime() {
		return previousTime;
	}

	public void setPreviousTime(String previousTime) {
		this.previousTime = previousTime;
	}

	public boolean isLocationText() {
		return isLocationText;
	}

	public void setLocationText(boolean isLocationText) {
		this.isLocationText = isLocationText;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public long getAudioTime() {
		return audioTime;
	}

	public void setAudioTime(long audioTime) {
		this.audioTime = audioTime;
	}

	/**
	 * With a non-empty id, two messages are equal exactly when their ids match, whatever their
	 * content: ids "a1" and "a1" give true, and "a1" against a null id gives false. With an empty
	 * id, or for a non-Message argument, Object's identity check decides.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Message) {
			Message other = (Message) o;
			if (!StringUtils.isEmpty(this.id)) {
				return this.id.equals(other.getId());
			} else {
				return super.equals(o);
			}
		} else {
			return super.equals(o);
		}
	}

	@Override
	public String toString() {
		// Only id, uid, content and createDate appear; audio, send state and the Dating payload
		// are left out of the text.
		return "[id=" + id + ", uid=" + uid + ", content=" + content + ", createDate=" + createDate + "]";
	}

	/**
	 * Object.clone copies fields one by one, so the copy shares the same Dating instance; because
	 * Message implements Cloneable, the declared CloneNotSupportedException is not thrown here.
	 */
	@Override
	public Message clone() throws CloneNotSupportedException {
		return (Message) super.clone();
	}

	// 与equals保持一致：有id时按id计算
	@Override
	public int hashCode() {
		// Example: two Message objects with id "m7" hash equally, so a HashSet keeps only one of
		// them; without an id, each instance hashes by identity.
		if (!StringUtils.isEmpty(this.id)) {
			return this.id.hashCode();
		}
		return super.hashCode();
	}

	public String getMsgHint() {
		return msgHint;
	}

	public void setMsgHint(String msgHint) {
		this.msgHint = msgHint;
	}

	public int getBottleType() {
		return bottleType;
	}

	public void setBottleType(int bottleType) {
		this.bottleType = bottleType;
	}

	public String getMsgTail() {
		return msgTail;
	}

	public void setMsgTail(String msgTail) {
		this.msgTail = msgTail;
	}

	public int getIsSayHelloMsg() {
		return isSayHelloMsg;
	}

	public void setIsSayHelloMsg(int isSayHelloMsg) {
		this.isSayHelloMsg = isSayHelloMsg;
	}

	public Dating getDating() {
		return dating;
	}

	public void setDating(Dating dating) {
		this.dating = dating;
	}

	public String getDatingMsgJson() {
		return datingMsgJson;
	}

	public void setDatingMsgJson(String datingMsgJson) {
		this.datingMsgJson = datingMsgJson;
	}
}
