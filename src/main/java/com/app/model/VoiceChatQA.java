/*
 * A question for a voice-chat invitation: the question text, the answer choices, and the answer
 * counted as correct.
 */
package com.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 语音邀请的问题
 */
public class VoiceChatQA implements Serializable {

    private static final long serialVersionUID = -1824729776967747111L;

    private String question;
    private ArrayList<String> listAnswer;
    /**
     * A separate string. Nothing here checks that it appears in listAnswer, so matching it to a
     * choice depends on the text being identical.
     */
    private String correctAnswer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getListAnswer() {
        return listAnswer;
    }

    public void setListAnswer(ArrayList<String> listAnswer) {
        this.listAnswer = listAnswer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
