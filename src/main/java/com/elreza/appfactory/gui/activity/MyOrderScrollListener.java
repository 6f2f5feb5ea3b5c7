/*
 * Pauses the fragment's shared image loader while the order list flings and resumes it when the
 * list is touched or settles. onScroll does nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

import com.image.cache.ImageLoader;

class MyOrderScrollListener implements AbsListView.OnScrollListener {
    final MyOrderFragment owner;

    MyOrderScrollListener(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading pauses only during a fling while the loader reports no load in
        // progress. Any other scroll state resumes it.
        if (scrollState == SCROLL_STATE_FLING) {
            if (!ImageLoader.isLoading())
                owner.imageLoader.setPauseWork(true);
        } else {
            // Every non-fling state resumes loading, so a pause set during a fling always ends
            // when the fling stops.
            owner.imageLoader.setPauseWork(false);
        }
    }
}
