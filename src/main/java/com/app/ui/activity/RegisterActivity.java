/*
 * Runs sign-up: tapping a gender button opens a birthday dialog, and completing it sends a
 * RegisterRequest carrying age, gender, area and a random nickname through RequestApiData. This
 * activity is the callback for its requests, so each result returns to onSuccess or onFailure
 * keyed by api name, and those methods chain the next call. After register, a config fetch runs,
 * and for men a registration Q&A fetch runs as well. The config result uploads the avatar when an
 * image path is set. setData ends the flow by saving the account, opening HomeActivity and
 * broadcasting the close action; user, gender, area and userName are shared between these
 * callbacks.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.ViewFromConstants;
import com.app.db.YYAccountDb;
import com.app.model.AccountInfo;
import com.app.model.Area;
import com.app.model.IdNamePair;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.GetYuanfenRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetRegisterQAResponse;
import com.app.model.response.GetYuanfenResponse;
import com.app.model.response.InitRegisterResponse;
import com.app.model.response.QQLoginResponse;
import com.app.model.response.RegisterResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.fragment.YuanFenATabFragment;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.app.widget.dialog.BirthdayDialog;
import com.app.widget.dialog.NewAgePickerDialog;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the NewHttpResponeCallBack for its requests, so every response is told apart by
 * comparing apiName with InterfaceUrlConstants values.
 */
public class RegisterActivity extends YYBaseActivity implements NewHttpResponeCallBack, View.OnClickListener {

    /**
     * Gender codes sent in RegisterRequest and compared with User.getGender() after registration;
     * 0 is also gender's starting value.
     */
    private static final int GENDER_MEN = 0;

    private static final int GENDER_WOMEN = 1;

    private ActionBarFragment actionBarFragment;

    private EditText nickName;

    /**
     * Set from the register or QQ login response; later callbacks save it, attach the uploaded
     * image to it and pass it to setData, so it is null until one of those responses arrives.
     */
    private User user = null;

    private TextView protocalTV;

    private TextView loginTV;

    /**
     * Local file uploaded as the avatar once config info arrives; while it is empty no upload
     * starts.
     */
    private String mImagePath;

    private TextView changeNext;

    private IdNamePair provinceIdPair, cityIdPair, areaIdPair;

    private TextView datingPlace;

    private ImageView uploadPhoto;

    /**
     * Nickname drawn at random from the application's name lists when the init response arrives;
     * it stays null unless both lists are non-empty.
     */
    private String userName, tempNick;

    /**
     * Set by the gender buttons before register() runs; read when the init response picks a name
     * list and when the request is built.
     */
    private int gender = GENDER_MEN;

    private LinearLayout btnMenLayout;

    private LinearLayout btnWomenLayout;

    private RadioButton btnMen2 = null;

    private RadioButton btnWomen2 = null;

    private RadioButton manRB;

    private RadioButton womanRB;

    /**
     * Comes from the init-register response and is copied into each RegisterRequest; null until
     * that response arrives.
     */
    private Area area;
    
    /**
     * Dash-joined year-month-day string set by the birthday dialog; its first four characters are
     * read as the birth year.
     */
    private String birthday;
    
    private TextView birthdayTV;
    
    /**
     * year and age picker
     */
    private NewAgePickerDialog newAgePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRestoreInstanceState(savedInstanceState);
        setContentView(R.layout.register_layout);
        // Starts the init-register request, whose response fills area and the random nickname that
        // register() later sends.
        initializeUserAreaNickName();
        initView();
    }

    /**
     * 初始化actionbar
     * 
     * void
     */
    private void setActionBar() {
        actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setTitleName(getResources().getString(R.string.str_user_regist));
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBarFragment.setRightBtnVisible(View.GONE);
        // Handler for the next-step button, which the line above hides; it registers with the
        // typed nickname and the birthday text, unlike register(), which sends the drawn userName.
        actionBarFragment.setRightBtnName(getString(R.string.yhb_register_next_step),
                new ActionBarFragment.IActionBarRightBtnOnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String bir = birthdayTV.getText().toString();
                        if (StringUtils.isEmpty(bir)) {
                            Tools.showToast("请选择出生日期");
                        } else {
                            // Assumes the text starts with a four-digit year: shorter text throws
                            // from subSequence, and non-digits throw from parseInt.
                            String birth = (String) bir.subSequence(0, 4);
                            Date d = new Date();
                            Calendar c = Calendar.getInstance();
                            c.setTime(d);
                            // Age counts calendar years only, so with current year Y and birth
                            // year B it is Y - B whatever the month and day.
                            int age = c.get(Calendar.YEAR) - Integer.parseInt(birth);
                            RegisterRequest registerRequest = new RegisterRequest(age, gender);
                            registerRequest.setArea(area);
                            registerRequest.setNickname(nickName.getText().toString());
                            registerRequest.setBirthday(bir);
                            // The request is built first but sent only when the nickname field has
                            // text; otherwise a toast asks for a nickname.
                            if (nickName!=null&&!"".equals(nickName.getText().toString())) {
                                RequestApiData.getInstance().register(registerRequest, RegisterResponse.class,
                                        RegisterActivity.this);
                            }else {
                                Tools.showToast("昵称不能为空!");
                            }
                        }
                    }
                });
    }

    /**
     * 注册关闭页面的广播
     * 
     * void
     */
    private void registCloseActivityReceiver() {
        // startHomeActivity broadcasts this action. Each screen registered for it closes once
        // registration finishes.
        IntentFilter intentFilter = new IntentFilter(Constants.RECEIVER_CLOSE_ACTIVITY_ACTION);
        registerReceiver(closeActivityReceiver, intentFilter);
    }

    /**
     * Finishes this screen when the close action arrives; the action is compared again so any
     * other intent is ignored.
     */
    private final BroadcastReceiver closeActivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.RECEIVER_CLOSE_ACTIVITY_ACTION.equals(intent.getAction())) {
                finish();
            }
        }

    };

    @SuppressLint("NewApi")
    private void initView() {

        // Clicks on both gender buttons and the login link go to this activity's onClick; the
        // agreement link uses its own listener.
        btnMen2 = (RadioButton) findViewById(R.id.btn_men_1);
        btnMenLayout = (LinearLayout) findViewById(R.id.btn_men_layout);
        btnWomen2 = (RadioButton) findViewById(R.id.btn_women_1);
        btnWomenLayout = (LinearLayout) findViewById(R.id.btn_women_layout);
        loginTV = (TextView) findViewById(R.id.btn_login);
        protocalTV = (TextView) findViewById(R.id.btn_protocal);
        loginTV.setOnClickListener(this);
        btnMen2.setOnClickListener(this);
        btnWomen2.setOnClickListener(this);
        protocalTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startTreadyPage();
            }
        });
    }

    private void initializeUserAreaNickName() {
        RequestApiData.getInstance().initRegister(InitRegisterResponse.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponeStart(final String apiName) {
        // Only register and QQ login show the "正在注册" dialog.
        if (InterfaceUrlConstants.URL_REGISTER.equals(apiName)) {
            showLoadingDialog("正在注册");
        } else if (InterfaceUrlConstants.URL_QQLOGIN.equals(apiName)) {
            showLoadingDialog("正在注册");
        }
        // The back-cancel listener goes on whatever dialog getLoadingDialog returns; it removes
        // the pending task only for register, and for any other api it does nothing.
        LoadingDialog loadingDialog = getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

                @Override
                public void onBackCancel(DialogInterface dialog) {
                    if (InterfaceUrlConstants.URL_REGISTER.equals(apiName)) {
                        RequestApiData.getInstance().removeAsyncTask(RegisterActivity.this, apiName);
                    }
                }
            });
        }
    }

    @Override
    public void onLoading(final String apiName, long count, long current) {

    }

    private void startTreadyPage() {
        // Opens the agreement page bundled in the app's assets.
        showWebViewActivity("file:///android_asset/protocal.html", "使用协议");
    }

    @Override
    public void onSuccess(final String apiName, Object object) {
        // Each branch checks or casts the result for its api and may start the next request, whose
        // result comes back here under that request's own name.
        YYApplication application = YYApplication.getInstance();
        if (InterfaceUrlConstants.URL_INITREGISTER.equals(apiName)) {
            if (object instanceof InitRegisterResponse) {
                InitRegisterResponse response = (InitRegisterResponse) object;
                application.setListName(response.getListName());
                application.setListMaleName(response.getListMaleName());
                area = response.getArea();
                ArrayList<String> listName = YYApplication.getInstance().getListName();
                ArrayList<String> listMaleName = YYApplication.getInstance().getListMaleName();
                String name = null;
                // A name is drawn only when both lists are non-empty: gender GENDER_WOMEN (1)
                // draws from listMaleName, GENDER_MEN (0) draws from listName.
                if (listName != null && listName.size() > 0) {
                    if (listMaleName != null && listMaleName.size() > 0)
                    {
                        if (gender == GENDER_WOMEN) {
                            if (listMaleName != null && listMaleName.size() > 0) {
                                name = Tools.getRandom(listMaleName);
                            }
                        } else if (gender == GENDER_MEN) {
                            if (listName != null && listName.size() > 0) {
                                name = Tools.getRandom(listName);
                            }
                        }
                        userName = name;
                    }
                }

            }
        } else if (InterfaceUrlConstants.URL_REGISTER.equals(apiName)) {
            RegisterResponse apiRegister = (RegisterResponse) object;
            user = apiRegister.getUser();
            // Passes this activity as callback, so the config result reaches the URL_GETCONFIGINFO
            // branch below, which uploads the avatar.
            RequestApiData.getInstance().getConfigInfo(GetConfigInfoResponse.class, this);
            // 男的先去下一步
            if (user.getGender() == GENDER_MEN) {
                getRegisterQA();
            } else {
                setData(true, user);
            }
        } else if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            // Stores the uploaded image on user and its thumbnail URL in preferences; a response
            // without an image changes nothing.
            UploadImgResponse uploadInfo = (UploadImgResponse) object;
            if (uploadInfo != null && uploadInfo.getImage() != null) {
                Image image = uploadInfo.getImage();
                if (image != null) {
                    user.setImage(image);
                    YYPreferences.getInstance().setHeadUrl(image.getThumbnailUrl());
                }
            }
        } else if (InterfaceUrlConstants.URL_QQLOGIN.equals(apiName)) {
            if (object instanceof QQLoginResponse) {
                QQLoginResponse apiRegister = (QQLoginResponse) object;
                user = apiRegister.getUser();
                // isInitReg 1 with isQaSwitch 1 fetches the Q&A and returns before the recommend
                // list is stored; isInitReg 1 without the switch only stores the list; any other
                // isInitReg also fetches yuanfen data, whose callback calls setData with the
                // register flag off.
                if (apiRegister.getIsInitReg() == 1) {

                    if (apiRegister.getIsQaSwitch() == 1) {
                        getRegisterQA();
                        return;
                    }
                } else {
                    initYuanFenData();
                }
                application.setListRecommendMember(apiRegister.getListUser());

            }
        } else if (InterfaceUrlConstants.URL_GETREGISTERQA.equals(apiName)) {
            if (object instanceof GetRegisterQAResponse) {
                GetRegisterQAResponse response = (GetRegisterQAResponse) object;
                application.setRegisterQA(response);
            }
            // Runs whether or not the result is a GetRegisterQAResponse; the config request that
            // follows passes no callback, so its result does not come back here.
            setData(true, user);
            RequestApiData.getInstance().getConfigInfo(GetConfigInfoResponse.class);
        } else if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
            if (object instanceof GetYuanfenResponse) {
                GetYuanfenResponse apiGetYuanfen = (GetYuanfenResponse) object;
                application.setApiGetYuanfen(apiGetYuanfen);
            }
            setData(false, user);
        }

        else if (InterfaceUrlConstants.URL_GETCONFIGINFO.equals(apiName)) {
            // Opens the avatar file and uploads it, passing the file's extension as the image
            // suffix.
            if (!StringUtils.isEmpty(mImagePath) && user != null) {
                InputStream is = null;
                try {
                    is = new FileInputStream(new File(mImagePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                String imageSuffix = FileUtils.getFileExtName(mImagePath);
                RequestApiData.getInstance().uploadImg(new UploadImgRequest(1, is, imageSuffix),
                        UploadImgResponse.class, this);
            }

        }
    }

    private void initYuanFenData() {
        // Requests yuanfen data for the area YuanFenATabFragment provides; both its success and
        // its failure end in setData(false, user).
        RequestApiData.getInstance().getYuanfen(
                new GetYuanfenRequest(YuanFenATabFragment.getYFArea(), 1, 84),
                GetYuanfenResponse.class, true, this);
    }

    private void getRegisterQA() {
        // Success and failure both end in setData(true, user) followed by a config request.
        RequestApiData.getInstance().getRegisterQA(null, GetRegisterQAResponse.class, this);
    }

    /**
     * Steps run in this order: turn off the ask-for-info prompt, save the account, run the version
     * check, then open home. startHomeActivity finishes this activity, so it has to come last.
     */
    private void setData(boolean isReg, User user) {
        interceptInfo();
        saveUserInfo(user);
        isCheckVersion();
        startHomeActivity(isReg);
    }

    /**
     * 拦截用户信息
     * 
     * void
     */
    private void interceptInfo() {
        YYPreferences.getInstance().setShowAsk4Info(false);
    }

    /**
     * The FROM_REGISTER_ASK_4_INFO extra is added only for fresh registrations; the broadcast
     * closes the other screens registered for the close action before this one finishes.
     */
    private void startHomeActivity(boolean isReg) {
        Intent intent = new Intent(mContext, HomeActivity.class);
        if (isReg)
        {
            intent.putExtra("from", ViewFromConstants.FROM_REGISTER_ASK_4_INFO);
        }
        startActivity(intent);
        sendBroadcast(new Intent(Constants.RECEIVER_CLOSE_ACTIVITY_ACTION));
        dismissLoadingDialog();
        finish();
    }

    /**
     * Saves account, password, member id and a timestamp to YYAccountDb; nothing is saved for a
     * null user or an empty account.
     */
    private void saveUserInfo(User member) {
        if (member != null) {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setPassword(member.getPassword());
            accountInfo.setAccount(member.getAccount());
            if (!StringUtils.isEmpty(accountInfo.getAccount())) {
                accountInfo.setMemberId(member.getId());
                accountInfo.setTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss"));
                YYAccountDb accountDb = YYAccountDb.getInstance(mContext);
                accountDb.saveAccountInfo(accountInfo);
            }
        }
    }

    @Override
    public void onFailure(final String apiName, Throwable t, int errorNo, String strMsg) {
        // A server message is shown when one exists; otherwise only a register failure gets the
        // generic toast.
        if (!StringUtils.isEmpty(strMsg)) {
            Tools.showToast(strMsg);
        } else {
            if (InterfaceUrlConstants.URL_REGISTER.equals(apiName)) {
                Tools.showToast("注册失败，请重新注册！" + (LogUtils.DEBUG ? "：" + strMsg : ""));
            }
        }
        // Q&A and yuanfen failures complete the flow the same way their success does, so the user
        // still reaches home.
        if (InterfaceUrlConstants.URL_GETREGISTERQA.equals(apiName)) {
            setData(true, user);
            RequestApiData.getInstance().getConfigInfo(GetConfigInfoResponse.class);
        } else if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
            setData(false, user);
        }
        dismissLoadingDialog();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each gender button sets gender, checks its own radio, swaps the two layout backgrounds
        // and opens the birthday dialog through register(); the gender is read again when the
        // dialog completes.
        int vId = v.getId();
        switch (vId) {
            case R.id.btn_men_1:
                gender = GENDER_MEN;
                btnMen2.setChecked(true);
                btnWomen2.setChecked(false);
                btnMenLayout.setBackgroundResource(R.drawable.start_btnbg_nor);
                btnWomenLayout.setBackgroundResource(R.drawable.start_btnbg_foc);
                register();
                break;
            case R.id.btn_women_1:
                gender = GENDER_WOMEN;
                btnMen2.setChecked(false);
                btnWomen2.setChecked(true);
                btnMenLayout.setBackgroundResource(R.drawable.start_btnbg_foc);
                btnWomenLayout.setBackgroundResource(R.drawable.start_btnbg_nor);
                register();
                break;
            case R.id.btn_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    private void showAgeSelectDialog() {
        // Returns early while the activity is finishing, so no dialog is shown over a closing
        // screen.
        if (isFinishing()) return;

        newAgePicker.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The birth values computed in the branches below are local and unused. The dialog's preset
     * is always 1991 with today's month and day.
     */
    private void register() {
        if (StringUtils.isEmpty(birthday))
        {
            if (user!=null){
                String birth = user.getBirthday();
            }
        }
        else
        {
            String birth = birthday;
        }
        
        Calendar cal = Calendar.getInstance();
        // Calendar months start at zero, hence +1; month and day are padded to two digits, so
        // month 7 and day 3 become "07" and "03" in the dialog's preset.
        int month = cal.get(Calendar.MONTH) + 1;
        int days = cal.get(Calendar.DATE);

        String mm = month + "";
        String day = days + "";
        if (month < 10)
            mm = "0" + month;
        if (days < 10)
            day = "0" + days;
        
        BirthdayDialog fragment = BirthdayDialog.newInstance("1991-" + mm + "-" + day);

        fragment.show(getSupportFragmentManager(), "dialog");
        fragment.setOnCompleteListener(new BirthdayDialog.OnCompleteListener() {
            
            @Override
            public void onComplete(String year, String month, String day) {
                // Only the first four characters, the year, feed the age, the same way the
                // action-bar handler computes it.
                birthday = year+"-"+month+"-"+day;
                String birth = (String) birthday.subSequence(0, 4);
                Date d = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                int age = c.get(Calendar.YEAR) - Integer.parseInt(birth);
                RegisterRequest registerRequest = new RegisterRequest(age, gender);
                registerRequest.setArea(area);
                // initRegister may have drawn the name before a gender was picked: it is drawn
                // again from the list of the gender picked now.
                if (userName != null) {
                    userName = Tools.getRandom(gender == GENDER_WOMEN ? YYApplication.getInstance().getListMaleName()
                            : YYApplication.getInstance().getListName());
                }
                // Sends null as the nickname when no name was drawn at init.
                registerRequest.setNickname(userName);
                registerRequest.setBirthday(birthday);
                RequestApiData.getInstance().register(registerRequest, RegisterResponse.class, RegisterActivity.this);
            }
        });
    }

}
