/*
 * Robolectric tests that drive the app from MainActivity through its screens by clicking views and
 * typing into fields. open follows each click to the intent it started and builds that activity
 * with it, so one screen leads to the next. Replies arrive on the main looper, and await keeps
 * idling that looper until the expected text appears. The field helpers read each screen's labels
 * in a fixed order, so a whole result can be compared in one assertion.
 */
package com.garbefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import com.xuehai.util.XListViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Each job run from the launcher screen, through the app's screens, against the stand-in data
 * service of stubs/ (started by the build).
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void homeOpensEachScreen() throws Exception {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(home, R.id.ib_chengyu);
		// An empty search box starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
		type(home, R.id.et_chengyu, "一心一意");
		click(home, R.id.ib_chengyu);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ChengyuresultMainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("一心一意", intent.getStringExtra("chengyu"));
		// entries and screens are matched by index, so each entry must start the screen at the
		// same position.
		int[] entries = { R.id.ll_zidian, R.id.ll_baike, R.id.ll_meiwen, R.id.ll_guanyu };
		Class<?>[] screens = { ZidianMainActivity.class, BaikeMainActivity.class, MeiwenMainActivity.class,
				GuanyuMainActivity.class };
		for (int i = 0; i < entries.length; i++) {
			click(home, entries[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// Also builds the last screen, to check that its layout inflates.
		assertNotNull(open(home, R.id.ll_guanyu).findViewById(R.id.ib_guanyu));
	}

	@Test
	public void idiomLookupShowsAndReplacesTheIdiom() throws Exception {
		final Activity result = lookUpIdiom();
		assertEquals(Arrays.asList("一心一意", "yī xīn yī yì", "只有一个心眼儿，没有别的考虑。", "《三国志·魏书·杜恕传》",
				"他一心一意地读书。", "谓心思专一。", "全心全意", "三心二意"), idiomFields(result));
		type(result, R.id.et_chengyuresult, "画蛇添足");
		click(result, R.id.ib_chengyuresultsuo);
		// Waits on the shown word, because the old result stays on screen until the new reply is
		// displayed.
		await(() -> text(result, R.id.tv_show).equals("画蛇添足"));
		assertEquals(Arrays.asList("画蛇添足", "huà shé tiān zú", "比喻做了多余的事，反而不恰当。", "《战国策·齐策二》",
				"这句话是画蛇添足，删去为好。", "喻多此一举。", "多此一举", "恰到好处"), idiomFields(result));
	}

	@Test
	public void unknownOrEmptyIdiomClearsTheOldEntry() throws Exception {
		final Activity result = lookUpIdiom();
		for (String word : new String[] { "没有这个词", "" }) { // no entry; no word, which the service refuses
			type(result, R.id.et_chengyuresult, word);
			click(result, R.id.ib_chengyuresultsuo);
			// Each of the two words must blank every field except the shown word, so no part of
			// the previous idiom remains.
			await(() -> text(result, R.id.tv_show).equals(word));
			assertEquals(Arrays.asList(word, "", "", "", "", "", "", ""), idiomFields(result));
		}
	}

	@Test
	public void dictionaryShowsAndReplacesTheCharacter() throws Exception {
		Activity zidian = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_zidian);
		click(zidian, R.id.ib_zidian);
		// An empty field opens no result screen.
		assertNull(shadowOf(zidian).getNextStartedActivity());
		type(zidian, R.id.et_zidian, "字");
		final Activity result = open(zidian, R.id.ib_zidian);
		// The pinyin label is the signal that the first reply has been displayed.
		await(() -> text(result, R.id.tv_zidianpinyin).equals("zì"));
		assertEquals(Arrays.asList("字", "zì", "子", "6", "PBF", "\n用来记录语言的符号。\n人的表字。"), zidianFields(result));
		type(result, R.id.et_zidianresult, "学");
		click(result, R.id.ib_zidianresultsuo);
		await(() -> text(result, R.id.tv_zidianpinyin).equals("xué"));
		assertEquals(Arrays.asList("学", "xué", "子", "8", "IPBF", "\n学习。\n学问。\n学校。"), zidianFields(result));
		for (String word : new String[] { "没", "" }) { // no entry; no word, which the service refuses
			type(result, R.id.et_zidianresult, word);
			click(result, R.id.ib_zidianresultsuo);
			// Waits on the character label, because the other labels become empty and cannot mark
			// the reply.
			await(() -> text(result, R.id.tv_zidianhanzi).equals(word));
			assertEquals(Arrays.asList(word, "", "", "", "", ""), zidianFields(result));
		}
	}

	@Test
	public void questionBoxAnswersEachQuestion() throws Exception {
		Activity baike = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_baike);
		type(baike, R.id.et_baike, "今天天气怎么样");
		final Activity result = open(baike, R.id.ib_baike);
		await(() -> text(result, R.id.tv_baikeresult).equals("今天晴，气温十五到二十度。"));
		assertEquals("今天天气怎么样", text(result, R.id.tv_baikeshow));
		type(result, R.id.et_baikeresult, "你好");
		click(result, R.id.ib_baikeresultsuo);
		await(() -> text(result, R.id.tv_baikeresult).equals("抱歉，我还不知道“你好”的答案。"));
		assertEquals("你好", text(result, R.id.tv_baikeshow));
	}

	@Test
	public void articlesLoadPageByPageAndOpen() throws Exception {
		// a user taps the screen, so the list has no selection that would lay it out from row 1
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Activity meiwen = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_meiwen);
		final ListView list = (ListView) meiwen.findViewById(R.id.lv_meiwen);
		await(() -> list.getCount() == 5); // header, 3 rows, footer
		// Child 1 is the first article, because child 0 is the header.
		final View row = list.getChildAt(1);
		assertEquals("冬日的早晨", text(row, R.id.tv_meiwentitle));
		assertEquals("散文精选", text(row, R.id.tv_meiwenlaiyuan));
		assertEquals("12-01", text(row, R.id.tv_meiwentime));
		for (int i = 1; i <= 3; i++) {
			final ImageView pic = (ImageView) list.getChildAt(i).findViewById(R.id.iv_meiwenpic);
			// Each of the three pictures is downloaded off the main thread, so the test waits for
			// each one.
			await(() -> pic.getDrawable() != null);
		}

		// Each of the two footer clicks adds a page of three, so rows go from 3 to 6 to 9. The
		// expected count is rows plus header and footer: 8, then 11.
		for (int rows = 6; rows <= 9; rows += 3) {
			final int count = rows + 2;
			// getView at the last position returns the footer view itself, whose click listener
			// starts loading.
			list.getAdapter().getView(list.getCount() - 1, null, list).performClick(); // the footer
			await(() -> list.getCount() == count);
		}
		// Position 9 is the ninth article, the last row of the third page, because position 0 is
		// the header.
		assertEquals("远方的来信", ((com.xuehai.news.meiwennews) list.getItemAtPosition(9)).getTitle());

		// Dragging 390 pixels stretches the header past its content, so the release fires
		// onRefresh, which the test expects to update the header time label.
		XListViewTest.drag(list, 10, 400); // pull down past the header
		assertEquals("刚刚", text(list.getAdapter().getView(0, null, list), R.id.xlistview_header_time));

		// Clicks the first article; the activity it starts must load that article's address in its
		// WebView.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent intent = shadowOf(meiwen).getNextStartedActivity();
		Activity article = Robolectric.buildActivity(MeiwenxqMainActivity.class, intent).setup().get();
		assertEquals("http://v.juhe.cn/weixin/article?id=wechat_2026120101",
				shadowOf((WebView) article.findViewById(R.id.wv_meiwenxs)).getLastLoadedUrl());
	}

	private static Activity lookUpIdiom() throws Exception {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(home, R.id.et_chengyu, "一心一意");
		final Activity result = open(home, R.id.ib_chengyu);
		await(() -> text(result, R.id.tv_pinyin).equals("yī xīn yī yì"));
		return result;
	}

	private static List<String> idiomFields(Activity a) {
		return Arrays.asList(text(a, R.id.tv_show), text(a, R.id.tv_pinyin), text(a, R.id.tv_shiyi),
				text(a, R.id.tv_laiyuan), text(a, R.id.tv_liju), text(a, R.id.tv_yinzheng), text(a, R.id.tv_tongyi),
				text(a, R.id.tv_fanyi));
	}

	private static List<String> zidianFields(Activity a) {
		return Arrays.asList(text(a, R.id.tv_zidianhanzi), text(a, R.id.tv_zidianpinyin), text(a, R.id.tv_bushou),
				text(a, R.id.tv_bihua), text(a, R.id.tv_wubi), text(a, R.id.tv_zidianshiyi));
	}

	// 点击控件，启动它打开的界面
	private static Activity open(Activity from, int id) throws Exception {
		click(from, id);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Builds the activity named by the intent and passes the intent along, so the new activity
		// sees the same extras.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	private static String text(Activity a, int id) {
		// Searches from the decor view, so any view in the window is found.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// 等待数据服务的回复在主线程上显示出来
	private static void await(Callable<Boolean> done) throws Exception {
		// Makes up to 200 tries 50 ms apart, about ten seconds in all; idling the main looper runs
		// the Handler posts that display replies.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, so a timeout fails with an assertion instead of
		// returning quietly.
		assertTrue(done.call());
	}
}
