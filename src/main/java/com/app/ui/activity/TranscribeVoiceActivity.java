/*
 * Records a voice self-introduction, first asking for a portrait when the user has none. onCreate
 * picks the first step only on a fresh start. After that, the hosted fragments move the flow along
 * by calling replaceFragment with a layout id. Subclasses such as SettingReplyActivity change only
 * the title, through getTitleRes.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.R;
import com.app.YYApplication;
import com.app.listener.InterceptWomanInfoListener;
import com.app.model.User;
import com.app.ui.MediaPlayerActivity;
import com.app.ui.fragment.IntroduceMyselfFragment;
import com.app.ui.fragment.TranscribeVoiceFragment;
import com.app.util.Tools;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 录语音介绍自己。还没有头像时先上传头像（IntroduceMyselfFragment），之后录语音
 * （TranscribeVoiceFragment）；两步由fragment通过replaceFragment切换。
 */
public class TranscribeVoiceActivity extends MediaPlayerActivity implements InterceptWomanInfoListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transcribe_voice_activity_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.transcribevoice_action_bar_fragment);
        actionBarFragment.setTitleName(getTitleRes());
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        if (savedInstanceState == null) {
            User user = YYApplication.getInstance().getCurrentUser();
            // A missing user or image gives a null URL, which Tools.hasPortrait then judges; when
            // it finds a portrait, the upload step is skipped and the flow starts at recording.
            String headUrl = user == null || user.getImage() == null ? null : user.getImage().getThumbnailUrl();
            replaceFragment(Tools.hasPortrait(headUrl) ? R.layout.transcribe_voice_fragment
                    : R.layout.introduce_myself_fragment_layout);
        }
    }

    /**
     * @return 标题
     */
    protected int getTitleRes() {
        return R.string.transcribe_title;
    }

    /**
     * 显示这个布局对应的一步；不认识的布局不切换
     */
    @Override
    public void replaceFragment(int layoutId) {
        Fragment fragment;
        if (layoutId == R.layout.introduce_myself_fragment_layout) {
            fragment = new IntroduceMyselfFragment();
        } else if (layoutId == R.layout.transcribe_voice_fragment) {
            fragment = new TranscribeVoiceFragment();
        } else {
            // An unknown layout leaves the current step on screen, so a step that asks for any
            // other id keeps this activity open.
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.transcribe_voice_container, fragment).commitAllowingStateLoss();
    }
}
