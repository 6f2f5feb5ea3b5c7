/*
 * Hosts a single WebView that loads the URL from the launching intent's LinkSpan.EXTRA_URL extra;
 * the return button only finishes the activity.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.LinkSpan;

/**
 * Shows the web page of the link passed in LinkSpan.EXTRA_URL, following its links in place.
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		findViewById(R.id.web_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.web_view);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing the
		// URLs to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(LinkSpan.EXTRA_URL));
	}
}
