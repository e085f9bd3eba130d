/*
 * Shows a fixed explanation built from the shared message_info layout, with the icon filled in and
 * made visible, and one button that dismisses it.
 */
package com.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.yy.ui.fragment.BaseDialogFragment;

/**
 * 诚信服务的说明，点“我知道了”关闭
 */
public class GoodFaithServiceDialog extends BaseDialogFragment {

    public static GoodFaithServiceDialog newInstance() {
        return new GoodFaithServiceDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless, and styled with the same AgePickerTheme as the other dialogs in this package.
        setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_info_dialog_layout, container, false);
        ImageView iconView = (ImageView) view.findViewById(R.id.info_dialog_icon);
        iconView.setImageResource(R.drawable.good_faith_service_icon);
        // Made visible here because this dialog uses the icon. ReceiveLetterIntroduceDialog shares
        // the layout and leaves the icon untouched.
        iconView.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.info_dialog_title)).setText(R.string.str_good_faith_service_title);
        ((TextView) view.findViewById(R.id.info_dialog_message)).setText(R.string.str_good_faith_service_message);
        view.findViewById(R.id.info_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows state loss, so a click that comes after the activity saved its state
                // still closes the dialog without throwing.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
