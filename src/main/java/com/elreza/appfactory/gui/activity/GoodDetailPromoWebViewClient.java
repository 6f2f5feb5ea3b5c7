/*
 * Web view client for the promo content. When a page finishes, it swaps the promo loading
 * indicator for the content, and it hands every link navigation to LinkSpan.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elreza.appfactory.util2.LinkSpan;

class GoodDetailPromoWebViewClient extends WebViewClient {

	final GoodDetailActivity activity;

	GoodDetailPromoWebViewClient(GoodDetailActivity goodDetailActivity) {
		activity = goodDetailActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.promoContent.setVisibility(View.VISIBLE);
		activity.promoLoading.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LinkSpan.openUrl(activity, url);
		// Returning true keeps the web view from loading the URL itself.
		return true;
	}

}
