package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.image.cache.ImageLoader;

class MyOrderScrollListener implements AbsListView.OnScrollListener {
    final MyOrderFragment owner;

    MyOrderScrollListener(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // Image loading pauses only during a fling while the loader reports no load in
        // progress. Any other scroll state resumes it.
        if (i == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (!ImageLoader.isLoading())
                owner.imageLoader.setPauseWork(true);
        } else {
            owner.imageLoader.setPauseWork(false);
        }
    }
}
