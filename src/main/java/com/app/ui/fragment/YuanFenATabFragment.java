/*
 * Shows matched members three to a row in a pull-to-refresh list, with a rotating advert strip, a
 * province/city picker panel and greeting or invite actions per member. Pages from GetYuanfen
 * responses go into the application-wide cache, are read back by index and reach the adapter
 * through onSuccess under URL_LOCAL_YUANFEN, so cached and network pages share one binding path.
 * The flags isInit, isRefresh and isCloseDialog link request start, success and failure to decide
 * when the loading dialog opens or closes and whether rows are replaced. A new location is
 * uploaded to the profile before the list reloads. onInitCreated must run first, since it builds
 * the handler, list, adapter and picker state.
 */
package com.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.YYDataPool;
import com.app.constants.Constants;
import com.app.constants.KeyConstants;
import com.app.constants.RazorConstants;
import com.app.event.ChangeInfoEvent;
import com.app.event.ChangeMatcherEvent;
import com.app.event.EventVoiceRecording;
import com.app.event.LocationChangeEvent;
import com.app.event.RefreshYuanFenAdvertEvent;
import com.app.event.SayHelloEvent;
import com.app.event.UploadUserImageEvent;
import com.app.listener.IHeadMenuObserver;
import com.app.model.AdapterModeMember;
import com.app.model.Advert;
import com.app.model.Area;
import com.app.model.Dating;
import com.app.model.IdNamePair;
import com.app.model.Image;
import com.app.model.MatcherInfo;
import com.app.model.PayUrlCfg;
import com.app.model.ReplyCfg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.Yuanfen;
import com.app.model.request.GetYuanfenRequest;
import com.app.model.request.InviteToTaRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.request.UploadMyInfoRequest;
import com.app.model.response.CheckPositionResponse;
import com.app.model.response.GetAdvertResponse;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetYuanfenResponse;
import com.app.model.response.InviteToTaResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SendInviteResponse;
import com.app.model.response.UploadMyInfoResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.activity.ChoosePublishDatingTypeActivity;
import com.app.ui.activity.HomeActivity;
import com.app.ui.activity.MemberSpaceActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.FileCache;
import com.app.util.cache.YYPreferences;
import com.app.widget.UploadUserImage;
import com.app.widget.dialog.CommonDiaLog;
import com.app.widget.dialog.HaveHeadUserVoice;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.app.widget.dialog.ManUploadPortrait;
import com.app.widget.pickerView.PickerView;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.ui.fragment.MyFragment;
import com.yy.util.DialogTools;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缘分的Tab Fragment，通过ActionBarFragment加载actionBar
 */
public class YuanFenATabFragment extends MyFragment implements InviteToTaDialog.DismissClickListener,
        NewHttpResponeCallBack, PullRefreshListView.IXListViewListener, InviteToTaMessageDialog.SendMessageListener,
        IHeadMenuObserver {

    /**
     * Size argument sent with every GetYuanfenRequest, whether for the first load, a refresh, a
     * retry or a load-more.
     */
    public static final int initSize = 84;

    /**
     * 服务的下标
     */
    private int index = 1;
    /**
     * Host activity, cast in onCreate; a host of another type fails there with ClassCastException.
     * Used for the loading dialog, resources, the current tab id and web pages.
     */
    private HomeActivity mContext;
    private PullRefreshListView mListView;
    private Area mArea = null;
    /**
     * init() builds the adapter only when it is null, so rows already loaded survive a second init
     * call on the same fragment.
     */
    private YFMemberAdapter adapter;
    /**
     * Set by refreshYuanFenData. While true, the next bound page first clears the adapter, may
     * show the portrait prompt, then scrolls to the top and marks the dialog for closing before
     * the flag resets itself.
     */
    private boolean isRefresh = false;
    /**
     * True while a list load runs under a visible loading dialog. onResponeStart shows the dialog
     * when set, onSuccess converts it into isCloseDialog, and onFailure or a back-key cancel
     * clears it.
     */
    private boolean isInit = false;
    /**
     * Read after a page is bound: when true the loading dialog is dismissed and the flag is reset.
     * Set by the retry tap, by a refresh completing and by isInit on a successful load.
     */
    private boolean isCloseDialog = false;

    /**
     * 加载网络数据的页数，取缓存数据的时候在加载第一页的时候加0，为了可以每次点击刷新都可以从第一页加载
     */
    private int loadPageNum = 0;
    /**
     * Guards onLoadMore: false from the moment a page is requested until that page is bound or its
     * network load fails, so a second load-more cannot start in between.
     */
    private boolean isLoadNetDataCompleted = true;
    private TextView netError;
    private ActionBarFragment actionBarFragment;
    /**
     * First visible row and its top offset, captured each time scrolling stops; both stay -1 until
     * the first stop.
     */
    private int scrollPos = -1;
    private int scrollTop = -1;
    private View view;
    /**
     * Set in onDestroy and checked by delayed runnables (the auto refresh and onRefresh) so they
     * do nothing once the fragment is destroyed.
     */
    private boolean isOnDestroy = false;
    /**
     * Marks that a cache-triggered auto refresh has started, so onResume can close the list header
     * it opened.
     */
    private boolean isStartAutoRefresh = false;

    /**
     * Pending matcher change from the event bus; onVisible sets it back to null after acting on
     * it.
     */
    public ChangeMatcherEvent getMatcherEvent() {
        return matcherEvent;
    }

    private View mAdvertiseIv;
    /**
     * Adverts from the last GetAdvert response. The rotation runnable reads this field on every
     * tick, so replacing it changes what the next tick shows.
     */
    private ArrayList<Advert> mListAdv;
    /**
     * Index of the advert last shown. It is kept across responses and each tick advances it before
     * showing, wrapping to 0 at the end.
     */
    private int mIndex;
    /**
     * Seconds between advert changes as received from the server; multiplied by 1000 when posting.
     */
    private long mAdverInterval;
    /**
     * Created in init(); runs the advert rotation and the deferred refresh.
     */
    private Handler mHandler;
    /**
     * Current advert rotation task, or null when none is scheduled; it is removed and nulled on
     * stop, on hide and before each new advert list starts.
     */
    private Runnable mRunnable;
    /**
     * Advert currently on screen; the advert view's click handler executes this one.
     */
    private Advert advert;

    /**
     * Member whose greet button was tapped last. The invite, say-hello and send-invite callbacks
     * read its id and update its greeted state.
     */
    private UserBase member;
    private View adDividView;
    /**
     * Voice prompt dialog; once created it stays non-null, so showHasHeadUserVoice shows it at
     * most once per fragment instance.
     */
    private HaveHeadUserVoice newFragment;


    private PickerView pickerProvince;
    private PickerView pickerCity;

    /**
     * Names shown by the two pickers, built from provinceList and cityList in the same order, so
     * picker value i maps to list entry i.
     */
    private String[] arrProvinces;
    private String[] arrCity;
    /**
     * Selected picker values. getProvinceArr and getCityArr move them to the entry matching the
     * current area, and picker changes update them.
     */
    private int indexProvince;
    private int indexCity;

    private ArrayList<IdNamePair> cityList;
    private ArrayList<IdNamePair> provinceList;

    /**
     * Current area as picker keys, filled from mArea in initPickerView; they keep their previous
     * values if mArea is null on a later call.
     */
    private IdNamePair provincePair;
    private IdNamePair cityPair;
    private YYDataPool pool;

    /**
     * Location panel; GONE when closed and toggled by the action bar's right button.
     */
    private LinearLayout changeLocationLayout;
    private Animation animationEnter;
    private Animation animationOut;
    /**
     * Host activity seen through getYuanFenFragment; it is told when the panel has opened (this
     * fragment) or closed (null).
     */
    private getYuanFenFragment showTag;

    /**
     * Placeholder whose visibility follows the head menu through update().
     */
    private View space4HeadMenuView;


    /**
     * Stores the host as HomeActivity; the cast throws if the host is another activity type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (HomeActivity) getActivity();
    }

    /**
     * Set from the event bus; onVisible reloads the list with the profile area when it reports a
     * change, then drops it.
     */
    private ChangeMatcherEvent matcherEvent;
    /**
     * Set when an UploadUserImageEvent reports an upload; the next onVisible or onResume resets it
     * and closes the upload popup.
     */
    private boolean isUploadEnvent;

    /**
     * Inflates only on the first call and returns the same view later, so list, pickers and
     * adverts keep their state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflates through a themed clone of the inflater, so the layout and its pickers use
            // the AgePickerTheme style.
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AgePickerTheme);
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            view = localInflater.inflate(R.layout.yuanfen_layout, container, false);
        }
        // A reused view may still be attached to the old container; Android throws when a view
        // that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Registers for head menu changes, which drive space4HeadMenuView through update().
        if (((YYBaseActivity) getActivity()).getmMenuWindow() != null) {
            ((YYBaseActivity) getActivity()).getmMenuWindow().setObserver(this);
        }
        adDividView = view.findViewById(R.id.divid);
        space4HeadMenuView = view.findViewById(R.id.dynamic_menu_view);
        return view;
    }

    /**
     * Shows the voice dialog for a user of gender 1 who has a real portrait, when the reply config
     * enables it and holds no voice URL, and only if newFragment was never created.
     */
    private void showHasHeadUserVoice() {
        ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();
        if (mReplyCfg != null && isHaveHead() && mReplyCfg.getHasImgUploadVoice() == 1 && YYApplication.getInstance().getCurrentUser().getGender() == 1 && TextUtils.isEmpty(mReplyCfg.getVoiceUrl()) && newFragment == null) {
            newFragment = HaveHeadUserVoice.newInstance();
            newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }

    }

    /**
     * Returns false when there is no application, user or image, or when the portrait URL ends
     * with one of the default avatar file names; true otherwise.
     */
    private boolean isHaveHead() {
        User member = null;
        boolean ret = false;
        YYApplication application = YYApplication.getInstance();
        if (application != null) {
            member = application.getCurrentUser();
            if (member != null && member.getImage() != null) {
                String portraitUrl = member.getImage().getImageUrl();
                if (portraitUrl.endsWith("girl122.png")
                        || portraitUrl.endsWith("man122.png")
                        || portraitUrl.contains("nohead1.png")) {//默认头像地址
                    ret = false;
                } else {
                    ret = true;
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean isSaveState() {
        return false;
    }

    /**
     * isInit here is the parameter, true on the first visible call, not the field of the same
     * name. The first call builds everything; later calls reload for a pending matcher change or
     * else only reload adverts.
     */
    @Override
    protected void onVisible(boolean isInit) {
        if (isInit) {
            onInitCreated();
            showHasHeadUserVoice();
            if (((YYBaseActivity) getActivity()).getmMenuWindow() != null) {
                ((YYBaseActivity) getActivity()).getmMenuWindow().setObserver(this);
            }
        } else {
            // A matcher change reloads page 1 with the profile area under a loading dialog;
            // setting the field isInit lets the success path close that dialog. The cancel flag is
            // reset so a later position check can prompt again.
            if (matcherEvent != null && matcherEvent.getIsChange()) {
                mArea = getYFArea();
                mContext.showLoadingDialog("获取缘分信息中...");
                refreshYuanFenData();
                YYApplication.getInstance().setChangeLocationCancal(false);
                matcherEvent = null;
                this.isInit = true;
            } else {
                loadAdvertise();
            }
        }
        // Closes the upload popup once after an upload event.
        if (isUploadEnvent) {
            isUploadEnvent = false;
            if (userImage != null) {
                userImage.close();
            }
        }
        // Welcome dialog is shown for a user of gender 0 while the application flag is 1, then the
        // flag is cleared so it does not repeat.
        if (YYApplication.getInstance().getIsShowWelcomeDialog() == 1 && YYApplication.getInstance().getCurrentUser().getGender() == 0) {
            CommonDiaLog mWelcomeDialog = CommonDiaLog.newInstance(Constants.FLAG_SHOW_WELCOME_DIALOG, "", null);
            mWelcomeDialog.show(getActivity().getSupportFragmentManager());
            YYApplication.getInstance().setIsShowWelcomeDialog(0);
        }

        // Uses the parameter: every later visible call closes the location panel if it is open.
        if (!isInit) {
            onBackPressed();
        }

    }

    /**
     * Stops the advert rotation when the tab is hidden; the next advert response starts a new one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    /**
     * Order matters: mArea is read first because init and initPickerView use it and the view, and
     * the title then uses the indexes initPickerView selected. Cached data is bound if present,
     * else page 1 and adverts are requested; finally events are subscribed and the position is
     * checked.
     */
    public void onInitCreated() {
        mArea = getYFArea();
        initAnimation();
        actionBarFragment = (ActionBarFragment) getChildFragmentManager().findFragmentById(R.id.yf_action_bar_fragment);
        actionBarFragment.setTitleName(mContext.getResources().getString(R.string.str_yuan_fen));
        // Toggles the panel: when GONE it is made visible and slides in; otherwise only the exit
        // animation starts, and that animation's end listener hides the panel.
        actionBarFragment.setRightBtn(R.drawable.yf_location_icon, "选择城市", new ActionBarFragment.IActionBarRightBtnOnClickListener() {
            @Override
            public void onClick(View view) {

                if(changeLocationLayout.getVisibility()==View.GONE){
                    changeLocationLayout.setVisibility(View.VISIBLE);
                    changeLocationLayout.startAnimation(animationEnter);
                }else{
                    changeLocationLayout.startAnimation(animationOut);
                }
            }
        });

        YYApplication application = YYApplication.getInstance();
        // init must precede initPickerView and the data loads, since it creates mHandler,
        // mListView, the adapter and changeLocationLayout that they use.
        init();

        initPickerView(view);

        //定位
        String name = "";
        String cityName = "";
        // Title shows the picked province and city, e.g. province "A" with city "B" gives "A\tB"
        // and an empty city gives "A"; an index beyond its list leaves that name empty.
        if (actionBarFragment != null) {
            if (cityList != null && cityList.size() > indexCity) {
                IdNamePair city = cityList.get(indexCity);
                if (city != null) {
                    cityName = city.getName();
                }
            }
            if (provinceList != null && provinceList.size() > indexProvince) {
                IdNamePair province = provinceList.get(indexProvince);
                if (province != null) {
                    name = province.getName();
                }
            }
            String home = name + (StringUtils.isEmpty(cityName) ? "" : ("\t" + cityName));
            actionBarFragment.setRightBtnName(R.drawable.yf_location_icon, home);
        }

        GetYuanfenResponse apiGetYuanfen = application.getApiGetYuanfen();
        if (LogUtils.DEBUG) {
            LogUtils.e("onSuccess bind data apiGetYuanfen " + apiGetYuanfen);
        }
        // With no cached response page 1 and adverts are fetched; with one, loadYuanfenCache binds
        // it and decides whether to refresh.
        if (apiGetYuanfen == null) {
            //没有缓存，从网络加载
            loadYuanFenData(initSize);
            loadAdvertise();
            if (LogUtils.DEBUG) {
                LogUtils.d("onActivityCreated callBack ==initSize===>" + initSize);
            }
        } else {
            //加载缓存数据开始
            loadYuanfenCache();
        }
        // 注册事件队列
        EventBusHelper.getDefault().register(this);
        // The result is handled in onSuccess under URL_CHECKPOSITION and may prompt to change the
        // profile province.
        RequestApiData.getInstance().checkPosition(CheckPositionResponse.class, this);
    }

    /**
     * Requests the advert list; a response restarts the rotation in onSuccess, and a failure hides
     * the advert view.
     */
    private void loadAdvertise() {
        if (LogUtils.DEBUG) {
            // Frame 1 of the stack is the caller, so the debug log names which method asked for
            // adverts.
            StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
            String flag = stackTrace[1].getFileName() + "->"
                    + stackTrace[1].getMethodName() + "->"
                    + stackTrace[1].getLineNumber() + ":";
            String output = String.format("[%s] %s", flag, "getAdvert loadAdvertise");
            LogUtils.w(output);
        }
        RequestApiData.getInstance().getAdvert(GetAdvertResponse.class, this);
    }

    /**
     * Binds the cached response: its groups are pushed back into the application pool and page 1
     * is read from there. If that page is empty, page 1 and adverts are fetched from the network
     * instead.
     */
    private void loadYuanfenCache() {
        YYApplication application = YYApplication.getInstance();
        final GetYuanfenResponse apiGetYuanfen = application.getApiGetYuanfen();
        if (apiGetYuanfen != null) {
            application.addApiGetYuanfen(apiGetYuanfen.getListGroup());
            // index restarts at 1 so later load-more steps continue from the first cached page.
            index = 1;
            application.getYuanfen(index, new YYApplication.ILocalData<ArrayList<AdapterModeMember>>() {

                @Override
                public void onResult(ArrayList<AdapterModeMember> result) {
                    if (result != null && result.size() > 0) {

                        //加载本地数据
                        onSuccess(InterfaceUrlConstants.URL_LOCAL_YUANFEN, result);
                        // 数据来自本地缓存时，延时自动下拉刷新
                        if (apiGetYuanfen.isLocalData() && mListView != null) {
                            // Data read from storage is shown first, and 1.5 s later a pull
                            // refresh starts with the saved time as header label, unless the
                            // fragment was destroyed. isStartAutoRefresh lets onResume close that
                            // header.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isOnDestroy) {
                                        isStartAutoRefresh = true;
                                        mListView.startRefresh(FileCache.getYuanFenSaveTime(mContext));
                                    }
                                }
                            }, 1500);
                        } else {
                            // Data not marked local is shown without an auto refresh, so adverts
                            // are requested here instead.
                            loadAdvertise();
                        }
                    } else {
                        //本地没有数据，从网络加载
                        loadYuanFenData(initSize);
                        loadAdvertise();
                    }
                }
            });
        }

    }

    /**
     * Each call moves to the next server page: loadPageNum goes from 0 to 1 after a refresh reset,
     * then to 2 on the next network load-more. onFailure steps it back so the same page is
     * requested again.
     */
    private void loadYuanFenData(int size) {
        if (LogUtils.DEBUG) {
            StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
            String flag = stackTrace[1].getFileName() + "->"
                    + stackTrace[1].getMethodName() + "->"
                    + stackTrace[1].getLineNumber() + ":";
            String output = String.format("[%s] %s", flag, "loadYuanFenData:" + loadPageNum);
            LogUtils.v(output);
        }
        // Cleared before the request so onLoadMore waits until this load ends.
        isLoadNetDataCompleted = false;
        loadPageNum++;
        RequestApiData.getInstance().getYuanfen(new GetYuanfenRequest(mArea, loadPageNum, size),
                GetYuanfenResponse.class, false, this);
    }


    /**
     * Closes a header left open by the auto refresh, and closes the upload popup after an upload
     * event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isStartAutoRefresh && mListView != null) {
            mListView.closeHeader();
            isStartAutoRefresh = false;
        }
        if (isUploadEnvent) {
            isUploadEnvent = false;
            if (userImage != null) {
                userImage.close();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops the advert rotation while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;

        }
    }

    /**
     * isOnDestroy stops pending delayed refreshes, requests registered with this fragment as
     * callback are cancelled, and the event subscription ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isOnDestroy = true;
        // 取消接口请求（设置接口的TAG与传入的TAG一致，则会取消对应的接口请求）
        RequestApiData.getInstance().cancelAllTask(this);
        // 取消订阅事件队列
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * 初始化控件
     */
    private void init() {
        //查看条件布局
        changeLocationLayout = (LinearLayout) view.findViewById(R.id.yuanfen_change_location_layout);
        // A tap on the area around the inner panel closes it through onBackPressed.
        changeLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //阻断下放事件
        LinearLayout changeLocationMainLayout = (LinearLayout) view.findViewById(R.id.change_location_main_layout);
        // The empty listener makes the inner panel consume its own taps, so they do not reach the
        // outer layout's listener and close the panel.
        changeLocationMainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Created before any advert response or refresh can post to it.
        mHandler = new Handler();
        // 定义下拉刷新的listView
        mListView = (PullRefreshListView) view.findViewById(R.id.yuanfen_list_view);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until the first page is bound, where onSuccess turns it on.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm"));
        // On each stop records the first visible row and its top offset; scrollTop is left
        // unchanged while the adapter is empty.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止
                if (scrollState == SCROLL_STATE_IDLE) {
                    scrollPos = mListView.getFirstVisiblePosition();
                    if (adapter != null && adapter.getCount() > 0) {
                        View v = mListView.getChildAt(0);
                        scrollTop = v == null ? 0 : v.getTop();
                    }
                    if (LogUtils.DEBUG) {
                        LogUtils.e("scrollPos === " + scrollPos + "" + " scrollTop === "
                                + scrollTop);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        if (adapter == null) {
            adapter = new YFMemberAdapter();
        }

        YYPreferences preferences = YYPreferences.getInstance();
        float defaultItemWidth = mContext.getResources().getDimension(R.dimen.yf_item_width);
        float defaultItemHeight = mContext.getResources().getDimension(R.dimen.yf_item_height);
        float itemPadding = mContext.getResources().getDimension(R.dimen.yf_item_padding);
        float listViewPadding = mContext.getResources().getDimension(R.dimen.yf_list_view_padding);
        // Three cells share the screen width minus the list padding on both sides and four item
        // gaps, and height grows by the same amount as width. Example: width 1080, list padding
        // 12, item padding 6 gives (1080 - 24 - 24) / 3 = 344, so a default 300 by 360 cell
        // becomes 344 by 404.
        float newItemWidth = (preferences.getScreenWidth() - 2 * listViewPadding - 4 * itemPadding) / 3;
        float offset = newItemWidth - defaultItemWidth;
        float newItemHeight = defaultItemHeight + offset;
        adapter.setItemWidthHeight(Math.round(newItemWidth), Math.round(newItemHeight));

        mListView.setAdapter(adapter);

        mAdvertiseIv = view.findViewById(R.id.yuanfen_advertise_iv);
        // The click executes whichever advert the rotation last put into advert, after logging the
        // click.
        mAdvertiseIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmsAgent.onCBtn(getActivity(), RazorConstants.BTN_ADVERTISEMENT_ICON_CLICK);
                Advert.Tool.execAdvert(advert, v, (HomeActivity) getActivity());
            }
        });

        //网络错误
        netError = (TextView) view.findViewById(R.id.search_fragment_net_error_tv);
        // Tapping the error text reloads page 1 under the dialog; isCloseDialog makes the bound
        // page close it.
        netError.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isCloseDialog = true;
                mContext.showLoadingDialog("获取缘分信息中...");
                refreshYuanFenData();
            }
        });

        //此处为男士头像上传
        showUpLoadUserImage();

    }


    /**
     * Asks whether to switch the profile to the province in areaTemp. The upper text names the
     * profile's province, the lower the detected one. OK uploads the new area, whose success
     * reloads the list; Cancel sets the application flag that stops further position prompts.
     */
    public void locationChanged(final Area areaTemp) {
        String dialogTitle = mContext.getResources()
                .getString(R.string.setting_userinfo_renmevo_hint);
        String messageUp = mContext.getResources()
                .getString(R.string.str_location_changed_tips);

        //提示当前所在的位置
        String provinceName = "";
        int provinceId = 0;
        Area area = getMemberArea();
        if (area != null) {
            provinceName = area.getProvinceName();
            provinceId = area.getProvinceId();
            LogUtils.d("getMathcerInfoArea() ======provinceName=== " + provinceName);
        }
        // When the profile area has an id but no name, the name is looked up in the province list
        // by id string, e.g. id 5 matches the entry whose id is "5".
        if (StringUtils.isEmpty(provinceName) && provinceId > 0) {
            ArrayList<IdNamePair> provinces = YYDataPool.getInstance(mContext).getProvinces();
            if (provinces != null && provinces.size() > 0) {
                for (IdNamePair idNamePair : provinces) {
                    if (!StringUtils.isEmpty(idNamePair.getId()) && idNamePair.getId().equals(String.valueOf(provinceId))) {
                        provinceName = idNamePair.getName();
                        LogUtils.d("for() ======provinceName=== " + provinceName);
                        break;
                    }
                }
            }
        }
        if (!StringUtils.isEmpty(provinceName)) {
            messageUp += "\" " + provinceName + " \"";
        }

        String messageDwon = mContext.getResources()
                .getString(R.string.str_location_changed_is_ok);

        // The detected province name is appended without an emptiness check, unlike the upper
        // text.
        provinceName = areaTemp.getProvinceName();
        messageDwon += "\" " + provinceName + " \"";

        CommonDiaLog mCommonDiaLog = CommonDiaLog.newInstance(Constants.PROVINCE_CHANGE_DIALOG_TYPE,
                new String[]{dialogTitle, messageUp, messageDwon},
                new CommonDiaLog.DialogListener() {

                    @Override
                    public void onClickOk() {
                        // 获取缘分列表时显示加载dialog
                        mContext.showLoadingDialog("获取缘分信息中...");
                        // isInit lets the later list success close the dialog opened here; mArea
                        // is switched before the upload so the following reload requests the new
                        // area.
                        isInit = true;
                        mArea = areaTemp;
                        uploadMyInfo(areaTemp);
                    }

                    @Override
                    public void onClickCancal() {
                        // While this flag is set, URL_CHECKPOSITION results no longer open this
                        // dialog.
                        YYApplication.getInstance().setChangeLocationCancal(true);
                    }
                });

        // The dialog is only shown while the yuanfen tab is current, and only while the host
        // activity is not finishing.
        if (mContext.getCurrentTabId() == HomeActivity.HOME_TAB_YUANFEN) {
            if (mContext != null && !mContext.isFinishing()) {
                mCommonDiaLog.show(mContext.getSupportFragmentManager(), "dialog");
            }
        } else {
            if (LogUtils.DEBUG) {
                LogUtils.w("非缘分tab不显示位置更改提示框");
            }

        }
    }

    /**
     * Sets the area on the in-memory user before the request, so getMemberArea already returns it
     * when the success callback builds the title. The response is handled under URL_UPLOADMYINFO.
     */
    private void uploadMyInfo(Area areaTemp) {
        UploadMyInfoRequest request = new UploadMyInfoRequest();
        YYApplication application = YYApplication.getInstance();
        if (application != null) {
            User user = application.getCurrentUser();
            if (user != null) {
                user.setArea(areaTemp);
            }
        }
        request.setArea(areaTemp);
        RequestApiData.getInstance().uploadMyInfo(request, UploadMyInfoResponse.class, this);
    }

    /**
     * Closes the location panel, if visible, after the base handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeConditionLayout();
    }

    /**
     * Ignored while detached. For list requests the dialog is shown when isInit is set, and a
     * back-key cancel handler is attached to the host's loading dialog.
     */
    @Override
    public void onResponeStart(String apiName) {
        if (!isAdded()) {
            return;
        }
        if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
            if (isInit) {
                mContext.showLoadingDialog("获取缘分信息中...");
            }
            setOnBackCancelListener(apiName);
        }
    }

    /**
     * Attaches to whichever loading dialog the host currently holds. Cancelling a list load with
     * back clears isInit, so a later success takes the path that leaves isCloseDialog false.
     */
    private void setOnBackCancelListener(final String apiName) {
        LoadingDialog loadingDialog = mContext.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {

                @Override
                public void onBackCancel(DialogInterface dialog) {
                    if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName) || InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
                        if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
                            if (isInit) {
                                // 加载时通过返回键取消，则isInit置为false
                                isInit = false;
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {

    }

    /**
     * Single entry for every request; apiName selects the branch. URL_LOCAL_YUANFEN is not a
     * network call: the list code calls this method itself with a page read from the cache.
     */
    @Override
    public void onSuccess(String apiName, Object object) {
        if (LogUtils.DEBUG) {
            LogUtils.e("onSuccess bind data apiName " + apiName
                    + ", object " + object);
            LogUtils.d("缘分页面加载 apiName ====  " + apiName);
        }
        if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
            YYApplication application = YYApplication.getInstance();
            // A null result shows a toast if rows are already on screen; otherwise the list is
            // swapped for the error text.
            if ((object == null)) {
                if (isHaveData()) {
                    Tools.showToast("获取缘分数据失败！");
                } else {
                    mListView.setVisibility(View.GONE);
                    netError.setVisibility(View.VISIBLE);
                }
            } else if (object instanceof GetYuanfenResponse) {
                mListView.setVisibility(View.VISIBLE);
                netError.setVisibility(View.GONE);
                // A load started under the dialog (isInit) is marked to close it once the page is
                // bound; other loads leave isCloseDialog false.
                if (isInit) {
                    isCloseDialog = true;
                    isInit = false;
                } else {
                    isCloseDialog = false;
                }
                final GetYuanfenResponse apiGetYuanfen = (GetYuanfenResponse) object;
                // Page 1 replaces the application cache and later pages are appended. The page at
                // the current index is then read back and bound through the local branch.
                if (loadPageNum == 1) {
                    application.clearApiGetYuanfenCache();
                    application.setApiGetYuanfen(apiGetYuanfen);
                } else {
                    application.addApiGetYuanfen(apiGetYuanfen.getListGroup());
                }
                application.getYuanfen(index, new YYApplication.ILocalData<ArrayList<AdapterModeMember>>() {

                    @Override
                    public void onResult(ArrayList<AdapterModeMember> result) {
                        onSuccess(InterfaceUrlConstants.URL_LOCAL_YUANFEN, result);
                    }
                });
            }

        } else if (InterfaceUrlConstants.URL_LOCAL_YUANFEN.equals(apiName)) {
            if ((object instanceof ArrayList)) {
                // The first bound page enables load-more, which init left off.
                mListView.setPullLoadEnable(true);
                if (LogUtils.DEBUG) {
                    LogUtils.e("onSuccess bind data adapter " + adapter);
                }

                // Only a refresh may show the portrait prompt, so plain load-more pages do not
                // repeat it.
                if (isRefresh) {
                    showManUploadPortraitDialog();
                }
                if (adapter != null) {
                    // A refresh replaces the rows; other pages append. An empty page binds
                    // nothing, but the header still stops and isLoadNetDataCompleted is reset
                    // below.
                    if (isRefresh) {
                        adapter.clearData();
                    }
                    ArrayList<AdapterModeMember> arrayList = (ArrayList<AdapterModeMember>) object;
                    if (arrayList != null && arrayList.size() > 0) {
                        adapter.setData(arrayList);
                        adapter.notifyDataSetChanged();
                    }
                    // A finished refresh closes the dialog and returns to the first row.
                    if (isRefresh) {
                        isRefresh = false;
                        isCloseDialog = true;
                        mListView.setSelection(0);
                    }
                }
            }
            onLoad();
            if (isCloseDialog) {
                isCloseDialog = false;
                mContext.dismissLoadingDialog();
            }
            // Lets the next load-more proceed.
            isLoadNetDataCompleted = true;

        } else if (InterfaceUrlConstants.URL_GETADVERT.equals(apiName)) {
            // Any running rotation is cancelled before the new list is used; an empty, missing or
            // wrong-typed result hides the advert view and its divider.
            if (mAdvertiseIv != null) {
                if ((object instanceof GetAdvertResponse)) {
                    GetAdvertResponse response = (GetAdvertResponse) object;
                    mListAdv = response.getListAdv();
                    mAdverInterval = response.getInterval();
                    if (mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                        mRunnable = null;
                    }

                    if (mListAdv != null) {
                        int size = mListAdv.size();
                        if (size > 0) {
                            // Each tick advances then shows: with 3 adverts and mIndex 0 the first
                            // tick shows index 1, then 2, then wraps to 0. A single advert is
                            // shown once and not rescheduled. The delay is the interval in
                            // seconds, e.g. 5 gives 5000 ms.
                            mRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    int size = mListAdv.size();
                                    if (mIndex < size - 1) {
                                        mIndex++;
                                    } else {
                                        mIndex = 0;
                                    }
                                    if (mIndex < size) {
                                        advert = mListAdv.get(mIndex);
                                        Advert.Tool.bindAdView(advert, mAdvertiseIv,
                                                (int) mContext.getResources().getDimension(
                                                        R.dimen.yf_advertise_img_height));
                                        if (size > 1) {
                                            mHandler.postDelayed(mRunnable, mAdverInterval * 1000);
                                        }
                                    }
                                }
                            };
                            // Posted at once so the first advert appears without waiting a full
                            // interval.
                            mHandler.post(mRunnable);
                            adDividView.setVisibility(View.VISIBLE);
                        } else {
                            mAdvertiseIv.setVisibility(View.GONE);
                            adDividView.setVisibility(View.GONE);
                        }
                    } else {
                        mAdvertiseIv.setVisibility(View.GONE);
                        adDividView.setVisibility(View.GONE);
                    }
                } else {
                    mAdvertiseIv.setVisibility(View.GONE);
                    adDividView.setVisibility(View.GONE);
                }
            }

        } else if (InterfaceUrlConstants.URL_UPLOADMYINFO.equals(apiName)) {
            if ((object instanceof UploadMyInfoResponse)) {
                LogUtils.d("上传资料成功");
                UploadMyInfoResponse response = (UploadMyInfoResponse) object;
                if (response.getIsSucceed() == 0) {
                    Tools.showToast(response.getMsg());
                }
                Area area = getMemberArea();
                String home = area.getProvinceName() + (StringUtils
                        .isEmpty(area.getCityName()) ? "" : ("\t" + area.getCityName()));
                actionBarFragment.setRightBtnName(R.drawable.yf_location_icon, home);
                EventBusHelper.getDefault().post(new LocationChangeEvent(true));
                refreshYuanFenData();
            }

        } else if (InterfaceUrlConstants.URL_CHECKPOSITION.equals(apiName)) {
            if ((object instanceof CheckPositionResponse)) {
                CheckPositionResponse response = (CheckPositionResponse) object;
                final Area areaTemp = response.getArea();
                if (areaTemp != null) {
                    YYApplication application = YYApplication.getInstance();
                    if (!application.isChangeLocationCancal()) {
                        int id = areaTemp.getProvinceId();
                        Area area = getMemberArea();
                        //检测用户所在省份是否与资料中的省份不同，不同则弹出变更提示
                        if (area != null && id != area.getProvinceId() && id > 0) {
                            locationChanged(areaTemp);
                        }
                    }
                }
            }

        } else if (InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {
            if ((object instanceof SendInviteResponse)) {

                SendInviteResponse inviteResponse = (SendInviteResponse) object;
                if (inviteResponse.getIsSucceed() == 1) {
                    Tools.showToast(inviteResponse.getMsg());
                    member.setSayHello(true);
                } else {
                    Tools.showToast(inviteResponse.getMsg());
                    member.setSayHello(false);
                }
                adapter.notifyDataSetChanged();
                DialogTools.getInstance().dismissLoadingDialog();
            }
        }
    }

    /**
     * Prompts a user of gender 0 without a portrait to upload one, when the application flag is 1
     * and the yuanfen tab is current. Reached on each refresh bind.
     */
    private void showManUploadPortraitDialog() {
        YYApplication application = YYApplication.getInstance();
        if (application != null) {
            User member = application.getCurrentUser();
            if (member != null) {
                Image image = member.getImage();
                if (image == null || !Tools.hasPortrait(image.getThumbnailUrl())) {
                    // 当没有头像的时候, 需要弹出头像更换提示
                    if (member.getGender() == 0
                            && application.getIsShowUploadImg() == 1
                            && mContext.getCurrentTabId() == HomeActivity.HOME_TAB_YUANFEN) {
                        ManUploadPortrait dialog = ManUploadPortrait
                                .newInstance();
                        dialog.show(getFragmentManager(), mContext);
                    }
                }
            }
        }
    }

    /**
     * For list loads an initial load clears isInit while other loads mark load-more failed. Every
     * failure except the advert one dismisses the host's loading dialog at the end.
     */
    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        if (InterfaceUrlConstants.URL_GETYUANFEN.equals(apiName)) {
            if (isInit) {
                isInit = false;
            } else {
                mListView.loadMoreFailed();
            }
            // index 1 means the failure belongs to a first-page load, so the pull header is
            // stopped.
            if (index == 1) {
                mListView.stopRefresh();
            }
            // With rows on screen a toast reports the failure; with none the list is swapped for
            // the error text.
            if (isHaveData()) {
                if (!StringUtils.isEmpty(strMsg)) {
                    Tools.showToast(strMsg);
                } else {
                    Tools.showToast("获取缘分数据失败！" + (LogUtils.DEBUG ? "：" + strMsg : ""));
                }
            } else {
                LogUtils.i("Test", "LOAD_ERROR");
                mListView.setVisibility(View.GONE);
                netError.setVisibility(View.VISIBLE);
            }
            // Undoes the increment from loadYuanFenData so the next request asks for the same
            // page, and frees load-more.
            loadPageNum--;
            isLoadNetDataCompleted = true;

        } else if (InterfaceUrlConstants.URL_GETADVERT.equals(apiName)) {
            if (mAdvertiseIv != null) {
                mAdvertiseIv.setVisibility(View.GONE);
            }

        } else if (InterfaceUrlConstants.URL_UPLOADMYINFO.equals(apiName)) {
            LogUtils.d("上传资料失败");
            mContext.dismissLoadingDialog();

        } else if (InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {
            member.setSayHello(true);
            adapter.notifyDataSetChanged();
            mContext.dismissLoadingDialog();
            Tools.showToast(strMsg);
        }
        // Advert failures leave the dialog as it is.
        if (!InterfaceUrlConstants.URL_GETADVERT.equals(apiName)) {
            mContext.dismissLoadingDialog();
        }
    }

    /**
     * True only when the adapter holds at least one row; the result handlers use it to choose
     * between a toast and the error view.
     */
    private boolean isHaveData() {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Opens the URL in the host's web page screen under the VIP upgrade title.
     */
    public void startAdvertisePage(String url) {
        mContext.showWebViewActivity(url, getString(R.string.str_title_update_vip));
    }

    /**
     * Ends both header and footer progress and stamps the header with the current time in
     * yyyy-MM-dd HH:mm form.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm"));
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pulls within 1000 ms of the previous one are ignored. The reload is posted with a 1 ms
        // delay so it runs in a later message, and is skipped if the fragment has been destroyed
        // by then.
        if (!Tools.isFastDoubleClick(1000)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isOnDestroy) {
                        refreshYuanFenData();
                    }
                }
            }, 1);

        }
    }

    public void onEventMainThread(EventVoiceRecording voiceRecording) {
    }

    /**
     * Catch-all bus subscriber. SayHelloEvent marks the member whose profile was opened last as
     * greeted when ids match; ChangeMatcherEvent waits for the next onVisible;
     * RefreshYuanFenAdvertEvent reloads adverts; an upload event only ever sets the flag.
     */
    public void onEventMainThread(Object object) {
        if (object instanceof SayHelloEvent) {
            SayHelloEvent sayHelloEvent = (SayHelloEvent) object;
            if (onClickMember != null && onClickMember.getId().equals(sayHelloEvent.getUserId())) {
                onClickMember.setSayHello(true);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

        } else if (object instanceof ChangeMatcherEvent) {
            matcherEvent = ((ChangeMatcherEvent) object);

        } else if (object instanceof RefreshYuanFenAdvertEvent) {
            loadAdvertise();
        } else if (object instanceof UploadUserImageEvent) {
            UploadUserImageEvent event = (UploadUserImageEvent) object;
            if (event.isUpload()) {
                isUploadEnvent = event.isUpload();
            }
        }
    }

    /**
     * A profile change reloads the title from the profile area and reloads the list through the
     * throttled onRefresh.
     */
    public void onEventMainThread(ChangeInfoEvent event) {
        if (event.getIsChange()) {
            mArea = getYFArea();
            if (mArea != null) {
                String home = mArea.getProvinceName() + (StringUtils
                        .isEmpty(mArea.getCityName()) ? "" : ("\t" + mArea.getCityName()));
                actionBarFragment.setRightBtnName(R.drawable.yf_location_icon, home);
            }
            onRefresh();
        }
    }

    /**
     * Resets to the first page: index and loadPageNum go back, isRefresh makes the bound page
     * replace the rows, and adverts are reloaded as well.
     */
    private void refreshYuanFenData() {
        index = 1;
        isRefresh = true;
        loadPageNum = 0;
        loadYuanFenData(initSize);
        loadAdvertise();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        LogUtils.e("isLoadNetDataCompleted ====onLoadMore()====== " + isLoadNetDataCompleted + " >>>>>>>>>> index ==== " + index);
        // Taps within 500 ms, or while a page is still loading, are ignored. index moves to the
        // next page; the application cache is tried first and only an empty result goes to the
        // network, whose success reads the same index back.
        if (!Tools.isFastDoubleClick(500) && isLoadNetDataCompleted) {
            // 先取本地数据，本地没有再从网络加载
            index++;
            isLoadNetDataCompleted = false;
            YYApplication application = YYApplication.getInstance();
            application.getYuanfen(index, new YYApplication.ILocalData<ArrayList<AdapterModeMember>>() {
                @Override
                public void onResult(ArrayList<AdapterModeMember> result) {
                    if (result != null && result.size() > 0) {
                        //加载本地数据
                        onSuccess(InterfaceUrlConstants.URL_LOCAL_YUANFEN, result);
                    } else {
                        //获取网络数据
                        loadYuanFenData(initSize);
                    }
                }
            });

        }
    }

    /**
     * 获取有缘页面上的地址，即当前用户的地址。
     *
     * @return Area
     */
    public static Area getYFArea() {
        // Returns the profile area of the current user, not the matcher area; null when there is
        // no current user.
        return getMemberArea();
    }

    /**
     * Area from the current user's matcher info, or null when the user, the info or its area is
     * missing.
     */
    private static Area getMathcerInfoArea() {
        YYApplication application = YYApplication.getInstance();
        User currentMember = application.getCurrentUser();
        Area area = null;
        if (currentMember != null) {
            MatcherInfo matcherInfo = currentMember.getMatcherInfo();
            if (matcherInfo != null) {
                Area matcherInfoArea = matcherInfo.getArea();
                if (matcherInfoArea != null) {
                    area = matcherInfoArea;
                }
            }
        }
        return area;
    }

    /**
     * Profile area of the current user, or null without a user.
     */
    private static Area getMemberArea() {
        YYApplication application = YYApplication.getInstance();
        User currentMember = application.getCurrentUser();
        Area area = null;
        if (currentMember != null) {
            area = currentMember.getArea();
        }
        return area;
    }

    /**
     * Upload popup in the layout; found in showUpLoadUserImage and closed after an upload event.
     */
    public UploadUserImage userImage;

    /**
     * Shows the upload popup and starts its timer for a user of gender 1 without a real portrait,
     * when the reply config enables it and holds no voice URL; otherwise the popup is hidden.
     */
    private void showUpLoadUserImage() {
        userImage = (UploadUserImage) view.findViewById(R.id.popup_upload_image_view);
        userImage.setYybase(mContext);

        if (YYApplication.getInstance().getCurrentUser() != null) {
            ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();
            if (mReplyCfg != null && !isHaveHead() && mReplyCfg.getNoImgUploadVoice() == 1 && YYApplication.getInstance().getCurrentUser().getGender() == 1 && TextUtils.isEmpty(mReplyCfg.getVoiceUrl())) {
                userImage.getTimerTask();
                userImage.setVisibility(View.VISIBLE);
            } else {
                userImage.setVisibility(View.GONE);
            }
        } else {//没有用户信息取消
            userImage.setVisibility(View.GONE);
        }
    }

    public UploadUserImage getUserImage() {
        return userImage;
    }

    /**
     * Each row holds up to three members from one AdapterModeMember map, keyed by
     * KEY_MEMBER_MODE_1 to 3. The adapter is itself the click listener for greet buttons, whose
     * tag carries the UserBase.
     */
    private class YFMemberAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Rows in display order; setData appends and clearData empties.
         */
        private ArrayList<AdapterModeMember> listMembers = new ArrayList<AdapterModeMember>();

        private LayoutInflater inflater;
        /**
         * Three row layouts are declared to the list for view recycling.
         */
        private final int VIEW_TYPE = 3;
        private final int TYPE_0 = 0;
        private final int TYPE_1 = 1;
        private final int TYPE_2 = 2;
        /**
         * Cell size in pixels from setItemWidthHeight; 0 until set, and setLayoutParams changes
         * nothing while either value is 0.
         */
        private int mItemWidth = 0;
        private int mItemHeight = 0;

        /**
         * Loaded once and shared by all rows; the constructor and setData both skip drawables
         * already loaded, so whichever loads one first decides it.
         */
        private Drawable vipSayHelloDefaultDrawable = null;
        private Drawable vipSayHelloFocusedDrawable = null;
        private Drawable sayHelloDefaultDrawable = null;
        private Drawable sayHelloFocusedDrawable = null;
        private Drawable itemDefaultDrawable = null;
        private Drawable vipItemDefaultDrawable = null;

        /**
         * Needs mContext, since the inflater and drawables come from it; drawables load only while
         * attached, otherwise setData loads them later.
         */
        public YFMemberAdapter() {
            inflater = LayoutInflater.from(mContext);
            if (isAdded()) {
                if (vipSayHelloDefaultDrawable == null) {
                    vipSayHelloDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_say_hello_icon);
                }
                if (vipSayHelloFocusedDrawable == null) {
                    vipSayHelloFocusedDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_say_hello_focused_icon);
                }
                if (sayHelloDefaultDrawable == null) {
                    sayHelloDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_say_hello_icon);
                }
                if (sayHelloFocusedDrawable == null) {
                    sayHelloFocusedDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_say_hello_focused_icon);
                }
                if (itemDefaultDrawable == null) {
                    itemDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yuanfen_a_default_item);
                }
                if (vipItemDefaultDrawable == null) {
                    vipItemDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yuanfen_a_vip_default_item);
                }
            }
        }

        /**
         * Appends after the drawables are ensured; a null list throws from addAll.
         */
        private void setData(ArrayList<AdapterModeMember> list) {
            if (isAdded()) {
                if (vipSayHelloDefaultDrawable == null) {
                    vipSayHelloDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_vip_say_hello_icon);
                }
                if (vipSayHelloFocusedDrawable == null) {
                    vipSayHelloFocusedDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_vip_say_hello_focused_icon);
                }
                if (sayHelloDefaultDrawable == null) {
                    sayHelloDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_say_hello_icon);
                }
                if (sayHelloFocusedDrawable == null) {
                    sayHelloFocusedDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yf_say_hello_focused_icon);
                }
                if (itemDefaultDrawable == null) {
                    itemDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yuanfen_a_default_item);
                }
                if (vipItemDefaultDrawable == null) {
                    vipItemDefaultDrawable = mContext.getResources()
                            .getDrawable(R.drawable.yuanfen_a_vip_default_item);
                }
            }
            listMembers.addAll(list);
        }

        private void clearData() {
            listMembers.clear();
        }

        @Override
        public int getCount() {
            return listMembers != null ? listMembers.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for positions at or past the end.
            return listMembers != null ? position < getCount() ? listMembers.get(position) : null
                    : null;
        }

        @Override
        public long getItemId(int position) {
            // The position serves as item id.
            return position;
        }

        /**
         * Every position reports TYPE_0, the three-cell row layout.
         */
        @Override
        public int getItemViewType(int position) {
            return TYPE_0;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        /**
         * Looks up the row's map, creates or reuses the holder, and binds each cell with its row
         * position and map key as tags.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 numHolder1 = null;
            ViewHolder2 numHolder2 = null;
            ViewHolder3 numHolder3 = null;
            AdapterModeMember adapterModeMember = (AdapterModeMember) getItem(position);
            if (adapterModeMember != null) {
                int viewType = getItemViewType(position);
                if (viewType == TYPE_0) {
                    if (convertView == null) {
                        numHolder1 = new ViewHolder1();
                        convertView = inflater.inflate(R.layout.yuanfen_list_item_mode1, null);

                        numHolder1.memberItemLayout1 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout);
                        numHolder1.btnSayHello1 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello);

                        numHolder1.memberItemLayout2 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout2);
                        numHolder1.btnSayHello2 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello2);

                        numHolder1.memberItemLayout3 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout3);
                        numHolder1.btnSayHello3 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello3);

                        // 当Item的ConvertView为null时，需改变的参数有属性或属性中包含的参数等。
                        setLayoutParams(
                                numHolder1.memberItemLayout1.getLayoutParams(),
                                numHolder1.memberItemLayout2.getLayoutParams(),
                                numHolder1.memberItemLayout3.getLayoutParams()
                        );
                        // The holder rides in the row's tag so recycled rows skip the lookups.
                        convertView.setTag(numHolder1);
                    } else {
                        numHolder1 = (ViewHolder1) convertView.getTag();
                    }
                    // 复用的条目宽度与当前设置不一致时，重新设置参数
                    if (numHolder1.memberItemLayout1.getLayoutParams().width != mItemWidth) {
                        setLayoutParams(
                                numHolder1.memberItemLayout1.getLayoutParams(),
                                numHolder1.memberItemLayout2.getLayoutParams(),
                                numHolder1.memberItemLayout3.getLayoutParams()
                        );
                    }

                    HashMap<String, Yuanfen> memberMap = adapterModeMember.getItemMap();
                    if (memberMap != null) {
                        Yuanfen member1 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_1);
                        Yuanfen member2 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_2);
                        Yuanfen member3 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_3);

                        // Position and map key tags let a click identify the row and slot of a
                        // cell.
                        numHolder1.memberItemLayout1.setTag(R.id.member_position, position);
                        numHolder1.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                        bindDefaultItem(numHolder1.memberItemLayout1, numHolder1.btnSayHello1,
                                member1);

                        numHolder1.memberItemLayout2.setTag(R.id.member_position, position);
                        numHolder1.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                        bindDefaultItem(numHolder1.memberItemLayout2, numHolder1.btnSayHello2,
                                member2);

                        numHolder1.memberItemLayout3.setTag(R.id.member_position, position);
                        numHolder1.memberItemLayout3.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                        bindDefaultItem(numHolder1.memberItemLayout3, numHolder1.btnSayHello3,
                                member3);
                    }
                } else if (viewType == TYPE_1) {
                    if (convertView == null) {
                        numHolder2 = new ViewHolder2();
                        convertView = inflater.inflate(R.layout.yuanfen_list_item_mode2, null);

                        numHolder2.memberItemLayout1 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout);
                        numHolder2.btnSayHello1 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello);

                        numHolder2.memberItemLayout2 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout2);
                        numHolder2.btnSayHello2 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello2);

                        numHolder2.vipMemberItemLayout = (RelativeLayout) convertView
                                .findViewById(R.id.yf_item_layout3);

                        setVipLayoutParams(numHolder2.vipMemberItemLayout.getLayoutParams());

                        numHolder2.vipBtnSayHello = (ImageView) convertView
                                .findViewById(R.id.vip_yf_say_hello3);

                        numHolder2.vipUserName = (TextView) convertView
                                .findViewById(R.id.yf_user_name);

                        numHolder2.vipUserAge = (TextView) convertView
                                .findViewById(R.id.yf_user_age);

                        numHolder2.vipUserHeight = (TextView) convertView
                                .findViewById(R.id.yf_user_height);

                        numHolder2.vipUserDistance = (TextView) convertView
                                .findViewById(R.id.yf_user_distance);

                        numHolder2.vipIcon = (ImageView) convertView
                                .findViewById(R.id.vip_img);

                        // VIP条目单独设置参数，另外两个普通条目一起设置高、宽参数。
                        setLayoutParams(
                                null,
                                numHolder2.memberItemLayout1.getLayoutParams(),
                                numHolder2.memberItemLayout2.getLayoutParams()
                        );
                        convertView.setTag(numHolder2);
                    } else {
                        numHolder2 = (ViewHolder2) convertView.getTag();
                    }
                    numHolder2.vipIcon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            YYApplication application = YYApplication.getInstance();
                            if (application != null) {
                                GetConfigInfoResponse configInfo = application.getConfigInfo();
                                if (configInfo != null) {
                                    PayUrlCfg otherConfig = configInfo.getPayUrlCfg();
                                    if (otherConfig != null) {
                                        mContext.showWebViewActivity(otherConfig.getUserStateUrl(),
                                                "购买会员");
                                    }
                                }
                            }
                        }
                    });
                    HashMap<String, Yuanfen> memberMap = adapterModeMember.getItemMap();
                    if (memberMap != null) {
                        Yuanfen member1 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_1);
                        Yuanfen member2 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_2);
                        Yuanfen member3 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_3);
                        if (member1.getIsRecUser() == 1) {
                            numHolder2.vipMemberItemLayout.setTag(R.id.member_position, position);
                            numHolder2.vipMemberItemLayout.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                            bindVipItem(numHolder2.vipMemberItemLayout, numHolder2.vipUserName,
                                    numHolder2.vipBtnSayHello, numHolder2.vipUserAge,
                                    numHolder2.vipUserHeight, numHolder2.vipUserDistance,
                                    member1);

                            numHolder2.memberItemLayout1.setTag(R.id.member_position, position);
                            numHolder2.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                            bindDefaultItem(numHolder2.memberItemLayout1, numHolder2.btnSayHello1,
                                    member2);

                            numHolder2.memberItemLayout2.setTag(R.id.member_position, position);
                            numHolder2.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                            bindDefaultItem(numHolder2.memberItemLayout2, numHolder2.btnSayHello2,
                                    member3);
                        } else if (member2.getIsRecUser() == 1) {
                            numHolder2.vipMemberItemLayout.setTag(R.id.member_position, position);
                            numHolder2.vipMemberItemLayout.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                            bindVipItem(numHolder2.vipMemberItemLayout, numHolder2.vipUserName,
                                    numHolder2.vipBtnSayHello, numHolder2.vipUserAge,
                                    numHolder2.vipUserHeight, numHolder2.vipUserDistance,
                                    member2);

                            numHolder2.memberItemLayout1.setTag(R.id.member_position, position);
                            numHolder2.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                            bindDefaultItem(numHolder2.memberItemLayout1, numHolder2.btnSayHello1,
                                    member1);

                            numHolder2.memberItemLayout2.setTag(R.id.member_position, position);
                            numHolder2.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                            bindDefaultItem(numHolder2.memberItemLayout2, numHolder2.btnSayHello2,
                                    member3);
                        } else if (member3.getIsRecUser() == 1) {
                            numHolder2.vipMemberItemLayout.setTag(R.id.member_position, position);
                            numHolder2.vipMemberItemLayout.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                            bindVipItem(numHolder2.vipMemberItemLayout, numHolder2.vipUserName,
                                    numHolder2.vipBtnSayHello, numHolder2.vipUserAge,
                                    numHolder2.vipUserHeight, numHolder2.vipUserDistance,
                                    member3);

                            numHolder2.memberItemLayout1.setTag(R.id.member_position, position);
                            numHolder2.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                            bindDefaultItem(numHolder2.memberItemLayout1, numHolder2.btnSayHello1,
                                    member1);

                            numHolder2.memberItemLayout2.setTag(R.id.member_position, position);
                            numHolder2.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                            bindDefaultItem(numHolder2.memberItemLayout2, numHolder2.btnSayHello2,
                                    member2);
                        }
                    }

                } else if (viewType == TYPE_2) {
                    if (convertView == null) {
                        numHolder3 = new ViewHolder3();
                        convertView = inflater.inflate(R.layout.yuanfen_list_item_mode3, null);

                        numHolder3.memberItemLayout1 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout2);
                        numHolder3.btnSayHello1 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello2);

                        numHolder3.memberItemLayout2 = (LinearLayout) convertView
                                .findViewById(R.id.yf_item_layout3);
                        numHolder3.btnSayHello2 = (ImageView) convertView
                                .findViewById(R.id.yf_say_hello3);

                        setLayoutParams(
                                null,
                                numHolder3.memberItemLayout1.getLayoutParams(),
                                numHolder3.memberItemLayout2.getLayoutParams()
                        );

                        numHolder3.vipBtnSayHello = (ImageView) convertView
                                .findViewById(R.id.vip_yf_say_hello);
                        numHolder3.vipMemberItemLayout = (RelativeLayout) convertView
                                .findViewById(R.id.yf_item_layout);

                        setVipLayoutParams(numHolder3.vipMemberItemLayout.getLayoutParams());

                        numHolder3.vipUserName = (TextView) convertView
                                .findViewById(R.id.yf_user_name);

                        numHolder3.vipUserAge = (TextView) convertView
                                .findViewById(R.id.yf_user_age);

                        numHolder3.vipUserHeight = (TextView) convertView
                                .findViewById(R.id.yf_user_height);

                        numHolder3.vipUserDistance = (TextView) convertView
                                .findViewById(R.id.yf_user_distance);

                        numHolder3.vipIcon = (ImageView) convertView
                                .findViewById(R.id.vip_img);

                        convertView.setTag(numHolder3);
                    } else {
                        numHolder3 = (ViewHolder3) convertView.getTag();
                    }
                    numHolder3.vipIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmsAgent.onCBtn(mContext, RazorConstants.VIP_RECHARGE_CLICK);
                            YYApplication application = YYApplication.getInstance();
                            if (application != null) {
                                GetConfigInfoResponse configInfo = application.getConfigInfo();
                                if (configInfo != null) {
                                    PayUrlCfg otherConfig = configInfo.getPayUrlCfg();
                                    if (otherConfig != null) {
                                        mContext.showWebViewActivity(otherConfig.getUserStateUrl(),
                                                "购买会员");
                                    }
                                }
                            }
                        }
                    });
                    HashMap<String, Yuanfen> memberMap = adapterModeMember.getItemMap();
                    if (memberMap != null) {
                        Yuanfen member1 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_1);
                        Yuanfen member2 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_2);
                        Yuanfen member3 = memberMap.get(KeyConstants.KEY_MEMBER_MODE_3);
                        if (member1.getIsRecUser() == 1) {
                            numHolder3.vipMemberItemLayout.setTag(R.id.member_position, position);
                            numHolder3.vipMemberItemLayout.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                            bindVipItem(numHolder3.vipMemberItemLayout, numHolder3.vipUserName,
                                    numHolder3.vipBtnSayHello, numHolder3.vipUserAge,
                                    numHolder3.vipUserHeight, numHolder3.vipUserDistance,
                                    member1);

                            numHolder3.memberItemLayout1.setTag(R.id.member_position, position);
                            numHolder3.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                            bindDefaultItem(numHolder3.memberItemLayout1, numHolder3.btnSayHello1,
                                    member2);

                            numHolder3.memberItemLayout2.setTag(R.id.member_position, position);
                            numHolder3.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                            bindDefaultItem(numHolder3.memberItemLayout2, numHolder3.btnSayHello2,
                                    member3);
                        } else if (member2.getIsRecUser() == 1) {
                            numHolder3.vipMemberItemLayout.setTag(R.id.member_position, position);
                            numHolder3.vipMemberItemLayout.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                            bindVipItem(numHolder3.vipMemberItemLayout, numHolder3.vipUserName,
                                    numHolder3.vipBtnSayHello, numHolder3.vipUserAge,
                                    numHolder3.vipUserHeight, numHolder3.vipUserDistance,
                                    member2);

                            numHolder3.memberItemLayout1.setTag(R.id.member_position, position);
                            numHolder3.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                            bindDefaultItem(numHolder3.memberItemLayout1, numHolder3.btnSayHello1,
                                    member1);

                            numHolder3.memberItemLayout2.setTag(R.id.member_position, position);
                            numHolder3.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                            bindDefaultItem(numHolder3.memberItemLayout2, numHolder3.btnSayHello2,
                                    member3);
                        } else if (member3.getIsRecUser() == 1) {
                            numHolder3.vipMemberItemLayout.setTag(R.id.member_position, position);
                            numHolder3.vipMemberItemLayout.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_3);
                            bindVipItem(numHolder3.vipMemberItemLayout, numHolder3.vipUserName,
                                    numHolder3.vipBtnSayHello, numHolder3.vipUserAge,
                                    numHolder3.vipUserHeight, numHolder3.vipUserDistance,
                                    member3);

                            numHolder3.memberItemLayout1.setTag(R.id.member_position, position);
                            numHolder3.memberItemLayout1.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_1);
                            bindDefaultItem(numHolder3.memberItemLayout1, numHolder3.btnSayHello1,
                                    member1);

                            numHolder3.memberItemLayout2.setTag(R.id.member_position, position);
                            numHolder3.memberItemLayout2.setTag(R.id.member_map_key, KeyConstants.KEY_MEMBER_MODE_2);
                            bindDefaultItem(numHolder3.memberItemLayout2, numHolder3.btnSayHello2,
                                    member2);
                        }
                    }
                }
            }
            return convertView;
        }

        /**
         * 绑定普通数据
         */
        private void bindDefaultItem(LinearLayout memberItem, ImageView sayHello, Yuanfen yuanfen) {

            // Sets the plain background before any image load; empty URLs and default-avatar URLs
            // skip the load.
            memberItem.setBackgroundDrawable(itemDefaultDrawable);
            final UserBase member = yuanfen.getUserBase();

            if (member != null) {
                Image image = member.getImage();
                if (image != null) {
                    // 绑定图片资源
                    String imageUrl = image.getThumbnailUrl();
                    memberItem.setTag(imageUrl);

                    if (!StringUtils.isEmpty(imageUrl) && !imageUrl.endsWith("girl122.png") && !imageUrl.endsWith("man122.png")) {
                        int maxW = 0;
                        int maxH = 0;
                        try {
                            maxW = memberItem.getLayoutParams().width;
                            maxH = memberItem.getLayoutParams().height;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Decode size comes from the layout params, falling back to the dimen
                        // values or, when detached, 147 by 183.
                        if (maxH == 0 || maxW == 0) {
                            if (isAdded()) {
                                maxW = (int) mContext.getResources().getDimension(R.dimen.yf_item_width);
                            } else {
                                maxW = 147;
                            }
                            if (isAdded()) {
                                maxH = (int) mContext.getResources().getDimension(R.dimen.yf_item_height);
                            } else {
                                maxH = 183;
                            }
                        }
                        if (LogUtils.DEBUG) {
                            LogUtils.d("bindDefaultItem imageLoader.get = maxW " + maxW + ", maxH " + maxH);
                        }
                        YYApplication.getInstance().getImageLoader().get(imageUrl,
                                VolleyUtil.getImageListener(memberItem, false), maxW, maxH
                        );
                    }
                }

                // 绑定打招呼按钮
                if (member.isSayHello()) {
                    sayHello.setImageDrawable(sayHelloFocusedDrawable);
                } else {
                    sayHello.setImageDrawable(sayHelloDefaultDrawable);
                }
                // The button's plain tag holds the member for the adapter's onClick.
                sayHello.setTag(member);
                sayHello.setOnClickListener(this);

                // 打开用户资料
                memberItem.setTag(R.id.member_obj, member);
                // Opening a profile records onClickMember, so a SayHelloEvent for that user can
                // mark this cell as greeted.
                memberItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UserBase member = (UserBase) v.getTag(R.id.member_obj);
                        Intent intent2UserBase = new Intent(mContext, MemberSpaceActivity.class);
                        onClickMember = member;
                        intent2UserBase.putExtra("userBase", member);
                        startActivity(intent2UserBase);
                        UmsAgent.onCBtn(YYApplication.getInstance(), RazorConstants.TO_USER_INFO);
                    }
                });
            }
        }

        /**
         * 绑定VIP数据
         */
        private void bindVipItem(RelativeLayout memberItem, TextView userName, ImageView vipSayHello,
                                 TextView userAge, TextView userHeight, TextView userDistance, Yuanfen yuanfen) {

            // Like the plain binding but with the full image URL, the measured cell size (451 by
            // 548 before layout), a name with a fallback label, and age and height texts.
            memberItem.setBackgroundDrawable(vipItemDefaultDrawable);
            final UserBase member = yuanfen.getUserBase();

            if (member != null) {
                Image image = member.getImage();
                if (image != null) {
                    // 绑定图片资源
                    String imageUrl = image.getImageUrl();
                    memberItem.setTag(imageUrl);
                    if (!StringUtils.isEmpty(imageUrl)) {
                        int maxW = 0;
                        int maxH = 0;
                        try {
                            maxW = memberItem.getWidth();
                            maxH = memberItem.getHeight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (maxH == 0 || maxW == 0) {
                            maxW = 451;
                            maxH = 548;
                        }
                        if (LogUtils.DEBUG) {
                            LogUtils.d("bindVipItem imageLoader.get = maxW " + maxW + ", maxH " + maxH);
                        }
                        YYApplication.getInstance().getImageLoader().get(imageUrl,
                                VolleyUtil.getImageListener(memberItem),
                                maxW, maxH, true, 15.0F);
                    }
                }

                // 绑定打招呼按钮
                if (member.isSayHello()) {
                    vipSayHello.setImageDrawable(vipSayHelloFocusedDrawable);
                } else {
                    vipSayHello.setImageDrawable(vipSayHelloDefaultDrawable);
                }

                // 绑定用户名
                String nickName = member.getNickName();
                if (!StringUtils.isEmpty(nickName)) {
                    userName.setText(nickName);
                } else {
                    userName.setText("有缘人");
                }
                vipSayHello.setTag(member);
                vipSayHello.setOnClickListener(this);

                // 绑定用户年龄
                int age = member.getAge();
                if (age > 0) {
                    if (isAdded()) {
                        String ageFormat = YuanFenATabFragment.this.getString(R.string.str_age_unit_format);
                        userAge.setText(String.format(ageFormat, age));
                    }
                }

                // 绑定用户身高
                String height = member.getHeight();
                if (!StringUtils.isEmpty(height) && !"0".equals(height)) {
                    if (isAdded()) {
                        String heightFormat = YuanFenATabFragment.this.getString(R.string.str_height_unit_format);
                        userHeight.setText(String.format(heightFormat, height));
                    }

                }

                // 打开用户资料
                memberItem.setTag(R.id.member_obj, member);
                memberItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UserBase member = (UserBase) v.getTag(R.id.member_obj);
                        Intent intent2UserBase = new Intent(mContext, MemberSpaceActivity.class);
                        onClickMember = member;
                        intent2UserBase.putExtra("userBase", member);
                        startActivity(intent2UserBase);

                        UmsAgent.onCBtn(YYApplication.getInstance(), RazorConstants.TO_USER_INFO);
                    }
                });
            }
        }

        /**
         * 设置参数。
         */
        private void setLayoutParams(ViewGroup.LayoutParams params1,
                                     ViewGroup.LayoutParams params2, ViewGroup.LayoutParams params3
        ) {
            // Gives each non-null params the cell size; null slots are skipped, so callers may
            // pass fewer cells.
            if(mItemWidth != 0 && mItemHeight != 0) {
                if (params1 != null) {
                    params1.width = mItemWidth;
                    params1.height = mItemHeight;
                    LogUtils.d("params1.width == " + params1.width);
                }
                if (params2 != null) {
                    params2.width = mItemWidth;
                    params2.height = mItemHeight;
                    LogUtils.d("params2.width == " + params2.width);
                }
                if (params3 != null) {
                    params3.width = mItemWidth;
                    params3.height = mItemHeight;
                    LogUtils.d("params3.width == " + params3.width);
                }
            }
        }

        private void setVipLayoutParams(ViewGroup.LayoutParams params) {
            // Width spans two cells plus four item gaps and 6 dp; height adds 3/11 of the width.
            // Example: cell 344, padding 6 and 6 dp as 18 px give width 688 + 24 + 18 = 730 and
            // height 730 + 2190 / 11 = 730 + 199 = 929.
            if (mItemWidth != 0 && mItemHeight != 0 && params != null) {

                // 宽为两个普通条目加间距，高按宽的比例计算
                params.width = mItemWidth * 2 + (int)(4 * mContext.getResources()
                        .getDimension(R.dimen.yf_item_padding)) + dipToPixels(6);
                params.height = params.width + params.width * 3 / 11;
                LogUtils.d("params.width == " + params.width
                        + " ===setVipLayoutParams==>> params.height ==== "
                        + params.height
                );
            }
        }

        /**
         * 将dip或dp值转换为px值，保证尺寸大小不变
         */
        private int dipToPixels(int dip) {
            // Multiplies dp by the display density and truncates, e.g. 6 dp at density 3 gives 18
            // px and at density 1.5 gives 9.
            Resources r = getResources();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                    r.getDisplayMetrics());
            return (int)px;
        }

        /**
         * 设置每个条目的宽高。
         */
        public void setItemWidthHeight(int width, int height) {
            // Only stores the size; rows pick it up when bound next, through the width check in
            // getView.
            mItemWidth = width;
            mItemHeight = height;
        }

        /**
         * Views of one three-cell row, kept in the row's tag.
         */
        public class ViewHolder1 {

            private LinearLayout memberItemLayout1;
            private ImageView btnSayHello1;
            private LinearLayout memberItemLayout2;
            private ImageView btnSayHello2;
            private LinearLayout memberItemLayout3;
            private ImageView btnSayHello3;

        }

        public class ViewHolder2 {

            private LinearLayout memberItemLayout1;
            private ImageView btnSayHello1;
            private LinearLayout memberItemLayout2;
            private ImageView btnSayHello2;

            private ImageView vipBtnSayHello;
            private RelativeLayout vipMemberItemLayout;
            private TextView vipUserName;
            private TextView vipUserAge;
            private TextView vipUserHeight;
            private TextView vipUserDistance;
            private ImageView vipIcon;

        }

        public class ViewHolder3 {

            private LinearLayout memberItemLayout1;
            private ImageView btnSayHello1;
            private LinearLayout memberItemLayout2;
            private ImageView btnSayHello2;

            private ImageView vipBtnSayHello;
            private RelativeLayout vipMemberItemLayout;
            private TextView vipUserName;
            private TextView vipUserAge;
            private TextView vipUserHeight;
            private TextView vipUserDistance;
            private ImageView vipIcon;

        }

        /**
         * Greet tap: the member comes from the button's tag and is kept in the fragment's member
         * field for the later callbacks. An already greeted member gets a toast instead of a
         * request.
         */
        @Override
        public void onClick(View v) {
            UmsAgent.onCBtn(mContext, RazorConstants.BTN_SAYHELLO);
            Object tag = v.getTag();
            if (tag != null && (tag instanceof UserBase)) {
                member = (UserBase) tag;
                if (!member.isSayHello()) {
                    RequestApiData.getInstance().inviteToTa(
                            new InviteToTaRequest(member.getId()),
                            InviteToTaResponse.class, new NewHttpResponeCallBack() {

                                @Override
                                public void onLoading(String apiName, long count, long current) {

                                }

                                @Override
                                public void onSuccess(String apiName, Object object) {
                                    if ((object instanceof InviteToTaResponse)) {
                                        InviteToTaResponse response = (InviteToTaResponse) object;
                                        Dating dating = response.getDating();
                                        ArrayList<Dating> listDatings = response.getListDating();
                                        int type = response.getType();

                                        User user = YYApplication.getInstance().getCurrentUser();
                                        // A user of gender 1, or a non-VIP, non-monthly user with
                                        // fewer than 20 beans, gets no dialog: types 1 and 2 send
                                        // the invite at once with dating, type 3 sends a
                                        // say-hello. Other users see InviteToTaDialog for the
                                        // type.
                                        if (user != null && (user.getGender() == 1 || (user.getIsVipUser() == 0 && user.getIsMonthly() == 0
                                                && user.getBeanCurrencyCount() < 20))) {
                                            switch (type) {
                                                case 1:
                                                    sendMessage("", dating, 4);
                                                    return;
                                                case 2:
                                                    sendMessage("", dating, 4);
                                                    return;
                                                case 3:
                                                    // Passing this callback routes the say-hello result
                                                    // to the URL_SAYHELLO branch below.
                                                    RequestApiData.getInstance().sayHello(new SayHelloRequest(member.getId(), 3), SayHelloResponse.class, this);
                                                    return;
                                                default:
                                                    return;
                                            }
                                        } else {
                                            InviteToTaDialog mInviteToTaDialog;
                                            switch (type) {
                                                case 1:

                                                    mInviteToTaDialog = InviteToTaDialog.newInstance(type,
                                                            dating, member);
                                                    mInviteToTaDialog.setDismissClickListener(YuanFenATabFragment.this);
                                                    mInviteToTaDialog.show(getFragmentManager());
                                                    break;
                                                case 2:
                                                    mInviteToTaDialog = InviteToTaDialog.newInstance(type,
                                                            listDatings, member);
                                                    mInviteToTaDialog.setDismissClickListener(YuanFenATabFragment.this);
                                                    mInviteToTaDialog.show(getFragmentManager());
                                                    break;
                                                case 3:
                                                    mInviteToTaDialog = InviteToTaDialog.newInstance(type,
                                                            null, member);
                                                    mInviteToTaDialog.setDismissClickListener(YuanFenATabFragment.this);
                                                    mInviteToTaDialog.show(getFragmentManager());
                                                    break;
                                            }
                                        }
                                    } else if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
                                        if ((object instanceof SayHelloResponse)) {
                                            SayHelloResponse apiSayHello = (SayHelloResponse) object;
                                            if (LogUtils.DEBUG) {
                                                LogUtils.e("打招呼是否成功：" + apiSayHello.getIsSucceed());
                                            }
                                            if (apiSayHello.getIsSucceed() == 1) {
                                                member.setSayHello(true);
                                                mContext.onCompleteLoadingDialog(getResources()
                                                                .getString(R.string.str_sayed_hello_message),
                                                        mContext.getResources().getDrawable(
                                                                R.drawable.say_hello_completed));
                                            } else {
                                                member.setSayHello(false);
                                                Tools.showToast(apiSayHello.getMsg());
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                    // Reached by every path that does not return inside the first
                                    // switch.
                                    DialogTools.getInstance().dismissLoadingDialog();
                                }

                                @Override
                                public void onFailure(String apiName, Throwable t, int errorNo,
                                                      String strMsg) {
                                    // A failed say-hello resets the greeted state and redraws the
                                    // rows.
                                    if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
                                        member.setSayHello(false);
                                        notifyDataSetChanged();
                                    }
                                    // A failed invite closes its loading dialog and tells why, as a failed greeting does.
                                    mContext.dismissLoadingDialog();
                                    if (!StringUtils.isEmpty(strMsg)) {
                                        Tools.showToast(strMsg);
                                    }
                                }

                                @Override
                                public void onResponeStart(String apiName) {
                                    // Only the invite request shows the greeting dialog, while the
                                    // back-cancel handler is attached for any API.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)) {
                                        mContext.showLoadingDialog("打招呼中...");
                                    }
                                    setOnBackCancelListener(apiName);

                                }
                            });
                } else {
                    // Already greeted members get the once-per-day toast.
                    Tools.showToast("亲，一个人同一天只能约一次");
                }
            }
        }
    }

    /**
     * 宿主Activity须实现此接口，用于接收选择城市面板的显示状态。
     */
    public interface getYuanFenFragment {
        /**
         * Receives this fragment when the location panel finishes opening and null when it
         * finishes closing.
         */
        public void getFragment(YuanFenATabFragment tag);
    }

    /**
     * The host must implement getYuanFenFragment; otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        showTag = (getYuanFenFragment) activity;
        super.onAttach(activity);
    }


    /**
     * Builds both pickers from the data pool, positioned at mArea. It runs at init and again each
     * time the panel finishes opening, so the pickers return to the saved area after unconfirmed
     * changes.
     */
    private void initPickerView(View v) {
        if (mArea != null) {
            provincePair = new IdNamePair();
            provincePair.setName(mArea.getProvinceName());
            provincePair.setId(String.valueOf(mArea.getProvinceId()));

            cityPair = new IdNamePair();
            cityPair.setName(mArea.getCityName());
            cityPair.setId(String.valueOf(mArea.getCityId()));
        }
        pool = YYDataPool.getInstance();

        provinceList = pool.getProvinces();
        arrProvinces = getProvinceArr(provincePair);

        // Province id "0" is treated as "1" when loading cities; without a known area the cities
        // of the province at indexProvince are used.
        if (provincePair != null) {
            String provinceId = provincePair.getId();
            if (provinceId.equals("0")) {
                provinceId = "1";
            }
            cityList = pool.getCitys(provinceId);
        } else if (provinceList.size() > indexProvince) {
            cityList = pool.getCitys(provinceList.get(indexProvince).getId());
        }

        pickerProvince = (PickerView) v.findViewById(R.id.picker_province);
        pickerProvince.setMaxValue(arrProvinces.length - 1);
        pickerProvince.setMinValue(0);
        pickerProvince.setDisplayedValues(arrProvinces);
        pickerProvince.setFocusable(true);
        pickerProvince.setFocusableInTouchMode(true);
        pickerProvince.setEditTextInput(false);
        // indexProvince was set by getProvinceArr just above.
        pickerProvince.setValue(indexProvince);
        pickerProvince.setOnValueChangedListener(new PickerView.OnValueChangeListener() {

            @Override
            public void onValueChange(PickerView picker, int oldVal, int newVal) {

                // Changing province reloads its cities and resets the city picker to the first
                // entry, since getCityArr(null) sets indexCity to 0.
                indexProvince = newVal;

                if (cityList != null) {
                    IdNamePair province = provinceList.get(indexProvince);
                    cityList = pool.getCitys(province.getId());
                    arrCity = getCityArr(null);
                    setCityPicker();
                }
            }
        });

        // The city picker is set up only when a city list exists.
        if (cityList != null) {
            arrCity = getCityArr(cityPair);
            pickerCity = (PickerView) v.findViewById(R.id.picker_city);
            setCityPicker();
            pickerCity.setOnValueChangedListener(new PickerView.OnValueChangeListener() {

                @Override
                public void onValueChange(PickerView picker, int oldVal, int newVal) {
                    indexCity = newVal;
                }
            });
        }

        Button btnOk = (Button) v.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirms the pick: builds an Area from the two entries, turning ids that are not
                // numbers into 0, e.g. "12" gives 12 and "x" gives 0. The title is updated, the
                // panel closed and the area uploaded; the reload follows the upload's success.
                if (indexProvince < provinceList.size() && indexCity < cityList.size()) {
                    IdNamePair provinceOldHomeIdPair = provinceList.get(indexProvince);
                    IdNamePair cityOldHomeIdPair = cityList.get(indexCity);
                    if (provinceOldHomeIdPair != null && cityOldHomeIdPair != null) {
                        String home = provinceOldHomeIdPair.getName() + "\t" + cityOldHomeIdPair.getName();
                        if (actionBarFragment != null) {
                            actionBarFragment.setRightBtnName(R.drawable.yf_location_icon, home);
                        }

                        Area area = new Area();
                        area.setProvinceName(provinceOldHomeIdPair.getName());
                        try {
                            area.setProvinceId(Integer.valueOf(provinceOldHomeIdPair.getId()));
                        } catch (NumberFormatException e) {
                            area.setProvinceId(0);
                        }
                        try {
                            area.setCityId(Integer.valueOf(cityOldHomeIdPair.getId()));
                        } catch (NumberFormatException e) {
                            area.setCityId(0);
                        }
                        area.setCityName(cityOldHomeIdPair.getName());
                        closeConditionLayout();
                        mContext.showLoadingDialog("获取缘分信息中...");
                        mArea = area;
                        uploadMyInfo(area);
                    }
                } else {
                    Tools.showToast("请选择城市");
                }

            }
        });
    }


    /**
     * Only starts the exit animation when visible; the panel becomes GONE in that animation's end
     * listener.
     */
    public void closeConditionLayout() {
        if (changeLocationLayout != null && changeLocationLayout.getVisibility() == View.VISIBLE) {
            changeLocationLayout.startAnimation(animationOut);
        }
    }

    /**
     * Loads the panel's enter and exit animations; their end listeners rebuild the pickers or hide
     * the panel and tell the host the panel state.
     */
    private void initAnimation() {
        animationEnter = AnimationUtils.loadAnimation(getActivity(), R.anim.search_condition_layout_in);
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.search_condition_layout_out);

        animationEnter.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animation animation) {
                initPickerView(view);
                showTag.getFragment(YuanFenATabFragment.this);

            }
        });

        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animation animation) {
                if (changeLocationLayout != null) {
                    changeLocationLayout.setVisibility(View.GONE);
                }
                showTag.getFragment(null);
            }
        });
    }

    /**
     * Updates the city picker only when indexCity lies within the new list; exceptions from the
     * picker are printed and ignored.
     */
    private void setCityPicker() {
        try {
            if (arrCity.length > indexCity) {
                pickerCity.setMaxValue(arrCity.length - 1);
                pickerCity.setMinValue(0);
                pickerCity.setDisplayedValues(arrCity);
                pickerCity.setFocusable(true);
                pickerCity.setFocusableInTouchMode(true);
                pickerCity.setEditTextInput(false);
                pickerCity.setValue(indexCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns province names in list order, or null without a list. Matching is by name when
     * provincePair has one, else by id with "0" treated as "1"; without a match indexProvince
     * keeps its old value, and with duplicates the last match wins. A null pair resets it to 0.
     */
    private String[] getProvinceArr(IdNamePair provincePair) {
        if (provinceList != null) {
            String[] names = new String[provinceList.size()];
            if (provincePair != null) {
                for (int i = 0; i < names.length; i++) {
                    if (!StringUtils.isEmpty(provincePair.getName())) {
                        if (provinceList.get(i).getName().equals(provincePair.getName())) {
                            indexProvince = i;
                        }
                    } else if (!StringUtils.isEmpty(provincePair.getId())) {
                        String provinceId = provincePair.getId();
                        if (provinceId.equals("0")) {
                            provinceId = "1";
                        }
                        if (provinceList.get(i).getId().equals(provinceId)) {
                            indexProvince = i;
                        }
                    }
                    names[i] = provinceList.get(i).getName();
                }
            } else {
                for (int i = 0; i < names.length; i++) {
                    names[i] = provinceList.get(i).getName();
                }
                indexProvince = 0;
            }
            return names;
        }
        return null;
    }

    /**
     * Same as getProvinceArr for cities, without the "0" rule.
     */
    private String[] getCityArr(IdNamePair cityPair) {
        if (cityList != null) {
            String[] names = new String[cityList.size()];
            if (cityPair != null) {
                for (int i = 0; i < names.length; i++) {
                    if (!StringUtils.isEmpty(cityPair.getName())) {
                        if (cityList.get(i).getName().equals(cityPair.getName())) {
                            indexCity = i;
                        }
                    } else if (!StringUtils.isEmpty(cityPair.getId())) {
                        if (cityList.get(i).getId().equals(cityPair.getId())) {
                            indexCity = i;
                        }
                    }
                    names[i] = cityList.get(i).getName();
                }
            } else {
                for (int i = 0; i < names.length; i++) {
                    names[i] = cityList.get(i).getName();
                }
                indexCity = 0;
            }

            return names;
        }
        return null;
    }

    // 约他弹窗
    private UserBase onClickMember = null;
    /**
     * onClickMember is the member whose profile was opened last; onClickUserBase is the target
     * dismiss reuses when a dating carries no user.
     */
    private UserBase onClickUserBase = null;

    /**
     * Continues an invite dialog by type: 1 and 2 open the message dialog in mode 4 or 5, 3 opens
     * the dating publish screen, and any other value reopens the invite dialog in mode 3 for the
     * dating's user, falling back to the last tapped member.
     */
    @Override
    public void dismiss(int tyep, Dating dating) {
        InviteToTaMessageDialog inviteToTaMessageDialog = null;
        if (tyep == 1) {
            inviteToTaMessageDialog = InviteToTaMessageDialog.newInstance(4, dating);
            inviteToTaMessageDialog.show(getFragmentManager());
        } else if (tyep == 2) {
            inviteToTaMessageDialog = InviteToTaMessageDialog.newInstance(5, dating);
            inviteToTaMessageDialog.show(getFragmentManager());
        } else if (tyep == 3) {
            Intent intent = new Intent(mContext,
                    ChoosePublishDatingTypeActivity.class);
            startActivity(intent);
        } else {
            if (dating != null) {
                onClickUserBase = dating.getUserBase();
            }
            if (onClickUserBase == null) {
                onClickUserBase = member;
            }
            InviteToTaDialog mInviteToTaDialog = InviteToTaDialog.newInstance(3,
                    null, onClickUserBase);
            mInviteToTaDialog
                    .setDismissClickListener(YuanFenATabFragment.this);
            mInviteToTaDialog.show(getFragmentManager());
        }

        // Message dialogs send through sendMessage.
        if (inviteToTaMessageDialog != null) {
            inviteToTaMessageDialog
                    .setMessageListener(YuanFenATabFragment.this);
        }

    }

    /**
     * Sends the invite for the last tapped member with the dating's id; object must be a Dating.
     * The result arrives under URL_SENDINVITE.
     */
    @Override
    public void sendMessage(String message, Object object, int type) {

        String uid = member.getId();
        Dating dating = (Dating) object;

        RequestApiData.getInstance().sendInvite(
                new SendInviteRequest(uid, dating.getId() + "", message),
                SendInviteResponse.class, this);
    }


    /**
     * 根据头部菜单的显示状态设置占位视图的可见性
     */
    @Override
    public void update(int visibility) {
        // Called by the head menu observer registered in onCreateView and onVisible.
        space4HeadMenuView.setVisibility(visibility);

    }
}
