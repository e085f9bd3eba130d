/*
 * A title-less DialogFragment with camera, album and cancel buttons. Camera and album close the
 * dialog and then pass CHOOSE_CAMERA or CHOOSE_ALBUM to the listener given to newInstance; cancel
 * only closes it. The listener is kept only in a field, not in the arguments bundle, so it is set
 * only on instances built through newInstance. When it is null, a choice just closes the dialog.
 * InsertionPictureOnFinishListener is declared here for the page to report the picture it then
 * gets.
 */
package com.yy.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yy.R;

/**
 * 选择图片来源（拍照或相册）的对话框。选中后通知IOnChooseListener，由页面去拍照或打开相册；
 * 取到图片后页面再通过InsertionPictureOnFinishListener交给调用者。
 */
public class InsertPictureDialog extends DialogFragment {

    /** 拍照 */
    public static final int CHOOSE_CAMERA = 0;
    /** 相册 */
    public static final int CHOOSE_ALBUM = 1;

    /**
     * 图片取到后的回调
     */
    public interface InsertionPictureOnFinishListener {
        /**
         * @param imagePath 图片文件的路径
         * @param bitmap 缩小后的图片，读不出来时为null
         */
        void onAddImageFinish(String imagePath, Bitmap bitmap);
    }

    /**
     * 选择图片来源的回调
     */
    public interface IOnChooseListener {
        /**
         * @param which CHOOSE_CAMERA 或 CHOOSE_ALBUM
         */
        void onChoose(int which);
    }

    /**
     * Null unless newInstance set it; choose checks for null before calling it.
     */
    private IOnChooseListener onChooseListener;

    public static InsertPictureDialog newInstance(IOnChooseListener listener) {
        InsertPictureDialog dialog = new InsertPictureDialog();
        dialog.onChooseListener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title must happen before the content view is added, because the framework
        // refuses window features requested after content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insert_picture_dialog_layout, container, false);
        view.findViewById(R.id.insert_picture_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CHOOSE_CAMERA);
            }
        });
        view.findViewById(R.id.insert_picture_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CHOOSE_ALBUM);
            }
        });
        view.findViewById(R.id.insert_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Dismisses first and then reports, so the listener can start the camera or album screen while
     * this dialog is already closing.
     */
    private void choose(int which) {
        dismiss();
        if (onChooseListener != null) {
            onChooseListener.onChoose(which);
        }
    }
}
