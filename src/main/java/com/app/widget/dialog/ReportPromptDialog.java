/*
 * Title-less prompt with a single button that dismisses it.
 */
package com.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.R;

/**
 * 举报成功后的提示，点“知道了”关闭。
 */
public class ReportPromptDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before any content view is set, because window features have to be
        // requested that early.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_prompt_dialog, container, false);
        view.findViewById(R.id.report_prompt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only button, and no listener is notified.
                dismiss();
            }
        });
        return view;
    }
}
