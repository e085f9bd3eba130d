/*
 * Lets a newly registering user pick a profile photo, crop it and upload it as their head image. A
 * photo comes from the camera, written to a timestamped file in the disk cache, or from the
 * gallery. Both sources feed startPhotoZoom, which hands the image to BaseClipImageActivity and
 * keeps the crop output URI in mCropUri. The crop result is shown downscaled and uploaded at once.
 * The network callbacks drive a semi-transparent overlay that shows progress or, after a failure,
 * lets the user retry through upload(). The gender extra picks the visible layout and the screen
 * that back navigation opens.
 */
package com.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.wbtech.ums.UmsAgent;
import com.yy.BaseApplication;
import com.yy.ui.BaseClipImageActivity;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 男性注册上传图片
 */
public class MaleRegisterUploadImageActivity extends YYBaseActivity implements NewHttpResponeCallBack{

    /**
     * Each is stopped in setPicToView, when not null, once a chosen image is displayed.
     */
    private AnimationDrawable drawable1;
    private AnimationDrawable drawable2;
    private AnimationDrawable drawable3;

    /** 拍照照片路径 */
    private String mCurrentPhotoPath;

    /**
     * 0 selects the boy layout and the MaleAsk4InfoActivity exit; any other value selects the girl
     * layout and UploadDatingTypeLabelActivity. Read from the "gender" extra, defaulting to 0.
     */
    private int gender;
    /** 拍照 */
    private final int TAKE_PICTURE = 0;
    /** 本地相册 */
    private final int LOCAL_PICTURE = 1;
    /** 裁剪图片 */
    protected final int CROP_PICTURE = 3;
    /**
     * Made visible by setPicToView once a bitmap decodes.
     */
    private ImageView uploadImage;
    /**
     * Downscaled bitmap currently on screen; recycled in onDestroy.
     */
    private Bitmap mBitmap;
    /**
     * Overlay whose first child is a progress indicator and whose second is a TextView; the upload
     * callbacks toggle them, and a tap retries the upload.
     */
    private LinearLayout uploadProgressLayout;

    /**
     * Type passed to UploadImgRequest by upload(); setPicToView passes the literal 1, which equals
     * this default.
     */
    private int uploadType = 1;
    /**
     * Destination file of the crop step, set by startPhotoZoom and read when the CROP_PICTURE
     * result returns.
     */
    private Uri mCropUri = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male_register_upload_image_layout);
        // A camera or crop result that arrives after the activity was recreated still finds its file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            mCropUri = savedInstanceState.getParcelable("cropUri");
        }
        View boyView = findViewById(R.id.introduce_myself_boy_layout);
        View girlView = findViewById(R.id.introduce_myself_girl_layout);
        gender = getIntent().getIntExtra("gender", 0);
        if (gender == 0){
            boyView.setVisibility(View.VISIBLE);
            girlView.setVisibility(View.GONE);
        }else{
            boyView.setVisibility(View.GONE);
            girlView.setVisibility(View.VISIBLE);
        }

        // The buttons, image and overlay are looked up inside the visible layout only.
        View view = gender == 0 ? boyView : girlView;
        initViewSub(view);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreate.
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
        outState.putParcelable("cropUri", mCropUri);
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void initViewSub(View view) {
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.male_ask_info_action_bar_fragment);
        actionBarFragment.setTitleNameStyle(R.style.male_ask4_title_bar_style);
        actionBarFragment.setTitleName("上传头像");
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {
            @Override
            public void onClick(View view) {
                UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
                onBackPressed(); // 返回
            }
        });

        View takePhotosView = view.findViewById(R.id.upload_user_icon_take_photos);
        takePhotosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cleared first so that a capture without an output file falls back to
                    // getImgPath instead of reusing an earlier path.
                    mCurrentPhotoPath = "";
                    Intent i = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // Without an SD card no output file is given, so the camera returns its image
                    // in the result intent, which getImgPath handles.
                    if (FileUtils.checkSDCard()) {
                        File file = new File(FileUtils.getDiskCacheDir(getApplicationContext())
                                .getAbsolutePath() + "/image/", System.currentTimeMillis() + ".jpg");
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        mCurrentPhotoPath = file.getAbsolutePath();
                    }
                    if (BaseTools.isIntentSafe(MaleRegisterUploadImageActivity.this, i)) {
                        startActivityForResult(i, TAKE_PICTURE);
                    } else {
                        BaseTools.showToast(R.string.str_dont_have_camera_app);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseTools.showToast(R.string.str_cant_insert_album);
                }
            }
        });

        View localhostImagesView = view.findViewById(R.id.upload_user_icon_localhost_images);
        localhostImagesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries three ways to open the gallery, each only if the previous one throws:
                    // ACTION_PICK on the media store, then an openable GET_CONTENT, then a
                    // GET_CONTENT chooser. If all three fail, a toast is shown. Every result
                    // returns under LOCAL_PICTURE.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, LOCAL_PICTURE);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
                        getImage.addCategory(Intent.CATEGORY_OPENABLE);
                        getImage.setType("image/*");
                        startActivityForResult(getImage, LOCAL_PICTURE);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
                            getImage.setType("image/*");
                            startActivityForResult(Intent.createChooser(getImage, "请选择相册"), LOCAL_PICTURE);
                        } catch (Exception e2) {
                            e1.printStackTrace();
                            BaseTools.showToast("抱歉！无法打开相册");
                        }
                    }
                }
            }
        });

        uploadImage = (ImageView) view.findViewById(R.id.upload_image);
        uploadProgressLayout = (LinearLayout) view.findViewById(R.id.upload_progress_layout);
        // 178 of 255 leaves the overlay background about 70% opaque, so the image beneath stays
        // visible.
        uploadProgressLayout.getBackground().setAlpha(178);
        uploadProgressLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After a failed upload the overlay doubles as the retry button.
                upload();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, leaving the saved path and crop URI as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    if (LogUtils.DEBUG) {
                        LogUtils.d("onActivityResult mCurrentPhotoPath--> " + mCurrentPhotoPath);
                    }
                    // Asks the media scanner to index the camera file so that it shows in the
                    // gallery.
                    galleryAddPic(mCurrentPhotoPath); // 添加到相册
                    // The path is empty when no SD card was available, so it is recovered from the
                    // result intent.
                    if (StringUtils.isEmpty(mCurrentPhotoPath)) {
                        mCurrentPhotoPath = getImgPath(data);
                    }
                    File f = new File(mCurrentPhotoPath);
                    // For example, a camera file <cache>/image/<millis>.jpg becomes a file URI
                    // handed to the cropper.
                    startPhotoZoom(Uri.fromFile(f));
                    break;
                case LOCAL_PICTURE:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            startPhotoZoom(uri);
                        }
                    }
                    break;
                case CROP_PICTURE:
                    // mCropUri is set in startPhotoZoom (and kept across a recreation); it stays
                    // null only when no crop was started.
                    if (mCropUri != null) {
                        // Resolves the crop output URI back to a file path for display and upload.
                        String path = ImageUtil.getPicPathFromUri(mCropUri, MaleRegisterUploadImageActivity.this);
                        setPicToView(path, mCropUri, uploadType);
                    }
                    break;
            }
        }
    }

    public void startPhotoZoom(Uri uri) {
        if (LogUtils.DEBUG) {
            LogUtils.e("startPhotoZoom uri= " + uri);
        }
        // The file is named by the current time in milliseconds, so each crop writes a new file in
        // the cache image folder.
        File file = new File(FileUtils.getDiskCacheDir(mContext).getAbsolutePath() + "/image/", String.valueOf(System.currentTimeMillis()) + ".jpg");

        mCropUri = Uri.fromFile(file);
        Intent intent = new Intent(BaseApplication.getInstance(), BaseClipImageActivity.class);
        intent.putExtra("imagePath", uri);  //要裁剪的图片
        // The crop size in pixels comes from dimension resources, and the int cast drops any
        // fractional pixel.
        intent.putExtra("outputX", (int) getResources().getDimension(R.dimen.img_w));
        intent.putExtra("outputY", (int) getResources().getDimension(R.dimen.img_h));
        intent.putExtra("imageOutput", mCropUri);
        // The result comes back to onActivityResult as CROP_PICTURE.
        startActivityForResult(intent, CROP_PICTURE);
    }

    private void galleryAddPic(String path) {
        // Failures are only logged, and the caller goes on to the crop step either way.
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
     * 获得图片路径
     *
     * @param data
     */
    private String getImgPath(Intent data) {
        // Returned empty when the intent yields neither a resolvable URI nor a saved bitmap.
        String path = "";
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // First tries to resolve the URI to a file path through ImageUtil, falling back to
                // the URI's own path.
                path = ImageUtil.getPicPathFromUri(uri,
                        MaleRegisterUploadImageActivity.this);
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
                // Without a URI, the camera may have put a thumbnail bitmap under the "data"
                // extra.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bmp = null;
                    try {
                        bmp = (Bitmap) extras.get("data"); // 取得bitmap
                        // The bitmap is written at full JPEG quality to the app-private file
                        // paizhao.jpg only when there is no SD card, and each call overwrites that
                        // file. With an SD card the path stays empty.
                        if (!FileUtils.checkSDCard() && bmp != null) {
                            FileOutputStream outStream = openFileOutput("paizhao.jpg",
                                    Context.MODE_PRIVATE); // 打开输出流
                            BufferedOutputStream bos = new BufferedOutputStream(
                                    outStream);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                            File file = getFileStreamPath("paizhao.jpg");
                            if (file != null) {
                                path = file.getPath();
                                if (LogUtils.DEBUG) {
                                    LogUtils.e("PATH3: 返回BMP，将其存入内存卡"
                                            + "[data/data/]" + path);
                                }
                            }
                        }
                        // Recycled after writing, since only the file path is returned.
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

    private void setPicToView(String imagePath, Uri uri, int uploadType) {
        if (LogUtils.DEBUG) {
            LogUtils.d("setPicToView -->imagePath " + imagePath + ", imageFileUri " + uri);
        }
        // Kept so that upload() can resend this file from the overlay and onBackPressed can pass
        // it on.
        mCurrentPhotoPath = imagePath;
        try {
            // getSmallBitmap decodes a reduced copy. If decoding fails only the preview is
            // skipped, and the upload below still runs.
            mBitmap = ImageUtil.getSmallBitmap(imagePath);
            if (mBitmap != null && !mBitmap.isRecycled() && uploadImage != null) {
                uploadImage.setImageBitmap(mBitmap);
                uploadImage.setVisibility(View.VISIBLE);
                if (drawable1 != null) {
                    drawable1.stop();
                }
                if (drawable2 != null) {
                    drawable2.stop();
                }
                if (drawable3 != null) {
                    drawable3.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload starts as soon as the crop returns; the stream is handed to the request and
        // is not closed here.
        if (!StringUtils.isEmpty(imagePath)) {
            String imageSuffix = FileUtils.getFileExtName(imagePath);
            try {
                InputStream is = new FileInputStream(new File(imagePath));
                RequestApiData.getInstance().uploadImg(new UploadImgRequest(1, is, imageSuffix),
                        UploadImgResponse.class, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void upload() {
        // Does nothing until a path exists; a missing file is only logged.
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            String imageSuffix = FileUtils.getFileExtName(mCurrentPhotoPath);
            try {
                InputStream is = new FileInputStream(new File(mCurrentPhotoPath));
                RequestApiData.getInstance().uploadImg(new UploadImgRequest(uploadType, is, imageSuffix),
                        UploadImgResponse.class, this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponeStart(String apiName) {
        // For the image upload only, shows the overlay with its progress child and an uploading
        // label.
        if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            uploadProgressLayout.setVisibility(View.VISIBLE);
            uploadProgressLayout.getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView) uploadProgressLayout.getChildAt(1)).setText("上传中...");
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    @Override
    public void onSuccess(String apiName, Object object) {
        if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName) && object instanceof UploadImgResponse) {

            UploadImgResponse uploadInfo = (UploadImgResponse) object;
            if (uploadInfo != null && uploadInfo.getImage()!=null) {
                   //上传图片成功后，更新当前用户本地信息
                    Image image = uploadInfo.getImage();
                    if(image!=null){
                        Tools.showToast("上传头像成功");
                        YYApplication application = YYApplication.getInstance();
                        //保存一下头像信息
                        YYPreferences.getInstance().setHeadUrl(image.getThumbnailUrl());
                        if (application != null) {
                            User user = application.getCurrentUser();
                            if (user != null) {
                                // The user gets the new image and is set back on the application
                                // so that later screens read the updated head image.
                                user.setImage(image);
                                //更新当前用户
                                application.setCurrentUser(user);
                                uploadProgressLayout.setVisibility(View.GONE);
                                // Leaves after one second through onBackPressed so the toast can
                                // be seen. This happens only when a current user exists.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        onBackPressed(); // 返回
                                    }
                                }, 1000);
                            }
                        }
                }
            }
        }
    }
    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            // Hides the progress child and turns the label into a retry prompt; tapping the
            // overlay then calls upload().
            uploadProgressLayout.setVisibility(View.VISIBLE);
            uploadProgressLayout.getChildAt(0).setVisibility(View.GONE);
            ((TextView) uploadProgressLayout.getChildAt(1)).setText("点击重新上传");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the next step rather than returning, whether it comes from the key,
        // the action bar or a finished upload. For gender 0 the photo path goes along as
        // location_url.
        if (gender == 0){
            startActivity(new Intent(this, MaleAsk4InfoActivity.class).putExtra("location_url", mCurrentPhotoPath));
        }else{
            startActivity(new Intent(this, UploadDatingTypeLabelActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the preview bitmap's pixels once the activity is destroyed.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
