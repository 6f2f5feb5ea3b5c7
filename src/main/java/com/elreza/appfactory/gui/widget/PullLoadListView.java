/*
 * A ListView with a text header for pull-to-refresh and a text footer for loading more, driven by
 * flags and a PullRefreshListener. onTouchEvent records the down point only when the first row is
 * visible, and a release more than PULL_DISTANCE pixels lower starts a refresh. The refreshing and
 * loading flags block repeat requests until the owner calls stopRefresh or stopLoadMore. Header
 * and footer are added as non-selectable views, and the header shifts list positions by one.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and loads the next page when its footer is
 * tapped. Its header row (the refresh state) counts as position 0 of the list.
 */
public class PullLoadListView extends ListView {

	/**
	 * Measured in raw touch pixels, not in dip.
	 */
	private static final int PULL_DISTANCE = 60;

	private final TextView header;

	private final TextView footer;

	private PullRefreshListener listener;

	private boolean pullRefreshEnabled = true;

	private boolean pullLoadEnabled;

	private boolean refreshing;

	private boolean loading;

	/**
	 * -1 means no pull is in progress; a down on the top row stores its y, which is 0 or more.
	 */
	private float downY = -1;

	private String refreshTime;

	public PullLoadListView(Context context) {
		this(context, null);
	}

	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context);
		addHeaderView(header, null, false);
		footer = row(context);
		footer.setText("查看更多");
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		showHeader();
		footer.setVisibility(GONE);
	}

	private static TextView row(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 20, 0, 20);
		return row;
	}

	public void setXListViewListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		showHeader();
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// Changing this setting also clears a pending loading state and resets the footer text.
		loading = false;
		footer.setText("查看更多");
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		showHeader();
	}

	public void stopRefresh() {
		refreshing = false;
		showHeader();
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	private void showHeader() {
		// The header shows only when pull refresh is on and there is something to show: a refresh
		// in progress or a last refresh time. Otherwise it is gone.
		header.setVisibility(pullRefreshEnabled && (refreshing || refreshTime != null) ? VISIBLE : GONE);
		if (refreshing) {
			header.setText("正在刷新...");
		} else if (refreshTime != null) {
			header.setText("最后更新：" + refreshTime);
		}
	}

	private void startLoadMore() {
		// Because of the loading guard, repeated footer taps send a single onLoadMore until
		// stopLoadMore is called.
		if (pullLoadEnabled && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down anywhere other than the top of the list turns off the pull for this gesture.
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// For example, a down at y 100 with the first row visible and an up at y 170 is a
			// 70-pixel pull, more than 60, so onRefresh runs once.
			if (pullRefreshEnabled && downY >= 0 && event.getY() - downY > PULL_DISTANCE && !refreshing
					&& listener != null) {
				refreshing = true;
				showHeader();
				listener.onRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		// The event is always passed on, so the list still scrolls normally during a pull.
		return super.onTouchEvent(event);
	}
}
