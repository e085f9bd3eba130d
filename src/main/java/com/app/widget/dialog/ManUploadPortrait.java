/*
 * Asks the user to confirm uploading a profile picture; OK opens the host activity's picture
 * picker and uploads the chosen file, and cancel just closes. show(manager, context) must be
 * called first, because it stores the host activity that the picker call and the upload callback
 * use. The upload reports through httpRespone, which shows a loading dialog and stores the
 * returned image on the current user on success. It then shows a toast and dismisses.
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
 * 男生上传头像的对话框
 */
public class ManUploadPortrait extends BaseDialogFragment implements View.OnClickListener {
	private Button btnCancle;
	private Button btnOk;

	/**
	 * Shared by every newInstance call, so all callers get the same fragment for the life of the
	 * process; the isAdded checks in show keep it from being added twice.
	 */
	private static ManUploadPortrait dialog;
	

	public static ManUploadPortrait newInstance() {

		if (dialog == null) {
			
			dialog = new ManUploadPortrait();
		}
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.AgePickerTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.man_upload_userportriait_dialog, null);
		initView(rootView);
		return rootView;
	}

	private void initView(View rootView) {
		btnCancle = (Button) rootView.findViewById(R.id.man_upload_userportrait_cancle);
		btnOk = (Button) rootView.findViewById(R.id.man_upload_userportrait_ok);
		btnCancle.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.man_upload_userportrait_cancle == v.getId()) {
			dismiss();
		}else if (R.id.man_upload_userportrait_ok == v.getId()) {
			// The dialog closes right after the picker opens; the upload callback later dismisses
			// again and shows its own toasts.
			upLoadPortrait();
			dismiss();
		}
	}

	public void show(FragmentManager manager,Context context) {	
		// The cast throws ClassCastException if the context is not a YYBaseActivity; a null or
		// finishing activity, or a null manager, skips showing.
		yybase = (YYBaseActivity) context;
		if (yybase == null || yybase.isFinishing() || manager == null) {
			return;
		}
		try {
			if (!isAdded()) {
				show(manager, "dialog");
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			if (!isAdded()) {
				FragmentTransaction ft = manager.beginTransaction();
				ft.add(this, "dialog");
				ft.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void dismiss() {
		try {
			// Dismissing with state loss avoids the exception that an activity with saved state
			// would raise; plain dismiss is the fallback.
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
			super.dismiss();
		}
	}

	private YYBaseActivity yybase; 
	
	
	/**
	 * 上传图片
	 */
	private void upLoadPortrait() {
		if (yybase != null) {

			yybase.showNewInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

				@Override
				public void onAddImageFinish(String strImagePath, Bitmap bmpScaled) {

					// A cancelled pick or a missing current user ends here without any request.
					if (StringUtils.isEmpty(strImagePath)) {
						return;
					}
					User u = YYApplication.getInstance().getCurrentUser();
					if (u == null)
						return;
					else {
						String imageSuffix = FileUtils.getFileExtName(strImagePath);
						try {
							// The stream is opened here and passed to the request with the file
							// extension; a missing file is caught as an IOException and nothing is
							// uploaded.
							InputStream is = new FileInputStream(new File(strImagePath));
							RequestApiData.getInstance().uploadImg(new UploadImgRequest(1,is, imageSuffix),
									UploadImgResponse.class, httpRespone);
						} catch (IOException e) {
							
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	
	
	NewHttpResponeCallBack httpRespone = new NewHttpResponeCallBack() {

		public void onResponeStart(String apiName) {
			yybase.showLoadingDialog("正在上传头像中...");
		}

		public void onLoading(String apiName,long totalSize, long currentSize) {
			
			
		}

		public void onSuccess(String apiName,
				Object object) {
			// Only a response carrying an image updates the current user and shows the success
			// toast; the loading dialog is closed on every success call either way.
			if (object != null && object instanceof UploadImgResponse) {
				UploadImgResponse uploadInfo = (UploadImgResponse) object;
				if (uploadInfo != null && uploadInfo.getImage() != null) {
					Image image = uploadInfo.getImage();
					User user = YYApplication
							.getInstance().getCurrentUser();
					if (user != null) {
						user.setImage(image);
					}
					Tools.showToast("上传头像成功");
					yybase.dismissLoadingDialog();
					dismiss();
				}
			}
			yybase.dismissLoadingDialog();
		}

		public void onFailure(String apiName,
				Throwable t, int errorNo, String strMsg) {

			// Shows the server message when there is one, otherwise a generic failure toast, then
			// closes the loading dialog and this dialog.
			if (!StringUtils.isEmpty(strMsg)) {
				Tools.showToast(strMsg);
			} else {
				Tools.showToast("加载失败");
			}
			yybase.dismissLoadingDialog();
			dismiss();
		}

	};
}
