/*
 * Asks a female user to upload a portrait: OK opens the host activity's picture picker, uploads
 * the chosen file and stores the returned image on the current user, while cancel only closes.
 * newInstance hands out one instance held in a static field. show(FragmentManager, Context) must
 * run first because it records the host activity that the upload and the response callbacks use
 * for the picker and the loading dialog. The prompt closes as soon as OK is pressed, and the
 * upload finishes later through httpRespone.
 */
package com.app.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.yy.ui.fragment.BaseDialogFragment;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 女性上传头像
 * 
 */
public class WomanUploadPortrait extends BaseDialogFragment implements
		View.OnClickListener {

	private Button btnOk;
	private Button btnCancle;
	/**
	 * Every newInstance call returns this same fragment.
	 */
	private static WomanUploadPortrait dialog;
	/**
	 * Set only in show; upLoadPortrait checks it for null, but the httpRespone callbacks use it
	 * directly.
	 */
	private YYBaseActivity yybase;

	public static WomanUploadPortrait newInstance() {
		if (dialog == null) {
			dialog = new WomanUploadPortrait();
		}
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.woman_upload_userportriait_dialog, null);

		initView(rootView);

		return rootView;
	}

	private void initView(View rootView) {
		btnCancle = (Button) rootView
				.findViewById(R.id.woman_upload_userportrait_cancle);
		btnOk = (Button) rootView
				.findViewById(R.id.woman_upload_userportrait_ok);

		btnCancle.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.woman_upload_userportrait_cancle == v.getId()) {
			dismiss();
		} else if (R.id.woman_upload_userportrait_ok == v.getId()) {
			// The picker belongs to the activity, so this dialog can close right away; the chosen
			// file arrives later in onAddImageFinish.
			upLoadPortrait();
			dismiss();
		}
	}

	public void show(FragmentManager manager, Context context) {
		// The dialog is shown only when the context is a live, non-finishing host activity and a
		// manager is given.
		yybase = (YYBaseActivity) context;
		if ((null != yybase) && !yybase.isFinishing() && null != manager) {
			try {
				if (!isAdded()) {
					super.show(manager, "dialog");
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();

				// Fallback when show throws IllegalStateException: the fragment is added in a
				// transaction that allows state loss.
				if (!isAdded()) {
					FragmentTransaction ft = manager.beginTransaction();
					ft.add(this, "dialog");
					ft.commitAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			super.dismiss();
		}
	}

	/**
	 * onResponeStart shows the loading dialog, and onSuccess stores the returned image on the
	 * logged-in user and confirms with a toast. onFailure shows the server's message or a generic
	 * one. Every success or failure path ends by hiding the loading dialog.
	 */
	NewHttpResponeCallBack httpRespone = new NewHttpResponeCallBack() {
		@Override
		public void onSuccess(String apiName, Object object) {
			if (object != null && object instanceof UploadImgResponse) {
				UploadImgResponse uploadInfo = (UploadImgResponse) object;
				if (uploadInfo != null) {
					// Only a response that carries an image updates the user and closes the
					// dialog; the loading dialog is hidden below either way.
					if (uploadInfo.getImage() != null) {
						Image image = uploadInfo.getImage();
						User user = YYApplication.getInstance()
								.getCurrentUser();
						if (user != null) {
							user.setImage(image);
						}
						Tools.showToast("上传头像成功");
						yybase.dismissLoadingDialog();
						dismiss();
					}
				}
			}
			yybase.dismissLoadingDialog();
		}

		@Override
		public void onLoading(String apiName, long count, long current) {
		}

		@Override
		public void onResponeStart(String apiName) {
			yybase.showLoadingDialog("正在上传头像中...");
		}

		@Override
		public void onFailure(String apiName, Throwable t, int errorNo,
				String strMsg) {
			// The server message is used when present, with a fixed text as the fallback.
			if (!StringUtils.isEmpty(strMsg)) {
				Tools.showToast(strMsg);
			} else {
				Tools.showToast("加载失败");
			}
			yybase.dismissLoadingDialog();
			dismiss();
		}
	};
	
	// 上传头像
	@SuppressWarnings("resource")
	private void upLoadPortrait() {
		if (null != yybase) {
			yybase.showNewInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {
				@Override
				public void onAddImageFinish(String path, Bitmap bm) {
					// Uploads only when a path came back and a user is logged in; the file's
					// extension is sent along with the stream.
					if (!StringUtils.isEmpty(path)
							&& (null != YYApplication.getInstance()
									.getCurrentUser())) {
						String imageSuffix = FileUtils.getFileExtName(path);
						InputStream is = null;
						try {
							is = new FileInputStream(new File(path));
							// 上传头像
							RequestApiData.getInstance().uploadImg(
									new UploadImgRequest(1, is,
											imageSuffix),
									UploadImgResponse.class, httpRespone);
						} catch (IOException e) {
							// A missing or unreadable file is only logged, and the user sees no
							// message.
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
}
