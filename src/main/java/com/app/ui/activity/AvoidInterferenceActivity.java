/*
 * Lets the current user turn five message filters on and off and choose a question-and-answer
 * pair, sending each change to the server through RequestApiData. onCreate caches the QA config
 * and question templates, then init binds the views, sets the switches from the stored DisturbCfg
 * and attaches a listener to each control. A switch change sends SetDisturbStateRequest(type,
 * isOpen), with types 1 to 5 for helloLetter, noHeadImg, diffProvinces, noConformAge and
 * noVerifyIdentity. onSuccess then writes all five switch states back into the stored config, or
 * resetSwitches restores the switches from that config when the call fails. Several switches first
 * need a condition (a checked interest, three images, a verified identity, an age range) and open
 * a dialog when it is not met.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.YYDataPool;
import com.app.constants.Constants;
import com.app.constants.KeyConstants;
import com.app.constants.ViewFromConstants;
import com.app.db.YouYuanDb;
import com.app.event.AvoidInterferenceEvent;
import com.app.event.RefreshMsgBoxAdvertEvent;
import com.app.model.DisturbCfg;
import com.app.model.IdNamePair;
import com.app.model.Image;
import com.app.model.MatcherInfo;
import com.app.model.QACfg;
import com.app.model.QaTemplate;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.SetDisturbStateRequest;
import com.app.model.request.SetQARequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.request.UploadMyInfoRequest;
import com.app.model.response.GetQaTemplateResponse;
import com.app.model.response.SetDisturbStateResponse;
import com.app.model.response.SetQAResponse;
import com.app.model.response.UploadImgResponse;
import com.app.model.response.UploadMyInfoResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.SwitchView;
import com.app.widget.dialog.CommonDiaLog;
import com.app.widget.dialog.MatcherDialog;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.BaseTools;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;
import com.yy.widget.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for every request it starts except the image upload, so onResponeStart,
 * onSuccess and onFailure tell the requests apart by URL or by response type.
 */
public class AvoidInterferenceActivity extends YYBaseActivity implements
        NewHttpResponeCallBack {

    /**
     * Switch for type 1; it also decides, through setQALayoutIsVisible, whether the QA rows are
     * shown.
     */
    private SwitchView helloLetter;
    /**
     * Switches for types 2 to 5 in declaration order; onSuccess reads all five together and
     * resetSwitches writes all five together.
     */
    private SwitchView noHeadImg;
    private SwitchView diffProvinces;
    private SwitchView noConformAge;
    private SwitchView noVerifyIdentity;
    private YYApplication application;
    private User user;
    private UserBase userBase;
    private YYDataPool dataPool;
    /**
     * Interest entries from the shared data pool; isChecke sets check flags on these pooled
     * objects in place, so the marks outlive this screen's calls.
     */
    private ArrayList<IdNamePair> hobbySpecial;
    /**
     * Set after any successful disturb-state change; onDestroy reads it to decide whether to post
     * RefreshMsgBoxAdvertEvent.
     */
    private boolean isSetDisturb = false;

    private TextView disturbQAHintLayout;
    private LinearLayout disturbQATypeHintLayout;
    private LinearLayout disturbQAContentHintLayout;
    private TextView qATypeSelectTextView;
    private TextView qAContentSelectTextView;
    /**
     * Question texts for the type dialog; filled on first open and refilled only when the template
     * list has grown past its length.
     */
    private String[] questionArr;
    private String[] answerArr;
    /**
     * Last saved answer, starting as the placeholder text and replaced by the configured answer in
     * init; an answer is submitted only when it differs from this value.
     */
    private String beforeQAContentSelect = "";

    /**
     * Loaded lazily by isShowQA; init reads the question and answer from it only after isShowQA
     * returned true, so it is not null at those reads.
     */
    private QACfg mQaCfg;
    /**
     * Question templates, taken from the application cache or filled by the URL_GETQATEMPLATE
     * response, which also stores them back in the application.
     */
    private GetQaTemplateResponse getQaTemplateResponse;
    /**
     * Index in the template list of the question shown, used to pick that question's answers; it
     * stays 0 until a matching question is found or chosen.
     */
    private int currTypePosition;

    /**
     * Sets up the fields and the action bar, requests question templates when QA is enabled and
     * none are cached, then calls init to bind the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = YYApplication.getInstance();
        user = application.getCurrentUser();
        userBase = application.getCurrentUser();
        dataPool = YYDataPool.getInstance(this);
        hobbySpecial = dataPool.getInterset();

        setContentView(R.layout.avoid_interference_layout);
        // Registration lets onEventMainThread receive AvoidInterferenceEvent; onDestroy
        // unregisters.
        EventBusHelper.getDefault().register(this);
        beforeQAContentSelect = getResources().getString(
                R.string.setting_lover_woman_modify_please_select);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }

                });

        actionBarFragment
                .setTitleName(R.string.setting_avodi_interference);
        // isShowQA also loads mQaCfg, which init needs when it reads the saved question and
        // answer.
        if (isShowQA()) {
            getQaTemplateResponse = YYApplication.getInstance()
                    .getmGetQaTemplateResponse();
            // A cached response with a null or empty list counts as missing, so a fresh copy is
            // requested and handled in onSuccess under URL_GETQATEMPLATE.
            if (getQaTemplateResponse == null
                    || getQaTemplateResponse.getListTemplate() == null
                    || getQaTemplateResponse.getListTemplate().size() == 0) {
                RequestApiData.getInstance().getQaTemplate(
                        GetQaTemplateResponse.class, this);
            }
        }
        init();
    }

    /**
     * The three QA rows are visible only when QA is enabled and the hello-letter switch is on; the
     * first row's background follows, view_certen when the QA rows are hidden and search_view_top
     * when they appear below it.
     */
    private void setQALayoutIsVisible(boolean isOpenHelloLetter) {
        if (!isShowQA() || !isOpenHelloLetter) {
            disturbQAHintLayout.setVisibility(View.GONE);
            disturbQATypeHintLayout.setVisibility(View.GONE);
            disturbQAContentHintLayout.setVisibility(View.GONE);
            findViewById(R.id.avoid_interference_layout_1)
                    .setBackgroundResource(R.drawable.view_certen);
        } else {
            findViewById(R.id.avoid_interference_layout_1)
                    .setBackgroundResource(R.drawable.search_view_top);

            disturbQAHintLayout.setVisibility(View.VISIBLE);
            disturbQATypeHintLayout.setVisibility(View.VISIBLE);
            disturbQAContentHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when a QA config exists and its isShowQA flag equals 1; a flag of 0 or a
     * missing config hides QA. The config is looked up until one is found and then kept in mQaCfg.
     */
    private boolean isShowQA() {
        boolean result = true;
        if (mQaCfg == null) {
            mQaCfg = YYApplication.getInstance().getConfigInfo().getQaCfg();
        }
        if (mQaCfg == null || mQaCfg.getIsShowQA() != 1) {
            result = false;
        }
        return result;
    }

    /**
     * Binds the views, shows the saved question and answer, attaches the click and switch
     * listeners and sets the switches from the stored DisturbCfg; onCreate calls it after the
     * template check.
     */
    private void init() {
        // 初始化开关
        helloLetter = (SwitchView) findViewById(R.id.avoid_interference_sv_1);
        noHeadImg = (SwitchView) findViewById(R.id.avoid_interference_sv_2);
        diffProvinces = (SwitchView) findViewById(R.id.avoid_interference_sv_3);
        noConformAge = (SwitchView) findViewById(R.id.avoid_interference_sv_4);
        noVerifyIdentity = (SwitchView) findViewById(R.id.avoid_interference_sv_5);
        disturbQAHintLayout = (TextView) findViewById(R.id.disturb_QA_hint_layout);
        disturbQATypeHintLayout = (LinearLayout) findViewById(R.id.disturb_QA_type_hint_layout);
        qATypeSelectTextView = (TextView) findViewById(R.id.QA_type_select_tv);
        disturbQAContentHintLayout = (LinearLayout) findViewById(R.id.disturb_QA_content_hint_layout);
        qAContentSelectTextView = (TextView) findViewById(R.id.QA_content_select_tv);
        // Shows the saved question and, when templates are already cached, finds its index so the
        // answer dialog opens with that question's answers; a saved question equal to the third
        // template's question gives currTypePosition 2.
        if (isShowQA()) {
            String qaType = mQaCfg.getQuestion();
            if (!StringUtils.isEmpty(qaType)) {
                qATypeSelectTextView.setText(qaType);
                if (getQaTemplateResponse != null
                        && getQaTemplateResponse.getListTemplate() != null) {
                    ArrayList<QaTemplate> templates = getQaTemplateResponse
                            .getListTemplate();
                    if (templates != null) {
                        int i = 0;
                        for (QaTemplate qaTemplate : templates) {
                            String tempQuestion = qaTemplate.getQuestion();
                            if (qaType.equals(tempQuestion)) {
                                currTypePosition = i;
                                break;
                            }
                            i++;
                        }
                    }
                }
            }
        }
        qATypeSelectTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without templates only a toast is shown and no dialog opens.
                if (getQaTemplateResponse == null
                        || (getQaTemplateResponse.getListTemplate() == null || getQaTemplateResponse
                                .getListTemplate().size() == 0)) {
                    Tools.showToast("没有找到问题类型数据");
                } else {
                    int size = getQaTemplateResponse.getListTemplate().size();
                    if (questionArr == null || size > questionArr.length) {
                        questionArr = new String[size];
                        for (int i = 0; i < size; i++) {
                            questionArr[i] = getQaTemplateResponse
                                    .getListTemplate().get(i).getQuestion();
                        }
                    }
                    final CommonDiaLog dialog = CommonDiaLog.newInstance(Constants.FLAG_DISTURB_QUESTION,
                            questionArr, new CommonDiaLog.DialogItemListener() {

                                @Override
                                public void onItemClickListener(int position,
                                        String text) {
                                    // Choosing a different question puts the placeholder back in
                                    // the answer row, so the old question's answer is no longer
                                    // shown and cannot be sent with the new question, since both
                                    // submit paths skip the placeholder.
                                    currTypePosition = position;
                                    String temp = qATypeSelectTextView.getText()
                                            .toString();
                                    if (!text.equals(temp)) {
                                        qATypeSelectTextView.setText(text);
                                        qAContentSelectTextView
                                                .setText(getResources()
                                                        .getString(
                                                                R.string.setting_lover_woman_modify_please_select));
                                    }
                                }
                            });
                    dialog.show(getSupportFragmentManager(), "dialog");
                }

            }
        });
        // Taking the saved answer into beforeQAContentSelect means picking that same answer again
        // sends nothing.
        if (isShowQA()) {
            String qaContent = mQaCfg.getAnswer();
            if (!StringUtils.isEmpty(qaContent)) {
                qAContentSelectTextView.setText(qaContent);
                beforeQAContentSelect = qaContent;
            }
        }
        qAContentSelectTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getQaTemplateResponse == null
                        || (getQaTemplateResponse.getListTemplate() == null || getQaTemplateResponse
                                .getListTemplate().size() == 0)) {
                    Tools.showToast("没有找到问题内容数据");
                } else {
                    // The answer list opens only when a question is shown that is neither empty
                    // nor the rednquestions_q5_answer_select text.
                    if (qATypeSelectTextView != null) {
                        String temp = qATypeSelectTextView.getText().toString();
                        if (!StringUtils.isEmpty(temp)
                                && !temp.equals(getResources().getString(
                                        R.string.rednquestions_q5_answer_select))) {
                            if (getQaTemplateResponse != null) {
                                ArrayList<QaTemplate> templates = getQaTemplateResponse
                                        .getListTemplate();
                                // currTypePosition is checked against the list size before
                                // indexing, so a position from an older, longer list cannot run
                                // past the end.
                                if (templates != null
                                        && templates.size() > currTypePosition) {
                                    QaTemplate qaTemplate = templates
                                            .get(currTypePosition);
                                    if (qaTemplate != null) {
                                        ArrayList<String> tempList = qaTemplate
                                                .getListAnswer();
                                        if (tempList != null
                                                && tempList.size() > 0) {
                                            // The answer array is reallocated whenever its size
                                            // differs, so it holds this question's answers only.
                                            if (answerArr == null
                                                    || tempList.size() != answerArr.length) {
                                                answerArr = new String[tempList
                                                        .size()];
                                            }
                                            for (int i = 0; i < tempList.size(); i++) {
                                                answerArr[i] = tempList.get(i);
                                            }
                                        }
                                    }
                                }
                                final CommonDiaLog dialog = CommonDiaLog
                                        .newInstance(14, answerArr,
                                                new CommonDiaLog.DialogItemListener() {

                                                    @Override
                                                    public void onItemClickListener(
                                                            int position,
                                                            String text) {
                                                        // The chosen answer is shown at once and sent with
                                                        // the shown question only when it is not empty,
                                                        // differs from beforeQAContentSelect and is not the
                                                        // placeholder; the cached QA config is updated in
                                                        // onSuccess under URL_SETQA.
                                                        qAContentSelectTextView
                                                                .setText(text);
                                                        String answer = qAContentSelectTextView
                                                                .getText()
                                                                .toString();
                                                        if (!StringUtils
                                                                .isEmpty(answer)
                                                                && !answer
                                                                        .equals(beforeQAContentSelect)
                                                                && !answer
                                                                        .equals(getResources()
                                                                                .getString(
                                                                                        R.string.setting_lover_woman_modify_please_select))) {
                                                            String question = qATypeSelectTextView
                                                                    .getText()
                                                                    .toString();
                                                            SetQARequest request = new SetQARequest(
                                                                    question,
                                                                    answer);
                                                            RequestApiData
                                                                    .getInstance()
                                                                    .setQA(request,
                                                                            SetQAResponse.class,
                                                                            AvoidInterferenceActivity.this);
                                                        }
                                                    }
                                                });
                                dialog.show(getSupportFragmentManager(), "dialog");
                            }
                        }
                    }
                }

            }
        });
        // Hello letter counts as on for status 1, 2 or 3 and off for anything else, such as 0; the
        // other four are on only for 1. With no stored config the switches keep their layout state
        // and the QA row visibility is left unchanged.
        DisturbCfg config = YYApplication.getInstance().getConfigInfo()
                .getDisturbCfg();
        if (config != null) {
            int helloLetterStatus = config.getHelloLetter();
            boolean isOpenHelloLetter = false;
            if (helloLetterStatus == 1
                    || helloLetterStatus == 2
                    || helloLetterStatus == 3) {
                isOpenHelloLetter = true;
            }
            helloLetter.setSwitchStatus(isOpenHelloLetter);
            noHeadImg.setSwitchStatus(config.getNoHeadImg() == 1);
            diffProvinces.setSwitchStatus(config.getDiffProvinces() == 1);
            noConformAge.setSwitchStatus(config.getNoConformAge() == 1);
            noVerifyIdentity.setSwitchStatus(config.getNoVerifyIdentity() == 1);
            setQALayoutIsVisible(isOpenHelloLetter);
        }
        // Turning hello letter off needs a checked interest: without one, a dialog offers to edit
        // the profile and the switch goes back on; with one, the switch goes off and type 1 is
        // sent closed. The off branch acts only when the pool holds more than one interest entry.
        // Turning it on always sends type 1 open.
        helloLetter.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(boolean open) {
                if (!open) {
                    if (hobbySpecial != null && hobbySpecial.size() > 1) {
                        Boolean ischeck = isChecke();
                        if (!ischeck) {
                            showHobbySpecialDialog();
                            helloLetter.setSwitchStatus(true);
                        } else {
                            helloLetter.setSwitchStatus(false);
                            RequestApiData.getInstance().setDisturbState(
                                    new SetDisturbStateRequest(1, 0),
                                    SetDisturbStateResponse.class,
                                    AvoidInterferenceActivity.this);
                        }
                    }
                } else {
                    helloLetter.setSwitchStatus(true);
                    RequestApiData.getInstance().setDisturbState(
                            new SetDisturbStateRequest(1, 1),
                            SetDisturbStateResponse.class,
                            AvoidInterferenceActivity.this);
                }
            }
        });
        // On the off path, showAllCancelDialog returns true when it has opened the confirm dialog
        // and will send the request itself; otherwise type 2 is sent closed here. Turning on needs
        // at least three images: with 0 to 2, for example 2, the upload dialog opens and the
        // switch goes back off. With no current user, nothing is sent.
        noHeadImg.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(boolean open) {
                if (!open) {
                    if (!showAllCancelDialog(noHeadImg)) {
                        RequestApiData.getInstance().setDisturbState(
                                new SetDisturbStateRequest(2, 0),
                                SetDisturbStateResponse.class,
                                AvoidInterferenceActivity.this);
                    }
                } else {
                    User userInfo = YYApplication.getInstance()
                            .getCurrentUser();
                    if (userInfo != null) {
                        if (userInfo.getListImage() == null
                                || userInfo.getListImage().size() < 3) {
                            readLocationImageDialog(userInfo);
                            noHeadImg.setSwitchStatus(false);
                        } else {
                            RequestApiData.getInstance().setDisturbState(
                                    new SetDisturbStateRequest(2, 1),
                                    SetDisturbStateResponse.class,
                                    AvoidInterferenceActivity.this);
                        }
                    }
                }

            }
        });
        // Same off path as the other switches, for type 3; turning it on has no precondition and
        // sends type 3 open.
        diffProvinces.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(boolean open) {
                if (!open) {
                    if (!showAllCancelDialog(diffProvinces)) {
                        RequestApiData.getInstance().setDisturbState(
                                new SetDisturbStateRequest(3, 0),
                                SetDisturbStateResponse.class,
                                AvoidInterferenceActivity.this);
                    }
                } else {
                    RequestApiData.getInstance().setDisturbState(
                            new SetDisturbStateRequest(3, 1),
                            SetDisturbStateResponse.class,
                            AvoidInterferenceActivity.this);
                }
            }
        });
        // Turning this on sends nothing here: the switch goes back off and the age picker opens,
        // and only the picker's completion listener turns it on and sends type 4 open.
        noConformAge.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(boolean open) {
                if (!open) {
                    if (!showAllCancelDialog(noConformAge)) {
                        RequestApiData.getInstance().setDisturbState(
                                new SetDisturbStateRequest(4, 0),
                                SetDisturbStateResponse.class,
                                AvoidInterferenceActivity.this);
                    }
                } else {
                    noConformAge.setSwitchStatus(false);
                    showAgePicker();
                }
            }
        });
        // Turning on while the user's identity flag is 0 opens the verification dialog and sets
        // the switch back off; otherwise, including when no current user is found, type 5 is sent
        // open.
        noVerifyIdentity.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(boolean open) {
                if (!open) {
                    if (!showAllCancelDialog(noVerifyIdentity)) {
                        RequestApiData.getInstance().setDisturbState(
                                new SetDisturbStateRequest(5, 0),
                                SetDisturbStateResponse.class,
                                AvoidInterferenceActivity.this);
                    }
                } else {
                    User userInfo = YYApplication.getInstance()
                            .getCurrentUser();
                    if (userInfo != null
                            && userInfo.getIsVerifyIdentity() == 0) {
                        showIdentityAuthDialog(userInfo);
                        noVerifyIdentity.setSwitchStatus(false);
                    } else {
                        RequestApiData.getInstance().setDisturbState(
                                new SetDisturbStateRequest(5, 1),
                                SetDisturbStateResponse.class,
                                AvoidInterferenceActivity.this);
                    }

                }
            }
        });
        // Row 5 is hidden when the current user's gender value is 1 and shown for any other value.
        if (YYApplication.getInstance().getCurrentUser().getGender() == 1) {
            findViewById(R.id.avoid_interference_layout_5).setVisibility(
                    View.GONE);
        } else {
            findViewById(R.id.avoid_interference_layout_5).setVisibility(
                    View.VISIBLE);
        }
    }

    /**
     * Offers a photo upload when the user has too few images. Upload type 2 is sent with the file's
     * extension as suffix. The returned image is inserted at index 0 of the current user's image list;
     * a new list is created when none exists.
     */
    private void readLocationImageDialog(final User userInfo) {
        // OK opens the picture picker; Cancel does nothing, so the switch stays off as the caller
        // left it.
        CommonDiaLog dialog = CommonDiaLog
                .newInstance(
                        1,
                        new String[] {
                                getResources().getString(
                                        R.string.str_renmevo_dialog_title),
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_item_2_dialog_text),
                                "",
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_upload_image_yes),
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_upload_image_no) },
                        new CommonDiaLog.DialogListener() {

                            @Override
                            public void onClickOk() {
                                showInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

                                    @Override
                                    public void onAddImageFinish(
                                            String imagePath, Bitmap bitmap) {
                                        // An empty path or a missing user skips the upload; a file
                                        // that cannot be opened is only logged, and the user sees
                                        // no message.
                                        if (!StringUtils.isEmpty(imagePath)
                                                && userInfo != null) {
                                            String imageSuffix = FileUtils
                                                    .getFileExtName(imagePath);
                                            try {
                                                // The opened stream is passed to the request
                                                // together with the file extension as the suffix.
                                                InputStream is = new FileInputStream(
                                                        new File(imagePath));
                                                RequestApiData
                                                        .getInstance()
                                                        .uploadImg(
                                                                new UploadImgRequest(
                                                                        2,
                                                                        is,
                                                                        imageSuffix),
                                                                UploadImgResponse.class,
                                                                new NewHttpResponeCallBack() {

                                                                    @Override
                                                                    public void onSuccess(
                                                                            String url,
                                                                            Object object) {
                                                                        // A response without an image changes nothing. This
                                                                        // callback neither turns the switch on nor sends a
                                                                        // disturb request; it only updates the stored image
                                                                        // list.
                                                                        if (object != null
                                                                                && object instanceof UploadImgResponse) {
                                                                            UploadImgResponse uploadInfo = (UploadImgResponse) object;
                                                                            if (uploadInfo != null
                                                                                    && uploadInfo
                                                                                            .getImage() != null) {
                                                                                Image image = uploadInfo
                                                                                        .getImage();
                                                                                User user = YYApplication
                                                                                        .getInstance()
                                                                                        .getCurrentUser();
                                                                                if (user != null) {
                                                                                    List<Image> listImage = user
                                                                                            .getListImage();
                                                                                    if (listImage != null) {
                                                                                        listImage
                                                                                                .add(0,
                                                                                                        image);
                                                                                        YYApplication
                                                                                                .getInstance()
                                                                                                .getCurrentUser()
                                                                                                .setListImage(
                                                                                                        listImage);
                                                                                    } else {
                                                                                        ArrayList<Image> list = new ArrayList<Image>();
                                                                                        list.add(
                                                                                                0,
                                                                                                image);
                                                                                        YYApplication
                                                                                                .getInstance()
                                                                                                .getCurrentUser()
                                                                                                .setListImage(
                                                                                                        list);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // The loading dialog shown in onResponeStart is
                                                                        // closed after both success and failure.
                                                                        dismissLoadingDialog();
                                                                    }

                                                                    @Override
                                                                    public void onResponeStart(
                                                                            String url) {
                                                                        showLoadingDialog("正在加载中...");
                                                                    }

                                                                    @Override
                                                                    public void onLoading(
                                                                            String uri,
                                                                            long total,
                                                                            long current) {
                                                                    }

                                                                    @Override
                                                                    public void onFailure(
                                                                            String url,
                                                                            Throwable t,
                                                                            int errorNo,
                                                                            String strMsg) {
                                                                        // A failure shows the server message, or a fixed
                                                                        // fallback text when that message is empty.
                                                                        if (!StringUtils
                                                                                .isEmpty(strMsg)) {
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
                                    }
                                });
                            }

                            @Override
                            public void onClickCancal() {
                            }
                        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * When all five switches read off, opens a confirm dialog and returns true: OK sends the
     * closed state for the switch passed in, and Cancel turns that switch back on without sending
     * anything. When any switch is still on, returns false and the caller sends the closed state
     * itself; turning diffProvinces off while hello letter is on gives false.
     */
    private boolean showAllCancelDialog(final SwitchView currectSwitchView) {
        boolean result = true;
        if (!helloLetter.getSwitchStatus() && !noHeadImg.getSwitchStatus()
                && !diffProvinces.getSwitchStatus()
                && !noConformAge.getSwitchStatus()
                && !noVerifyIdentity.getSwitchStatus()) {
            CommonDiaLog dialog = CommonDiaLog
                    .newInstance(
                            2,
                            new String[] {
                                    getResources().getString(
                                            R.string.str_renmevo_dialog_title),
                                    getResources().getString(
                                            R.string.avoid_interference_all_cancel_dialog_text) },
                            new CommonDiaLog.DialogListener() {

                                @Override
                                public void onClickOk() {
                                    // The passed switch is matched by identity to choose the type:
                                    // noConformAge 4, diffProvinces 3, noVerifyIdentity 5,
                                    // helloLetter 1, noHeadImg 2.
                                    if (currectSwitchView == noConformAge) {
                                        RequestApiData.getInstance()
                                                .setDisturbState(
                                                        new SetDisturbStateRequest(
                                                                4, 0),
                                                        SetDisturbStateResponse.class,
                                                        AvoidInterferenceActivity.this);
                                    } else if (currectSwitchView == diffProvinces) {
                                        RequestApiData.getInstance()
                                                .setDisturbState(
                                                        new SetDisturbStateRequest(
                                                                3, 0),
                                                        SetDisturbStateResponse.class,
                                                        AvoidInterferenceActivity.this);
                                    } else if (currectSwitchView == noVerifyIdentity) {
                                        RequestApiData.getInstance()
                                                .setDisturbState(
                                                        new SetDisturbStateRequest(
                                                                5, 0),
                                                        SetDisturbStateResponse.class,
                                                        AvoidInterferenceActivity.this);
                                    } else if (currectSwitchView == helloLetter) {
                                        RequestApiData.getInstance()
                                                .setDisturbState(
                                                        new SetDisturbStateRequest(
                                                                1, 0),
                                                        SetDisturbStateResponse.class,
                                                        AvoidInterferenceActivity.this);
                                    } else if (currectSwitchView == noHeadImg) {
                                        RequestApiData.getInstance()
                                                .setDisturbState(
                                                        new SetDisturbStateRequest(
                                                                2, 0),
                                                        SetDisturbStateResponse.class,
                                                        AvoidInterferenceActivity.this);
                                    }
                                }

                                @Override
                                public void onClickCancal() {
                                    currectSwitchView.setSwitchStatus(true);
                                }
                            });
            dialog.show(getSupportFragmentManager(), "dialog");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * OK opens UpdateUserInfoActivity with an identification extra naming this screen; Cancel
     * keeps hello letter on and shows a toast. Neither button sends a request.
     */
    private void showHobbySpecialDialog() {
        CommonDiaLog dialog = CommonDiaLog
                .newInstance(
                        6,
                        new String[] {
                                getResources()
                                        .getString(
                                                R.string.str_upload_image_dialog_title),
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_item_3_dialog_text),
                                "",
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_HobbySpecial_dialog_yes),
                                getResources().getString(R.string.str_cancel) },
                        new CommonDiaLog.DialogListener() {

                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext,
                                        UpdateUserInfoActivity.class);
                                intent.putExtra("identification",
                                        "AvoidInterferenceActivity");
                                startActivity(intent);
                            }

                            @Override
                            public void onClickCancal() {
                                helloLetter.setSwitchStatus(true);
                                BaseTools.showToast("请完善资料");
                            }
                        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * matcher starts empty; its bounds seed the picker and are overwritten when the picker
     * completes.
     */
    private String matcherAge;
    private MatcherInfo matcher = new MatcherInfo();
    private MatcherDialog matchDialog;

    /**
     * Opens the age-range picker with matcher's current bounds as strings and attaches
     * onCompletMatcher; the chosen range arrives only through that listener.
     */
    private void showAgePicker() {
        matchDialog = MatcherDialog.newInstance(KeyConstants.KEY_AGE_RANGE,
                matcher != null ? String.valueOf(matcher.getMinAge()) : "",
                matcher != null ? String.valueOf(matcher.getMaxAge()) : "");
        matchDialog.show(getSupportFragmentManager(), "dialog");
        matchDialog.setOnCompleteListener(onCompletMatcher);
    }

    /**
     * Acts only on the KEY_AGE_RANGE flag. The bounds are joined as min~max and split back, so 18
     * and 30 give "18~30", then ["18", "30"], and min 18 and max 30 are stored. The switch is
     * turned on before the requests go out; the range is uploaded with UploadMyInfoRequest and
     * type 4 is sent open. If that disturb call fails, resetSwitches sets the switch back from the
     * stored config.
     */
    private MatcherDialog.OnCompleteListener onCompletMatcher = new MatcherDialog.OnCompleteListener() {

        @Override
        public void onComplete(String flag, Object min, Object max) {
            if (KeyConstants.KEY_AGE_RANGE.equals(flag)) {
                matcherAge = min + "~" + max;
                String[] arr = matcherAge.split("~");
                if (arr.length == 2) {
                    matcher.setMinAge(arr[0] == null ? null : Integer
                            .valueOf(arr[0]));
                    matcher.setMaxAge(arr[1] == null ? null : Integer
                            .valueOf(arr[1]));
                    noConformAge.setSwitchStatus(true);

                    UploadMyInfoRequest uploadInfo = new UploadMyInfoRequest();
                    uploadInfo.setMatcherInfo(matcher);
                    RequestApiData.getInstance().uploadMyInfo(uploadInfo,
                            UploadMyInfoResponse.class,
                            AvoidInterferenceActivity.this);
                    RequestApiData.getInstance()
                            .setDisturbState(
                                    new SetDisturbStateRequest(4, 1),
                                    SetDisturbStateResponse.class,
                                    AvoidInterferenceActivity.this);
                }
            }
        }
    };

    /**
     * Called on the main thread for AvoidInterferenceEvent through EventBusHelper. When an
     * interest is now checked, hello letter goes off and type 1 is sent closed, the same step the
     * hello-letter listener takes once interests are set.
     */
    public void onEventMainThread(AvoidInterferenceEvent event) {
        if (isChecke()) {
            helloLetter.setSwitchStatus(false);
            RequestApiData.getInstance().setDisturbState(
                    new SetDisturbStateRequest(1, 0),
                    SetDisturbStateResponse.class, this);
        }
    }

    /**
     * OK goes to IdtentityAuthBeforeActivity when the mobile number or the thumbnail URL is null
     * or empty, or the info level is below 80, and to IdentityAuthActivity otherwise; a level of
     * 79 with both values set still goes to the first. Cancel does nothing.
     */
    private void showIdentityAuthDialog(final User userInfo) {
        CommonDiaLog dialog = CommonDiaLog
                .newInstance(
                        1,
                        new String[] {
                                getResources().getString(
                                        R.string.str_renmevo_dialog_title),
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_item_1_dialog_text),
                                "",
                                getResources()
                                        .getString(
                                                R.string.avoid_interference_verification_dialog_yes),
                                getResources().getString(R.string.str_cancel) },
                        new CommonDiaLog.DialogListener() {

                            @Override
                            public void onClickOk() {
                                if (userInfo == null
                                        || userInfo.getMobile() == null
                                        || userInfo.getMobile().equals("")
                                        || userInfo.getImage() == null
                                        || userInfo.getImage()
                                                .getThumbnailUrl() == null
                                        || "".equals(userInfo.getImage()
                                                .getThumbnailUrl())
                                        || userInfo.getInfoLevel() < 80) {
                                    Intent intent = new Intent(
                                            getApplicationContext(),
                                            IdtentityAuthBeforeActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(
                                            getApplicationContext(),
                                            IdentityAuthActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onClickCancal() {
                            }
                        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Only disturb-state requests show a loading dialog here. Any existing loading dialog then
     * gets a back-cancel listener, which removes the running task only when the starting URL is
     * the disturb-state URL.
     */
    @Override
    public void onResponeStart(final String url) {
        if (InterfaceUrlConstants.URL_SETDISTURBSTATE.equals(url)) {
            showLoadingDialog("请稍后");
        }
        LoadingDialog loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog
                    .setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

                        @Override
                        public void onBackCancel(DialogInterface dialog) {
                            if (InterfaceUrlConstants.URL_SETDISTURBSTATE
                                    .equals(url)) {
                                RequestApiData.getInstance()
                                        .removeAsyncTask(
                                                AvoidInterferenceActivity.this,
                                                url);
                            }
                        }
                    });
        }

    }

    @Override
    public void onLoading(String uri, long total, long current) {
    }

    /**
     * Closes the loading dialog before handling any URL. Template and QA responses are matched by
     * URL; disturb-state and profile responses are matched by type.
     */
    @Override
    public void onSuccess(String url, Object object) {
        dismissLoadingDialog();
        if (InterfaceUrlConstants.URL_GETQATEMPLATE.equals(url)) {
            // The template response is cached in the application, and the index of the shown
            // question is looked up again so the answer dialog uses the matching template.
            if (object instanceof GetQaTemplateResponse) {
                getQaTemplateResponse = (GetQaTemplateResponse) object;
                YYApplication.getInstance().setmGetQaTemplateResponse(
                        getQaTemplateResponse);
                String qaType = qATypeSelectTextView.getText().toString();
                if (!StringUtils.isEmpty(qaType)
                        && !qaType
                                .equals(getResources()
                                        .getString(
                                                R.string.setting_lover_woman_modify_please_select))) {
                    ArrayList<QaTemplate> templates = getQaTemplateResponse
                            .getListTemplate();
                    if (templates != null) {
                        int i = 0;
                        for (QaTemplate qaTemplate : templates) {
                            String tempQuestion = qaTemplate.getQuestion();
                            if (qaType.equals(tempQuestion)) {
                                currTypePosition = i;
                                break;
                            }
                            i++;
                        }
                    }
                }
            }
        } else if (InterfaceUrlConstants.URL_SETQA.equals(url)) {
            // 设置QA成功后，更新缓存
            String answer = qAContentSelectTextView.getText().toString();
            String question = qATypeSelectTextView.getText().toString();
            if (mQaCfg != null) {
                mQaCfg.setAnswer(answer);
                mQaCfg.setQuestion(question);
            }
            YYApplication.getInstance().getConfigInfo().setQaCfg(mQaCfg);
        } else if (object instanceof SetDisturbStateResponse) {
            // The server message is shown whatever the outcome. On success, all five switch
            // states, not only the changed one, are written into the stored config so that it
            // matches the screen; hello letter is stored as 1 or 0.
            SetDisturbStateResponse response = (SetDisturbStateResponse) object;
            Tools.showToast(response.getMsg());
            if (response.getIsSucceed() == 1) {
                DisturbCfg cfg = YYApplication.getInstance()
                        .getConfigInfo().getDisturbCfg();
                if (cfg == null)
                    cfg = new DisturbCfg();
                boolean isOpen;
                if (helloLetter.getSwitchStatus()) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
                // The QA rows follow the hello-letter switch after each confirmed change.
                setQALayoutIsVisible(isOpen);
                cfg.setHelloLetter(helloLetter.getSwitchStatus() ? 1 : 0);
                cfg.setNoHeadImg(noHeadImg.getSwitchStatus() ? 1 : 0);
                cfg.setDiffProvinces(diffProvinces.getSwitchStatus() ? 1
                        : 0);
                cfg.setNoConformAge(noConformAge.getSwitchStatus() ? 1 : 0);
                cfg.setNoVerifyIdentity(noVerifyIdentity.getSwitchStatus() ? 1
                        : 0);
                YYApplication.getInstance().getConfigInfo()
                        .setDisturbCfg(cfg);
                // 增加过滤本地消息记录
                if (response.getRequest().getType() == 1
                        && response.getRequest().getIsOpen() == 1) {
                    // Opening any type from 1 to 5 filters the stored unread messages by that same
                    // type, and closing filters nothing; the request (3, 1) leads to
                    // filterUnreadMsgBox(3, null).
                    YouYuanDb.getInstance().filterUnreadMsgBox(1, null);
                } else if (response.getRequest().getType() == 2
                        && response.getRequest().getIsOpen() == 1) {
                    YouYuanDb.getInstance().filterUnreadMsgBox(2, null);
                } else if (response.getRequest().getType() == 3
                        && response.getRequest().getIsOpen() == 1) {
                    YouYuanDb.getInstance().filterUnreadMsgBox(3, null);
                } else if (response.getRequest().getType() == 4
                        && response.getRequest().getIsOpen() == 1) {
                    YouYuanDb.getInstance().filterUnreadMsgBox(4, null);
                } else if (response.getRequest().getType() == 5
                        && response.getRequest().getIsOpen() == 1) {
                    YouYuanDb.getInstance().filterUnreadMsgBox(5, null);
                }
                isSetDisturb = true;
            } else {
                // When the server refuses, the switches are set back as the stored config has
                // them.
                resetSwitches();
            }
        } else if (object instanceof UploadMyInfoResponse) {
            UploadMyInfoResponse response = (UploadMyInfoResponse) object;
        }
    }

    /**
     * Every failure closes the loading dialog and shows the message. Only a failed disturb-state
     * request resets the switches; a failed QA or template request leaves the views as they are.
     */
    @Override
    public void onFailure(String url, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        Tools.showToast(strMsg);
        if (InterfaceUrlConstants.URL_SETDISTURBSTATE.equals(url)) {
            resetSwitches();
        }
    }

    /**
     * After a disturb-state change failed, puts the switches back as the stored disturb config
     * (the last one the server confirmed) has them.
     */
    private void resetSwitches() {
        DisturbCfg config = YYApplication.getInstance().getConfigInfo().getDisturbCfg();
        if (config == null)
            config = new DisturbCfg();
        // Uses the same mapping as init: hello letter is on for status 1, 2 or 3, and the other
        // four only for 1. A missing config is replaced by a new DisturbCfg with its defaults.
        int helloLetterStatus = config.getHelloLetter();
        helloLetter.setSwitchStatus(helloLetterStatus == 1 || helloLetterStatus == 2 || helloLetterStatus == 3);
        noHeadImg.setSwitchStatus(config.getNoHeadImg() == 1);
        diffProvinces.setSwitchStatus(config.getDiffProvinces() == 1);
        noConformAge.setSwitchStatus(config.getNoConformAge() == 1);
        noVerifyIdentity.setSwitchStatus(config.getNoVerifyIdentity() == 1);
    }

    /**
     * 判断编辑是否有选中
     * 
     * @return 是否有
     */
    private Boolean isChecke() {
        // First marks each pool entry whose id appears in the user's hobby list, then reports
        // whether any pool entry is checked. This method only sets marks and never clears them, so
        // an entry marked earlier still counts. Pool ids a and b with hobbies [b] mark b and
        // return true.
        if (user != null) {
            if (user.getListHobby() != null && user.getListHobby().size() > 0) {
                for (int i = 0; i < hobbySpecial.size(); i++) {
                    IdNamePair idNamePair = hobbySpecial.get(i);
                    for (int j = 0; j < user.getListHobby().size(); j++) {
                        String id = user.getListHobby().get(j);
                        if (id.equals(idNamePair.getId())) {
                            hobbySpecial.get(i).setCheck(true);
                        }
                    }
                }
            }
        }
        Boolean checked = false;
        for (int i = 0; i < hobbySpecial.size(); i++) {
            if (hobbySpecial.get(i).isCheck()) {
                checked = true;
                break;
            }
        }
        return checked;
    }

    /**
     * Returns true to the base activity's head-menu check.
     */
    @Override
    protected boolean canShowHeadMenu() {
        return true;
    }

    /**
     * Unregisters from EventBusHelper, and posts RefreshMsgBoxAdvertEvent when the screen was
     * opened with from equal to FROM_ADVERT and at least one disturb change succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        String from = getIntent().getStringExtra("from");
        if (ViewFromConstants.FROM_ADVERT.equals(from) && isSetDisturb) {
            EventBusHelper.getDefault().post(new RefreshMsgBoxAdvertEvent());
        }
    }

    /**
     * On any key-down event, submits the shown question and answer when the answer is not empty,
     * differs from beforeQAContentSelect and is not the placeholder, which is the same test the
     * answer dialog uses. The key is then passed to the base class unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            String answer = qAContentSelectTextView.getText().toString();
            if (!StringUtils.isEmpty(answer)
                    && !answer.equals(beforeQAContentSelect)
                    && !answer
                            .equals(getResources()
                                    .getString(
                                            R.string.setting_lover_woman_modify_please_select))) {
                String question = qATypeSelectTextView.getText().toString();
                SetQARequest request = new SetQARequest(question, answer);
                RequestApiData.getInstance().setQA(request,
                        SetQAResponse.class, this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
