package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

class OrderListScrollListener implements AbsListView.OnScrollListener {

    OrderListScrollListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other scroll state passes false. A fling passes true, unless com.image.cache.ImageLoader.isLoading() holds,
        // in which case nothing changes.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (!com.image.cache.ImageLoader.isLoading())
                fragment.imageLoader.setPauseWork(true);
        } else {
            fragment.imageLoader.setPauseWork(false);
        }
    }

    final OrderListFragment fragment;
}
