/*
 * Response holding the voice chat question-and-answer list as an ArrayList. The list is stored and
 * returned by reference.
 */
package com.app.model.response;

import com.app.model.VoiceChatQA;

import java.util.ArrayList;

public class GetVoiceChatQAResponse {
	private ArrayList<VoiceChatQA> listQA;

	public ArrayList<VoiceChatQA> getListQA() {
		return listQA;
	}

	public void setListQA(ArrayList<VoiceChatQA> listQA) {
		this.listQA = listQA;
	}

}
