/*
 * Shows a notice whose HTML arrives in the "content" intent extra, wrapped in a fixed stylesheet
 * and loaded into a WebView.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView webView;
    private BaseActivity mActivity = null;

    private String content;
    private String css;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        mActivity = this;
        ButterKnife.bind(this);
        initTitleBar("公告详情", "", true, mActivity);
        // A missing extra yields null, which string concatenation turns into the text "null" in
        // the page body.
        content = getIntent().getStringExtra("content");

        initWebView();
    }

    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //页面自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Makes images fill the width and keep their aspect ratio. It also forces large fonts and
        // line heights on p, span and div with !important, so these win over ordinary styles in
        // the content.
        css = "<style type=\"text/css\"> img {width:100%;height:auto;}body {font-family:微软雅黑;margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}p {size:16px;line-height:55px !important;margin-left:15px;margin-top:15px;font-size:45px !important;}span {line-height:55px !important;margin-left:15px;margin-top:15px;font-size:45px !important;}div {line-height:55px !important;margin-left:15px;margin-top:15px;font-size:45px !important;}</style>";
        // The content is inserted as-is between the style block and the closing tags.
        webView.loadDataWithBaseURL(null, "<html><header>" + css + "</header><body>" + content + "</body></html>", "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
