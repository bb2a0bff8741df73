/*
 * Holds the data for one article row, set only by the constructor and read through getters; the
 * list adapter shows its title, laiyuan, time and picture address.
 */
package com.xuehai.news;

/**
 * 一条美文：列表中每一行的数据
 */
public class meiwennews {
	private String id, url, urlpic, laiyuan, title, time;

	public meiwennews(String id, String url, String urlpic, String laiyuan, String title, String time) {
		this.id = id;
		this.url = url;
		this.urlpic = urlpic;
		this.laiyuan = laiyuan;
		this.title = title;
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlpic() {
		return urlpic;
	}

	public String getLaiyuan() {
		return laiyuan;
	}

	public String getTitle() {
		return title;
	}

	// 由id得到的MM-DD日期
	public String getTime() {
		return time;
	}
}
