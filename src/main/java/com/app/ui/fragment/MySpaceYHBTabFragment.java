/*
 * Shows the signed-in user's own profile page: avatar, name, gender, age, province, up to two
 * randomly picked character or hobby tags, a horizontal photo strip, an optional ad and two
 * config-driven links. On first visibility it binds the views and draws from the cached current
 * user in YYApplication. Each time it becomes visible it sends a myInfo request, and the shared
 * httpRespone callback feeds the result into setData. Avatar and album uploads use the same
 * callback, and the isUploadHead flag tells the success branch whether the returned image becomes
 * the head picture. An EventBus registration held from onCreate to onDestroy redraws the page when
 * a ChangeInfoEvent reports edited user info.
 */
package com.app.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.YYDataPool;
import com.app.constants.Constants;
import com.app.constants.RazorConstants;
import com.app.event.ChangeInfoEvent;
import com.app.event.UploadUserImageEvent;
import com.app.model.Advert;
import com.app.model.Image;
import com.app.model.OtherCfg;
import com.app.model.ReplyCfg;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.MyInfoResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.activity.HomeActivity;
import com.app.ui.activity.ImagePreviewActivity;
import com.app.ui.activity.MyApplyDatingListActivity;
import com.app.ui.activity.MyDatingListActivity;
import com.app.ui.activity.MyServiceActivity;
import com.app.ui.activity.SettingActivity;
import com.app.ui.activity.TranscribeVoiceActivity;
import com.app.ui.activity.UpdateUserInfoActivity;
import com.app.ui.activity.UploadDatingLabelActivity;
import com.app.ui.adapter.SpaceImageListAdapter;
import com.app.ui.adapter.viewholder.listener.ItemListener;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.MyFragment;
import com.yy.util.LogUtils;
import com.yy.util.file.FileUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述：我的形象
 */
public class MySpaceYHBTabFragment extends MyFragment implements View.OnClickListener {

    /**
     * Character and interest dictionaries that setData uses to turn the user's disposition and
     * hobby keys into display names.
     */
    private YYDataPool pool;
    /**
     * Host activity. It is set in onCreateView and fetched again by setData when null, and it
     * supplies dialogs, resources and web view launching.
     */
    private YYBaseActivity mContext;
    /**
     * Kept from onCreateView so onVisible can pass it to initView.
     */
    private LayoutInflater inflater = null;
    /**
     * Inflated once and reused across onCreateView calls, so bound views and listeners survive
     * view recreation.
     */
    private View view;
    private ImageView userIconView;
    private ImageView userIconViewShadow;
    private TextView userName;
    private ImageView userSexView;
    private TextView userAge;
    private TextView userArea;
    private ImageView sysSet;
    private LinearLayout characterHobbiesView;
    /**
     * Tag names actually drawn. getRandomData fills it with at most two entries.
     */
    private List<String> randomData;
    /**
     * Every candidate tag name, dispositions first and hobbies after. getRandomData shrinks it
     * when it draws a duplicate.
     */
    private List<String> randomList;
    // 个人中心-顶部
    private User user;
    private TextView myServiceView;
    private TextView myObligate1;
    private TextView myObligate2;
    /**
     * Config read once in initView. Its otherCfg reserved titles and urls drive the two optional
     * link rows.
     */
    private GetConfigInfoResponse configInfoResponse;
    private OtherCfg otherCfg;
    /**
     * Ad view. When non-null it is bound on myInfo success and hidden on myInfo failure.
     */
    private View mAdvertiseIv;
    /**
     * Copied from otherCfg in setData. A url is stored only when its title is non-null, and
     * onClick opens the stored url for the tapped row.
     */
    private String reservedTitle1, reservedTitle2, reservedUrl1, reservedUrl2;
    private RecyclerView recyclerView;
    private TextView userInfoProgress;
    /**
     * Photo list for the strip. Index 0 always holds a FLAG_EMPTY_IMAGE placeholder that acts as
     * the add-photo cell, so real photos start at index 1.
     */
    private List<Image> listImage;
    /**
     * Created on the first setImageListView call and refilled in place on later calls.
     */
    private SpaceImageListAdapter adapter;

    private View adDividView;
    private Advert advert;
    /**
     * Last value passed to onVisible. onResponeStart uses it to show the loading dialog only for
     * requests sent on first visibility.
     */
    private Boolean isInit = false;
    /**
     * Set before each upload and read in the upload success branch to decide whether the returned
     * image replaces the avatar. It is reset to false after every successful upload response.
     */
    private boolean isUploadHead = false;
    /**
     * Request code used when opening the full-size photo preview.
     */
    private static final int REQUESTCODE_IMAGE_PREVIEW = 300;
    /**
     * Shared callback for myInfo and upload requests. onSuccess branches on the response type
     * instead of the api name.
     */
    NewHttpResponeCallBack httpRespone = new NewHttpResponeCallBack() {

        @Override
        public void onSuccess(String apiName, Object object) {
            // A null response object skips both branches but still reaches the dialog dismissal at
            // the end.
            if (object != null) {
                if (object instanceof MyInfoResponse) {
                    MyInfoResponse info = (MyInfoResponse) object;
                    // Replaces the fragment's user with the server copy, so the cached user drawn
                    // earlier in onVisible is overwritten by fresh data.
                    user = info.getUser();
                    setData();

                    if (mAdvertiseIv != null) {
                        advert = info.getAdvert();
                        // The ad is bound at the height given by the yf_advertise_img_height
                        // dimension, and the divider is shown only when an ad view exists.
                        Advert.Tool.bindAdView(advert, mAdvertiseIv, (int) mContext.getResources().getDimension(R.dimen.yf_advertise_img_height));
                        adDividView.setVisibility(View.VISIBLE);
                    }
                } else if (object instanceof UploadImgResponse) {

                    UploadImgResponse uploadInfo = (UploadImgResponse) object;

                    if (uploadInfo != null && uploadInfo.getImage() != null) {
                        Image image = uploadInfo.getImage();

                        if (image != null) {
                            // Head upload: the new image is written to this fragment's user, the
                            // preferences head url and the application's cached current user, and
                            // an UploadUserImageEvent is posted so other listeners can refresh.
                            if (isUploadHead) {
                                UmsAgent.onCBtn(mContext, RazorConstants.UPLOAD_MY_ICON_SUCCESS);
                                user.setImage(image);
                                setHead();

                                // setHeadImage later swaps any url containing headcheck.jpg for
                                // this stored thumbnail url.
                                YYPreferences.getInstance().setHeadUrl(image.getThumbnailUrl());
                                Tools.showToast("上传头像成功");
                                //改变 user 缓存头像
                                YYApplication application = YYApplication.getInstance();
                                User user = application.getCurrentUser();
                                if (user != null) {
                                    user.setImage(image);
                                }
                                EventBusHelper.getDefault().post(new UploadUserImageEvent(true));
                                // Opens voice recording only when the reply config has
                                // noImgUploadVoice equal to 1, the current user's gender is 1 and
                                // the config has no voice url yet.
                                ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();
                                if (mReplyCfg != null && mReplyCfg.getNoImgUploadVoice() == 1 && YYApplication.getInstance().getCurrentUser().getGender() == 1 && TextUtils.isEmpty(mReplyCfg.getVoiceUrl())) {
                                    Intent intent = new Intent(getActivity(), TranscribeVoiceActivity.class);
                                    intent.putExtra("from", "avoidAskForPhotos");
                                    startActivity(intent);
                                }

                            }

                            // The image is inserted only when index 0 holds the placeholder, and
                            // at index 1 so the placeholder stays first. This runs for head
                            // uploads too, so a new avatar also appears in the strip; for example,
                            // [placeholder, p1] becomes [placeholder, new, p1].
                            if (listImage != null && listImage.size() > 0) {
                                Image img = listImage.get(0);
                                if (img != null && Constants.FLAG_EMPTY_IMAGE.equals(img.getThumbnailUrl())) {
                                    listImage.add(1, image);

                                    LogUtils.v("image.getImageUrl ============ " + image.getImageUrl());

                                    if (listImage != null && listImage.size() > 0) {
                                        setImageListView(listImage);
                                    }
                                }
                            }
                        }
                    }
                    // Cleared here so a later album upload is not mistaken for a head upload.
                    isUploadHead = false;
                }
            }

            // Runs for both response types and for a null object, closing whichever loading dialog
            // onResponeStart opened.
            mContext.dismissLoadingDialog();
        }

        @Override
        public void onResponeStart(String apiName) {
            // Upload requests always show the upload dialog. Any other request, such as myInfo,
            // shows the loading dialog only on first visibility, so later silent refreshes do not
            // block the screen.
            if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
                mContext.showLoadingDialog("正在上传图片...");
            } else {
                if (isInit) {
                    mContext.showLoadingDialog("正在加载中...");
                }
            }

        }

        @Override
        public void onLoading(String apiName, long count, long current) {

        }

        @Override
        public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
            // Shows the server message when present and a generic failure toast otherwise.
            if (!StringUtils.isEmpty(strMsg)) {
                Tools.showToast(strMsg);
            } else {
                Tools.showToast("加载失败");
            }
            // Only a failed myInfo request hides the ad view; a failed upload leaves it as it is.
            if(InterfaceUrlConstants.URL_MYINFO.equals(apiName) && mAdvertiseIv != null) {
                mAdvertiseIv.setVisibility(View.GONE);
            }
            mContext.dismissLoadingDialog();
        }
    };

    /**
     * Item size read from dimensions in setImageListView and passed to the preview. Both stay 0
     * until the strip has been built once.
     */
    private int defaultWidth = 0;
    private int defaultHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pool = YYDataPool.getInstance(mContext);
        // Paired with the unregister in onDestroy. It lets onEventMainThread receive
        // ChangeInfoEvent while the fragment exists.
        EventBusHelper.getDefault().register(this);
    }

    /**
     * On a change event, re-reads the application's cached user and redraws. Events whose
     * getIsChange is false are ignored.
     */
    public void onEventMainThread(ChangeInfoEvent item) {
        if (item != null && item.getIsChange()) {
            YYApplication application = YYApplication.getInstance();
            user = application.getCurrentUser();
            setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = (YYBaseActivity) getActivity();
        // The root view and recycler are looked up only once, so a reused view keeps its bindings.
        if (view == null) {
            view = inflater.inflate(R.layout.my_space_yhb, container, false);
        }

        if (recyclerView == null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        }

        // A layout manager is installed only when missing, so a reused recycler keeps its
        // horizontal manager and scroll state.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(mContext.getApplicationContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        // A reused view may still be attached to the container from the previous onCreateView.
        // Returning it without detaching would make Android throw IllegalStateException when it is
        // added to the new parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        adDividView = view.findViewById(R.id.divid);
        return view;
    }

    @Override
    public boolean isSaveState() {
        return false;
    }


    /**
     * On first visibility, binds views and draws the cached user so the page is filled while
     * myInfo runs. Every visibility, first or not, sends a fresh myInfo request.
     */
    @Override
    protected void onVisible(boolean isInit) {
        this.isInit = isInit;
        if (isInit) {
            initView(inflater, view);
            YYApplication application = YYApplication.getInstance();
            user = application.getCurrentUser();
            setData();
        }

        RequestApiData.getInstance().myInfo(MyInfoResponse.class, httpRespone);
    }


    /**
     * Finds the views and attaches click listeners. otherCfg is read only here, so config changes
     * after this point are not reflected in the link rows.
     */
    private void initView(LayoutInflater inflater, View view) {
        // 个人信息
        YYApplication application = YYApplication.getInstance();
        user = application.getCurrentUser();
        configInfoResponse = application.getConfigInfo();
        if (configInfoResponse != null) {
            otherCfg = configInfoResponse.getOtherCfg();
        }
        userIconView = (ImageView) view.findViewById(R.id.member_space_user_image);
        sysSet = (ImageView) view.findViewById(R.id.user_info_sys_set);
        // Both the avatar and its shadow overlay open the avatar picker handled in onClick.
        userIconView.setOnClickListener(this);
        userIconViewShadow = (ImageView) view.findViewById(R.id.member_space_user_head_shadow);
        userIconViewShadow.setOnClickListener(this);

        userName = (TextView) view.findViewById(R.id.member_space_user_name);
        userSexView = (ImageView) view.findViewById(R.id.member_space_user_sex);
        userAge = (TextView) view.findViewById(R.id.member_space_user_age);
        userArea = (TextView) view.findViewById(R.id.member_space_user_area);

        characterHobbiesView = (LinearLayout) view
                .findViewById(R.id.character_dynamic_view);

        TextView myPublishedView = (TextView) view
                .findViewById(R.id.my_space_published);
        TextView myJoinedView = (TextView) view
                .findViewById(R.id.my_space_joined);
        TextView myWantView = (TextView) view.findViewById(R.id.my_space_wanted);
        myServiceView = (TextView) view.findViewById(R.id.my_space_services);
        myObligate1 = (TextView) view.findViewById(R.id.my_space_obligate1);
        myObligate2 = (TextView) view.findViewById(R.id.my_space_obligate2);

        userInfoProgress = (TextView) view
                .findViewById(R.id.user_info_progress);
        userInfoProgress.setOnClickListener(this);
        myPublishedView.setOnClickListener(this);
        myJoinedView.setOnClickListener(this);
        myWantView.setOnClickListener(this);
        myServiceView.setOnClickListener(this);
        sysSet.setOnClickListener(this);
        myObligate1.setOnClickListener(this);
        myObligate2.setOnClickListener(this);
        // The ad click is wired only when an ad view exists at init time.
        if (mAdvertiseIv != null) {
            mAdvertiseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgent.onCBtn(getActivity(),RazorConstants.BTN_ADVERTISEMENT_ICON_CLICK);
                    Advert.Tool.execAdvert(advert, v, (HomeActivity)getActivity());
                }
            });
        }
    }

    /**
     * Redraws every profile field from the user field. It can run from onVisible, the myInfo
     * response or a ChangeInfoEvent, so it re-finds several views when they are null and returns
     * early without an activity, with a finishing activity or with a null user.
     */
    private void setData() {
        if (mContext == null) {
            mContext = (YYBaseActivity) getActivity();
        }

        if (mContext == null || mContext.isFinishing() || user == null) {
            return;
        }
        if (myServiceView == null) {
            myServiceView = (TextView) view.findViewById(R.id.my_space_services);
        }
        // Gender 0 makes the service entry visible. This method never hides it again.
        if (user.getGender() == 0) {
            myServiceView.setVisibility(View.VISIBLE);
        }
        if (userName == null) {
            userName = (TextView) view.findViewById(R.id.member_space_user_name);
        }
        // A pending name is shown with an under-review suffix in place of the current nickname.
        if (!TextUtils.isEmpty(user.getNameState())) {
            userName.setText(user.getNameState() + "(审核中)");
        } else {
            userName.setText(user.getNickName());
        }

        if (userSexView == null) {
            userSexView = (ImageView) view
                    .findViewById(R.id.member_space_user_sex);
        }
        if (user.getGender() == 0) { // 0男1女
            userSexView.setBackgroundResource(R.drawable.male_ico);
        } else {
            userSexView.setBackgroundResource(R.drawable.female_ico);
        }
        // Each link row is shown only when its config title is non-null. When otherCfg is null
        // both rows keep their layout visibility.
        if (otherCfg != null) {
            reservedTitle1 = otherCfg.getReservedTitle1();
            if (reservedTitle1 != null) {
                reservedUrl1 = otherCfg.getReservedUrl1();
                myObligate1.setText(reservedTitle1);
                myObligate1.setVisibility(View.VISIBLE);
            } else {
                myObligate1.setVisibility(View.GONE);
            }
        }
        if (otherCfg != null) {
            reservedTitle2 = otherCfg.getReservedTitle2();
            if (reservedTitle2 != null) {
                reservedUrl2 = otherCfg.getReservedUrl2();
                myObligate2.setText(reservedTitle2);
                myObligate2.setVisibility(View.VISIBLE);
            } else {
                myObligate2.setVisibility(View.GONE);
            }
        }

        if (userAge == null) {
            userAge = (TextView) view.findViewById(R.id.member_space_user_age);
        }
        userAge.setText(String.valueOf(user.getAge()) + "岁");

        // The province is set only when the user has an area, so otherwise the previous text
        // remains.
        if (user.getArea() != null) {
            if (userArea == null) {
                userArea = (TextView) view.findViewById(R.id.member_space_user_area);
            }
            userArea.setText(user.getArea().getProvinceName());

        }
        setHead();

        // Both lists are rebuilt on every call, so tags from a previous user object do not carry
        // over.
        randomData = new ArrayList<String>();
        randomList = new ArrayList<String>();
        List<String> listDisposition = pool.getKvsNames(pool.getCharacter(), user.getListDisposition());
        List<String> listHobby = pool.getKvsNames(pool.getInterset(), user.getListHobby());
        if (listDisposition != null && listDisposition.size() > 0) {
            randomList.addAll(listDisposition);
        }
        if (listHobby != null && listHobby.size() > 0) {
            randomList.addAll(listHobby);
        }
        // The tag row is cleared and refilled only when there is at least one tag. With no tags,
        // whatever the row showed before stays.
        if (randomList != null && randomList.size() > 0) {
            if (characterHobbiesView != null) {
                characterHobbiesView.setVisibility(View.VISIBLE);
                characterHobbiesView.removeAllViews();
            }

            // Two or fewer tags are all shown. Three or more go through getRandomData, which picks
            // two distinct ones.
            if (randomList.size() < 3) {
                randomData.addAll(randomList);
            } else {
                getRandomData();
            }

            // Empty names are skipped but keep their index, because addRandomView styles each tag
            // by its position.
            for (int i = 0; i < randomData.size(); i++) {
                if (!TextUtils.isEmpty(randomData.get(i))) {
                    addRandomView(i);
                }
            }
        }

        listImage = user.getListImage();

        // The placeholder is guaranteed at index 0 exactly once. A null list becomes a new list
        // holding it, an empty list gets it inserted, and a list that already starts with it is
        // left alone, so repeated setData calls on the same list do not stack placeholders.
        if (listImage == null) {
            listImage = new ArrayList<Image>();
            Image imageTemp = new Image();
            imageTemp.setThumbnailUrl(Constants.FLAG_EMPTY_IMAGE);
            listImage.add(0, imageTemp);
        }

        if (listImage != null) {
            if (listImage.size() > 0) {
                if (!Constants.FLAG_EMPTY_IMAGE.equals(listImage.get(0).getThumbnailUrl())) {
                    Image imageTemp = new Image();
                    imageTemp.setThumbnailUrl(Constants.FLAG_EMPTY_IMAGE);
                    listImage.add(0, imageTemp);
                }
            } else {
                Image imageTemp = new Image();
                imageTemp.setThumbnailUrl(Constants.FLAG_EMPTY_IMAGE);
                listImage.add(0, imageTemp);
            }
        }

        if (listImage != null && listImage.size() > 0) {
            setImageListView(listImage);
        }

    }

    /**
     * Shows the review overlay when needed and loads the avatar. An OutOfMemoryError from decoding
     * the default bitmap, or any exception such as a null user, is caught, which leaves the avatar
     * unchanged.
     */
    private void setHead() {
        try {
            if (userIconViewShadow != null) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_icon_default);
                Image image = user.getImage();
                userIconViewShadow.setVisibility(View.GONE);

                // With no image object, nothing is loaded and the overlay stays hidden.
                if (image != null) {
                    //设置头像
                    String url = image.getThumbnailUrl();
                    //头像审核中
                    if (image.getIsMain() == 10 || (url != null && url.contains("headcheck.jpg"))) {
                        userIconViewShadow.setVisibility(View.VISIBLE);
                        userIconViewShadow.setImageResource(R.drawable.check_head_g);
                    } else {
                        userIconViewShadow.setVisibility(View.GONE);
                    }
                    setHeadImage(url, defaultBitmap);
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty url shows the default bitmap. Otherwise the url is loaded through the application's
     * image loader at the avatar's layout size, with the default bitmap used as both the loading
     * image and the error image.
     */
    private void setHeadImage(String url, Bitmap defaultBitmap) {
        if (!StringUtils.isEmpty(url)) {
            if (LogUtils.DEBUG) {
                LogUtils.e("init =====url===" + url);
            }
            // For the review placeholder image, the thumbnail url stored in preferences on the
            // last successful avatar upload is shown instead.
            if (url != null && url.contains("headcheck.jpg")) {
                url = YYPreferences.getInstance().getHeadUrl();
            }

            int width = userIconView.getLayoutParams().width;
            int height = userIconView.getLayoutParams().height;
            // Tags the view with the url it is about to request.
            userIconView.setTag(url);
            YYApplication.getInstance().getImageLoader().get(url,
                    VolleyUtil.getImageListener(userIconView, defaultBitmap, defaultBitmap), width, height, true);
        } else {
            userIconView.setImageBitmap(defaultBitmap);
        }
    }

    /**
     * Opens the full-size preview. position is the adapter position, and the placeholder occupies
     * cell 0, so tapping cell 3 opens photo index 2.
     */
    private void showBigImagePreview(int position) {
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        intent.putExtra("extra_open_anim_in", R.anim.zoom_enter);
        intent.putExtra("extra_close_anim_out", R.anim.zoom_exit);
        intent.putExtra("imagePosition", position - 1);
        intent.putExtra("imageWidth", defaultWidth);
        intent.putExtra("imageHeight", defaultHeight);

        if (user != null) {
            // Builds the preview list from the user's photos, skipping nulls and placeholders, so
            // indexes match the strip minus its first cell.
            ArrayList<Image> listImage = new ArrayList<Image>();
            if (user.getListImage() != null) {

                List<Image> list = user.getListImage();
                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i) != null) {
                        if (!Constants.FLAG_EMPTY_IMAGE.equals(list.get(i).getThumbnailUrl())) {
                            listImage.add(list.get(i));
                        }
                    }
                }
            }
            // If no real photos remain, nothing is launched.
            if (listImage == null || listImage.size() < 1) {

                LogUtils.d("listImage == null or listImage.size() < 1 ");
                return;
            }
            intent.putExtra("member", user);
            intent.putExtra("listImage", listImage);
            intent.putExtra("memberId", user.getId());
            intent.putExtra("isSayHello", user.isSayHello());

        }
        startActivityForResult(intent, REQUESTCODE_IMAGE_PREVIEW);
    }

    /**
     * Draws random entries until randomData holds two. When a drawn name is already in randomData,
     * that entry is removed from randomList and the method restarts on the smaller list. For
     * example, with [a,b,c] it picks b, then b again; b is removed, giving [a,c], and a restart
     * picks a, ending with [b,a].
     */
    private void getRandomData() {
        if (randomList != null) {
            // The randomData.size() <= 1 bound stops the loop once two tags are held. Only the
            // first two positions get their own styling in addRandomView.
            for (int i = 0; i < randomList.size() && randomData.size() <= 1; i++) {
                Random rm = new Random();
                int randomIndex = rm.nextInt(randomList.size());
                if (randomData.contains(randomList.get(randomIndex))) {
                    randomList.remove(randomIndex);
                    if (randomList != null && randomList.size() > 0) {
                        getRandomData();
                    }
                    return;
                }
                randomData.add(randomList.get(randomIndex));
            }
        } else {
            return;
        }
    }

    /**
     * Adds one tag view for randomData[randomIndex], with a right margin of my_space_padding
     * between tags.
     */
    private void addRandomView(int randomIndex) {
        if (mContext != null && !mContext.isFinishing()) {
            TextView titleText = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (characterHobbiesView != null) {
                characterHobbiesView.setGravity(Gravity.CENTER_VERTICAL);
            }
            titleText.setLayoutParams(params);

            int length = (int) mContext.getResources().getDimension(R.dimen.my_space_padding);
            params.setMargins(0, 0, length, 0);
            titleText.setTextSize(9);

            if (randomData != null && randomData.size() > randomIndex) {
                // Position 0 and position 1 each get their own background and colour. Any other
                // index keeps the plain TextView look.
                switch (randomIndex) {
                    case 0:
                        titleText
                                .setBackgroundResource(R.drawable.space_round_1);
                        titleText.setTextColor(mContext.getResources().getColor(
                                R.color.member_space_dyname_1));
                        break;
                    case 1:
                        titleText
                                .setBackgroundResource(R.drawable.space_round_2);
                        titleText.setTextColor(mContext.getResources().getColor(
                                R.color.member_space_dyname_2));
                        break;
                    default:
                        break;
                }
                // The final text size is 12. It is applied after the earlier size of 9.
                titleText.setText(randomData.get(randomIndex));
                titleText.setTextSize(12);
                characterHobbiesView.addView(titleText);
            }
        }
    }


    /**
     * Routes clicks by view id. The avatar opens a picker and uploads, and the other rows open
     * their screens or the configured web pages.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_info_sys_set) {
            UmsAgent.onCBtn(mContext, RazorConstants.BTN_SETTING_CLICK);
            Intent intent = new Intent(mContext, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.member_space_user_image ||
                id == R.id.member_space_user_head_shadow) {
            UmsAgent.onCBtn(mContext, RazorConstants.SHOW_UPLOAD_MY_ICON_INTERCEPT);
            // Avatar picker. A chosen file is uploaded as type 1 with isUploadHead set, so the
            // success branch treats the result as the new avatar.
            mContext.showNewInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {

                @Override
                public void onAddImageFinish(String imagePath, Bitmap bitmap) {
                    UmsAgent.onCBtn(mContext, RazorConstants.USER_IMAGE_CLICK);
                    // A cancelled pick with an empty path, or a missing user, uploads nothing.
                    if (StringUtils.isEmpty(imagePath) || user == null) {
                        return;
                    }

                    // The upload request carries the file's extension along with the stream.
                    String imageSuffix = FileUtils.getFileExtName(imagePath);

                    isUploadHead = true;
                    try {
                        InputStream is = new FileInputStream(new File(imagePath));
                        RequestApiData.getInstance().uploadImg(
                                new UploadImgRequest(1, is, imageSuffix),
                                UploadImgResponse.class, httpRespone);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (id == R.id.user_info_progress) {
            Intent intent = new Intent(mContext, UpdateUserInfoActivity.class);
            startActivity(intent);
        } else if (id == R.id.my_space_wanted) {

            Intent intent = new Intent(mContext, UploadDatingLabelActivity.class);
            startActivity(intent);

        } else if (id == R.id.my_space_services) {

            Intent intent = new Intent(mContext, MyServiceActivity.class);
            startActivity(intent);

        } else if (id == R.id.my_space_published) {

            Intent intent = new Intent(getActivity(),
                    MyDatingListActivity.class);
            startActivity(intent);

        } else if (id == R.id.my_space_joined) {

            Intent intent = new Intent(getActivity(),
                    MyApplyDatingListActivity.class);
            startActivity(intent);

        } else if (id == R.id.my_space_obligate1) {
            // Opens the url stored by setData for this row. The row is visible only when its
            // title, and therefore its url, was set.
            mContext.showWebViewActivity(reservedUrl1, "");
        } else if (id == R.id.my_space_obligate2) {
            mContext.showWebViewActivity(reservedUrl2, "");
        }

    }

    /**
     * Builds the photo strip. The first call creates the adapter and click handling. Later calls
     * clear the adapter and refill it from the listImage field, which is the list every caller in
     * this class passes.
     */
    private void setImageListView(List<Image> images) {
        if (mContext != null && !mContext.isFinishing()) {
            defaultWidth = (int)mContext.getResources().getDimension(R.dimen.member_space_list_image_item_width);
            defaultHeight = (int)mContext.getResources().getDimension(R.dimen.member_space_list_image_item_height);

            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (adapter == null) {
                adapter = new SpaceImageListAdapter(images, mContext.getApplicationContext(), true);
                adapter.setOnItemListener(new ItemListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //这里以没有上传照片，添加了空数据
                        if (position == 0) {
                            mContext.showInsertPictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() {
                                @Override
                                public void onAddImageFinish(String imagePath, Bitmap bitmap) {
                                    if (StringUtils.isEmpty(imagePath) || user == null) {
                                        return;
                                    }
                                    //这里得到的filaName是为了得到文件的格式
                                    String imageSuffix = FileUtils.getFileExtName(imagePath);
                                    // Album uploads use type 2. isUploadHead starts false and
                                    // becomes true only when the strip holds just the placeholder
                                    // and Tools.hasPortrait rejects the current head url. A head
                                    // image with isMain 10 counts as no head url here, so a user
                                    // with no photos and no accepted avatar gets the first album
                                    // photo as the avatar too.
                                    isUploadHead = false;
                                    try {
                                        YYApplication application = YYApplication.getInstance();
                                        User user = application.getCurrentUser();
                                        String headUrl = null;
                                        if (user != null) {
                                            Image image = user.getImage();
                                            if (image != null && image.getIsMain() != 10) {
                                                headUrl = image.getThumbnailUrl();
                                            }
                                        }
                                        if (listImage != null && listImage.size() == 1 && !Tools.hasPortrait(headUrl)) {
                                            isUploadHead = true;
                                        }
                                       //这里上传的是imagePath图片路径
                                        InputStream is = new FileInputStream(new File(imagePath));
                                        RequestApiData.getInstance().uploadImg(
                                                new UploadImgRequest(2, is, imageSuffix),
                                                UploadImgResponse.class, httpRespone);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            showBigImagePreview(position);
                        }


                    }
                });
                // Setting the adapter once keeps the same adapter instance for later refills.
                recyclerView.setAdapter(adapter);
            } else {
                adapter.clearData();
                adapter.addListImage(listImage);
                adapter.notifyDataSetChanged();
                // After a refill the strip returns to the start, so the add-photo cell and the
                // newest upload at index 1 are visible.
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery so a destroyed fragment no longer receives ChangeInfoEvent.
        EventBusHelper.getDefault().unregister(this);
    }
}
