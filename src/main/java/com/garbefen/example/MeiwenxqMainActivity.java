/*
 * Shows one article in a WebView, using the "url" extra passed by MeiwenMainActivity. setListener
 * enables JavaScript and images, turns off file access, and loads the page only if it is an http
 * or https URL. A back button injects a back key press from a new thread.
 */
package com.garbefen.example;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public class MeiwenxqMainActivity extends Activity {
	
	private ImageButton ib_meiwenxqback;
	private WebView wv_meiwenxq;
	private String id,url;

   
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_meiwenxq_main);
     
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        //查找控件
        findView();
        //设置监听器
        setListener();
    }
    
    private void findView() {
    	ib_meiwenxqback = (ImageButton) findViewById(R.id.ib_meiwenxqback);
        wv_meiwenxq = (WebView) findViewById(R.id.wv_meiwenxs);
	}

	private void setListener() {
		//返回图片按钮点击监听
		ib_meiwenxqback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goback(KeyEvent.KEYCODE_BACK);//模拟返回键
			}
		});
		//打开意网页webview点事件
		wv_meiwenxq.getSettings().setJavaScriptEnabled(true);//设置可以运行js
		wv_meiwenxq.getSettings().setBlockNetworkImage(false);//设置网页显示图片     
		wv_meiwenxq.getSettings().setAllowFileAccess(false);
		if (isWebUrl(url)) {
			wv_meiwenxq.loadUrl(url);
		}
		//重写接口方法
		wv_meiwenxq.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isWebUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		
	}   

	// 模拟的按键方法
	private void goback(final int back) {
		new Thread() {
			public void run() {
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		}.start();
	}

	private static boolean isWebUrl(String value) {
		// A null or empty value matches neither prefix, so a missing extra leaves the view blank.
		return URLUtil.isHttpUrl(value) || URLUtil.isHttpsUrl(value);
	}
    
}
