/*
 * Shows one page passed in by the launching Intent in a WebView that fills the screen, with a
 * return button. initView reads the "url" extra and initData uses it: it configures the WebView,
 * loads the page and registers a script bridge. Once the page reports at least 20 percent
 * progress, the chrome client runs a script for that URL and starts the page's first video. The
 * return button and the Back key both blank the page and finish, and the pause and destroy
 * overrides manage the WebView's life cycle.
 */
package com.hc.goldtraining.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hc.goldtraining.R;
import com.hc.goldtraining.utils.util.BrowserJsInject;
import com.hc.goldtraining.utils.util.ScreenManager;
import com.hc.goldtraining.view.base.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFullScreen extends BaseActivity {
	
	@Bind(R.id.webview_full)
	WebView mWebviewFull;
	@Bind(R.id.hc_returns)
	RelativeLayout mReturn;
	/**
	 * Empty means no URL was supplied, and initData then loads nothing.
	 */
	private String moveurl="";
	/**
	 * The bridge's fullscreen call acts only while this holds "0".
	 */
	private String isActive="0";
	private myWebChromeClient xwebchromeclient; 
	
	/**
	 * Loading about:blank first stops whatever the page is playing before the activity closes.
	 */
	private View.OnClickListener  return_listener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mWebviewFull.loadUrl("about:blank");
			finish();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.webview_full;
	}

	@Override
	public void initView() {
		mReturn.setOnClickListener(return_listener);
		Bundle bundle=this.getIntent().getExtras();
		if(bundle!=null){
			// If the extras are missing, moveurl keeps its empty default.
			moveurl=bundle.getString("url");
		}
	}

	@Override
	public void initData() {
		if(!moveurl.equals("")){
			setWebView();  
			mWebviewFull.loadUrl(moveurl);
			// Page scripts reach JsObject under the global name onClick, so a page calls
			// onClick.fullscreen().
			mWebviewFull.addJavascriptInterface(new JsObject(this), "onClick");
		}
	}
	
	
	private void setWebView(){
		WebSettings webSettings=mWebviewFull.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON); // 引用插件  
		webSettings.setUseWideViewPort(true);  
		webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  
		webSettings.setLoadWithOverviewMode(true); 
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);//设置允许访问文件数据
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); 
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// The DOM database and the application cache both live in the app's cache directory, so
		// they are removed when that cache is cleared.
		webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);
		mWebviewFull.requestFocus(); 
		
		mWebviewFull.setWebViewClient(new WebViewClient() {  
			@Override  
			public boolean shouldOverrideUrlLoading(WebView mWebViewFull, String url) {  
				return true;  
			}  
		});
		xwebchromeclient=new myWebChromeClient();
		mWebviewFull.setWebChromeClient(xwebchromeclient);
	}
	
	
	public class myWebChromeClient extends WebChromeClient{
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Returning false leaves the alert to the WebView's default handling.
			return false;
		}
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The callback can fire at several progress values of 20 or more (for example 30, 70
			// and 100), and each one injects the script again and calls play() again.
			if (newProgress >= 20) {//获取更多H5数据 的注入JS
				mWebviewFull.loadUrl(BrowserJsInject.getJs(moveurl));
				// It plays only the first video element, and the script fails if the page has
				// none.
				String js = "javascript: var v=document.getElementsByTagName('video')[0]; v.play(); ";
				mWebviewFull.loadUrl(js);

			}
		}
	}
	
	private class JsObject {	
		Context mContext;
		JsObject(Context c) {
			this.mContext = c;
		}
		@JavascriptInterface
		public void fullscreen(){
			if(isActive.equals("0")){
				ScreenManager.getScreenManager().destoryActivity(WebViewFullScreen.this); 
			}
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode ==KeyEvent.KEYCODE_BACK) {
			mWebviewFull.loadUrl("about:blank");
			finish();
		}
		// Returning false marks every key, Back included, as not consumed.
		return false;
	}
	
	
	@Override
	protected void onPause() {
		// WebView.onPause is only available from Honeycomb on, so older devices skip both calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (mWebviewFull != null) {
				mWebviewFull.onPause();
				mWebviewFull.pauseTimers();
			}
		}
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebviewFull != null) {
			// The page is blanked and the clients are detached before destroy() so that no more
			// callbacks reach this dead activity. The field is then nulled so the null check in
			// onPause stays valid.
			mWebviewFull.loadUrl("about:blank");
			mWebviewFull.stopLoading();
			mWebviewFull.setWebChromeClient(null);
			mWebviewFull.setWebViewClient(null);
			mWebviewFull.destroy();
			mWebviewFull = null;
		}
	}

}
