/*
 * Entry screen for an encyclopedia-style question. It reads the text typed in et_baike and, when
 * the search button is tapped, opens BaikeresultMainActivity with that text as the "baike" extra.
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
 * 百科先主界面
 *
 */
public class BaikeMainActivity extends Activity {
    private EditText et_baike;
    private ImageButton ib_baike;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.activity_baike_main);
		//查找控件
		findView();		
		//设置监听器
		setListener();
	}

	private void findView() {
		et_baike = (EditText) findViewById(R.id.et_baike);		
		ib_baike =(ImageButton) findViewById(R.id.ib_baike);
		
	}

	private void setListener() {
		//第一个要求输入问题的界面的搜索键监听
		ib_baike.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//获取输入的问题
				String baike = et_baike.getText().toString();
				//跳转到问答的结果页
				Intent intent = new Intent();
				intent.setClass(BaikeMainActivity.this,BaikeresultMainActivity.class);
				// The key "baike" must match the one BaikeresultMainActivity reads. An empty field
				// is sent as an empty string, not null.
				intent.putExtra("baike", baike);
				startActivity(intent);
			}
		});
	}

}
