/*
 * Shows one goods item or activity. onCreate reads the id and type, wires the close and error
 * views, and creates a WeChat API client. loadDetail then starts PtGoodsDetailLoadTask or
 * PtDetailsLoadTask with the session id. showGoodsDetails and showPtDetails read goodsDetails and
 * ptDetails, so those must be set before either is called. Both then hand name, pictures, video
 * URL and HTML to show. Goods use the desc web view and its loading view, and activities use the
 * promo pair.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.constant.ApiUrls;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;
import com.image.cache.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情: a goods item ("type" 2) or an activity (any other type), by the "goodsOrActivityId" extra,
 * with its pictures, video, description, calls, sharing and, for goods, buying.
 */
public class GoodDetailActivity extends Activity {

	Context context;
	Resources resources;
	String goodsId;
	private boolean isGoods;
	PtGoodsDetailsDto goodsDetails;
	PtDetailsDto ptDetails;
	CommonLoadingDialog loadingDialog;
	View loadingView;
	View errorView;
	WebView descContent;
	View descLoading;
	WebView promoContent;
	View promoLoading;
	ShareDialog shareDialog;
	IWXAPI shareClient;
	com.weibo.sdk.android.c.a shareHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gooddetail);
		context = this;
		resources = getResources();
		goodsId = getIntent().getStringExtra("goodsOrActivityId");
		// A missing "type" extra defaults to 2, so goods is the default; type 1, for example,
		// loads an activity.
		isGoods = getIntent().getIntExtra("type", 2) == 2;
		findViewById(R.id.gooddetail_top).setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration()
				.getColor());
		findViewById(R.id.gooddetail_close).setOnClickListener(new GoodDetailCloseClickListener(this));
		// The client is created and registered with the same WeChat app id from resources.
		shareClient = WXAPIFactory.createWXAPI(this, resources.getString(R.string.weixin_appid));
		shareClient.registerApp(resources.getString(R.string.weixin_appid));
		loadingView = findViewById(R.id.gooddetail_loading);
		errorView = findViewById(R.id.gooddetail_error);
		// The error view itself is the retry target.
		errorView.setOnClickListener(new GoodDetailRetryClickListener(this));
		descContent = (WebView) findViewById(R.id.gooddetail_desc);
		descLoading = findViewById(R.id.gooddetail_desc_loading);
		promoContent = (WebView) findViewById(R.id.gooddetail_promo);
		promoLoading = findViewById(R.id.gooddetail_promo_loading);
		loadDetail();
	}

	/**
	 * Each call starts a new task of the kind chosen by isGoods, with the current session id.
	 */
	void loadDetail() {
		if (isGoods) {
			RequestPtGoodsDetailDto request = new RequestPtGoodsDetailDto();
			request.setSessionid(SessionManager.getSessionId());
			request.setGoodsid(goodsId);
			new PtGoodsDetailLoadTask(this).execute(request);
		} else {
			RequestPtDetailsDto request = new RequestPtDetailsDto();
			request.setSessionid(SessionManager.getSessionId());
			request.setId(goodsId);
			new PtDetailsLoadTask(this).execute(request);
		}
	}

	/** The page of the goods item or activity that a share links to. */
	String getShareUrl() {
		// For example, goodsId "42" with isGoods true gives BASE_URL followed by "goods/42".
		return ApiUrls.BASE_URL + (isGoods ? "goods/" : "activity/") + goodsId;
	}

	/**
	 * Only the goods path sets a price, shows the buy button and uses
	 * GoodDetailBranchCallClickListener for calls.
	 */
	void showGoodsDetails() {
		((TextView) findViewById(R.id.gooddetail_price)).setText(goodsDetails.getShowprice());
		findViewById(R.id.gooddetail_call).setOnClickListener(new GoodDetailBranchCallClickListener(this));
		findViewById(R.id.gooddetail_share).setOnClickListener(new GoodDetailShareClickListener(this));
		findViewById(R.id.gooddetail_video).setOnClickListener(new GoodDetailVideoClickListener(this));
		findViewById(R.id.gooddetail_buy).setVisibility(View.VISIBLE);
		findViewById(R.id.gooddetail_buy).setOnClickListener(new GoodDetailBuyClickListener(this));
		descContent.setWebViewClient(new GoodDetailWebViewClient(this));
		show(goodsDetails.getGoodsname(), goodsDetails.getImgs(), goodsDetails.getMediaUrl(), descContent,
				descLoading, goodsDetails.getDesc());
	}

	/**
	 * Activity path: the promo web view pair and its own call, share and video listeners, with no
	 * price or buy button.
	 */
	void showPtDetails() {
		findViewById(R.id.gooddetail_call).setOnClickListener(new GoodDetailCallClickListener(this));
		findViewById(R.id.gooddetail_share).setOnClickListener(new GoodDetailPtShareClickListener(this));
		findViewById(R.id.gooddetail_video).setOnClickListener(new GoodDetailPtVideoClickListener(this));
		promoContent.setWebViewClient(new GoodDetailPromoWebViewClient(this));
		show(ptDetails.getName(), ptDetails.getImgs(), ptDetails.getMediaUrl(), promoContent, promoLoading,
				ptDetails.getDesc());
	}

	/** Name, first picture (tapped: all at full size), video button and the description page. */
	private void show(String name, final List<ImageDto> imgs, String mediaUrl, WebView content, View contentLoading,
			String desc) {
		findViewById(R.id.gooddetail_content).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.gooddetail_name)).setText(name);
		ImageView image = (ImageView) findViewById(R.id.gooddetail_image);
		// With no pictures the image keeps its layout default and gets no click listener.
		if (imgs != null && imgs.size() > 0) {
			ImageLoader.getInstance(context).displayImage(imgs.get(0).getImg(), image, R.drawable.loading,
					R.drawable.loadfail, 720, 480);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodDetailActivity.this, BigImageShowActivity.class);
					// The pictures are copied into an ArrayList for the parcelable extra, and
					// position 0 opens the first one.
					intent.putParcelableArrayListExtra("list", new ArrayList<ImageDto>(imgs));
					intent.putExtra("position", 0);
					startActivity(intent);
				}
			});
		}
		// A null or empty media URL hides the video button.
		findViewById(R.id.gooddetail_video).setVisibility(mediaUrl == null || mediaUrl.equals("") ? View.GONE
				: View.VISIBLE);
		// The content is hidden and its loading view shown before the HTML loads; show never
		// switches them back, so the caller's web view client must do it.
		content.setVisibility(View.GONE);
		contentLoading.setVisibility(View.VISIBLE);
		// With a null base URL, desc is loaded as UTF-8 HTML with no base for relative links.
		content.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
	}
}
