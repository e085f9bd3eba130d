/*
 * Voice-reply settings: a reply type, the recorded voice, its guide text, and four int switches
 * that choose when the user is prompted to record. All fields are plain values behind getters and
 * setters, so each switch reads 0 until it is set.
 */
package com.app.model;

import java.io.Serializable;

/**
 * 语音回复设置，开关值 1 开
 */
public class ReplyCfg implements Serializable {

    private static final long serialVersionUID = 156160018289834356L;

    /**
     * This class only stores the type and returns it unchanged. It does not restrict which values
     * are allowed.
     */
    private int type;
    private String voiceUrl;// 已录的语音
    private String voiceGuideText;// 录语音引导语
    /**
     * The four switches are independent of each other. Each one only stores its int, so nothing
     * here limits it to 0 or 1.
     */
    private int hasImgUploadVoice;// 有头像时引导录语音
    private int noImgUploadVoice;// 无头像时引导录语音
    private int photoVoice;// 看照片时引导录语音
    private int sendMessageVoice;// 发信时引导录语音

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceGuideText() {
        return voiceGuideText;
    }

    public void setVoiceGuideText(String voiceGuideText) {
        this.voiceGuideText = voiceGuideText;
    }

    public int getHasImgUploadVoice() {
        return hasImgUploadVoice;
    }

    public void setHasImgUploadVoice(int hasImgUploadVoice) {
        this.hasImgUploadVoice = hasImgUploadVoice;
    }

    public int getNoImgUploadVoice() {
        return noImgUploadVoice;
    }

    public void setNoImgUploadVoice(int noImgUploadVoice) {
        this.noImgUploadVoice = noImgUploadVoice;
    }

    public int getPhotoVoice() {
        return photoVoice;
    }

    public void setPhotoVoice(int photoVoice) {
        this.photoVoice = photoVoice;
    }

    public int getSendMessageVoice() {
        return sendMessageVoice;
    }

    public void setSendMessageVoice(int sendMessageVoice) {
        this.sendMessageVoice = sendMessageVoice;
    }
}
