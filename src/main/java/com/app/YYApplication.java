/*
 * Keeps the process-wide state that pages share: the logged-in user, config and login flags, the
 * cached Yuanfen users, one image loader, and observer lists for location results and the first
 * login time. Yuanfen users live in listYuanfen. setApiGetYuanfen resets it to a new first page
 * and saves that page to FileCache, addApiGetYuanfen appends later pages without duplicate ids,
 * and getYuanfen cuts one page out of it as rows of three. When memory holds no first page,
 * getApiGetYuanfen reloads the saved one. Both observer lists are copied before each notification,
 * so an observer may detach itself inside its callback.
 */
package com.app;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.app.constants.KeyConstants;
import com.app.db.YouYuanDb;
import com.app.model.AdapterModeMember;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.Yuanfen;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetQaTemplateResponse;
import com.app.model.response.GetRegisterQAResponse;
import com.app.model.response.GetYuanfenResponse;
import com.app.push.MyPush;
import com.app.util.cache.FileCache;
import com.app.util.cache.YYPreferences;
import com.baidu.location.BDLocation;
import com.yy.BaseApplication;
import com.yy.listener.LocationUpdate;
import com.yy.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用：保存当前用户、配置信息和各页面共用的数据，提供图片加载器、定位结果和首次登录时间的通知。
 */
public class YYApplication extends BaseApplication {

    /** 进程标记：为null表示进程是新启动的 */
    public static Object processGuarder;

    /** 首页启动的时间 */
    public long startTime;

    /**
     * 本地数据的回调
     */
    public interface ILocalData<T> {
        void onResult(T result);
    }

    private User currentUser;
    private GetConfigInfoResponse configInfo;
    private GetRegisterQAResponse registerQA;
    private GetQaTemplateResponse mGetQaTemplateResponse;

    private ArrayList<String> listName;// 时尚的昵称
    private ArrayList<String> listMaleName;
    private ArrayList<String> leaveTemplates;// 发送离线邮件模板
    private ArrayList<String> chooseDatingTypeList;// 筛选的约会类型
    private ArrayList<UserBase> listRecommendMember;// 推荐的用户
    private ArrayList<UserBase> listMemberBase;// 打招呼弹窗的用户

    private int isShowService;
    private int isShowUploadImg;
    private int isShowOneYuanDialog;
    private int isShowInterceptImg;
    private int isShowRecommendDialog;
    private int isShowWelcomeDialog;

    private boolean isChangeLocationCancal;
    private long lastRefreshMsgTime;

    /** 缘分数据：最近一次刷新的第一页，以及刷新以来取到的所有用户 */
    private GetYuanfenResponse apiGetYuanfen;
    /**
     * Every user fetched since the last setApiGetYuanfen, in arrival order, while apiGetYuanfen
     * holds only the first page. The list is final and is cleared in place, never replaced.
     */
    private final ArrayList<Yuanfen> listYuanfen = new ArrayList<Yuanfen>();
    /** 每页的用户数，与缘分页每次请求的个数（YuanFenATabFragment.initSize）相同 */
    private static final int YUANFEN_PAGE_SIZE = 84;

    private final List<LocationUpdate> listLocationUpdate = new ArrayList<LocationUpdate>();
    private final List<YouYuanDb.IGetDBCallBack<String>> listLoginTimeObserver = new ArrayList<YouYuanDb.IGetDBCallBack<String>>();

    private PhotoAlbumImgLoader mImageLoader;

    public static YYApplication getInstance() {
        // The cast holds only while the base class's instance is a YYApplication; otherwise it
        // throws ClassCastException.
        return (YYApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 推送：推来的消息由PushReceiver取回并通知
        MyPush.init(LogUtils.DEBUG);
    }

    /* ---------------- 当前用户与配置 ---------------- */

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * 同时记下用户的性别
     */
    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
        if (currentUser != null) {
            // Passing null clears the user but leaves the saved gender as it was.
            YYPreferences.getInstance().setGender(currentUser.getGender());
        }
    }

    public GetConfigInfoResponse getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(GetConfigInfoResponse configInfo) {
        this.configInfo = configInfo;
    }

    public GetRegisterQAResponse getRegisterQA() {
        return registerQA;
    }

    public void setRegisterQA(GetRegisterQAResponse registerQA) {
        this.registerQA = registerQA;
    }

    public GetQaTemplateResponse getmGetQaTemplateResponse() {
        return mGetQaTemplateResponse;
    }

    public void setmGetQaTemplateResponse(GetQaTemplateResponse mGetQaTemplateResponse) {
        this.mGetQaTemplateResponse = mGetQaTemplateResponse;
    }

    public ArrayList<String> getListName() {
        return listName;
    }

    public void setListName(ArrayList<String> listName) {
        this.listName = listName;
    }

    public ArrayList<String> getListMaleName() {
        return listMaleName;
    }

    public void setListMaleName(ArrayList<String> listMaleName) {
        this.listMaleName = listMaleName;
    }

    public ArrayList<String> getLeaveTemplates() {
        return leaveTemplates;
    }

    public void setLeaveTemplates(ArrayList<String> leaveTemplates) {
        this.leaveTemplates = leaveTemplates;
    }

    public ArrayList<String> getChooseDatingTypeList() {
        return chooseDatingTypeList;
    }

    public void setChooseDatingTypeList(ArrayList<String> chooseDatingTypeList) {
        this.chooseDatingTypeList = chooseDatingTypeList;
    }

    public ArrayList<UserBase> getListRecommendMember() {
        return listRecommendMember;
    }

    public void setListRecommendMember(ArrayList<UserBase> listRecommendMember) {
        this.listRecommendMember = listRecommendMember;
    }

    public ArrayList<UserBase> getListMemberBase() {
        return listMemberBase;
    }

    public void setListMemberBase(ArrayList<UserBase> listMemberBase) {
        this.listMemberBase = listMemberBase;
    }

    public int getIsShowService() {
        return isShowService;
    }

    public void setIsShowService(int isShowService) {
        this.isShowService = isShowService;
    }

    public int getIsShowUploadImg() {
        return isShowUploadImg;
    }

    public void setIsShowUploadImg(int isShowUploadImg) {
        this.isShowUploadImg = isShowUploadImg;
    }

    public int getIsShowOneYuanDialog() {
        return isShowOneYuanDialog;
    }

    public void setIsShowOneYuanDialog(int isShowOneYuanDialog) {
        this.isShowOneYuanDialog = isShowOneYuanDialog;
    }

    public int getIsShowInterceptImg() {
        return isShowInterceptImg;
    }

    public void setIsShowInterceptImg(int isShowInterceptImg) {
        this.isShowInterceptImg = isShowInterceptImg;
    }

    public int getIsShowRecommendDialog() {
        return isShowRecommendDialog;
    }

    public void setIsShowRecommendDialog(int isShowRecommendDialog) {
        this.isShowRecommendDialog = isShowRecommendDialog;
    }

    public int getIsShowWelcomeDialog() {
        return isShowWelcomeDialog;
    }

    public void setIsShowWelcomeDialog(int isShowWelcomeDialog) {
        this.isShowWelcomeDialog = isShowWelcomeDialog;
    }

    /** 用户是否取消过切换定位的提示 */
    public boolean isChangeLocationCancal() {
        return isChangeLocationCancal;
    }

    public void setChangeLocationCancal(boolean isChangeLocationCancal) {
        this.isChangeLocationCancal = isChangeLocationCancal;
    }

    /** 上一次立即刷新轮询消息的时间 */
    public long getLastRefreshMsgTime() {
        return lastRefreshMsgTime;
    }

    public void setLastRefreshMsgTime(long lastRefreshMsgTime) {
        this.lastRefreshMsgTime = lastRefreshMsgTime;
    }

    /* ---------------- 缘分数据 ---------------- */

    /**
     * 缘分数据；内存中没有时取当前用户保存在本地的第一页（标为本地数据）
     */
    public GetYuanfenResponse getApiGetYuanfen() {
        // This is tried again on every call while both memory and the file are empty, so each null
        // return costs a file read.
        if (apiGetYuanfen == null) {
            GetYuanfenResponse saved = FileCache.getYuanFen(this);
            if (saved != null) {
                // Flagged so callers can tell the saved page from a fresh response.
                saved.setLocalData(true);
                apiGetYuanfen = saved;
                // This appends rather than replaces: anything already in listYuanfen stays, and
                // addApiGetYuanfen drops duplicate ids.
                addApiGetYuanfen(saved.getListGroup());
            }
        }
        return apiGetYuanfen;
    }

    /**
     * 以这次取到的第一页替换缓存，并保存到本地
     */
    public void setApiGetYuanfen(GetYuanfenResponse apiGetYuanfen) {
        this.apiGetYuanfen = apiGetYuanfen;
        // Cleared before adding so that pages from the previous refresh do not stay behind the new
        // first page. A null argument only empties memory; the saved file is kept, and the next
        // getApiGetYuanfen loads it again.
        listYuanfen.clear();
        if (apiGetYuanfen != null) {
            addApiGetYuanfen(apiGetYuanfen.getListGroup());
            FileCache.saveYuanFen(this, apiGetYuanfen);
        }
    }

    /**
     * 把取到的用户加到缓存后面，已有的用户不重复加
     */
    public void addApiGetYuanfen(ArrayList<Yuanfen> listGroup) {
        if (listGroup == null) {
            return;
        }
        // Ids of users already held; entries without a user base add no id.
        Set<String> ids = new HashSet<String>();
        for (Yuanfen yuanfen : listYuanfen) {
            if (yuanfen.getUserBase() != null) {
                ids.add(yuanfen.getUserBase().getId());
            }
        }
        for (Yuanfen yuanfen : listGroup) {
            // HashSet.add returns false for an id already seen, so only the first copy of a user
            // is kept, including duplicates inside listGroup itself. Entries with no user base are
            // always appended. Example: the list holds ids 1 and 2, and listGroup brings 2, 3, 3,
            // so only one 3 is appended.
            if (yuanfen.getUserBase() == null || ids.add(yuanfen.getUserBase().getId())) {
                listYuanfen.add(yuanfen);
            }
        }
    }

    public void clearApiGetYuanfenCache() {
        // This clears memory only. The file saved by setApiGetYuanfen survives, so
        // getApiGetYuanfen will bring the first page back.
        apiGetYuanfen = null;
        listYuanfen.clear();
    }

    /**
     * 缓存中第index页（从1开始，每页YUANFEN_PAGE_SIZE个用户）的列表行，每行3个用户；没有时为空列表
     */
    public void getYuanfen(int index, ILocalData<ArrayList<AdapterModeMember>> localData) {
        ArrayList<AdapterModeMember> rows = new ArrayList<AdapterModeMember>();
        String[] keys = { KeyConstants.KEY_MEMBER_MODE_1, KeyConstants.KEY_MEMBER_MODE_2,
                KeyConstants.KEY_MEMBER_MODE_3 };
        // Example: index 2 with 100 users gives start 84 and end min(168, 100) = 100. Users 84 to
        // 99 then form rows starting at 84, 87, ..., 99: six rows, the last holding one user and
        // two blanks.
        int start = (index - 1) * YUANFEN_PAGE_SIZE;
        int end = Math.min(start + YUANFEN_PAGE_SIZE, listYuanfen.size());
        // 每行三个；最后一行不足三个时，空位是没有用户的Yuanfen（列表画成空格子）
        for (int i = start; i >= 0 && i < end; i += keys.length) {
            HashMap<String, Yuanfen> itemMap = new HashMap<String, Yuanfen>();
            for (int j = 0; j < keys.length; j++) {
                itemMap.put(keys[j], i + j < end ? listYuanfen.get(i + j) : new Yuanfen());
            }
            AdapterModeMember row = new AdapterModeMember();
            row.setItemMap(itemMap);
            rows.add(row);
        }
        // Called synchronously on the caller's thread before getYuanfen returns; the list is new
        // on every call.
        localData.onResult(rows);
    }

    /* ---------------- 图片加载 ---------------- */

    /**
     * 所有图片共用一个加载器和内存缓存（最多占可用内存的1/8）
     */
    public ImageLoader getImageLoader() {
        // Created on first use; every later call returns the same loader, queue and cache.
        if (mImageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(this);
            // maxMemory is in bytes and sizeOf below counts bytes, so the limit is an eighth of
            // the heap ceiling: a 256 MB ceiling gives a 32 MB cache.
            mImageLoader = new PhotoAlbumImgLoader(queue, new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 8)));
        }
        return mImageLoader;
    }

    /** 相册大图的加载器 */
    public PhotoAlbumImgLoader getPhotoAlbumImgLoader() {
        // Called for its side effect of creating the loader, so the field is never null here.
        getImageLoader();
        return mImageLoader;
    }

    /** 用户上传图片的加载器 */
    public ImageLoader getUGCImageLoader() {
        return getImageLoader();
    }

    /**
     * 按字节数计算大小的位图缓存；已回收的位图（BitmapTool）不再返回
     */
    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Counts the bytes held by the pixels: a 100 x 100 ARGB_8888 bitmap has 400 row bytes,
            // so it counts 40,000 against the limit.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            Bitmap bitmap = get(url);
            // A recycled bitmap can no longer be drawn. Dropping it and returning null makes the
            // caller see a miss instead of an unusable bitmap.
            if (bitmap != null && bitmap.isRecycled()) {
                remove(url);
                return null;
            }
            return bitmap;
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }

    /* ---------------- 定位 ---------------- */

    public void attachLocationUpdate(LocationUpdate locationUpdate) {
        // Stops one page from being registered twice and then notified twice for each location.
        if (!listLocationUpdate.contains(locationUpdate)) {
            listLocationUpdate.add(locationUpdate);
        }
    }

    public void detachLocationUpdate(LocationUpdate locationUpdate) {
        listLocationUpdate.remove(locationUpdate);
    }

    /**
     * 把定位结果（失败时为null）通知给所有登记的页面
     */
    public void onReceiveLocation(BDLocation location) {
        // Iterates over a copy so that update() may detach itself or others without a
        // ConcurrentModificationException.
        for (LocationUpdate locationUpdate : new ArrayList<LocationUpdate>(listLocationUpdate)) {
            locationUpdate.update(location);
        }
    }

    /* ---------------- 首次登录时间 ---------------- */

    /**
     * 登记observer，取出（第一次时记下）当前用户的首次登录时间后通知所有登记的observer
     */
    public void initFirstLoginTime(YouYuanDb.IGetDBCallBack<String> observer) {
        // A null observer is not stored, but the database lookup still runs and notifies those
        // already registered. Observers stay registered until removeLoginTimeObserver, so every
        // later call notifies them again.
        if (observer != null && !listLoginTimeObserver.contains(observer)) {
            listLoginTimeObserver.add(observer);
        }
        // The callback answers all registered observers, not only the one passed here.
        YouYuanDb.getInstance().getFirstLoginTime(new YouYuanDb.IGetDBCallBack<String>() {
            @Override
            public void callBack(String loginTime) {
                // Copied for the same reason as in onReceiveLocation.
                for (YouYuanDb.IGetDBCallBack<String> item : new ArrayList<YouYuanDb.IGetDBCallBack<String>>(
                        listLoginTimeObserver)) {
                    item.callBack(loginTime);
                }
            }
        });
    }

    public void removeLoginTimeObserver(YouYuanDb.IGetDBCallBack<String> observer) {
        // Until it is removed, the list holds a reference to the observer and keeps calling it on
        // each initFirstLoginTime.
        listLoginTimeObserver.remove(observer);
    }
}
