/*
 * Request body answering a sender's anti-harassment question: the sender's id, their question and
 * the reply.
 */
package com.app.model.request;

public class SendMsgAnswerRequest {

	public SendMsgAnswerRequest(String uid, String question, String answer) {
		super();
		this.uid = uid;
		this.question = question;
		this.answer = answer;
	}

	private String uid;// 来信用户
	/**
	 * Both strings are stored as given. No comparison with any expected answer happens here.
	 */
	private String question;// 对方的问题
	private String answer;// 回答

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

}
