/*
 * Lets the user take a photo or pick one from the album, checks its size on disk, and uploads it
 * as the current user's image. onClick starts the camera or the picker with request code
 * TAKE_PICTURE or LOCAL_PICTURE. onActivityResult resolves a file path and passes it to
 * resizePhoto, which rejects small files, re-encodes large ones and calls setPicToView to send the
 * upload request. The upload callbacks show and dismiss the loading dialog, store the returned
 * Image on the current user and leave through onBackPressed. mCurrentPhotoPath is shared between
 * onClick and onActivityResult and is kept across recreation.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.Image;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.BaseTools;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.image.ImageUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 问答结束后上传图片的界面
 */
public class FinishQaUploadImageActivity extends YYBaseActivity implements
		View.OnClickListener , NewHttpResponeCallBack{

	public interface InsertionPictureOnFinishListener {
		void onAddImageFinish(String imagePath, Bitmap bitmap);
	}

	protected InsertionPictureOnFinishListener onFinishListener;

	private ActionBarFragment actionBarFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.male_ask_info_upload_image_layout);
		// The path saved by onSaveInstanceState is restored so that a camera result can still find
		// its output file after the activity was recreated.
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
		}
		TextView pictureAlbumTv = (TextView) findViewById(R.id.after_qa_upload_image_picture_album);
		TextView takeAPictureTv = (TextView) findViewById(R.id.after_qa_upload_image_take_a_picture);

		pictureAlbumTv.setOnClickListener(this);
		takeAPictureTv.setOnClickListener(this);
		initActionBarView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because the activity can be destroyed and recreated while the camera app is in
		// front; without it the camera result would arrive with a null path.
		outState.putString("currentPhotoPath", mCurrentPhotoPath);
	}

	/**
	 * Output file of the last camera launch; it stays null when no SD card was found, and
	 * onActivityResult then looks for the image in the returned intent.
	 */
	private String mCurrentPhotoPath = null;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int TAKE_PICTURE = 0;
	private final int LOCAL_PICTURE = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.after_qa_upload_image_take_a_picture: // 拍照
			try {
				// Cleared first so that a path from an earlier attempt is not reused when no SD
				// card is present now.
				mCurrentPhotoPath = null;
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (FileUtils.checkSDCard()) {
					File file = new File(FileUtils.getDiskCacheDir(this).getAbsolutePath() + "/image/", System.currentTimeMillis() + ".jpg");
					mCurrentPhotoPath = file.getAbsolutePath();
					i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				}
				// Checks that some activity can handle the capture intent before launching it, so
				// a device without a camera app gets a toast instead of an exception.
				if (BaseTools.isIntentSafe(this, i)) {
					startActivityForResult(i, TAKE_PICTURE);
				} else {
					BaseTools.showToast(R.string.str_dont_have_camera_app);
				}
			} catch (Exception e) {
				e.printStackTrace();
				BaseTools.showToast(R.string.str_cant_insert_album);
			}

			break;
		case R.id.after_qa_upload_image_picture_album:// 图片相册
			// Three launches are tried in turn: ACTION_PICK on the media store, then an openable
			// ACTION_GET_CONTENT, then a chooser over ACTION_GET_CONTENT. The failure toast
			// appears only if all three throw.
			try {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, LOCAL_PICTURE);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					// 改用 GET_CONTENT 打开可读取的图片
					Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
					getImage.addCategory(Intent.CATEGORY_OPENABLE);
					getImage.setType("image/*");
					startActivityForResult(getImage, LOCAL_PICTURE);
				} catch (Exception e1) {
					e1.printStackTrace();
					try {
						// 最后通过选择器打开
						Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
						getImage.setType("image/*");
						startActivityForResult(Intent.createChooser(getImage,
								"请选择相册"), LOCAL_PICTURE);
					} catch (Exception e2) {
						e1.printStackTrace();
						BaseTools.showToast("抱歉！无法打开相册");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 图片选择界面回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick returns here without uploading anything.
		if (resultCode != RESULT_OK)
			return;
		String path = null;
		switch (requestCode) {
		case TAKE_PICTURE: // 拍照
			if (LogUtils.DEBUG) {
				LogUtils.d("onActivityResult mCurrentPhotoPath--> "
						+ mCurrentPhotoPath);
			}
			// Asks the media scanner to index the new photo; with a null path the File constructor
			// throws, and galleryAddPic catches it.
			galleryAddPic(mCurrentPhotoPath);
			// No output file was given to the camera, so the path is recovered from the returned
			// intent; getImgPath returns "" when it finds nothing, and resizePhoto then stops.
			if (StringUtils.isEmpty(mCurrentPhotoPath)) {
				mCurrentPhotoPath = getImgPath(data);
			}
			resizePhoto(mCurrentPhotoPath, uploadType);
			break;
		case LOCAL_PICTURE: // 从本地选取
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			if (uri != null) {
				// The content URI is resolved to a file path; a null or empty result makes
				// resizePhoto return without uploading.
				path = ImageUtil.getPicPathFromUri(uri, this);
				resizePhoto(path, uploadType);
			}
			break;

		}
	}

	/**
	 * Decodes the image with ImageUtil.getSmallBitmap and then sorts the file by its byte length.
	 * At most BITMAP_MIN_SIZE (10,240) it is rejected with a toast, and otherwise the original
	 * file is uploaded unchanged. For example, a 500,000-byte file passes both checks and goes to
	 * setPicToView with its original path. Once the size checks run, the bitmap is recycled on
	 * each branch.
	 */
	private void resizePhoto(String path, int uploadType) {
		if (StringUtils.isEmpty(path)) {
			return;
		}

		// With uploadType 3 the file is first copied into the cache image folder under its own
		// name, e.g. /sdcard/DCIM/a.jpg becomes <cache>/image/a.jpg, and an existing copy with
		// that name is reused.
		if (uploadType == 3) { // 拷贝图片
			File file = new File(FileUtils.getDiskCacheDir(this).getAbsolutePath() + "/image/");
			String itemNewDir = file.getAbsolutePath() + "/";
			String filename = path.substring(path.lastIndexOf("/") + 1, path.length());
			String newFilePath = itemNewDir + filename;
			File newFile = new File(newFilePath);
			if (!newFile.exists()) {
				FileUtils.copyFile(path, newFilePath);
			}
			path = newFilePath;
		}

		Bitmap bm = ImageUtil.getSmallBitmap(path);

		// Returns silently when the file cannot be decoded, so neither an upload nor a toast
		// follows.
		if (bm == null) {
			return;
		}

		File f = new File(path);
		// A file created here is empty, so its length of 0 falls into the too-small branch below.
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (LogUtils.DEBUG) {
			LogUtils.e("当前bitmap file大小：" + f.length() + " = " + FileUtils.formatSize(f.length()));
		}

		// Files larger than 1,048,576 bytes are written as JPEG at quality 80 to a file of the same
		// name in the cache "image" folder, which is uploaded; a picked album file stays as it is.
		if (f.length() > BITMAP_MAX_SIZE) {
			// 如果图片超过1M，就压缩下
			FileOutputStream fos = null;
			try {
				f = new File(FileUtils.getDiskCacheDir(this), "image/" + f.getName());
				// Creates the cache image folder so that FileOutputStream can open the target
				// file.
				f.getParentFile().mkdirs();
				path = f.getAbsolutePath();
				fos = new FileOutputStream(f);
				bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
				fos.close();
				if (LogUtils.DEBUG) {
					LogUtils.e("压缩后bitmap file大小：" + f.length() + " = "
							+ FileUtils.formatSize(f.length()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (f.length() <= BITMAP_MIN_SIZE) {
			// 图片太小时不上传
			try {
				if (!bm.isRecycled()) {
					bm.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			BaseTools.showToast("图片大小不能低于10k");
			return;
		}

		try {
			if (!bm.isRecycled()) {
				bm.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// setPicToView only logs the file URI; the upload reads from the path.
		setPicToView(path, Uri.fromFile(f), uploadType);
	}

	private static final int BITMAP_MIN_SIZE = 10 * 1024; // 10k
	private static final int BITMAP_MAX_SIZE = 1 * 1024 * 1024; // 1M
	private int uploadType = 1;

	/**
	 * Opens the file as a stream and sends it with its extension to uploadImg, with this activity
	 * as the callback, so onResponeStart, onSuccess and onFailure follow. If opening fails, the
	 * exception is printed, no request is made and no loading dialog appears.
	 */
	private void setPicToView(String imagePath, Uri imageFileUri, int uploadType) {
		if (LogUtils.DEBUG) {
			LogUtils.d("setPicToView -->imagePath " + imagePath
					+ ", imageFileUri " + imageFileUri);
		}

		if (StringUtils.isEmpty(imagePath)) {
			return;
		}

		String imageSuffix = FileUtils.getFileExtName(imagePath);
		try {
			InputStream is = new FileInputStream(new File(imagePath));
			RequestApiData.getInstance().uploadImg(new UploadImgRequest(1, is, imageSuffix), UploadImgResponse.class, this);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the path so the photo is indexed; any
	 * exception is printed and ignored.
	 */
	private void galleryAddPic(String path) {
		try {
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

			File f = new File(path);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tries three sources in order: the data URI resolved to a file path, the raw URI path when
	 * that resolution is empty, and, when there is no URI, the "data" bitmap extra. That bitmap is
	 * written as JPEG quality 100 to the app-private file paizhao.jpg, but only when
	 * FileUtils.checkSDCard() is false. Returns "" when data is null or no source gives a path.
	 */
	private String getImgPath(Intent data) {
		String path = "";
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				path = ImageUtil.getPicPathFromUri(uri, this);
				if (LogUtils.DEBUG) {
					LogUtils.e("PATH1: 从SDCARD获取图片" + path);
				}
				if (StringUtils.isEmpty(path)) {
					path = uri.getPath();
					if (LogUtils.DEBUG) {
						LogUtils.e("PATH2: 从内存卡获取图片" + path);
					}
				}
			} else {
				Bundle extras = data.getExtras();
				if (extras != null) {
					try {
						Bitmap bmp = (Bitmap) extras.get("data");
						if (!FileUtils.checkSDCard() && bmp != null) {
							FileOutputStream outStream = openFileOutput(
									"paizhao.jpg", MODE_PRIVATE);
							// 通过打开的文件获得流
							BufferedOutputStream bos = new BufferedOutputStream(
									outStream);
							// 需要把bitmap转成流
							bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							bos.close();
							File file = getFileStreamPath("paizhao.jpg");
							if (file != null) {
								path = file.getPath();
								if (LogUtils.DEBUG) {
									LogUtils.e("PATH3: 返回BMP，将其存入内存卡[data/data/]"
											+ path);
								}
							}
						}
						// The extra bitmap is recycled whether or not it was written to a file.
						if (bmp != null && !bmp.isRecycled()) {
							bmp.recycle();
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (LogUtils.DEBUG) {
							LogUtils.e("上传图片获取图片错误");
						}
					}
				}
			}
		}
		return path;
	}

	private void initActionBarView() {
		actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.male_ask_info_upload_image_fragment);
		// The back button logs a click and goes through onBackPressed so the recommend check there
		// also runs.
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
						onBackPressed();
					}
				});
	}

	@Override
	public void onResponeStart(String apiName) {
		// The dialog opens for every API name and is closed in both onSuccess and onFailure.
		showLoadingDialog("正在上传头像...");
	}

	@Override
	public void onLoading(String apiName, long count, long current) {
		
	}

	@Override
	public void onSuccess(String apiName, Object object) {
		dismissLoadingDialog();
		// A response without an Image leaves the current user unchanged, but the success toast and
		// the exit still follow.
		if(object instanceof UploadImgResponse){
			UploadImgResponse response = (UploadImgResponse) object;
			Image image = response.getImage();
			if(image!=null){				
				YYApplication.getInstance().getCurrentUser().setImage(image);
			}
		}
		Tools.showToast("头像上传成功");
		onBackPressed();
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		dismissLoadingDialog();
		Tools.showToast(strMsg);		
	}
	@Override
	public void onBackPressed() {
	    // When the application flag equals 1, RecommendExplainActivity is started before this
	    // screen finishes; any other value only finishes.
	    if(YYApplication.getInstance().getIsShowRecommendDialog()==1){
	    	Intent intent = new Intent(this, RecommendExplainActivity.class);
	    	startActivity(intent);
	    }  
		finish();
	}
}
