/*
 * Shows a bar asking a user without a portrait to upload one, and runs that upload. The host
 * activity must be set through setYybase, because picking the image and the loading dialog both go
 * through it. Clicking upload opens the crop dialog and streams the chosen file to uploadImg. The
 * shared httpRespone callback then stores the returned image on the current user, hides the bar
 * for good via close, posts UploadUserImageEvent and opens TranscribeVoiceActivity. Clicking close
 * hides the bar and, only once getTimerTask has built timerTask, posts it to reappear after
 * SHOW_AGAIN_DELAY unless close() has set isClosed.
 */
package com.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.event.UploadUserImageEvent;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.activity.TranscribeVoiceActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 缘分页底部提示没有头像的用户上传头像。上传成功后发UploadUserImageEvent，收起提示，
 * 并打开录语音的页面（只有开了“无头像时引导录语音”才显示本提示）。
 * 用户点关闭只是暂时收起，getTimerTask开始的定时任务过一段时间再弹出来；close()后不再出现。
 */
public class UploadUserImage extends LinearLayout implements View.OnClickListener {

    /** 关闭后再次弹出的间隔 */
    private static final long SHOW_AGAIN_DELAY = 60 * 1000;

    /**
     * Host activity. It is null until setYybase is called, and while it is null upLoadPortrait
     * returns without doing anything.
     */
    private YYBaseActivity yybase;
    /**
     * Bound to the looper of the thread that constructs this view, which is where timerTask later
     * runs.
     */
    private Handler handler = new Handler();
    /**
     * Null until getTimerTask is called. While it is null, the close click hides the bar without
     * scheduling it to come back.
     */
    private Runnable timerTask;
    /**
     * Set by close() and cleared only by getTimerTask. A timerTask that runs while it is set
     * leaves the bar hidden.
     */
    private boolean isClosed;

    public UploadUserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.upload_user_image_view, this);
        findViewById(R.id.upload_user_image_btn).setOnClickListener(this);
        findViewById(R.id.upload_user_image_close).setOnClickListener(this);
    }

    /**
     * @param yybase 选图片、显示加载对话框的页面
     */
    public void setYybase(YYBaseActivity yybase) {
        this.yybase = yybase;
    }

    /**
     * 开始定时任务：用户关掉提示后，过一段时间再显示
     */
    public void getTimerTask() {
        // Clearing the flag lets the bar come back after an earlier close(). The task is only
        // built here; the close click is what posts it.
        isClosed = false;
        timerTask = new Runnable() {

            @Override
            public void run() {
                if (!isClosed) {
                    setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * 头像已上传：停止定时任务并隐藏
     */
    public void close() {
        // Setting the flag together with removing the pending task keeps the bar hidden until
        // getTimerTask is called again.
        isClosed = true;
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
        }
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_user_image_btn) {
            upLoadPortrait();
        } else if (v.getId() == R.id.upload_user_image_close) {
            setVisibility(View.GONE);
            if (timerTask != null) {
                // Removing before posting keeps a single pending reshow. Two close clicks within
                // the delay restart the 60-second wait rather than queue two runs.
                handler.removeCallbacks(timerTask);
                handler.postDelayed(timerTask, SHOW_AGAIN_DELAY);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending reshow when the view leaves the window. Nothing here posts it again on
        // reattach.
        if (timerTask != null) {
            handler.removeCallbacks(timerTask);
        }
    }

    private void upLoadPortrait() {
        if (yybase == null) {
            return;
        }
        yybase.showInsertCropHeadImageDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

            @Override
            public void onAddImageFinish(String strImagePath, Bitmap bmpScaled) {
                // An empty path means no image came back, so no request is sent.
                if (StringUtils.isEmpty(strImagePath)) {
                    return;
                }
                try {
                    // 流交给上传请求，由它读完
                    FileInputStream is = new FileInputStream(new File(strImagePath));
                    // The result of this request reaches the shared httpRespone callback, which
                    // shows the loading dialog and dismisses it around the upload.
                    RequestApiData.getInstance().uploadImg(
                            new UploadImgRequest(1, is, FileUtils.getFileExtName(strImagePath)),
                            UploadImgResponse.class, httpRespone);
                } catch (IOException e) {
                    // If the file cannot be opened, this only logs. No request starts, so no
                    // loading dialog appears.
                    e.printStackTrace();
                }
            }
        });
    }

    private NewHttpResponeCallBack httpRespone = new NewHttpResponeCallBack.SimpleImpl() {

        @Override
        public void onResponeStart(String apiName) {
            // Relies on yybase, which upLoadPortrait checked before the request was made.
            yybase.showLoadingDialog("正在上传头像中...");
        }

        @Override
        public void onSuccess(String apiName, Object object) {
            yybase.dismissLoadingDialog();
            // A response without an image only closes the loading dialog. No message is shown and
            // the bar stays as it is.
            if (object instanceof UploadImgResponse && ((UploadImgResponse) object).getImage() != null) {
                Image image = ((UploadImgResponse) object).getImage();
                User user = YYApplication.getInstance().getCurrentUser();
                if (user != null) {
                    user.setImage(image);
                }
                Tools.showToast("上传头像成功");
                // close() stops any pending reshow, so the bar does not return after a successful
                // upload.
                close();
                EventBusHelper.getDefault().post(new UploadUserImageEvent(true));
                Intent intent = new Intent(yybase, TranscribeVoiceActivity.class);
                intent.putExtra("from", "avoidAskForPhotos");
                yybase.startActivity(intent);
            }
        }

        @Override
        public void onFailure(String apiName, Throwable error, int errorCode, String strMsg) {
            yybase.dismissLoadingDialog();
            // Uses the server's message and falls back to a fixed text when that message is empty.
            Tools.showToast(StringUtils.isEmpty(strMsg) ? "上传头像失败" : strMsg);
        }
    };
}
