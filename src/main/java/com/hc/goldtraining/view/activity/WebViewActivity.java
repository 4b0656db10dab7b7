/*
 * Opens the page named in the launching intent's extras in a WebView and uses the "from" extra to
 * decide where leaving the screen leads. initData reads "url" and "from", then setWebView
 * configures JavaScript, storage and caching and loads the url, keeping link clicks inside the
 * same WebView. When from is "welcome", both the return button and the back key start
 * IndexActivity before finishing, so the user lands on the home screen; any other origin just
 * closes.
 */
package com.hc.goldtraining.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.view.base.BaseActivity;

/**
 * 欢迎界面视图控制类(广告界面)
 *
 */
public class WebViewActivity extends BaseActivity {
    @Bind(R.id.hc_title)
    TextView mTitle;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.hc_return)
    RelativeLayout mReturn;

    /**
     * Compared with "welcome" by the return button and onBackPressed to choose between going home
     * and simply closing; initData overwrites the default with the extra.
     */
    private String from = "welcome";
    private View.OnClickListener return_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (from.equals("welcome")) {
                Intent i = new Intent(WebViewActivity.this, IndexActivity.class);
                startActivity(i);
                finish();
            } else
                finish();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.act_webview;
    }

    @Override
    public void initView() {
        //设置标题
        mTitle.setText(getString(R.string.act_webview));
        mTitle.setVisibility(View.VISIBLE);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(return_listener);

    }

    @Override
    public void initData() {
        // 读取传入的参数
        Bundle bundle = getIntent().getExtras();
        // Reads from the intent's extras; the url is passed unchanged to setWebView.
        String url = bundle.getString("url");
        from = bundle.getString("from");

        setWebView(url);
    }

    @SuppressWarnings("deprecation")
    private void setWebView(String url) {
        // 获取WebSettings类的对象
        WebSettings webSettings = mWebview.getSettings();

        // 如果访问的页面中有JavaScript 则WebView必须设置支持JavaScript
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置WebView是否使用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 开启本地DOM存储
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置数据库路径
        webSettings.setDatabasePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        // 设置Application Caches缓存目录
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        // 设置Application Caches最大大小
        webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);
        mWebview.requestFocus();
        // 设置WebViewClient 使用此WebView打开所有请求的URL
        mWebview.setWebChromeClient(new WebChromeClient() {
        });

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理，不需要再广播
            }

        });

        // 打开指定的URL页面
        mWebview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling. The "welcome" branch matches return_listener, so
        // both exits reach IndexActivity.
        if (from.equals("welcome")) {
            Intent i = new Intent(WebViewActivity.this, IndexActivity.class);
            startActivity(i);
            finish();
        } else
            finish();
    }

}
