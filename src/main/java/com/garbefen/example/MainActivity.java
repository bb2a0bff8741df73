/*
 * Home screen that starts other activities. onCreate inflates the layout, then findView caches the
 * input and the search button; setListener must run after findView because the search listener
 * reads the cached EditText. A search starts ChengyuresultMainActivity with the typed text as the
 * "chengyu" extra, and setEntry makes each of the four entry views start its own activity.
 */
package com.garbefen.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * 主界面：成语查询和各个功能的入口
 */
public class MainActivity extends Activity {
	private EditText et_chengyu;
	private ImageButton ib_chengyu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.activity_main);
		//查找控件
		findView();
		//设置监听器
		setListener();
	}

	private void findView() {
		et_chengyu = (EditText) findViewById(R.id.et_chengyu);
		ib_chengyu = (ImageButton) findViewById(R.id.ib_chengyu);
	}

	private void setListener() {
		//成语搜索键监听
		ib_chengyu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String chengyu = et_chengyu.getText().toString();
				// An empty box starts nothing, so this path never sends an empty word.
				if (chengyu.length() != 0) {
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, ChengyuresultMainActivity.class);
					intent.putExtra("chengyu", chengyu);
					startActivity(intent);
				}
			}
		});
		//各功能入口
		setEntry(R.id.ll_zidian, ZidianMainActivity.class);
		setEntry(R.id.ll_baike, BaikeMainActivity.class);
		setEntry(R.id.ll_meiwen, MeiwenMainActivity.class);
		setEntry(R.id.ll_guanyu, GuanyuMainActivity.class);
	}

	// 点击入口，跳转到对应的界面
	private void setEntry(int id, final Class<? extends Activity> cls) {
		findViewById(id).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, cls);
				startActivity(intent);
			}
		});
	}
}
