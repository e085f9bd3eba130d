/*
 * Runs a two-step profile completion before writing a letter, hosting one fragment at a time in
 * fragment_host_container. It starts with IntroduceMyselfFragment, and the fragments drive the
 * flow by calling replaceFragment with the layout of the next step. The voice recording layout
 * swaps in TranscribeVoiceFragment; any other layout ends the flow by closing the activity.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.R;
import com.app.listener.InterceptWomanInfoListener;
import com.app.ui.MediaPlayerActivity;
import com.app.ui.fragment.IntroduceMyselfFragment;
import com.app.ui.fragment.TranscribeVoiceFragment;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 写信前完善资料：先介绍自己（上传头像），再录语音；完成后回到信件
 */
public class PerfectInformationToLetter extends MediaPlayerActivity implements InterceptWomanInfoListener {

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
        actionBarFragment.setTitleName(R.string.str_perfect_information_title);
        // After recreation the fragment manager restores the current step itself, so adding a
        // fresh first step here would reset the flow.
        if (savedInstanceState == null) {
            showFragment(new IntroduceMyselfFragment());
        }
    }

    /**
     * 下一步：录语音；录好语音后的一步（ask_4_info_content_sayhello）即完成，关闭本页
     */
    @Override
    public void replaceFragment(int layoutId) {
        if (layoutId == R.layout.transcribe_voice_fragment) {
            showFragment(new TranscribeVoiceFragment());
        } else {
            finish();
        }
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the switch happen even if it arrives after the activity
        // state was saved, at the cost that this change may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host_container, fragment)
                .commitAllowingStateLoss();
    }
}
