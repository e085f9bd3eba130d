/*
 * Offers to record a voice. The text can be replaced by the guide text from the voice reply
 * config, ok starts TranscribeVoiceActivity, and either button closes the dialog.
 */
package com.app.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.R;
import com.app.model.ReplyCfg;
import com.app.ui.activity.TranscribeVoiceActivity;
import com.app.util.Tools;
import com.yy.ui.fragment.BaseDialogFragment;
import com.yy.util.string.StringUtils;

/**
 * 引导有头像、还没有语音的用户录一段语音；去录制时打开TranscribeVoiceActivity
 */
public class HaveHeadUserVoice extends BaseDialogFragment implements View.OnClickListener {

    public static HaveHeadUserVoice newInstance() {
        return new HaveHeadUserVoice();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.have_head_user_voice_dialog, container, false);
        // 服务器给了引导语时用它
        ReplyCfg replyCfg = Tools.getReplyCfgVoice();
        // With no config or an empty guide text, the layout's own text stays.
        if (replyCfg != null && !StringUtils.isEmpty(replyCfg.getVoiceGuideText())) {
            ((TextView) rootView.findViewById(R.id.have_head_user_voice_text)).setText(replyCfg.getVoiceGuideText());
        }
        rootView.findViewById(R.id.have_head_user_voice_ok).setOnClickListener(this);
        rootView.findViewById(R.id.have_head_user_voice_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.have_head_user_voice_ok) {
            // Unlike the start from UploadUserImage, this intent carries no "from" extra.
            startActivity(new Intent(getActivity(), TranscribeVoiceActivity.class));
        }
        // Runs for both buttons; for ok it runs after the activity start.
        dismissAllowingStateLoss();
    }
}
