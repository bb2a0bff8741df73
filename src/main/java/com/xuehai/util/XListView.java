/*
 * A ListView that turns vertical drags into pull-to-refresh and pull-to-load-more. onTouchEvent
 * grows a zero-height header on downward drags at the first item, and grows the footer's bottom
 * padding on upward drags at the last item. On release it fires onRefresh when the header has
 * passed its content height, or onLoadMore when the footer pull is over 50 pixels. mRefreshing and
 * mLoading block repeat callbacks until they are cleared by stopRefresh, or by stopLoadMore, which
 * any adapter data change runs.
 */
package com.xuehai.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garbefen.example.R;

/**
 * 可下拉刷新、上拉加载更多的ListView。头部是列表的第0项，底部是最后一项，二者都不是可点击的行。
 */
public class XListView extends ListView {
	private static final float OFFSET_RATIO = 1.8f; // 拉动距离与头部、底部伸展的比例
	private static final int PULL_LOAD_MORE_DELTA = 50; // 上拉超过这个距离，松手后加载更多

	private View mHeader, mHeaderContent, mFooter;
	private TextView mHeaderHint, mHeaderTime, mFooterHint;
	private IXListViewListener mListener;
	private boolean mEnablePullLoad, mRefreshing, mLoading;
	/**
	 * Holds the last raw Y seen; -1 means no gesture is in progress, so the next event starts from
	 * its own position.
	 */
	private float mLastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// ListView不按0高度量头部，所以把头部放在一个外层布局中，由头部自己的高度控制显示多少
		LinearLayout headerWrapper = new LinearLayout(context);
		mHeader = inflater.inflate(R.layout.xlistview_header, headerWrapper, false);
		// The header starts at height 0, so it stays hidden until it is pulled.
		headerWrapper.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeader.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeader.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeader.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerWrapper, null, false);

		mFooter = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooter.findViewById(R.id.xlistview_footer_hint_textview);
		// The footer stays hidden until setPullLoadEnable(true) is called.
		mFooter.setVisibility(View.GONE);
		// 点击底部也加载更多
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooter, null, false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 新的一页加入适配器后，底部恢复，可以再次加载
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				stopLoadMore();
			}
		});
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterHint.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		int headerHeight = mHeader.getLayoutParams().height;
		int footerPull = mFooter.getPaddingBottom();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dividing by 1.8 damps the stretch: a drag from y 10 to 400 moves 390 pixels and
			// grows the header by 216. A drag from 40 to -200 gives a deltaY of -133, so the
			// footer pull becomes 133.
			float deltaY = (ev.getRawY() - mLastY) / OFFSET_RATIO;
			mLastY = ev.getRawY();
			// The headerHeight > 0 test lets an upward drag shrink an already stretched header
			// before the footer branch can take over.
			if (getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
				// 第一项可见时下拉，头部跟着伸展
				setHeaderHeight(headerHeight + (int) deltaY);
				// Keeps the list pinned at the top while the header grows.
				setSelection(0);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || deltaY < 0)) {
				// 最后一项可见时上拉，底部跟着伸展
				setFooterPull(footerPull - (int) deltaY);
			}
			break;
		default:
			// Any action other than down or move, such as up or cancel, ends the gesture.
			mLastY = -1;
			if (!mRefreshing && headerHeight > mHeaderContent.getHeight()) {
				mRefreshing = true;
				mHeaderHint.setText("正在刷新...");
				if (mListener != null) {
					mListener.onRefresh();
				}
			}
			// While refreshing, the header stays open at exactly its content height; otherwise it
			// snaps shut.
			setHeaderHeight(mRefreshing ? mHeaderContent.getHeight() : 0);
			// footerPull was read before this release, so a pull of 133 passes 50 and loads, while
			// a pull of 11 does not.
			if (footerPull > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			setFooterPull(0);
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeader.setLayoutParams(lp);
		if (!mRefreshing) {
			// The hint is left alone while refreshing, so the refreshing text stays on screen.
			mHeaderHint.setText(lp.height > mHeaderContent.getHeight() ? "松开刷新数据" : "下拉刷新");
		}
	}

	private void setFooterPull(int pull) {
		mFooter.setPadding(0, 0, 0, Math.max(pull, 0));
		if (!mLoading) {
			mFooterHint.setText(pull > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
		}
	}

	private void startLoadMore() {
		// Guards against a second load before stopLoadMore runs, and against footer clicks while
		// pulling is disabled.
		if (mLoading || !mEnablePullLoad) {
			return;
		}
		mLoading = true;
		mFooterHint.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	/**
	 * 下拉刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
