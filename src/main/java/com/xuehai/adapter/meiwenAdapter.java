package com.xuehai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbefen.example.R;
import com.xuehai.news.meiwennews;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美文列表的适配器，每行显示图片、标题、来源和日期
 */
public class meiwenAdapter extends BaseAdapter {
	private Context context;
	private List<meiwennews> newsList;
	// 已下载的图片，按地址保存
	private Map<String, Bitmap> pics = new HashMap<String, Bitmap>();
	private Handler handler = new Handler();

	public meiwenAdapter(Context context, List<meiwennews> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.meiwen_item, parent, false);
		}
		meiwennews news = newsList.get(position);
		((TextView) convertView.findViewById(R.id.tv_meiwentitle)).setText(news.getTitle());
		((TextView) convertView.findViewById(R.id.tv_meiwenlaiyuan)).setText(news.getLaiyuan());
		((TextView) convertView.findViewById(R.id.tv_meiwentime)).setText(news.getTime());
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_meiwenpic);
		Bitmap pic = pics.get(news.getUrlpic());
		iv.setTag(news.getUrlpic());
		iv.setImageBitmap(pic);
		if (pic == null) {
			loadPic(iv, news.getUrlpic());
		}
		return convertView;
	}

	// 在子线程下载图片，回到主线程显示在仍然显示这条美文的ImageView中
	private void loadPic(final ImageView iv, final String urlpic) {
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(urlpic).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							pics.put(urlpic, bitmap);
							if (urlpic.equals(iv.getTag())) {
								iv.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
