/*
 * Two-button prompt: ok closes the dialog and then calls SelectBtnListener, while cancel only
 * closes it. The listener is a plain field set through setmSelectBtnListener after the dialog is
 * created.
 */
package com.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.R;
import com.yy.ui.fragment.BaseDialogFragment;

/**
 * 发布约会的拦截：已经发布过约会的非会员，提示开通会员后才能继续发布
 */
public class PublishDatingInterceptDialog extends BaseDialogFragment {

    public interface SelectBtnListener {
        /**
         * 点了开通会员
         */
        void selectBtn();
    }

    /**
     * May be null, in which case ok only dismisses.
     */
    private SelectBtnListener mSelectBtnListener;

    public void setmSelectBtnListener(SelectBtnListener selectBtnListener) {
        this.mSelectBtnListener = selectBtnListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar, so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.publish_dating_intercept_dialog_layout, container, false);
        view.findViewById(R.id.publish_dating_intercept_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the dialog is already closing when the
                // listener acts.
                dismissAllowingStateLoss();
                if (mSelectBtnListener != null) {
                    mSelectBtnListener.selectBtn();
                }
            }
        });
        view.findViewById(R.id.publish_dating_intercept_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
