/*
 * Two requests from PullLoadListView; each one stays blocked until the owner calls stopRefresh or
 * stopLoadMore.
 */
package com.elreza.appfactory.gui.widget;

/**
 * What a {@link PullLoadListView} asks of its owner: a refresh when pulled down, the next page
 * when its footer is tapped.
 */
public interface PullRefreshListener {

	void onRefresh();

	void onLoadMore();
}
