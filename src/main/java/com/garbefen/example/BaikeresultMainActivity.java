/*
 * Shows a question and the answer text fetched for it from a remote robot service. A background
 * thread builds a GET URL from strsay and stores either the raw body or a failure text in the
 * shared field result. It then signals handlerget, which runs on the main thread, unwraps the JSON
 * and fills the two text views. The search button repeats this path with new text from the input
 * box, and the back button injects a back key press.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 百科词典结果页
 */
public class BaikeresultMainActivity extends Activity {
	private String strsay,result;
	private TextView tv_show,tv_result;
	private EditText et_baikeresult;
	private JSONObject json,json1;
	private ImageButton ib_baikeresultback,ib_baikeresultsou;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.activity_baikeresult_main);
		
		//获取要询问的问题
		Intent intent = getIntent();
		strsay = intent.getStringExtra("baike");
		Log.e("say", strsay);
		
		//查找控件
		findView();
		
		//设置监听器
		setListener();
		
		//发送http请求获取json串
		new Thread() {
			@Override
			public void run() {
				// 发送http请求获取json数据
				dopost();
				// The handler is signalled only after dopost returns, so result is already written
				// when handleMessage reads it.
				handlerget.sendEmptyMessage(0);
			}
		}.start();
	}

	private void findView() {
		ib_baikeresultback = (ImageButton) findViewById(R.id.ib_baikeresultback);
		ib_baikeresultsou = (ImageButton) findViewById(R.id.ib_baikeresultsuo);
		et_baikeresult = (EditText) findViewById(R.id.et_baikeresult);		
		tv_result = (TextView) findViewById(R.id.tv_baikeresult);
		tv_show = (TextView) findViewById(R.id.tv_baikeshow);
		//设置输入框内容
		tv_show.setText(strsay);
	}

	private void setListener() {
		
		//右上角返回图片按钮点击监听
		ib_baikeresultback.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				//模拟返回键
				goback(KeyEvent.KEYCODE_BACK);
			}
		});	
		//搜索图片按钮点击
		ib_baikeresultsou.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				//获取输入框内容，并赋值给strsay，用于下次请求
				strsay = et_baikeresult.getText().toString();
				new Thread() {
					@Override
					public void run() {
						// 发送http请求获取json数据
						dopost();
						handlerget.sendEmptyMessage(0);
					}
				}.start();
			}
		});	
	}

	// 对查询参数进行URL编码
	private static String encode(String value) {
		try {
			// String.valueOf turns a null query into the text "null". For example, "a b&c" is sent
			// as "a+b%26c".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	// 发送http请求，获取json行
	private void dopost() {
		String url = "http://op.juhe.cn/robot/index?info="
				+ encode(strsay)
				+ "&key=YOUR_API_KEY";
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpRequest = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Any status other than 200, or any exception below, leaves the failure text in result
			// instead of a body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				result = "请求失败";
			}
		} catch (Exception e) {//异常
			result = "请求失败";
			e.printStackTrace();
		}
	}

	Handler handlerget = new Handler() {
		// 接受json串进行解析
		@Override
		public void handleMessage(Message msg) {
			try {
				// The "result" member is read as a string and parsed again, which works whether
				// the service nests an object or a JSON string there. On any JSONException, result
				// keeps the raw body or failure text, and that is what gets shown.
				json = new JSONObject(result);
				String re = json.getString("result");
				json1 = new JSONObject(re);
				// This overwrites result with the answer text, so the field no longer holds the
				// raw response after this point.
				result = json1.getString("text");
			} catch (JSONException e) {
				e.printStackTrace();
			}// 以上代码用来解析json文件
			tv_show.setText(strsay);
			tv_result.setText(result);// 在文本框中显示解析到的json文件
			
		};
	};
	// 模拟的按键方法
	private void goback(final int back) {
		new Thread() {
			public void run() {
				// sendKeyDownUpSync may not be called on the main thread, hence the new thread.
				// The injected back key ends this screen as a normal back press would.
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		}.start();
	}
}
