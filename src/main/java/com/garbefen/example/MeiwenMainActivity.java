/*
 * Shows a paged list of articles loaded from a remote service and opens a detail screen for the
 * tapped one. dopost runs on a background thread, fetches page pnonum and, on status 200, stores
 * the body in strmeiwen and signals the handler. The handler, on the main thread, appends each
 * article of result.list to newsList, notifies the adapter and advances pnonum. The first page
 * loads in onCreate and each later one from the list's load-more callback; pull-to-refresh only
 * resets the list's indicators.
 */
package com.garbefen.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.xuehai.adapter.meiwenAdapter;
import com.xuehai.news.meiwennews;
import com.xuehai.util.XListView;
import com.xuehai.util.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美文阅读主界面
 * **/
public class MeiwenMainActivity extends Activity implements IXListViewListener{
	private XListView lv_meiwen;
	private List<meiwennews> newsList;
	private meiwenAdapter adapter;
	private String url,id,title,urlpic,strmeiwen,laiyuan,id1,id2;
	/**
	 * This field is static, so the page number outlives this activity and a reopened screen
	 * continues from the next page.
	 */
	private static int pnonum = 1;//全局变量，用于接口传参的页数
	JSONObject json,json1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.activity_meiwen_main);
		
		//查找控件
		lv_meiwen = (XListView) findViewById(R.id.lv_meiwen);
		
		// 新建List
		newsList = new ArrayList<meiwennews>();
		// 新建meiwen_Adapter，并加入List数据
		adapter = new meiwenAdapter(MeiwenMainActivity.this, newsList);
		lv_meiwen.setAdapter(adapter);
		    
		lv_meiwen.setPullLoadEnable(true);//设置上拉
	    
	    lv_meiwen.setXListViewListener(this);
	    //首次访问接口
	    new Thread() {
			@Override
			public void run() {
				// 发送http请求获取json数据
				dopost();
			}
		}.start();
	    //监听listview中item的点击事件
	    lv_meiwen.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long rowId) {
				//获取被点击item中存储的id等内容
				meiwennews news = newsList.get(position-1);
				String id = news.getId();
				String url = news.getUrl();
				String picurl = news.getUrlpic();
				String title = news.getTitle();
				String laiyuan = news.getLaiyuan();
	
				//实例化intent
				Intent intent = new Intent();
				intent.putExtra("id", id);//向intent中加入id
				intent.putExtra("url", url);//向intent中加入url连接
				intent.putExtra("picurl", picurl);
				intent.putExtra("title", title);
				intent.putExtra("laiyuan", laiyuan);
				intent.setClass(MeiwenMainActivity.this,MeiwenxqMainActivity.class);//跳转	
				startActivity(intent);//执行跳转
			}
		});
	}
	//发送请求的方法
	private void dopost() {
		String url = "http://v.juhe.cn/weixin/query?&pno="+pnonum+"&key=YOUR_API_KEY";
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpRequest = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strmeiwen = EntityUtils.toString(httpResponse.getEntity());
				handler.sendEmptyMessage(0);		
			} else {
				// On a non-200 status or any exception, no message is sent, so the list and page
				// number stay unchanged.
				strmeiwen = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获取json中的数组的方法
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(strmeiwen.equals("")||strmeiwen==null){
				return;//异常
			}
			try {
				json = new JSONObject(strmeiwen);//进行json解析用来解析json文件
				String result = json.getString("result");//获取json文本的result部分，转换为字符串
				json1 = new JSONObject(result);//对result解析
				JSONArray numlist = json1.getJSONArray("list");//获取list部分的数组
				//进行数组的循环遍历
				for (int i =0; i < numlist.length(); i++) {
					//分别获取所需item的值，转换成字符串
					url = numlist.getJSONObject(i).getString("url");//url
					urlpic = numlist.getJSONObject(i).getString("firstImg");//pic
					title = numlist.getJSONObject(i).getString("title");//title
					laiyuan = numlist.getJSONObject(i).getString("source");//laiyuan
					id = numlist.getJSONObject(i).getString("id");
					// This takes characters 11–12 and 13–14 of the id and joins them with a hyphen
					// as the item's last field, so each id must have at least 15 characters.
					id1 = id.substring(11, 13);
					id2 = id.substring(13, 15);
					Log.e("id", id1+"-"+id2);
					
					newsList.add(new meiwennews(id,url,urlpic,laiyuan,title,id1+"-"+id2));
				}
				adapter.notifyDataSetChanged();//更改适配器的数据
				lv_meiwen.setVisibility(View.VISIBLE);//设置可见
				// The page number is incremented only here, so a page that fails to parse is
				// requested again on the next load-more.
				pnonum++;//页数加一
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};
	
	@Override
	public void onRefresh() {
		// Refresh fetches nothing: it only stops both indicators and sets the label, and newsList
		// keeps its items.
		lv_meiwen.stopRefresh();
		lv_meiwen.stopLoadMore();
		lv_meiwen.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		// This loads the next page the same way as onCreate. The list grows once the handler
		// appends the new items.
		new Thread() {
			@Override
			public void run() {
				// 发送http请求获取json数据
				dopost();
			}
		}.start();
	}		
}
