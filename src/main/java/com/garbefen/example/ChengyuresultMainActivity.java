/*
 * Looks up an idiom in a remote dictionary service and shows its fields in separate text views.
 * The idiom comes from the "chengyu" extra and is echoed into the input box. dopost sends it on a
 * background thread as a POST whose word sits in the query string, and leaves the raw body or a
 * failure text in the shared field result. The handler, running on the main thread, parses result
 * and fills tv_show and the seven detail views. The search button repeats this with the box's
 * current text, and the back button injects a back key press.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成语词典结果页面
 */
public class ChengyuresultMainActivity extends Activity {
	private String chengyu,result,pinyin,shiyi,laiyuan,liju,yinzheng,tongyi,fanyi,getresult;
	private ImageButton ib_chengyuresultback,ib_chengyuresultsou;
	private EditText et_chengyuresult;
	private TextView tv_show,tv_pinyin,tv_shiyi,tv_laiyuan,tv_liju,tv_yinzheng,tv_tongyi,tv_fanyi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.activity_chengyuresult_main);
		
		//获取要查询的成语
		Intent intent=getIntent();
		// This is null if the caller set no extra; encode then sends the text "null" as the word.
		chengyu=intent.getStringExtra("chengyu");
		
		//查找控件
		findView();
		
		//设置控件的监听器
		setListener();
		
		// 发送http请求
		new Thread() {
			@Override
			public void run() {
				dopost();// 发送http请求获取json数据
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	private void findView() {
		et_chengyuresult=(EditText) findViewById(R.id.et_chengyuresult);
		ib_chengyuresultback=(ImageButton) findViewById(R.id.ib_chengyuresultback);
		ib_chengyuresultsou=(ImageButton) findViewById(R.id.ib_chengyuresultsuo);
		tv_show=(TextView) findViewById(R.id.tv_show);
		tv_pinyin=(TextView) findViewById(R.id.tv_pinyin);
		tv_shiyi=(TextView) findViewById(R.id.tv_shiyi);
		tv_laiyuan=(TextView) findViewById(R.id.tv_laiyuan);
		tv_liju=(TextView) findViewById(R.id.tv_liju);
		tv_yinzheng=(TextView) findViewById(R.id.tv_yinzheng);
		tv_tongyi=(TextView) findViewById(R.id.tv_tongyi);
		tv_fanyi=(TextView) findViewById(R.id.tv_fanyi);		
	}

	/**
	 * Besides attaching listeners, this fills the input box with the current idiom, so findView
	 * must have run first.
	 */
	private void setListener() {
		//显示出要查询的成语
		et_chengyuresult.setText(chengyu);
		
		//返回图标的监听器
		ib_chengyuresultback.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				goback(KeyEvent.KEYCODE_BACK);//模拟返回键
			}
		});
		
		/**
		 * 搜索图标的监听器
		 */
		ib_chengyuresultsou.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Replacing chengyu here also changes what tv_show displays once the response
				// arrives.
				chengyu=et_chengyuresult.getText().toString();//获取用户要查询的成语
				// 发送http请求
				new Thread() {
					@Override
					public void run() {
						dopost();// 发送http请求获取json数据
						// Each tap starts its own thread. The handler runs once per reply and
						// shows the chengyu value current at that moment.
						handler.sendEmptyMessage(0);
					}
				}.start();
			}
		});
	}

	// 对查询参数进行URL编码
	private static String encode(String value) {
		try {
			// For example, "a b" is sent as "a+b". UTF-8 is a charset every Java runtime must
			// support, so the fallback only returns the raw text if that fails.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	// 发送http请求
	private void dopost() {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://v.juhe.cn/chengyu/query?key=YOUR_API_KEY&word="+encode(chengyu));
		// The form body is empty: params only satisfies UrlEncodedFormEntity, and all inputs
		// travel in the URL.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(params,"UTF-8");
			httpPost.setEntity(p_entity);
			HttpResponse response = client.execute(httpPost);
			// A non-200 status, an IllegalStateException or an IOException sets result to the
			// failure text, which is not JSON, so handleMessage shows no entry for it.
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
			} else {
				result = "请求失败";
			}
		}  catch (IllegalStateException e) {
			result = "请求失败";
		} catch (IOException e) {
			result = "请求失败";
			e.printStackTrace();
		}
	}

	// handle对象
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.e("result", result);
			try {
				// 解析json文件
				// Expected shape: {"result": {"pinyin", "chengyujs", "from_", "example",
				// "yinzhengjs", "tongyi", "fanyi"}}. Fields are read in this order, after clearing
				// the previous query's values, so a missing key leaves the later fields empty.
				pinyin = shiyi = laiyuan = liju = yinzheng = tongyi = fanyi = null;
				JSONObject json = new JSONObject(result);
				// getString also accepts a nested object and returns its JSON text, which is then
				// parsed again as jsonresult.
				getresult = json.getString("result");
				JSONObject jsonresult = new JSONObject(getresult);
				pinyin=jsonresult.getString("pinyin");
				shiyi=jsonresult.getString("chengyujs");
				laiyuan=jsonresult.getString("from_");
				liju=jsonresult.getString("example");
				yinzheng=jsonresult.getString("yinzhengjs");
				tongyi=jsonresult.getString("tongyi");
				fanyi=jsonresult.getString("fanyi");
			} catch (JSONException e) {e.printStackTrace();}			
			// 在文本框中显示解析到的json文件
			tv_show.setText(chengyu);
			// TextView.setText with a null value shows empty text, so fields that were cleared
			// above and not reached by the parse appear blank.
			tv_pinyin.setText(pinyin);
			tv_shiyi.setText(shiyi);
			tv_laiyuan.setText(laiyuan);
			tv_liju.setText(liju);
			tv_yinzheng.setText(yinzheng);
			tv_tongyi.setText(tongyi);
			tv_fanyi.setText(fanyi);
		};
	};
	// 模拟的按键方法
	private void goback(final int back) {
		new Thread() {
			public void run() {
				// This runs off the main thread because sendKeyDownUpSync does not allow the main
				// thread. The key goes to this screen and triggers its default back handling.
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		}.start();
	}

}
