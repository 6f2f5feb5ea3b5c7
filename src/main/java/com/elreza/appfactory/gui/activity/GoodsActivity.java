/*
 * Lists goods in pages. onCreate adds a category bar header, sets GoodsAdapter over goodsList and
 * calls loadGoods(true, true). GoodsListLoadTask then fills goodsList, categorys and pageIndex.
 * The listeners and the task share package fields: categoryId picks the category, pageIndex the
 * next page, and city the city. refresh, retry and refreshGoods reload page 1 from the server;
 * only onCreate's first load may use the cache. A city chosen under request code 1 comes back
 * through onActivityResult.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.gui.widget.OnSelectListener;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.image.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品: the goods of the city by page and category. The list's first two rows are its refresh
 * header and the category bar.
 */
public class GoodsActivity extends Activity {

	Context context;
	Resources resources;
	// 定位的城市
	String gpsCity = "";
	private CityDto city;
	List<NormalGoodsDto> goodsList = new ArrayList<NormalGoodsDto>();
	List<GoodsListDto.Category> categorys;
	GoodsAdapter goodsAdapter;
	PullLoadListView goodsListView;
	GoodsListLoadTask goodsListTask;
	ImageLoader imageFetcher;
	View loadingView;
	View retryView;
	View reloadView;
	TextView categoryText;
	/**
	 * Empty means all categories, the id showCategories passes for its first entry, 全部.
	 */
	String categoryId = "";
	String categoryName;
	/**
	 * The next page to request, as a string; GoodsListLoadTask sets it to the loaded page plus
	 * one.
	 */
	String pageIndex = "1";
	private Button cityButton;
	/**
	 * Matched against the tab bar's target names, and used as the key for the configured title.
	 */
	private String tabName = "goods";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods);
		context = this;
		resources = getResources();
		imageFetcher = ImageLoader.getInstance(context);
		city = PreferenceUtil.getCity(this);
		((RelativeLayout) findViewById(R.id.goods_top)).setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.goods_title)).setText(title != null ? title
				: APPFactoryApplication.getInstance().getConfiguration().getTitleHashMap().get(tabName));
		setupTopButtons();
		findViewById(R.id.goods_search).setOnClickListener(new GoodsSearchClickListener(this));
		findViewById(R.id.goods_refresh).setOnClickListener(new GoodsRefreshClickListener(this));
		loadingView = findViewById(R.id.goods_loading);
		retryView = findViewById(R.id.goods_retry);
		retryView.setOnClickListener(new GoodsRetryClickListener(this));
		reloadView = findViewById(R.id.goods_reload);
		reloadView.setOnClickListener(new GoodsReloadClickListener(this));

		goodsListView = (PullLoadListView) findViewById(R.id.goods_list);
		// Inflated with the list as parent but not attached, so addHeaderView can add it as a row.
		View categoryBar = getLayoutInflater().inflate(R.layout.goods_category, goodsListView, false);
		categoryText = (TextView) categoryBar.findViewById(R.id.goods_category);
		categoryBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCategories(new GoodsSelectListener(GoodsActivity.this));
			}
		});
		goodsListView.addHeaderView(categoryBar);
		goodsAdapter = new GoodsAdapter(this, goodsList);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setXListViewListener(new GoodsLoadMoreListener(this));
		goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
		goodsListView.setOnScrollListener(new GoodsScrollListener(this));
		// The first load shows the loading view; refreshGoods is the only reload that skips
		// showLoading.
		showLoading();
		loadGoods(true, true);
	}

	/** The city button on the first tab, the close button off the tab bar. */
	private void setupTopButtons() {
		cityButton = (Button) findViewById(R.id.goods_city);
		ImageButton returnButton = (ImageButton) findViewById(R.id.goods_return);
		returnButton.setVisibility(View.GONE);
		cityButton.setVisibility(View.GONE);
		List<ConfigDto.TabBarItem> tabBar = APPFactoryApplication.getInstance()
				.getConfiguration().getTabBar();
		// The tab bar must have at least one item. On the first tab the city button shows, with
		// the stored city's name when there is one.
		if (tabName.equals(tabBar.get(0).getTargetName())) {
			cityButton.setVisibility(View.VISIBLE);
			if (city != null) {
				cityButton.setText(city.getName());
			}
			cityButton.setOnClickListener(new GoodsCityClickListener(this));
			return;
		}
		// On any other tab neither button shows. Off the tab bar the return button appears with
		// the configured top button background.
		for (ConfigDto.TabBarItem item : tabBar) {
			if (tabName.equals(item.getTargetName())) {
				return;
			}
		}
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance()
				.getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new GoodsCloseClickListener(this));
	}

	/** The categories of the last list, 全部 first, for the listener to pick from. */
	private void showCategories(final OnSelectListener listener) {
		// Before any list has loaded the dialog offers only 全部.
		final List<GoodsListDto.Category> choices = categorys == null ? new ArrayList<GoodsListDto.Category>() : categorys;
		String[] names = new String[choices.size() + 1];
		names[0] = "全部";
		for (int i = 0; i < choices.size(); i++) {
			names[i + 1] = choices.get(i).getName();
		}
		new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 is 全部 and sends an empty id; otherwise the index is shifted by one, so
				// which 2 picks choices.get(1).
				if (which == 0) {
					listener.onSelect("", "全部");
				} else {
					listener.onSelect(choices.get(which - 1).getId(), choices.get(which - 1).getName());
				}
			}
		}).show();
	}

	/** A request for page 1 (firstPage) or the next page, from the cache if asked. */
	RequestGoodsListDto buildGoodsListRequest(boolean loadFromCache, boolean firstPage) {
		RequestGoodsListDto request = new RequestGoodsListDto();
		request.setLoadFromCache(loadFromCache);
		// p is "1" for a first page and pageIndex otherwise, for example "3" after page 2 has
		// loaded.
		request.setP(firstPage ? "1" : pageIndex);
		request.setSessionid(SessionManager.getSessionId());
		request.setMerchantid(resources.getString(R.string.merchantid));
		// With no stored city the request carries no city id.
		if (city != null) {
			request.setCityid(city.getId());
		}
		request.setCategoryid(categoryId);
		return request;
	}

	/**
	 * Each call starts a new task and replaces goodsListTask; an earlier task is not cancelled
	 * here.
	 */
	void loadGoods(boolean loadFromCache, boolean firstPage) {
		goodsListTask = new GoodsListLoadTask(this);
		goodsListTask.execute(buildGoodsListRequest(loadFromCache, firstPage));
	}

	void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		reloadView.setVisibility(View.GONE);
	}

	void refreshGoods() {
		loadGoods(false, true);
	}

	void refresh() {
		showLoading();
		loadGoods(false, true);
	}

	void retry() {
		showLoading();
		loadGoods(false, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the city choice; a null intent means nothing came back.
		if (requestCode == 1 && data != null) {
			CityDto dto = (CityDto) data.getSerializableExtra("choiceCity");
			// Reloads only when the city id changed; choosing the same city keeps the current
			// list.
			if (city == null || !dto.getId().equals(city.getId())) {
				cityButton.setText(dto.getName());
				city = dto;
				refresh();
			}
		}
	}
}
