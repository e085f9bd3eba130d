/*
 * A title-less DialogFragment that shows a YYNotification's title and message above a row of
 * equally wide buttons, one per text in listButtonText. newInstance stores the notification in the
 * arguments bundle under "notification", and onCreate reads it back. The button texts and listener
 * are plain fields set by setListButtonText, which must be called before the view is built for its
 * buttons to appear. Button clicks and cancels go to the listener when one is set, and each click
 * carries its button's index, counted from 0 at the left.
 */
package com.yy.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.R;
import com.yy.model.YYNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一条通知（标题和内容）的对话框，按钮由setListButtonText给出，从左到右编号0、1……
 */
public class NotificationDialog extends DialogFragment {

    public interface IOnClikDialogButtonListener {
        /** 返回键取消 */
        void onCancel(NotificationDialog dialog);

        /**
         * @param buttonPosition 按钮在列表中的位置
         */
        void OnClick(NotificationDialog dialog, YYNotification notification, View v, int buttonPosition);
    }

    private YYNotification notification;
    /**
     * Starts empty, so a dialog without setListButtonText shows no buttons; a null list passed in
     * also gives none.
     */
    private List<String> listButtonText = new ArrayList<String>();
    private IOnClikDialogButtonListener listener;

    public static NotificationDialog newInstance(YYNotification notification) {
        NotificationDialog dialog = new NotificationDialog();
        Bundle args = new Bundle();
        args.putSerializable("notification", notification);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListButtonText(List<String> listButtonText, IOnClikDialogButtonListener listener) {
        // Keeps the caller's list itself; its contents are read only when onCreateView builds the
        // buttons.
        this.listButtonText = listButtonText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; when it is null, onCreateView leaves the title and
        // message views as laid out.
        notification = (YYNotification) getArguments().getSerializable("notification");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_dialog_layout, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.notification_dialog_title);
        TextView messageView = (TextView) view.findViewById(R.id.notification_dialog_message);
        if (notification != null) {
            titleView.setText(notification.getNotifTitle());
            messageView.setText(notification.getNotifMessage());
        }
        LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.notification_dialog_buttons);
        if (listButtonText != null) {
            for (int i = 0; i < listButtonText.size(); i++) {
                // A final copy of the index, so each click listener reports its own button, e.g.
                // the second button reports 1.
                final int position = i;
                Button button = new Button(getActivity());
                button.setText(listButtonText.get(i));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnClick(NotificationDialog.this, notification, v, position);
                        }
                    }
                });
                // Width 0 with weight 1 splits the row equally, e.g. three buttons take a third
                // each.
                buttonLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel(this);
        }
    }
}
