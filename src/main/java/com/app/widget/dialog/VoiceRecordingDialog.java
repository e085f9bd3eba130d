/*
 * Asks the user to record a voice intro in a dialog fragment. newInstance stores the caller's
 * "from" tag in the fragment arguments, and the layout's go button passes it on to
 * TranscribeVoiceActivity. Both buttons close the dialog.
 */
package com.app.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.R;
import com.app.ui.activity.TranscribeVoiceActivity;

/**
 * 提示还没有语音介绍的用户去录一段；去录制时打开TranscribeVoiceActivity，extra “from”是newInstance的参数。
 */
public class VoiceRecordingDialog extends DialogFragment {

    public static VoiceRecordingDialog newInstance(String from) {
        VoiceRecordingDialog dialog = new VoiceRecordingDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field so the tag survives the system recreating the
        // fragment.
        bundle.putString("from", from);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog's content view is set, which happens after
        // onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.voice_recording_dialog, container, false);
        view.findViewById(R.id.voice_recording_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TranscribeVoiceActivity.class);
                intent.putExtra("from", getArguments().getString("from"));
                startActivity(intent);
                // Dismissing after starting the activity keeps the dialog from showing again when
                // the user comes back.
                dismiss();
            }
        });
        view.findViewById(R.id.voice_recording_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
