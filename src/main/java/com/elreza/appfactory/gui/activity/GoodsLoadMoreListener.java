package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.gui.widget.PullRefreshListener;

class GoodsLoadMoreListener implements PullRefreshListener {

	final GoodsActivity activity;

	GoodsLoadMoreListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Pull to refresh delegates to refreshGoods.
		activity.refreshGoods();
	}

	@Override
	public void onLoadMore() {
		 RequestGoodsListDto reqDto = activity.buildGoodsListRequest(
					false, false);
			// Each load-more replaces goodsListTask with a new task built from
			// buildGoodsListRequest(false, false).
			activity.goodsListTask = new GoodsListLoadTask(activity);
			activity.goodsListTask.execute(reqDto);
	}

}
