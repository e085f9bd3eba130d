/*
 * A Serializable template that pairs one question with a list of answers to choose from.
 */
package com.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问答模板
 */
public class QaTemplate implements Serializable {

    private static final long serialVersionUID = -3582963055023465716L;

    private String question;
    /**
     * Typed as ArrayList, so the setter needs an ArrayList. The getter returns the stored list
     * itself, not a copy.
     */
    private ArrayList<String> listAnswer;// 可选答案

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
}
