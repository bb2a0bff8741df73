/*
 * Reads the text typed in the search field and, when the search button is pressed, opens the
 * result screen with that text as the "hanzi" extra.
 */
package com.garbefen.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

public class ZidianMainActivity extends Activity {
	private EditText et_zidian;
	private ImageButton ib_zidian;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		// Window features have to be requested before setContentView, so the call above must stay
		// first; findView also has to run before setListener, which uses the button it finds.
		setContentView(R.layout.activity_zidian_main);
		findView();
		setListener();
	}
	
	private void findView(){
		et_zidian = (EditText) findViewById(R.id.et_zidian);
		ib_zidian = (ImageButton) findViewById(R.id.ib_zidian);
	}
	
	private void setListener(){
		ib_zidian.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				String hanzi = et_zidian.getText().toString();
				// An empty field opens nothing, and any other text is passed on unchanged under
				// the same "hanzi" key the result screen reads.
				if(hanzi.length()!=0){
					Intent intent = new Intent();
					intent.setClass(ZidianMainActivity.this,ZidianresultMainActivity.class);
					intent.putExtra("hanzi", hanzi);
					startActivity(intent);
				}
			}

		});
	}

}
