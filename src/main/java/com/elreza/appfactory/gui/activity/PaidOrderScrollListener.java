/*
 * Links the paid-order list's scrolling to the fragment's request queue. Queued work is paused
 * during a fling and resumed once scrolling slows or stops.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.AbsListView;

class PaidOrderScrollListener implements AbsListView.OnScrollListener {
    /**
     * The fragment whose requestQueue this listener pauses and resumes, kept for the listener's
     * lifetime.
     */
    final PaidOrderListFragment activity;

    PaidOrderScrollListener(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While flinging, the request queue is paused unless com.image.cache.ImageLoader.isLoading() returns true; any
        // other scroll state resumes it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            if (!com.image.cache.ImageLoader.isLoading())
                activity.requestQueue.setPauseWork(true);
        } else
            activity.requestQueue.setPauseWork(false);
    }
}
