/*
 * Request body that sets the anti-harassment question and its answer together. Both strings are
 * set by the constructor.
 */
package com.app.model.request;

public class SetQARequest {

	public SetQARequest(String question, String answer) {
		super();
		this.question = question;
		this.answer = answer;
	}

	private String question;
	private String answer;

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
