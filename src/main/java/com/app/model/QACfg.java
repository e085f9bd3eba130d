/*
 * Holds the anti-harassment question setting: a show flag, one question and its expected answer.
 * It is Serializable and has only plain getters and setters.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 防骚扰问答设置
 */
public class QACfg implements Serializable {

    /**
     * Fixed so that serialized copies still load after compatible edits to the class. Changing
     * this value makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = 2999123686710634085L;

    /**
     * Reads 0 until it is set, so a fresh instance counts as not shown.
     */
    private int isShowQA;// 1 显示
    private String question;
    private String answer;

    public int getIsShowQA() {
        return isShowQA;
    }

    public void setIsShowQA(int isShowQA) {
        this.isShowQA = isShowQA;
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
