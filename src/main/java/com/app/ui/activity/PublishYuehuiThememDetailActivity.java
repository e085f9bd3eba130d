package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.event.ChangeInfoEvent;
import com.app.event.ChoosePublishDatingEvent;
import com.app.model.Label;
import com.app.model.Movie;
import com.app.model.User;
import com.app.model.request.UploadTagsRequest;
import com.app.model.response.UploadTagsResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布约会：显示选中的约会主题（intent的"object"，看电影时"content"是选中的电影）。
 * 发布就是把这个主题加进自己想要的约会（uploadTags），服务器把每个主题当作自己的一个约会。
 */
public class PublishYuehuiThememDetailActivity extends YYBaseActivity implements NewHttpResponeCallBack {

    private Label label;
    /** 发布成功后当前用户的约会主题 */
    private List<Label> chosenLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        themeView.setText(getString(R.string.b6_publish_theme, label.getText()));
        // 图标和主题宫格里选中时的一样，没有这个图标时为0，不显示
        int iconId = getResources().getIdentifier("dating_type_checked_" + label.getId(), "drawable", getPackageName());
        themeView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);

        TextView movieView = (TextView) findViewById(R.id.text_view_2);
        Movie movie = (Movie) getIntent().getSerializableExtra("content");
        if (movie != null) {
            movieView.setText(getString(R.string.b6_publish_movie, movie.getTitle()));
        } else {
            movieView.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * 上传自己原有的约会主题加上这个主题
     */
    private void publish() {
        chosenLabels = new ArrayList<Label>();
        ArrayList<String> ids = new ArrayList<String>();
        User user = YYApplication.getInstance_2().getCurrentUser();
        if (user != null && user.getListLabel() != null) {
            for (Label old : user.getListLabel()) {
                if (!label.getId().equals(old.getId())) {
                    chosenLabels.add(old);
                    ids.add(old.getId());
                }
            }
        }
        chosenLabels.add(label);
        ids.add(label.getId());
        UploadTagsRequest request = new UploadTagsRequest();
        request.setLabelList(ids);
        RequestApiData.getInstance().uploadTags(request, UploadTagsResponse.class, this);
    }

    @Override
    public void onResponeStart(String apiName) {
        showLoadingDialog(getString(R.string.b6_publishing));
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        dismissLoadingDialog();
        if (object instanceof UploadTagsResponse && ((UploadTagsResponse) object).getIsSucceed() == 1) {
            User user = YYApplication.getInstance_2().getCurrentUser();
            if (user != null) {
                user.setListLabel(chosenLabels);
            }
            Tools.showToast(getString(R.string.b6_publish_ok));
            EventBusHelper.getDefault().post(new ChangeInfoEvent(true));
            EventBusHelper.getDefault().post(new ChoosePublishDatingEvent(true));
            finish();
        } else {
            Tools.showToast(getString(R.string.b6_publish_failed));
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
        dismissLoadingDialog();
        Tools.showToast(strMsg);
    }
}
