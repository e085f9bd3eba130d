/*
 * Shows whether the current user has a phone number, a portrait and a complete profile, each row
 * leading to where it can be done, plus a button that goes on to identity authentication. The
 * states are recomputed on every resume, so they pick up changes made in the pages opened from
 * here. The portrait row uses the base class's crop flow and uploads the cropped file. This
 * activity is its own request callback: it shows a loading dialog during the upload and, on
 * success, stores the returned image on the current user and refreshes the states.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 身份认证之前的准备：手机、头像、个人资料三项的完成情况，各自可以去完成，之后进入身份认证
 */
public class IdtentityAuthBeforeActivity extends YYBaseActivity implements View.OnClickListener,
        NewHttpResponeCallBack {

    private TextView phoneState;
    private TextView headState;
    private TextView infoState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idtentity_auth_before_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setTitleName(R.string.setting_integrity_auth_identity_auth);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        phoneState = (TextView) findViewById(R.id.identity_before_phone_state);
        headState = (TextView) findViewById(R.id.identity_before_head_state);
        infoState = (TextView) findViewById(R.id.identity_before_info_state);
        findViewById(R.id.setting_identity_auth_check_phone_number_layout).setOnClickListener(this);
        findViewById(R.id.setting_identity_auth_upload_user_icon_layout).setOnClickListener(this);
        findViewById(R.id.setting_identity_auth_information_layout).setOnClickListener(this);
        findViewById(R.id.identity_before_go).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so returning from the phone or profile pages
        // updates the rows.
        showStates();
    }

    private void showStates() {
        User user = YYApplication.getInstance().getCurrentUser();
        // With no current user, phone and portrait both count as undone.
        boolean phone = user != null && !StringUtils.isEmpty(user.getMobile());
        boolean head = user != null && user.getImage() != null
                && Tools.hasPortrait(user.getImage().getThumbnailUrl());
        boolean info = Tools.isCompleteUserInfo(user);
        phoneState.setText(phone ? R.string.done : R.string.undone);
        headState.setText(head ? R.string.done : R.string.undone);
        infoState.setText(info ? R.string.done : R.string.undone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_identity_auth_check_phone_number_layout) {
            startActivity(new Intent(this, PhoneAuthActivity.class));
        } else if (id == R.id.setting_identity_auth_upload_user_icon_layout) {
            showInsertCropHeadImageDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {
                @Override
                public void onAddImageFinish(String imagePath, Bitmap bitmap) {
                    if (StringUtils.isEmpty(imagePath)) {
                        return;
                    }
                    try {
                        // The cropped file is streamed along with its extension, and this activity
                        // receives the request callbacks below.
                        RequestApiData.getInstance().uploadImg(
                                new UploadImgRequest(1, new FileInputStream(new File(imagePath)),
                                        FileUtils.getFileExtName(imagePath)),
                                UploadImgResponse.class, IdtentityAuthBeforeActivity.this);
                    } catch (FileNotFoundException e) {
                        // A missing file only prints a stack trace; no upload starts and no toast
                        // appears.
                        e.printStackTrace();
                    }
                }
            });
        } else if (id == R.id.setting_identity_auth_information_layout) {
            startActivity(new Intent(this, UpdateUserInfoActivity.class));
        } else if (id == R.id.identity_before_go) {
            startActivity(new Intent(this, IdentityAuthActivity.class));
            // Finishing means back from authentication does not return to this page.
            finish();
        }
    }

    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog("正在上传头像...");
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        // Only a response carrying an image counts; any other result closes the dialog with no
        // toast.
        if (object instanceof UploadImgResponse && ((UploadImgResponse) object).getImage() != null) {
            User user = YYApplication.getInstance().getCurrentUser();
            if (user != null) {
                // Updating the cached user lets showStates mark the portrait done without fetching
                // the profile again.
                user.setImage(((UploadImgResponse) object).getImage());
            }
            Tools.showToast("上传头像成功");
            showStates();
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        // Falls back to a generic message when the server gives none.
        Tools.showToast(StringUtils.isEmpty(strMsg) ? "上传失败" : strMsg);
    }
}
