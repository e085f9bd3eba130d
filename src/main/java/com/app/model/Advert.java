/*
 * Holds an advert's image URL, link and page title. The nested Tool class binds an advert to a
 * view: bindAdView hides the view when there is no advert or image URL, and otherwise shows it at
 * the given height and starts loading the image. execAdvert opens the link in a web page through
 * the activity when a link is set.
 */
package com.app.model;

import android.view.View;
import android.view.ViewGroup;

import com.app.YYApplication;
import com.app.ui.YYBaseActivity;
import com.yy.util.image.VolleyUtil;
import com.yy.util.string.StringUtils;

import java.io.Serializable;

/**
 * 广告
 */
public class Advert implements Serializable {

    private static final long serialVersionUID = -2181186967550892184L;

    private String imgUrl;// 广告图
    private String url;// 点击后打开的页面
    private String title;// 页面标题

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Tool {

        /**
         * 显示广告图；没有广告时隐藏 view。
         */
        public static void bindAdView(Advert advert, View view, int height) {
            // A null advert and an empty image URL are handled the same way: GONE removes the view
            // from layout, so no blank space is left.
            if (advert == null || StringUtils.isEmpty(advert.getImgUrl())) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view not yet attached to a parent can have null layout params. In that case the
            // height is not forced, and only the image request goes out.
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
            // The tag is set to the image URL before the request starts.
            view.setTag(advert.getImgUrl());
            YYApplication.getInstance().getImageLoader().get(advert.getImgUrl(),
                    VolleyUtil.getImageListener(view), 0, height);
        }

        /**
         * 点击广告：有链接时打开网页。
         */
        public static void execAdvert(Advert advert, View view, YYBaseActivity activity) {
            // A missing advert or an empty link makes the click do nothing. The title is passed on
            // as is, even if it is null.
            if (advert != null && !StringUtils.isEmpty(advert.getUrl())) {
                activity.showWebViewActivity(advert.getUrl(), advert.getTitle());
            }
        }
    }
}
