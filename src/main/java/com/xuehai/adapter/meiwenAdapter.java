/*
 * Binds article objects to list rows and fills each row's picture lazily. getView sets the texts,
 * tags the ImageView with the picture address and shows whatever is cached for that address. An
 * address not yet in the map starts loadPic, which downloads on a new thread and posts the result
 * back through the Handler, so the map and the views are touched only on the Handler's thread. A
 * null map value means a download for that address is still running.
 */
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
	/**
	 * This Handler is bound to the looper of the thread that creates the adapter, and every result
	 * from loadPic runs there.
	 */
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
		// The tag lets loadPic find the views that still show this address after rows are
		// recycled. Setting the cached bitmap, even a null one, also clears the old picture from a
		// recycled row.
		iv.setTag(news.getUrlpic());
		iv.setImageBitmap(pic);
		if (!pics.containsKey(news.getUrlpic())) {
			loadPic(parent, news.getUrlpic());
		}
		return convertView;
	}

	// 在子线程下载图片，每个地址只下载一次；下载完成后回到主线程，显示在列表中所有显示这个地址的ImageView中
	private void loadPic(final ViewGroup list, final String urlpic) {
		// The null placeholder makes containsKey true, so showing the row again while the download
		// runs does not start a second thread.
		pics.put(urlpic, null);
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(urlpic).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap pic = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (pic == null) {
							pics.remove(urlpic); // 下载失败，下次显示时重新下载
							return;
						}
						pics.put(urlpic, pic);
						for (int i = 0; i < list.getChildCount(); i++) {
							View iv = list.getChildAt(i).findViewById(R.id.iv_meiwenpic);
							// Only children whose tag still matches get the bitmap; a recycled row
							// now tagged with another address is left alone.
							if (iv != null && urlpic.equals(iv.getTag())) {
								((ImageView) iv).setImageBitmap(pic);
							}
						}
					}
				});
			}
		}.start();
	}
}
