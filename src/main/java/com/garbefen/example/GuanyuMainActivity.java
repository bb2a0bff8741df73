/*
 * Shows a fixed layout whose only control is an image button. On tap, the button injects a back
 * key press from a new thread, since sendKeyDownUpSync cannot run on the main thread, and this
 * closes the screen as the back key would.
 */
package com.garbefen.example;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

public class GuanyuMainActivity extends Activity {
	private ImageButton ib_back;    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.activity_guanyu_main);
        ib_back = (ImageButton) findViewById(R.id.ib_guanyu);
        //当点击图片按钮，执行模拟返回键操作
        ib_back.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				goback(KeyEvent.KEYCODE_BACK);
			}
		});
    }
    /*
     * 模拟返回键的方法
     */
    private void goback(final int back){
    	new Thread() {
			public void run() {
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		}.start();
    }
    
   
}
