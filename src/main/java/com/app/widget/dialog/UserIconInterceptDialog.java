/*
 * Two-choice dialog where both buttons go through select. select dismisses the dialog and then
 * passes TYPE_PUBLISH (1) or TYPE_UPLOAD (2) to the listener. The listener is set on the instance
 * through setSelectBtnListener; without one, a click only closes the dialog.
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
 * 发布约会前没有头像时的提示：直接发布，或先上传头像
 */
public class UserIconInterceptDialog extends BaseDialogFragment {

    /** 直接发布 */
    private static final int TYPE_PUBLISH = 1;
    /** 上传头像 */
    private static final int TYPE_UPLOAD = 2;

    public interface SelectBtnListener {
        /**
         * @param type TYPE_PUBLISH或TYPE_UPLOAD
         */
        void selectBtn(int type);
    }

    /**
     * Not stored in the fragment arguments, so it must be set before a click for the choice to be
     * received.
     */
    private SelectBtnListener mSelectBtnListener;

    public void setSelectBtnListener(SelectBtnListener selectBtnListener) {
        this.mSelectBtnListener = selectBtnListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the platform title bar, so the layout provides all the visible content.
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_icon_intercept_dialog_layout, container, false);
        view.findViewById(R.id.user_icon_intercept_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners receive the raw value 1 here, since the constants are private to this
                // class.
                select(TYPE_PUBLISH);
            }
        });
        view.findViewById(R.id.user_icon_intercept_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw value 2 stands for the upload choice.
                select(TYPE_UPLOAD);
            }
        });
        return view;
    }

    private void select(int type) {
        // Dismisses first, so the dialog is already closing when the listener acts on the choice.
        dismissAllowingStateLoss();
        if (mSelectBtnListener != null) {
            mSelectBtnListener.selectBtn(type);
        }
    }
}
