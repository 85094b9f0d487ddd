/*
 * Shows a web page inside the app. The starting intent supplies a title for the title bar and a
 * URL, and initWebView configures the bound WebView and then loads that URL.
 */
package com.valvitix.baichuandai.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class ProtocolActivity extends BaseActivity {
    private BaseActivity mActivity = null;
    @Bind(R.id.web_view)
    WebView webView;
    private String title;
    private String pathUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        mActivity = this;
        ButterKnife.bind(this);

        // Both values come from intent extras; the caller must pass title and pathUrl, and a
        // missing extra yields null.
        title = mActivity.getIntent().getStringExtra("title");
        pathUrl = mActivity.getIntent().getStringExtra("pathUrl");
        initTitleBar(title, "", true, mActivity);

        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // 取得WebView的設定。
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode makes pages laid out for a desktop width zoom
        // out to fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //使能够JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //不阻塞网络图片加载
        webView.getSettings().setBlockNetworkImage(false);
        //启动WebView载入指定网址
        webView.loadUrl(pathUrl);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
