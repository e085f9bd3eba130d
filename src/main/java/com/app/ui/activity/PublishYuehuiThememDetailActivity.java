/*
 * Publishes a dating event for the theme passed in the "object" extra, optionally with the movie
 * from "content" and a chosen time. The time comes from YuehuiDialog, or, for a specific date,
 * from YuehuiTimeDialog, and is stored in the time field, which showTime mirrors on screen.
 * publish sends the theme id, movie title and time through RequestApiData. As the request
 * callback, this activity shows progress and reports the result; on success it posts
 * ChoosePublishDatingEvent before closing.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.api.RequestApiData;
import com.app.event.ChoosePublishDatingEvent;
import com.app.model.Label;
import com.app.model.Movie;
import com.app.model.request.SendDatingRequest;
import com.app.model.response.SendDatingResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.dialog.YuehuiDialog;
import com.app.widget.dialog.YuehuiTimeDialog;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;

/**
 * 发布约会：显示选中的约会主题（intent的"object"，看电影时"content"是选中的电影），选约会时间。
 * 发布（sendDating）带上主题、电影和约会时间，服务器把它当作自己的约会。
 */
public class PublishYuehuiThememDetailActivity extends YYBaseActivity implements NewHttpResponeCallBack {

    private Label label;
    private Movie movie;
    /** 约会时间：YuehuiDialog的前两项或YuehuiTimeDialog选的日子，没选时为null（即不限时间） */
    private String time;
    private TextView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a theme there is nothing to publish, so the screen closes before any layout is
        // set; the return keeps the rest of onCreate from using a null label.
        label = (Label) getIntent().getSerializableExtra("object");
        if (label == null) {
            finish();
            return;
        }
        setContentView(R.layout.publish_yuehui_theme_detail_layout);

        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar);
        actionBarFragment.setTitleName(label.getText());
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView themeView = (TextView) findViewById(R.id.text_view_1);
        themeView.setText(getString(R.string.publish_theme, label.getText()));
        // 图标和主题宫格里选中时的一样，没有这个图标时为0，不显示
        int iconId = getResources().getIdentifier("dating_type_checked_" + label.getId(), "drawable", getPackageName());
        themeView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);

        TextView movieView = (TextView) findViewById(R.id.text_view_2);
        // Kept in a field because publish sends its title; when it is null the movie line is
        // hidden and no title is sent.
        movie = (Movie) getIntent().getSerializableExtra("content");
        if (movie != null) {
            movieView.setText(getString(R.string.publish_movie, movie.getTitle()));
        } else {
            movieView.setVisibility(View.GONE);
        }

        timeView = (TextView) findViewById(R.id.time_view);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * 约会时间：YuehuiDialog中加深显示现在的时间；第三项“指定时间”再选月、日、时
     */
    private void showTimeDialog() {
        // Maps the current time to the dialog item to highlight. Weekend gives 2, no time or the
        // any-time text gives 1, and anything else, such as a date picked earlier in
        // YuehuiTimeDialog, gives 3.
        int type = getString(R.string.time_weekend).equals(time) ? 2
                : (time == null || getString(R.string.time_any).equals(time)) ? 1 : 3;
        YuehuiDialog dialog = YuehuiDialog.getInstance(type);
        dialog.setSelectorItemListener(new YuehuiDialog.SelectorItemListener() {
            @Override
            public void selectorItem(String item) {
                // The specific-time item is only displayed and never stored, so time keeps its old
                // value until a date is picked in the next dialog.
                if (getString(R.string.time_choose).equals(item)) {
                    showTime(item);
                    showDayDialog();
                } else {
                    time = item;
                    showTime(time);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void showDayDialog() {
        YuehuiTimeDialog dialog = new YuehuiTimeDialog();
        dialog.setItemSelectorListener(new YuehuiTimeDialog.ItemSelectorListener() {
            @Override
            public void itemSelector(StringBuffer stringBuffer) {
                time = stringBuffer.toString();
                showTime(time);
            }
        });
        // 没选日子就关掉时，时间行回到原来的时间
        dialog.setYuefenTimeDismissListenner(new YuehuiTimeDialog.YuefenTimeDismissListenner() {
            @Override
            public void updateTimeViewText() {
                showTime(time);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /** 时间行显示选中的时间，没有时显示提示 */
    private void showTime(String text) {
        timeView.setText(text == null ? "" : getString(R.string.publish_time, text));
    }

    private void publish() {
        // The theme id is always sent, while the movie title and the time may each be null.
        SendDatingRequest request = new SendDatingRequest(label.getId(), movie != null ? movie.getTitle() : null, time);
        RequestApiData.getInstance().sendDating(request, SendDatingResponse.class, this);
    }

    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog(getString(R.string.publishing));
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        // Only a SendDatingResponse with isSucceed 1 counts as success. Any other object or flag
        // shows the failure toast and keeps the screen open, so the user can try again.
        if (object instanceof SendDatingResponse && ((SendDatingResponse) object).getIsSucceed() == 1) {
            Tools.showToast(getString(R.string.publish_ok));
            EventBusHelper.getDefault().post(new ChoosePublishDatingEvent(true));
            finish();
        } else {
            Tools.showToast(getString(R.string.publish_failed));
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        // A failed request shows strMsg as given and leaves the screen open.
        Tools.showToast(strMsg);
    }
}
