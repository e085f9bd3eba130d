/*
 * Reuses the portrait-then-voice recording flow, replacing the default title with the voice reply
 * title.
 */
package com.app.ui.activity;

import com.app.R;

/**
 * 设置里的语音回复：录一段语音作为回复（setReply），没有头像时先上传头像。
 */
public class SettingReplyActivity extends TranscribeVoiceActivity {

    @Override
    protected int getTitleRes() {
        return R.string.setting_reply;
    }
}
