/*
 * Shows the page given by the "url" argument in a WebView and keeps link navigation inside that
 * view. After each page finishes loading, if there is back history and the host is a
 * MessageContentActivity, the activity is told to show its close button. onBackPressed and
 * onRefresh are public so the host can pass on back and refresh actions, and the WebView is
 * destroyed together with the view.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.R;
import com.app.ui.activity.MessageContentActivity;

/**
 * 在页面中显示一个网页（如对话页的购买服务页）。网页能后退时，对话页的标题栏显示关闭按钮。
 */
public class WebViewFragment extends Fragment {

    private WebView mWebView;

    private String mUrl;

    /**
     * Use this factory: onCreateView reads getArguments() without a null check, so a fragment made
     * with the plain constructor throws NullPointerException.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.web_view_fragment_layout, container, false);
        mUrl = getArguments().getString("url");
        mWebView = (WebView) rootView.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // canGoBack is false on the first page, so the close button appears only after
                // navigating further; nothing here hides it again.
                if (view.canGoBack() && getActivity() instanceof MessageContentActivity) {
                    ((MessageContentActivity) getActivity()).showWebViewCloseBtn();
                }
            }
        });
        // A null url leaves the WebView blank.
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
        return rootView;
    }

    /**
     * 网页能后退时后退，否则关闭页面
     */
    public void onBackPressed() {
        // mWebView is null after onDestroyView, and then the activity is finished.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (getActivity() != null) {
            // Finishes the whole host activity, not only this fragment.
            getActivity().finish();
        }
    }

    /**
     * 重新加载当前网页
     */
    public void onRefresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            // Nulling after destroy makes later onBackPressed or onRefresh calls skip the dead
            // WebView.
            mWebView.destroy();
            mWebView = null;
        }
    }
}
