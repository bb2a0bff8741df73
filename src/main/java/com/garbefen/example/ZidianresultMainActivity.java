/*
 * Looks up a single character and shows its pinyin, radical, stroke count, wubi code and detailed
 * meanings. The character comes from the starting intent, or later from the search field. Each
 * lookup runs dopost on a new thread, which stores the response text in result and then sends an
 * empty message. handler receives that message on the main thread, parses result as JSON and fills
 * the views. The back button injects a Back key press from another thread instead of finishing the
 * activity directly.
 */
package com.garbefen.example;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZidianresultMainActivity extends Activity {
	String hanzi;
	private EditText et_zidian;
	private ImageButton ib_zidianback,ib_zidiansou;
	private TextView tv_zidianhanzi,tv_zidianpinyin,tv_bihua,tv_bushou,tv_wubi,tv_shiyi;
	/**
	 * Holds the raw response body or the failure text; dopost writes it on a worker thread and
	 * handleMessage reads it on the main thread.
	 */
	private String result;
	private String getresult;
	private String pinyin;
	private String bihua;
	private String bushou;
	private String wubi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		
		setContentView(R.layout.activity_zidianresult_main);
		Intent intent = getIntent();
		hanzi = intent.getStringExtra("hanzi");
		findView();
		setListener();
		// The request runs off the main thread, and message 0 is sent only after dopost has set
		// result, so the handler always parses the newest answer.
		new Thread(){  
            @Override  
            public void run() {
            	dopost();
                handler.sendEmptyMessage(0);  
            }  
        }.start();
	}
	
	private void findView(){
		et_zidian = (EditText) findViewById(R.id.et_zidianresult);
		ib_zidianback = (ImageButton) findViewById(R.id.ib_zidianresultback);
		ib_zidiansou = (ImageButton) findViewById(R.id.ib_zidianresultsuo);
		tv_zidianhanzi = (TextView) findViewById(R.id.tv_zidianhanzi);
		tv_zidianpinyin = (TextView) findViewById(R.id.tv_zidianpinyin);
		tv_bihua = (TextView) findViewById(R.id.tv_bihua);
		tv_bushou = (TextView) findViewById(R.id.tv_bushou);
		tv_wubi = (TextView) findViewById(R.id.tv_wubi);
		tv_shiyi = (TextView) findViewById(R.id.tv_zidianshiyi);
	}
	
	private void setListener(){
		ib_zidianback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 goback(KeyEvent.KEYCODE_BACK);
				 
			}
		});
		
		ib_zidiansou.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The edited text replaces hanzi before the request starts, so handleMessage shows
				// the searched character; unlike the first screen, an empty field is still sent.
				hanzi = et_zidian.getText().toString();
				new Thread(){  
		            @Override  
		            public void run() {
		            	dopost();
		            	
		                handler.sendEmptyMessage(0);  
		            }  
		        }.start();
			}
		});
	}
	
	/**
	 * Built when the activity is created, so its messages are handled on the main thread, where
	 * views may be changed; the message itself carries nothing that is used.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Log.e("result", result);
			tv_zidianhanzi.setText(hanzi);
			// Clear the previous character's entry, so an answer without one shows nothing old.
			pinyin = bushou = bihua = wubi = null;
			tv_shiyi.setText("");
			try {
				JSONObject json = new JSONObject(result);
				// The nested "result" value is read as text and then parsed again as its own
				// object.
				getresult = json.getString("result");
				JSONObject jsonresult = new JSONObject(getresult);
				pinyin = jsonresult.getString("pinyin");
				bushou = jsonresult.getString("bushou");
				bihua = jsonresult.getString("bihua");
				wubi = jsonresult.getString("wubi");
				// Every entry is prefixed with "\n", so the text starts with a blank line.
				JSONArray numberList = jsonresult.getJSONArray("xiangjie");
				// With xiangjie ["a","b"] and an empty view, the text becomes "\na", then
				// "\na\nb".
				for(int i=0; i<numberList.length(); i++){
					tv_shiyi.setText(tv_shiyi.getText()+"\n"+numberList.getString(i));
					Log.e("shiyi", numberList.getString(i));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// If parsing stopped early, every field not yet read is still null from the reset
			// above, while fields read before the failure keep their values.
			tv_zidianpinyin.setText(pinyin);
			et_zidian.setText(hanzi);
			tv_bihua.setText(bihua);
			tv_bushou.setText(bushou);
			tv_wubi.setText(wubi);
		}
		
	};
	
	private void dopost(){
		DefaultHttpClient client = new DefaultHttpClient();
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		try {
			// The character goes into the query string as UTF-8, so 字 becomes %E5%AD%97;
			// String.valueOf turns a missing hanzi into the text "null".
			HttpPost httpPost = new HttpPost("http://v.juhe.cn/xhzd/query?key=YOUR_JUHE_API_KEY&word="
					+ URLEncoder.encode(String.valueOf(hanzi), "UTF-8"));
			// params is empty, so the POST carries an empty form body and the word travels only in
			// the URL.
			UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(p_entity);
			HttpResponse response = client.execute(httpPost);
			if(response.getStatusLine().getStatusCode()==200){
				result = EntityUtils.toString(response.getEntity());
			}
			else{
				// The failure text is not JSON, so handleMessage shows no entry for it.
				result = "请求失败";
			}
		} catch (IllegalStateException e) {
			result = "请求失败";
		} catch (IOException e) {
			result = "请求失败";
			e.printStackTrace();
		} 
	}
	
	// 在后台线程模拟一次按键（按下并抬起）
	private void goback(final int keyCode) {
		// The synchronous key injection waits for the event to be handled, so it runs on its own
		// thread, and the Back press is then delivered to this activity as if the key had been
		// pressed.
		new Thread() {
			public void run() {
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(keyCode);
			}

		}.start();
	}

}
