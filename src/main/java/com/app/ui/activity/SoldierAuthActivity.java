/*
 * Lets the current user submit a real name, an ID card number and a photo for serviceman
 * verification. Picking a photo through the insert-picture dialog shows a preview, opens a stream
 * to the file and uploads it at once with its own callback. That callback adds the returned image
 * to the front of the current user's image list. The submit button checks the three inputs in
 * order, reopens the stream from the saved file and sends the verification request with this
 * activity as callback. The activity's onResponeStart, onSuccess and onFailure therefore handle
 * only the verification request: a payment link leads to a recharge prompt, and success marks the
 * user verified and closes the screen.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.request.VerifyServicemanRequest;
import com.app.model.response.UploadImgResponse;
import com.app.model.response.VerifyServicemanResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.app.widget.dialog.CommonDiaLog;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;
import com.yy.widget.LoadingDialog;
import com.yy.widget.RoundAngleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SoldierAuthActivity extends YYBaseActivity implements
		NewHttpResponeCallBack {

	private EditText srealNameEdittext; // 真实姓名
	private EditText idCardEdittext; // 身份证号码
	private RoundAngleImageView uploadPhotoButton; // 上传照片
	private Button submitButton;
	private TextView soldierInformation; // 相关说明文字
	/**
	 * Current user, read once in init; while it is null every photo pick is ignored, so submit
	 * stays refused for lack of a stream.
	 */
	private User user;
	/**
	 * Opened when a photo is picked and passed into the upload request; the verification request
	 * gets a new one of imageFile, as a request reads its stream to the end. While it is null,
	 * submit is refused.
	 */
	private InputStream imageStream;
	/**
	 * Set only after a stream to the same path has opened, and read on submit to open a fresh
	 * stream for the verification request.
	 */
	private File imageFile;
	/**
	 * Text after the last dot of the picked file name, e.g. "a.jpg" gives "jpg". With no dot it
	 * is empty.
	 */
	private String photoSuffix; // 图片扩展名

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.soldier_auth_layout);

		// 设置标题栏
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar_fragment);

		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {

					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
						finish();
					}
				});
		// 标题
		actionBarFragment.setTitleName(R.string.str_soldier_auth);

		// init must run before listener, because listener attaches handlers to the views that init
		// looks up.
		init();

		listener();
	}

	private void init() {
		user = YYApplication.getInstance().getCurrentUser();
		srealNameEdittext = (EditText) findViewById(R.id.sreal_name_edittext);
		idCardEdittext = (EditText) findViewById(R.id.id_card_edittext);

		uploadPhotoButton = (RoundAngleImageView) findViewById(R.id.upload_photo_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		soldierInformation = (TextView) findViewById(R.id.soldier_information);
		// Both explanation texts are hidden here, and nothing in this class shows them again.
		soldierInformation.setVisibility(View.GONE);
		// 相关说明文字
		TextView soldierAuthText2 = (TextView) findViewById(R.id.soldier_auth_text2);
		soldierAuthText2.setVisibility(View.GONE);
	}

	private void listener() {

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			// Checks run in this order and only the first failing one shows a toast; the text is
			// not trimmed, so a field holding only spaces passes.
			if ("".equals(srealNameEdittext.getText().toString())) {
				Tools.showToast(R.string.setting_identity_input_realname);
			}else if ("".equals(idCardEdittext.getText().toString())) {
				Tools.showToast(R.string.setting_identity_input_id_card);
				}else if (imageStream == null) {
					Tools.showToast(R.string.setting_identity_must_upload_photo);
				} else {
				UmsAgent.onCBtn(mContext, RazorConstants.BTN_SURE_SAVE_CLICK);
				// On FileNotFoundException the error is only printed, and imageStream keeps the
				// value it had before this line.
				try {
					imageStream = new FileInputStream(imageFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				RequestApiData.getInstance().verifyServiceman(
						new VerifyServicemanRequest(srealNameEdittext.getText().toString(),
								idCardEdittext.getText().toString(), imageStream, photoSuffix),
								VerifyServicemanResponse.class,
								SoldierAuthActivity.this);
				}
			}
		});
		uploadPhotoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {
					@Override
					public void onAddImageFinish(String imagePath, Bitmap bitmap) {
						// The click is counted before the checks below, so it is logged even when
						// the pick is then ignored.
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_USER_ICON_UPLOAD_CLICK);
						// With no path or no current user, nothing changes. The preview, photoSuffix
						// and stream keep any earlier pick.
						if (StringUtils.isEmpty(imagePath) || user == null) {
							return;
						}
						uploadPhotoButton.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
						// imageSuffix goes to the upload request exactly as FileUtils returns it,
						// while photoSuffix, used for verification, is cut after its last dot.
						String imageSuffix = FileUtils.getFileExtName(imagePath);
						// Set before the stream is opened. If opening fails, photoSuffix holds the new
						// suffix while imageStream may still hold an earlier file.
						photoSuffix = imageSuffix.substring(imageSuffix.lastIndexOf(".")+1);
						
						
						try {
							imageStream = new FileInputStream(new File(imagePath));  
							imageFile = new File(imagePath);
							// 上传服务器
							RequestApiData.getInstance().uploadImg(new UploadImgRequest(2, imageStream, imageSuffix),
									UploadImgResponse.class, new NewHttpResponeCallBack() {

										@Override
										public void onResponeStart(String apiName) {
											showLoadingDialog("正在加载中...");
										}

										@Override
										public void onLoading(String apiName, long count, long current) {
											// do nothing
										}

										@Override
										public void onSuccess(String apiName, Object object) {
											if (object != null && object instanceof UploadImgResponse) {
												UploadImgResponse uploadInfo = (UploadImgResponse) object;
												if (uploadInfo != null && uploadInfo.getImage() != null) {
													Image image = uploadInfo.getImage();
													// This local shadows the field user with a fresh
													// read, so the image goes to whichever user is
													// current when the response arrives.
													User user = YYApplication.getInstance().getCurrentUser();
													if (user != null) {
														// 在图片列表头位置添加一张图片
														List<Image> listImage = user.getListImage();
														if (listImage != null) {
															listImage.add(0, image);
															YYApplication.getInstance().getCurrentUser().setListImage(listImage);
														} else {
															listImage = new ArrayList<Image>();
															listImage.add(0, image);
															YYApplication.getInstance().getCurrentUser().setListImage(listImage);
														}
														
													}
												}
											}
											dismissLoadingDialog();
										}

										@Override
										public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
											if (!StringUtils.isEmpty(strMsg)) {
												Tools.showToast(strMsg);
											} else {
												Tools.showToast("加载失败");
											}
											dismissLoadingDialog();
										}
									});
								} catch (FileNotFoundException e) {  
								e.printStackTrace();  
								} catch (IOException e) {
								e.printStackTrace();
						}
					}

				});
			}
		});
	}

	/**
	 * Shows the loading dialog only for the verification request, then sets a back-cancel listener
	 * on whatever loading dialog is present.
	 */
	@Override
	public void onResponeStart(final String apiName) {
		if (InterfaceUrlConstants.URL_VERIFYSERVICEMAN.equals(apiName)) {
			showLoadingDialog("请稍后");
		}
		LoadingDialog loadingDialog = getLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog
					.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

						@Override
						public void onBackCancel(DialogInterface dialog) {
							// Pressing back on the dialog removes the pending verification task
							// for this activity; for other api names the listener does nothing.
							if (InterfaceUrlConstants.URL_VERIFYSERVICEMAN.equals(
									apiName)) {
								RequestApiData.getInstance().removeAsyncTask(
										SoldierAuthActivity.this, apiName);
							}
						}
					});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
	}

	@Override
	public void onSuccess(String apiName, Object object) {
		dismissLoadingDialog();
		// Responses of any other type are dropped once the dialog is dismissed.
		if (object instanceof VerifyServicemanResponse) {
			final VerifyServicemanResponse response = (VerifyServicemanResponse) object;
			Tools.showToast(response.getMsg());
			// A non-empty payment link takes precedence over isSucceed: the recharge prompt is
			// shown and the screen stays open; OK opens the link in a web view, and cancel does
			// nothing.
			if (!StringUtils.isEmpty(response.getPayUrl())) {
				// 约会币不足 提示
				CommonDiaLog.newInstance(
						6,
						new String[] { "约会币余额不足", "验证身份需要花费60豆币,您的当前余额不足!",
								"是否确定立即充值？" }, new CommonDiaLog.DialogListener() {
	
							@Override
							public void onClickOk() {
								showWebViewActivity(response.getPayUrl(),
										"购买约会币");
							}
	
							@Override
							public void onClickCancal() {
							}
						}).show(getSupportFragmentManager());
			} else {
				// 返回成功
				if (response.getIsSucceed() == 1) {
					User user = YYApplication.getInstance().getCurrentUser();
					if (user != null) {
						user.setIsVerifyServiceman(1);
					}
					finish();
				}
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// The server message is shown as given, without the fallback text that the upload callback
		// uses for an empty message.
		dismissLoadingDialog();
		Tools.showToast(strMsg);
	}
}
