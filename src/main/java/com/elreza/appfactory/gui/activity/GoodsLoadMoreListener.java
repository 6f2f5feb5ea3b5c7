/*
 * Pull-list callbacks for the goods list. A pull refreshes through the activity, while load-more
 * starts a new GoodsListLoadTask and keeps it in activity.goodsListTask.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.widget.PullRefreshListener;

class GoodsLoadMoreListener implements PullRefreshListener {

	final GoodsActivity activity;

	GoodsLoadMoreListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshGoods();
	}

	@Override
	public void onLoadMore() {
			// A new task is created on every call because an AsyncTask instance can execute only
			// once.
			activity.goodsListTask = new GoodsListLoadTask(activity);
			activity.goodsListTask.execute(activity.buildGoodsListRequest(false, false));
	}

}
