/*
 * Robolectric tests of XListView's gestures on a list of two strings, so the whole list (header,
 * two rows, footer) fits on screen. The test class is its own listener and counts the callbacks.
 * onRefresh calls stopRefresh at once, while onLoadMore only counts, so loading stays on until the
 * adapter changes. drag sends down, move and up events, all at one timestamp.
 */
package com.xuehai.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The pull-down and pull-up rules of the article list.
 */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest implements XListView.IXListViewListener {
	private XListView list;
	private ArrayAdapter<String> adapter;
	private int refreshes, loads;

	@Before
	public void setUp() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as when a user touches the list
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(activity, null);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("a", "b")));
		list.setAdapter(adapter);
		list.setPullLoadEnable(true);
		list.setXListViewListener(this);
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullDownRefreshesOnlyPastTheHeader() {
		// A 30-pixel drag stretches the header only 16 pixels, short of its content height, so no
		// refresh fires.
		drag(10, 40);
		assertEquals(0, refreshes);
		drag(10, 400);
		assertEquals(1, refreshes);
	}

	@Test
	public void pullUpLoadsMoreOnceUntilThePageArrives() {
		// An upward drag of 20 pulls the footer 11 pixels, below the 50 needed.
		drag(40, 20);
		assertEquals(0, loads);
		drag(40, -200);
		// The list is still loading, so this second pull is ignored.
		drag(40, -200);
		assertEquals(1, loads);
		// ArrayAdapter.add notifies observers, which runs stopLoadMore and re-arms loading.
		adapter.add("c");
		shadowOf(Looper.getMainLooper()).idle();
		drag(40, -200);
		assertEquals(2, loads);
	}

	@Test
	public void headerAndFooterAreNotRows() {
		List<Boolean> enabled = new ArrayList<Boolean>();
		for (int i = 0; i < list.getCount(); i++) {
			enabled.add(list.getAdapter().isEnabled(i));
		}
		assertEquals(Arrays.asList(false, true, true, false), enabled);
		// Position 3 is the footer; clicking it loads even without a drag.
		list.getAdapter().getView(3, null, list).performClick();
		assertEquals(1, loads);
	}

	private void drag(float fromY, float toY) {
		drag(list, fromY, toY);
	}

	// 一次拖动：按下、移动到toY、松开
	public static void drag(View list, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// Every event uses the same x and timestamp; only the y values matter, because XListView
		// tracks only vertical movement.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Override
	public void onRefresh() {
		refreshes++;
		list.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		loads++;
	}
}
