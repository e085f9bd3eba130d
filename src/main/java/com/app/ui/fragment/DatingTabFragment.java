/*
 * Shows a paged, pull-to-refresh list of dating posts fetched from the server, draws each post in
 * one of two row layouts, and runs the invitation flow started from a row's button. Loading starts
 * on the first visible call: loadDatingData sends the request, and onSuccess appends the page to
 * DatingAdapter, advances pageNum and turns load-more on or off. A refresh resets pageNum and sets
 * isClear, so the next page replaces the rows. A button click records the row in itemDating, yueTv
 * and onClickUserBase; the network callbacks, the dialog callbacks dismiss and sendMessage, and
 * the event-bus handlers read these fields later. So a click must come before any of them. Success
 * events posted on the bus return to onEventMainThread, which changes the clicked row's isOver and
 * redraws the list.
 */
package com.app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.event.DatingSendInviteButtonEvent;
import com.app.event.DatingTaButtonEvent;
import com.app.event.LocationChangeEvent;
import com.app.event.ScreenDatingEvent;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.GetDatingRequest;
import com.app.model.request.InviteToTaRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.response.GetDatingResponse;
import com.app.model.response.InviteToTaResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SendInviteResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.ui.activity.ChoosePublishDatingTypeActivity;
import com.app.ui.activity.MemberSpaceActivity;
import com.app.ui.activity.PublishYuehuiThememDetailActivity;
import com.app.ui.activity.ScreenDatingActivity;
import com.app.ui.activity.YuehuiMovieListActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.ui.fragment.MyFragment;
import com.yy.util.LogUtils;
import com.yy.util.date.DateUtils;
import com.yy.util.image.ImageUtil;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.pullrefresh.PullRefreshListView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 约会tab
 */
public class DatingTabFragment extends MyFragment implements NewHttpResponeCallBack,
        PullRefreshListView.IXListViewListener,InviteToTaDialog.DismissClickListener,InviteToTaMessageDialog.SendMessageListener {

    /**
     * Holds every row loaded so far, across pages. It is set to null only at construction, so rows
     * survive a rebuilt view.
     */
    private   DatingAdapter adapter;
    /**
     * Set in onCreateView and used for loading dialogs, resources and starting activities, so the
     * host activity must be a YYBaseActivity.
     */
    private YYBaseActivity mContext;

    private PullRefreshListView mListView ;
    /**
     * Kept across onCreateView calls so the layout is inflated only once per fragment instance.
     */
    private View view;
    
    /**
     * Supplies the chosen dating-type filter list that every list request sends.
     */
    private final YYApplication application = YYApplication.getInstance();
    public static final int initSize = 50;
    /**
     * Reset to 1 by onRefresh and raised by one in onSuccess for each non-empty page.
     */
    private int pageNum = 1;
    /**
     * True while a pull gesture started the list request, which keeps onResponeStart from showing
     * the blocking loading dialog. onSuccess clears it.
     */
    private boolean isRefresh = false;
    /**
     * Set by onRefresh. The next successful list response then clears the adapter before
     * appending, shows the empty view when nothing came back, and scrolls to the top, then resets
     * this flag.
     */
    private boolean isClear = false;
    /**
     * Set when a page arrives empty. The next onLoadMore uses it up: it shows the no-more toast
     * and turns off load-more instead of sending a request.
     */
    private boolean isNotData = false;
    
    // 空页面
    private View emptyView;
    
    /**
     * Closed in both the upload success and failure callbacks. Close errors are only printed.
     */
    private FileInputStream mFileInputStream;

    /**
     * Avatar placeholder, shown before a thumbnail loads and as the loading and error image of the
     * avatar listener.
     */
    private Bitmap defaultBitmap;
    /**
     * Placeholder background with rounded corners, set on every bind before the post image is
     * requested.
     */
    private Bitmap bgDefaultBitmap;

    /**
     * The button last clicked in a row. onSuccess compares its text with "约TA" to choose which bus
     * event to post.
     */
    private TextView yueTv;

    /**
     * The post whose button was clicked last. The bus handlers change its isOver, and sendMessage
     * reads its user id.
     */
    private Dating itemDating;
    
    /**
     * The list loads only the first time the fragment becomes visible. Later visits keep the rows
     * already shown.
     */
    @Override
    protected void onVisible(boolean isInit) {
        if (isInit) {
            loadDatingData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with the event bus so the onEventMainThread handlers receive events. onDestroy
        // unregisters the fragment.
        EventBusHelper.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Fires after a greeting or invite succeeds while the clicked button read "约TA". isOver 3
     * makes a type-2 row draw its button greyed out and not clickable.
     */
    public void onEventMainThread(DatingTaButtonEvent event) {
        if(event!=null&&event.getIsChange()){
            itemDating.setIsOver(3);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Fires after an invite succeeds from a button not reading "约TA". isOver 2 makes a type-1 row
     * show "已约" and stop taking clicks.
     */
    public void onEventMainThread(DatingSendInviteButtonEvent event) {
        if(event!=null&&event.getIsChange()){
            itemDating.setIsOver(2);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext =(YYBaseActivity) getActivity();
        // Both placeholders are decoded again on each onCreateView. The background is then
        // replaced by its rounded-corner copy with a radius argument of 10.
        defaultBitmap= BitmapFactory.decodeResource(mContext.getResources(), R.drawable.user_icon_default);
        bgDefaultBitmap =BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dating_bg);
        bgDefaultBitmap = ImageUtil.getRoundedCornerBitmap(bgDefaultBitmap,10);
        if (view == null){
            view = inflater.inflate(R.layout.dating_fragment_layout, container, false);
        }
        
        // The kept view may still be attached to the container of an earlier onCreateView. A view
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        
        mListView = (PullRefreshListView)view.findViewById(R.id.id_dating_list_lv);
        // Pull-to-refresh is on from the start. Load-more stays off until onRefresh or a list
        // response with more rows on the server turns it on.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        // The adapter is made once, so a recreated view shows the rows loaded before.
        if (adapter == null) {
            adapter = new DatingAdapter();
        }
        mListView.setAdapter(adapter);
        // Shown by onSuccess when a refresh comes back empty. Tapping it runs onRefresh again.
        emptyView = view.findViewById(R.id.text_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               onRefresh();
            }
        });
        
        // Needs the action bar child fragment declared in the layout. Its title and filter button
        // are set each time the view is created.
        setActionBar();
        return view;
    }

    /**
     * 加载约会列表
     */
    private void loadDatingData(){
        // The page size is initSize. pageNum is 1-based and moves
        // forward only after a page that holds data.
        RequestApiData.getInstance().getDating(new GetDatingRequest(application.getChooseDatingTypeList(),pageNum,initSize),GetDatingResponse.class, this);
    }
    
    /**
     * The right button opens the filter screen. A change made there comes back as a
     * ScreenDatingEvent, which triggers onRefresh.
     */
    private void setActionBar(){
        ActionBarFragment actionBarFragment = (ActionBarFragment)this.getChildFragmentManager().findFragmentById(R.id.yh_action_bar_fragment);
        actionBarFragment.setTitleName(getResources().getString(R.string.yhb_dating_fragment_title));
        actionBarFragment.setRightBtnImage(R.drawable.btn_filter, new ActionBarFragment.IActionBarRightBtnOnClickListener() {
            
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ScreenDatingActivity.class));
            }
        });
    }
    
    /**
     * Sets the flags before sending the request so that onSuccess handles the response as a fresh
     * first page. It also makes sure the list, not the empty view, is showing.
     */
    @Override
    public void onRefresh() {

        if (emptyView != null){
            emptyView.setVisibility(View.GONE);
        }
        if (mListView != null){
            mListView.setVisibility(View.VISIBLE);
        }
        isRefresh = true;
        isClear = true;
        isNotData = false;

        pageNum = 1;
        mListView.setPullRefreshEnable(true);
        // Load-more is turned on at once for a refreshed list. onLoadMore turns it off again once
        // a page comes back empty.
        mListView.setPullLoadEnable(true);
        loadDatingData();

    }

    /**
     * For example, page 3 returns no rows, so isNotData is set. The next pull-up shows the toast,
     * turns off load-more and clears the flag, and sends no request. Without isClear, a loaded
     * page is appended to the rows.
     */
    @Override
    public void onLoadMore() {
        if(isNotData){
            mListView.setPullLoadEnable(false);
            Tools.showToast("亲，没有更多内容了哦~");
            isNotData = false;
        }else {
            isRefresh = true;
            loadDatingData();
        }
    }

    /**
     * A list request shows the blocking dialog only when no pull gesture started it, that is, the
     * first load from onVisible. Uploads and invite checks always show one.
     */
    @Override
    public void onResponeStart(String apiName) {
        if(InterfaceUrlConstants.URL_GETDATING.equals(apiName)) {
            if(!isRefresh){
                mContext.showLoadingDialog("正在加载");
            }
        }else if(InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            mContext.showLoadingDialog("正在上传...");
        }else if(InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)) {
            mContext.showLoadingDialog("正在约Ta...");
        }
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
        
    }
    
    /**
     * Sends each response to its branch by API name. The loading dialog closes and the list
     * indicators stop at the end for every branch except the early returns in the invite-check
     * branch.
     */
    @Override
    public void onSuccess(String apiName, Object object) {
        if(InterfaceUrlConstants.URL_GETDATING.equals(apiName)) {
            if(object instanceof GetDatingResponse){
                GetDatingResponse response = (GetDatingResponse)object;
                if (LogUtils.DEBUG) {
                    LogUtils.d("response ============= "+response + ", pageNum " + pageNum);
                }
                // Makes sure an adapter is attached even if a response arrives before one exists.
                if (adapter == null){
                    adapter = new DatingAdapter();
                    mListView.setAdapter(adapter);
                }
                if (isRefresh){
                    
                    isRefresh = false;
                }
                // On a refresh, old rows go before the new ones are added. An empty or missing
                // first page swaps the list for the empty view.
                if (isClear){
                    adapter.clearData();
                    if(response.getListDating() == null || response.getListDating().size() < 1){
                        if (emptyView != null){
                            emptyView.setVisibility(View.VISIBLE);
                        }                      
                        if(mListView != null){
                            mListView.setVisibility(View.GONE);
                        }
                    }
                }
                // A non-empty page is appended and moves pageNum forward, so 50 rows on page 1
                // make the next request ask for page 2. An empty page leaves pageNum as it is and
                // marks the end of the data.
                if(response.getListDating() != null && response.getListDating().size() > 0){
                    adapter.setData(response.getListDating());
                    pageNum++;
                }else{
                    isNotData = true;
                }
                adapter.notifyDataSetChanged();
                // After a refresh, scrolls to the first data row past any header views, once per
                // refresh.
                if(isClear){
                    mListView.setSelection(mListView.getHeaderViewsCount());
                    isClear = false;
                }
                // Turns load-more on when the server total is larger than the rows held. For
                // example, totalCount 120 with 50 rows held turns it on. This branch never turns
                // it off.
                if(response.getTotalCount() > adapter.getCount()){
                    mListView.setPullLoadEnable(true);
                }
            }
        }else if(InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            // Puts the uploaded image at the front of the current user's image list, creating the
            // list when the user has none.
            if(object instanceof UploadImgResponse){
                UploadImgResponse uploadInfo = (UploadImgResponse)object;
                if(uploadInfo != null && uploadInfo.getImage() != null){
                    Image image = uploadInfo.getImage();
                    User user = YYApplication.getInstance().getCurrentUser();
                    if(user != null){
                        List<Image> listImage = user.getListImage();
                        if(listImage!=null) {
                            listImage.add(0, image);
                            user.setListImage(listImage);
                        }else {
                            listImage = new ArrayList<Image>();
                            listImage.add(0, image);
                            user.setListImage(listImage);
                        }
                    }
                }
                Tools.showToast("上传图片成功!");
                    
            }
            if(mFileInputStream!=null) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else if(InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
            // A successful greeting triggered from a "约TA" button posts the event that marks
            // itemDating with isOver 3. The server message is shown whether or not it succeeded.
            if(object instanceof SayHelloResponse){
                SayHelloResponse  apiSayHello = (SayHelloResponse)object;
                String msg = apiSayHello.getMsg();
                if(apiSayHello.getIsSucceed()==1&&yueTv.getText().equals("约TA")){
                    EventBusHelper.getDefault().post(new DatingTaButtonEvent(true));
                }
                Tools.showToast(msg);
            }

        }else if(InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {
            // On success, the button text picks the event: "约TA" marks the row with isOver 3, and
            // any other text marks it with isOver 2 ("已约").
            if(object instanceof SendInviteResponse){
                SendInviteResponse  sendInviteResponse = (SendInviteResponse)object;
                if(sendInviteResponse.getIsSucceed()==1){
                    if(!yueTv.getText().equals("约TA")){
                        EventBusHelper.getDefault().post(new DatingSendInviteButtonEvent(true));

                    }
                    if(yueTv.getText().equals("约TA")){
                        EventBusHelper.getDefault().post(new DatingTaButtonEvent(true));
                    }
                }

                Tools.showToast(sendInviteResponse.getMsg());
            }
        } else if(InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)) {
            // The server's type field picks how the invitation goes on for the user in
            // onClickUserBase. It decides between sending at once and opening an InviteToTaDialog.
            if(object instanceof InviteToTaResponse){
                InviteToTaResponse  inviteToTaResponse = (InviteToTaResponse)object;
                ArrayList<Dating> listDatings = inviteToTaResponse.getListDating();
                Dating dating = inviteToTaResponse.getDating();
                int type = inviteToTaResponse.getType();
                User user = YYApplication.getInstance().getCurrentUser();
                // 女性，或者非vip、非包月且币少于20个的用户直接约TA
                if(user !=null &&( user.getGender()==1||(user.getIsVipUser()==0&&user.getIsMonthly()==0 && user.getBeanCurrencyCount()<20))){
                    // For users passing the check, type 1 sends a plain greeting through
                    // sendMessage with no dating, type 2 sends an invite for the returned dating,
                    // and type 3 sends a greeting directly. Each returns before the closing lines,
                    // so the loading dialog stays until the follow-up request's callback reaches
                    // them, except type 1, where sendMessage closes it first.
                    switch (type) {
                    case 1:
                        sendMessage("", null, 4);
                        return; 
                    case 2:

                        sendMessage("", dating, 4);
                        return;
                    case 3:
                        RequestApiData.getInstance().sayHello(new SayHelloRequest(onClickUserBase.getId(),3), SayHelloResponse.class, this);
                        return;
                    default:
                        return;
                    }

                }else{
                    // Other users get a dialog. Types 1 and 3 open it in mode 3 with the returned
                    // dating, and type 2 opens it with the recommended list instead. The dialog
                    // reports back through dismiss. Any other type shows nothing.
                    switch (type) {
                    case 1:
                        InviteToTaDialog inviteDialog = InviteToTaDialog.newInstance(3,
                                dating, onClickUserBase);
                        inviteDialog.setDismissClickListener(this);
                        inviteDialog.show(getChildFragmentManager());
                        break;
                    case 3:


                        InviteToTaDialog dialogDating = InviteToTaDialog.newInstance(type, dating, onClickUserBase);
                        dialogDating.setDismissClickListener(this);
                        dialogDating.show(getChildFragmentManager());
                        break;
                    case 2:

                        InviteToTaDialog dialogRecommend = InviteToTaDialog.newInstance(type, listDatings, onClickUserBase);
                        dialogRecommend.setDismissClickListener(this);
                        dialogRecommend.show(getChildFragmentManager());
                        break;
                    }
                }
            }
        }
        mContext.dismissLoadingDialog();
        onLoad();
    }
    
    /**
     * Runs after every response, including non-list ones. It stops both pull indicators and stamps
     * the current time as the last refresh.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm"));
    }

    /**
     * Click handler for the "应约" button of type-1 rows. It records the button, the post and its
     * user in the shared fields before anything is sent, because the later callbacks read them.
     */
    class YingYueBtnClick implements View.OnClickListener {

        private Dating mDating;
        private int position;

        public YingYueBtnClick(Dating mDating,int position) {
            this.mDating = mDating;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            yueTv = (TextView)v;
            itemDating = mDating;
            onClickUserBase = mDating.getUserBase();
            User user = YYApplication.getInstance().getCurrentUser();
            // 女性，或者非vip、非包月且币少于20个的用户直接约TA
            if(user!=null && (user.getGender()==1||(user.getIsVipUser()==0&&user.getIsMonthly()==0 && user.getBeanCurrencyCount()<20))) {
                sendMessage("", mDating, 4);
            }else {
                InviteToTaMessageDialog dialog = InviteToTaMessageDialog.newInstance(4,itemDating);
                dialog.setMessageListener(DatingTabFragment.this);
                dialog.show(getChildFragmentManager());

            }
        }

    }

    /**
     * The user of the last clicked row, read by the invite-check branch of onSuccess and by
     * dismiss. dismiss may replace it with the user of the dating it receives.
     */
    private UserBase onClickUserBase ;
    
    /**
     * Click handler for type-2 rows. It asks the server how to invite this user, and onSuccess
     * handles the answer.
     */
    class YaoTABtnClick implements View.OnClickListener {

        private Dating mDating;
        private int position;

        public YaoTABtnClick(Dating mDating,int position) {
            this.mDating = mDating;
            this.position = position;
        }

        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            yueTv =(TextView)v;
            
            onClickUserBase = mDating.getUserBase();
            // Copies the row's labels onto the user so dismiss type 3 can later pick one of them
            // at random.
            if(onClickUserBase != null){
                onClickUserBase.setListLabel(mDating.getListLabel());
            }
            itemDating = mDating;
            // Without a user no request is made, but yueTv and itemDating have already been set to
            // this row.
            if(onClickUserBase != null){
                RequestApiData.getInstance().inviteToTa(new InviteToTaRequest(onClickUserBase.getId()),InviteToTaResponse.class, DatingTabFragment.this);
            }
        }

    }

    /**
     * Upload failures close the stream and show a fixed message. Every other API shows the
     * server's message. Both paths then close the dialog and stop the list indicators.
     */
    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        if(InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
            Tools.showToast("图片上传失败!");
            if(mFileInputStream!=null) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else {
            Tools.showToast(strMsg);
        }
        mContext.dismissLoadingDialog();
        onLoad();
    }

    /**
     * A changed filter reloads the list from page 1.
     */
    public void onEventMainThread(ScreenDatingEvent event) {
        if(event.isChange()){
            onRefresh();
        }
    }
    
    /**
     * A location change also reloads from page 1. The accessor is called isChage.
     */
    public void onEventMainThread(LocationChangeEvent event) {
        if(event.isChage()){
            onRefresh();
        }
    }

    /**
     * Opens the member space screen for the clicked avatar's user, passed under the "userBase"
     * extra.
     */
    class UserImageClick implements View.OnClickListener{
        private UserBase mUserBase;

        public UserImageClick(UserBase mUserBase) {
            this.mUserBase = mUserBase;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(),MemberSpaceActivity.class).putExtra("userBase", mUserBase));
        }
    }

    /**
     * The row layout comes from each Dating's type. Types 1 and 2 have layouts and bindings.
     */
    private class DatingAdapter extends BaseAdapter {
        private final int TYPE_1 = 1;
        private final int TYPE_2 = 2;

        /**
         * Only grows through setData and empties only through clearData, so the rows are in page
         * order.
         */
        private ArrayList<Dating> datingList = new ArrayList<Dating>();


        /**
         * Null or empty pages are ignored, leaving the rows as they were.
         */
        private void setData(ArrayList<Dating> list) {

            if (list == null || list.size() < 1)
                return;
            datingList.addAll(list);
        }

        public void clearData() {
            datingList.clear();
        }

        @Override
        public int getCount() {
            return datingList != null ? datingList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return datingList != null && datingList.size() > 0 && position < datingList.size() ? datingList
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 返回item的样式类型
         */
        @Override
        public int getItemViewType(int position) {
            // The list view hands back a recycled view only for the same type, so a convertView
            // always carries the holder filled for its layout.
            return ((Dating) getItem(position)).getType();

        }

        /**
         * 返回样式的总个数
         */
        @Override
        public int getViewTypeCount() {

            // BaseAdapter expects view types from 0 to this count minus one. 3 covers types 0, 1
            // and 2.
            return 3;
        }

        /**
         * 根据item的类型，走不同的if语句分别引入不同的item布局
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Dating dating = datingList.get(position);
            int type = getItemViewType(position);

            ViewHolder holder = null;
            // A new row inflates the layout for its type and caches its child views in the holder.
            // Fields the layout doesn't have stay null.
            if (convertView == null) {
                holder = new ViewHolder();
                if (type == TYPE_1) {
                    convertView = View.inflate(YYApplication.getInstance(), R.layout.dating_list_item_mode1, null);
                    holder.datingBG = (ImageView) convertView.findViewById(R.id.id_dating_type_img);
                    holder.datingTypeImg = (ImageView) convertView.findViewById(R.id.id_dating_type_ico);
                    holder.datingSpendingTypeImg = (ImageView) convertView.findViewById(R.id.id_dating_pay_type_ico);
                    holder.datingTitle = (TextView) convertView.findViewById(R.id.id_dating_type_title);
                    holder.datingDesc = (TextView) convertView.findViewById(R.id.id_dating_type_desc);
                    holder.datingInfo = (TextView) convertView.findViewById(R.id.id_dating_place_time_info);

                    holder.userIco = (ImageView) convertView.findViewById(R.id.id_dating_user_info_img);
                    holder.nickName = (TextView) convertView.findViewById(R.id.id_dating_user_info_nick_name);
                    holder.ageConstellation = (TextView) convertView.findViewById(R.id.id_dating_user_info_base);
                    holder.yingYueBtn = (TextView) convertView.findViewById(R.id.id_dating_user_info_join_btn);

                    holder.relativeLayout = (RelativeLayout)convertView.findViewById(R.id.yhb_dating_title_bg);
                } else if (type == TYPE_2) {
                    convertView = View.inflate(YYApplication.getInstance(), R.layout.dating_list_item_mode2, null);
                   
                    holder.datingBG = (ImageView) convertView.findViewById(R.id.id_register_dating_type_img);
                    holder.datingDesc = (TextView) convertView.findViewById(R.id.id_register_dating_type);

                    holder.datingEat = (TextView) convertView.findViewById(R.id.id_dating_label_eat);
                    holder.datingFilm = (TextView) convertView.findViewById(R.id.id_dating_label_film);
                    holder.datingSport = (TextView) convertView.findViewById(R.id.id_dating_label_sport);
                    holder.datingKtv = (TextView) convertView.findViewById(R.id.id_dating_label_ktv);
                    holder.datingTrip = (TextView) convertView.findViewById(R.id.id_dating_label_trip);
                    holder.datingChat = (TextView) convertView.findViewById(R.id.id_dating_label_chat);
                    holder.datingXq = (TextView) convertView.findViewById(R.id.id_dating_label_xq);
                    holder.datingOther = (TextView) convertView.findViewById(R.id.id_dating_label_other);

                    holder.userIco = (ImageView) convertView.findViewById(R.id.id_register_dating_user_info_img);
                    holder.nickName = (TextView) convertView.findViewById(R.id.id_register_dating_user_info_nick_name);
                    holder.ageConstellation = (TextView) convertView.findViewById(R.id.id_register_dating_user_info_base);
                    holder.yingYueBtn = (TextView) convertView.findViewById(R.id.id_register_dating_user_info_join_btn);

                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The placeholder is set before the request so a recycled row never shows the last
            // row's picture while loading. The URL is stored as the view's tag.
            if (type == TYPE_1) {

                holder.datingBG.setImageBitmap(bgDefaultBitmap);
                String url = dating.getImgUrl();
                holder.datingBG.setTag(url);
                if(!StringUtils.isEmpty(url)){
                YYApplication.getInstance().getImageLoader().get(url, VolleyUtil.getImageListener(holder.datingBG), holder.datingBG.getWidth(),
                        holder.datingBG.getHeight(),
                        10.0F);
                }

                // Sets the title band's background alpha to 75 out of 255.
                holder.relativeLayout.getBackground().setAlpha(75);

                // The type icon is found by name. For example, label id "3" looks up yhb_dating_3,
                // and getIdentifier returns 0 when no such drawable exists, so yhb_dating_1 is
                // used instead.
                if (dating.getLabel() != null) {
                    String labelId = dating.getLabel().getId();
                   String drawableName = "yhb_dating_" + labelId;
                    int labelImgIds =
                            getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
                    if (labelImgIds == 0) {
                        holder.datingTypeImg.setImageResource(R.drawable.yhb_dating_1);
                    } else {
                        holder.datingTypeImg.setImageResource(labelImgIds);
                    }
                }

                // The spending icon follows the same pattern with the prefix yhb_dating_spending_
                // and falls back to yhb_dating_spending_1.
                if (dating.getSpending() != null) {
                    int spendingId = dating.getSpending().getId();
                    String drawableName = "yhb_dating_spending_" + spendingId;
                    int spendingImgIds =
                            getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
                    if (spendingImgIds == 0) {
                        holder.datingSpendingTypeImg.setImageResource(R.drawable.yhb_dating_spending_1);
                    } else {
                        holder.datingSpendingTypeImg.setImageResource(spendingImgIds);
                    }
                }

                // Shows the child label when it is non-empty, and otherwise the main label's text.
                holder.datingTitle.setText((dating.getChildLabel() != null&&!"".equals(dating.getChildLabel()))?dating.getChildLabel():dating.getLabel().getText());
                holder.datingDesc.setText(dating.getDesc());
                holder.datingInfo.setText(dating.getPlace() + "  " + dating.getDate());

                holder.userIco.setImageBitmap(defaultBitmap);
                Image image = dating.getUserBase().getImage();
                if (image != null) {
                    String imageUrl = image.getThumbnailUrl();
                    holder.userIco.setTag(imageUrl);
                    if (!StringUtils.isEmpty(imageUrl)) {
                        YYApplication.getInstance().getImageLoader()
                                .get(imageUrl, VolleyUtil.getImageListener(holder.userIco,
                                        defaultBitmap, defaultBitmap), holder.userIco.getWidth(),
                                        holder.userIco.getHeight(), true);
                    }
                }
                holder.nickName.setText(dating.getUserBase().getNickName());
                
                // Shows the age followed by a place. The province name is used when the province
                // id is 1 to 4 or the city name is empty, and the city name otherwise. For
                // example, province id 2 shows the province even when a city is known.
                holder.ageConstellation.setText(dating.getUserBase().getAge()+"岁   "
                        +( dating.getUserBase().getArea().getProvinceId() ==1 || 
                        dating.getUserBase().getArea().getProvinceId() ==2 ||
                        dating.getUserBase().getArea().getProvinceId() ==3 || 
                        dating.getUserBase().getArea().getProvinceId() ==4 || 
                        TextUtils.isEmpty(dating.getUserBase().getArea().getCityName())?
                        dating.getUserBase().getArea().getProvinceName():dating.getUserBase().getArea().getCityName()));

                if (holder.yingYueBtn != null) {
                    // The button state is set again on every bind, and the listener is replaced,
                    // so a recycled button acts on the row it now shows.
                    if(dating.getIsOver()==2){
                        holder.yingYueBtn.setText("已约");
                        holder.yingYueBtn.setBackgroundResource(R.drawable.dating_list_ying_yue);
                        holder.yingYueBtn.setTextColor(Color.parseColor("#f5f5f5"));
                        holder.yingYueBtn.setClickable(false);
                    }else{
                        holder.yingYueBtn.setText("应约");
                        holder.yingYueBtn.setBackgroundResource(R.drawable.dating_list_yue_ta);
                        holder.yingYueBtn.setTextColor(Color.parseColor("#ef5757"));
                        holder.yingYueBtn.setClickable(true);
                        holder.yingYueBtn.setOnClickListener(new YingYueBtnClick(dating, position));
                    }

                }

            } else if (type == TYPE_2) {
                // Rows are recycled, so all eight label views are cleared and hidden first. They
                // are then gathered in a fixed order, and the i-th label of the post fills the
                // i-th view.
                ArrayList<TextView> allLabels =new  ArrayList<TextView>();
                holder.datingEat.setText("");
                holder.datingEat.setVisibility(View.GONE);
                holder.datingFilm.setText("");
                holder.datingFilm.setVisibility(View.GONE);
                holder.datingSport.setText("");
                holder.datingSport.setVisibility(View.GONE);
                holder.datingKtv.setText("");
                holder.datingKtv.setVisibility(View.GONE);
                holder.datingTrip.setText("");
                holder.datingTrip.setVisibility(View.GONE);
                holder.datingChat.setText("");
                holder.datingChat.setVisibility(View.GONE);
                holder.datingXq.setText("");
                holder.datingXq.setVisibility(View.GONE);
                holder.datingOther.setText("");
                holder.datingOther.setVisibility(View.GONE);
                allLabels.add(holder.datingEat);
                allLabels.add(holder.datingFilm);
                allLabels.add(holder.datingSport);
                allLabels.add(holder.datingKtv);
                allLabels.add(holder.datingTrip);
                allLabels.add(holder.datingChat);
                allLabels.add(holder.datingXq);
                allLabels.add(holder.datingOther);
                
                holder.datingBG.setImageBitmap(bgDefaultBitmap);
                String url = dating.getImgUrl();
                holder.datingBG.setTag(url);
                if(!StringUtils.isEmpty(url)){
                YYApplication.getInstance().getImageLoader().get(url,VolleyUtil.getImageListener(holder.datingBG),holder.datingBG.getWidth(),
                        holder.datingBG.getHeight(),
                        10.0F);
                }
                List<Label> labelList = dating.getListLabel();
                // Labels with empty text keep their view hidden. The others are shown with
                // background alpha 100.
                if (labelList != null && labelList.size() > 0) {
                    for (int i=0;i<labelList.size();i++) {                        
                        allLabels.get(i).setVisibility(View.VISIBLE);

                        if(labelList.get(i).getText()==null||"".equals(labelList.get(i).getText())){
                            allLabels.get(i).setVisibility(View.GONE);

                        }else{
                            allLabels.get(i).setVisibility(View.VISIBLE);
                            allLabels.get(i).setText(((labelList.get(i).getText()==null ||"".equals(labelList
                                    .get(i).getText() == null)) ? "$$$$" : labelList.get(i)
                                    .getText()));
                            allLabels.get(i).getBackground().setAlpha(100);
                        }
                    }
                }
                holder.datingDesc.setText(dating.getDesc());
                holder.userIco.setImageBitmap(defaultBitmap);
                Image image = dating.getUserBase().getImage();
                if (image != null) {
                    String imageUrl = image.getThumbnailUrl();
                    holder.userIco.setTag(imageUrl);
                    if (!StringUtils.isEmpty(imageUrl)) {
                        YYApplication.getInstance().getImageLoader()
                                .get(imageUrl, VolleyUtil.getImageListener(holder.userIco,
                                        defaultBitmap, defaultBitmap), holder.userIco.getWidth(),
                                        holder.userIco.getHeight(), true);
                    }
                }
                holder.nickName.setText(dating.getUserBase().getNickName());

                holder.ageConstellation.setText(dating.getUserBase().getAge()+"岁   "
                        +( dating.getUserBase().getArea().getProvinceId() ==1 || 
                        dating.getUserBase().getArea().getProvinceId() ==2 ||
                        dating.getUserBase().getArea().getProvinceId() ==3 || 
                        dating.getUserBase().getArea().getProvinceId() ==4 || 
                        TextUtils.isEmpty(dating.getUserBase().getArea().getCityName())?
                        dating.getUserBase().getArea().getProvinceName():dating.getUserBase().getArea().getCityName()));

                if (holder.yingYueBtn != null) {
                    // isOver 3 greys the button and turns off clicks. The button text is left as
                    // the layout or the last bind set it.
                    if(dating.getIsOver()==3){
                        holder.yingYueBtn.setBackgroundResource(R.drawable.dating_list_ying_yue);
                        holder.yingYueBtn.setTextColor(Color.parseColor("#f5f5f5"));
                        holder.yingYueBtn.setClickable(false);
                    }else{
                        holder.yingYueBtn.setBackgroundResource(R.drawable.dating_list_yue_ta);
                        holder.yingYueBtn.setTextColor(Color.parseColor("#ef5757"));
                        holder.yingYueBtn.setClickable(true);
                        holder.yingYueBtn.setOnClickListener(new YaoTABtnClick(dating, position));
                    }


                }
            }
            // Both row types open the poster's profile when the avatar is tapped.
            if(holder.userIco!=null){
                holder.userIco.setOnClickListener(new UserImageClick(dating.getUserBase()));
            }
            return convertView;
        }
    }

    /**
     * One holder class serves both layouts. Each layout fills only its own subset of fields.
     */
    public class ViewHolder {
    	private ImageView datingBG;
        private ImageView datingTypeImg;
        private ImageView datingSpendingTypeImg;
        private TextView datingTitle;
        private TextView datingDesc;
        private TextView datingEat;
        private TextView datingFilm;
        private TextView datingSport;
        private TextView datingKtv;
        private TextView datingTrip;
        private TextView datingChat;
        private TextView datingXq;
        private TextView datingOther;
        private TextView datingInfo;
        private ImageView userIco;
        private TextView nickName;
        private TextView ageConstellation;
        private TextView yingYueBtn;
        private RelativeLayout relativeLayout;
    }

    /**
     * Called when an InviteToTaDialog closes. Type 1 opens a message dialog in mode 4 and type 2
     * opens one in mode 5. Type 3 starts the publish flow from one of the clicked user's labels.
     * Any other type reopens the invite dialog in mode 3.
     */
    @Override
    public void dismiss(int type ,Dating dating) {
        InviteToTaMessageDialog  dialog = null;
        if(type == 1){
            dialog =InviteToTaMessageDialog.newInstance(4, dating);
            dialog.show(getChildFragmentManager());
        }else if(type == 2){
            dialog =InviteToTaMessageDialog.newInstance(5, dating);
            dialog.show(getChildFragmentManager());
        }else if(type == 3){
            if(onClickUserBase!=null){
                List<Label> labels = onClickUserBase.getListLabel();
                if(labels!=null && labels.size()>0){
                        // With one label, index 0 is used. Otherwise a random index from 0 to size
                        // minus one is drawn, so a user with three labels gets 0, 1 or 2.
                        int i;
                        if(labels.size()==1){
                            i = 0;
                        }else{
                            Random rand = new Random();  
                            i=rand.nextInt(labels.size());  
                        }
                            Label info = labels.get(i);
                            // A label with id "5" opens the movie list screen. Any other label
                            // opens the theme detail screen, and with no labels the type chooser
                            // opens.
                            if("5".equals(info.getId())){
                                startActivity(new Intent(mContext, YuehuiMovieListActivity.class).putExtra("object", info));
                            }else{
                                startActivity(new Intent(mContext, PublishYuehuiThememDetailActivity.class).putExtra("object", info));
                            }
                        }else{
                            startActivity(new Intent(mContext, ChoosePublishDatingTypeActivity.class));
                        }
                }
           }else{
            // Switches onClickUserBase to the given dating's user before reopening. Without a
            // dating, it keeps the last clicked user.
            if(dating!=null){
                onClickUserBase = dating.getUserBase();
            }
            InviteToTaDialog inviteDialog = InviteToTaDialog.newInstance(3,
                    null, onClickUserBase);
            inviteDialog.setDismissClickListener(this);
            inviteDialog.show(getChildFragmentManager());
        }

        // Only the message dialogs from types 1 and 2 get a send listener. It is attached after
        // show.
        if(dialog !=null){

            dialog.setMessageListener(this);
        }
    
    }

    /**
     * Called by the message dialogs and by the click and invite paths. With no dating it sends a
     * greeting with code 3 to itemDating's user. With one, it sends an invite carrying the message
     * and the dating id as text. itemDating must be set by an earlier click.
     */
    @Override
    public void sendMessage(String message, Object object,int from) {
        if(object ==null){
            mContext.dismissLoadingDialog();
            RequestApiData.getInstance().sayHello(new SayHelloRequest(itemDating.getUserBase().getId(),3), SayHelloResponse.class, this);

        }else{
            Dating dating = (Dating) object;
            String uid = itemDating.getUserBase().getId();
            RequestApiData.getInstance().sendInvite(new SendInviteRequest(uid,dating.getId()+"",message), SendInviteResponse.class, this);

            
        }
    }
    
    @Override
    public void onDestroy() {
        // Unregisters from the bus before the fragment is destroyed, matching the registration in
        // onCreate.
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }
}
