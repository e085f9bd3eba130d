/*
 * Works through the application's member list, one entry for each showSayHelloDialog call. It
 * binds the member's name, age, height or income, province and thumbnail, and records each showing
 * in the database task state. Both buttons hide the view and report the current member's id. The
 * popup moves on only at the next showSayHelloDialog call. onStop drops the listener and the
 * image.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.db.YouYuanDb;
import com.app.model.Image;
import com.app.model.UserBase;
import com.app.model.db.DBTask;
import com.app.util.Tools;
import com.yy.util.date.DateUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;

/**
 * 首页的打招呼弹窗：依次显示YYApplication.getListMemberBase()中的用户，用户选择打招呼或不了后隐藏。
 * 每次弹出记入今天的任务状态（弹出次数和时间），全部用户都显示过后通知showAllMemberDataOk。
 */
public class PopupSayHelloView extends LinearLayout {

    public static final String TAG = "PopupSayHelloView";

    public interface IOnSayHelloListener {
        void onClickSayHello(String userId);

        void onClickNotSayHello(String userId);

        /**
         * 列表中的用户都已显示过
         */
        void showAllMemberDataOk();
    }

    private ImageView userImg;
    private TextView userName;
    private TextView userInfo;
    private IOnSayHelloListener listener;
    /** 正在显示的用户 */
    private UserBase member;
    /** 显示到的列表和下一个要显示的位置；列表换了从头开始 */
    private ArrayList<UserBase> shownList;
    /**
     * The list is compared by reference. A new list object restarts at 0, but items appended to
     * the same list are not detected as a new list.
     */
    private int nextIndex;

    public PopupSayHelloView(Context context) {
        this(context, null);
    }

    public PopupSayHelloView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Alpha 0xf2 (242 of 255) gives a nearly opaque white background.
        setBackgroundColor(0xf2ffffff);
        int padding = Tools.dp2px(10);
        setPadding(padding, padding, padding, padding);
        // attachToRoot is true, so the layout's views become children of this LinearLayout itself.
        LayoutInflater.from(context).inflate(R.layout.popup_say_hello_layout, this, true);
        userImg = (ImageView) findViewById(R.id.popup_say_hello_user_img);
        userName = (TextView) findViewById(R.id.popup_say_hello_user_name);
        userInfo = (TextView) findViewById(R.id.popup_say_hello_user_info);
        findViewById(R.id.popup_say_hello_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is hidden before the callback, so a listener that calls
                // showSayHelloDialog inside it can make the view visible again.
                setVisibility(View.GONE);
                // member is null after the list runs out, so a late click reports nothing.
                if (listener != null && member != null) {
                    listener.onClickSayHello(member.getId());
                }
            }
        });
        findViewById(R.id.popup_say_hello_ignore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                if (listener != null && member != null) {
                    listener.onClickNotSayHello(member.getId());
                }
            }
        });
    }

    public void setOnSayHelloListener(IOnSayHelloListener listener) {
        this.listener = listener;
    }

    /**
     * 弹出下一个用户；没有了时隐藏并通知showAllMemberDataOk
     */
    public void showSayHelloDialog() {
        ArrayList<UserBase> list = YYApplication.getInstance().getListMemberBase();
        // Example: the same list of 3 users is shown through nextIndex 3, and 2 users are then
        // appended to it. The next call shows index 3 instead of starting over.
        if (list != shownList) {
            shownList = list;
            nextIndex = 0;
        }
        // Once the list is exhausted, or when it is null, every further call hides the view and
        // calls showAllMemberDataOk again.
        if (list == null || nextIndex >= list.size()) {
            member = null;
            setVisibility(View.GONE);
            if (listener != null) {
                listener.showAllMemberDataOk();
            }
            return;
        }
        // The post-increment moves nextIndex on to the following member.
        member = list.get(nextIndex++);
        bindMember(member);
        setVisibility(View.VISIBLE);

        // Read-modify-write of the task state. Each showing adds 1 to the counter and stamps the
        // current time.
        YouYuanDb db = YouYuanDb.getInstance(getContext());
        DBTask task = db.getTaskState();
        task.setShowSayHelloDialogCount(task.getShowSayHelloDialogCount() + 1);
        task.setLastSayHelloTime(DateUtils.getNowDateFormat("yyyy-MM-dd HH:mm:ss"));
        db.saveTaskState(task);
    }

    private void bindMember(UserBase base) {
        userName.setText(base.getNickName());
        String provinceName = base.getArea() != null ? base.getArea().getProvinceName() : null;
        userInfo.setText(getContext().getString(R.string.str_age_unit_format, base.getAge()) + " "
                + Tools.convertHeightOrIncome(base.getGender(), base.getHeight(), base.getIncome()) + " "
                + (StringUtils.isEmpty(provinceName) ? "" : provinceName));
        // The default icon is set first so a reused view never shows the previous user's photo
        // while the new one loads.
        userImg.setImageResource(R.drawable.user_icon_default);
        Image image = base.getImage();
        if (image != null && !StringUtils.isEmpty(image.getThumbnailUrl())) {
            // The same pixel size is passed as the maximum width and height for the loaded image.
            int size = getResources().getDimensionPixelSize(R.dimen.sayhello_user_image_width);
            YYApplication.getInstance().getImageLoader().get(image.getThumbnailUrl(),
                    VolleyUtil.getImageListener(userImg, R.drawable.user_icon_default, R.drawable.user_icon_default),
                    size, size);
        }
    }

    /**
     * 首页销毁时：放开头像和监听
     */
    public void onStop() {
        // Releasing the drawable and listener keeps the popup from holding the home page's objects
        // after it is gone.
        listener = null;
        userImg.setImageDrawable(null);
    }
}
