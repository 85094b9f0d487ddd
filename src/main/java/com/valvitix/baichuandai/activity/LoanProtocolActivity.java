/*
 * Shows a loan agreement page in a WebView. onCreate reads the "loanId" and "reLoanFlag" extras
 * and maps the flag to an agreement type. initWebView turns on JavaScript and network images, then
 * loads a server page whose query carries that type and the loan id. Nothing is cached between
 * launches; each launch builds the address again from its own intent.
 */
package com.valvitix.baichuandai.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvitix.baichuandai.R;

public class LoanProtocolActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;
    private BaseActivity mActivity = null;
    private String loanId;//借款ID
    private String reLoanFlag;//重新生成借据的标识 （0：否；1：是）
    /**
     * Agreement type sent to the server: 4 when reLoanFlag is 1, otherwise 3.
     */
    private int type;//协议类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        mActivity = this;
        ButterKnife.bind(this);
        initTitleBar("查看协议", "", true, mActivity);
        loanId = mActivity.getIntent().getStringExtra("loanId");
        reLoanFlag = mActivity.getIntent().getStringExtra("reLoanFlag");
        // reLoanFlag must parse as an integer. "1" gives type 4, and "0" or any other number gives
        // type 3.
        type = Integer.parseInt(reLoanFlag) == 1 ? 4 : 3;
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // A wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许执行JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //允许加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        // type and loanId are appended to the query string as they are, with no encoding.
        webView.loadUrl("http://203.0.113.10:9521/recycle/front/user/Agreement?type=" + type+"&loanId="+loanId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
