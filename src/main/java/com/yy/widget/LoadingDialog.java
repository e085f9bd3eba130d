/*
 * A title-less Dialog that shows one of two states on the same views, which the constructor finds
 * once. setMessage shows a spinning progress bar with text, and setComplete shows an optional icon
 * with text. Touching outside never closes it. A cancel, such as the back key, goes to the
 * back-cancel listener, which is read when the cancel happens, so it may be set after
 * construction. A null or empty message hides the text line in either state.
 */
package com.yy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.R;

/**
 * 加载中的对话框：转圈和一行文字；返回键取消时通知IOnBackCancelListener。
 * 也可换成完成的提示（图标和文字）。
 */
public class LoadingDialog extends Dialog {

    public interface IOnBackCancelListener {
        void onBackCancel(DialogInterface dialog);
    }

    private final ProgressBar progressBar;
    private final ImageView completeIcon;
    private final TextView messageView;

    private IOnBackCancelListener onBackCancelListener;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView; afterwards the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog_layout);
        setCanceledOnTouchOutside(false);
        progressBar = (ProgressBar) findViewById(R.id.loading_dialog_progress);
        completeIcon = (ImageView) findViewById(R.id.loading_dialog_complete_icon);
        messageView = (TextView) findViewById(R.id.loading_dialog_message);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onBackCancelListener != null) {
                    onBackCancelListener.onBackCancel(dialog);
                }
            }
        });
    }

    public void setOnBackCancelListener(IOnBackCancelListener onBackCancelListener) {
        this.onBackCancelListener = onBackCancelListener;
    }

    /**
     * 加载中：转圈和文字
     */
    public void setMessage(String msg) {
        progressBar.setVisibility(View.VISIBLE);
        completeIcon.setVisibility(View.GONE);
        setText(msg);
    }

    /**
     * 完成：图标（可为null）和文字
     */
    public void setComplete(String msg, Drawable icon) {
        progressBar.setVisibility(View.GONE);
        completeIcon.setImageDrawable(icon);
        // A null icon hides the image view, so the text is not padded by an empty slot.
        completeIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        setText(msg);
    }

    private void setText(String msg) {
        messageView.setText(msg);
        // Hiding an empty message lets the dialog show only the spinner or icon, e.g.
        // setMessage("") gives a bare spinner.
        messageView.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
