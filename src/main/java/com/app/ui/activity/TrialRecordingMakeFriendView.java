/*
 * Hosts only the voice recording step and treats any request for a next step as the end of the
 * flow.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.listener.InterceptWomanInfoListener;
import com.app.ui.MediaPlayerActivity;
import com.app.ui.fragment.TranscribeVoiceFragment;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 录一段语音介绍自己（回复并介绍自己之后打开），录好上传后关闭
 */
public class TrialRecordingMakeFriendView extends MediaPlayerActivity implements InterceptWomanInfoListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        actionBarFragment.setTitleName(R.string.str_trial_recording_title);
        // On recreation the fragment manager restores the recording fragment, so it is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_host_container, new TranscribeVoiceFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * 语音上传后的下一步：已经录好，关闭本页
     */
    @Override
    public void replaceFragment(int layoutId) {
        // The layout id is ignored; whatever step TranscribeVoiceFragment asks for next, this
        // screen just closes.
        finish();
    }
}
