/*
 * Search screen that shows exactly one of six views at a time through showState and sends the
 * typed keyword to SearchGoodsTask or SearchSubbranchTask depending on from. Each search moves its
 * keyword to the front of searchHistory and saves the whole list to preferences as one
 * newline-joined string, which loadSearchHistory splits back. searchHistory starts null, so
 * loadSearchHistory must run before doSearch or clearSearchHistory.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.DetailedSubBranchDto;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.gui.adapter.GoodsListAdapter;
import com.elreza.appfactory.gui.adapter.SubBranchAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.image.cache.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索: goods or stores ("from") by a keyword; the keywords searched are kept, newest first, and
 * shown while the search field is empty.
 */
public class SearchActivity extends Activity {

	public static final int FROM_GOODS = 1;
	public static final int FROM_SUBBRANCH = 2;

	final String tag = "SearchActivity";
	Context context;
	/**
	 * FROM_GOODS or FROM_SUBBRANCH; switchType flips it, and it defaults to goods when the "from"
	 * extra is missing.
	 */
	int from;
	EditText searchEdit;
	TextView searchActionText;
	ListView resultListView;
	private ListView historyListView;
	private SearchHistoryAdapter historyAdapter;
	List<String> searchHistory;
	ImageLoader imageLoader;
	GoodsListAdapter goodsAdapter;
	List<NormalGoodsDto> goodsList;
	SubBranchAdapter branchAdapter;
	List<DetailedSubBranchDto> branchList;
	/** the views of states 0 (history) to 5 (no hits) */
	private View[] stateViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		context = getApplicationContext();
		from = getIntent().getIntExtra("from", FROM_GOODS);
		imageLoader = ImageLoader.getInstance(context);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchActionText = (TextView) findViewById(R.id.search_action);
		resultListView = (ListView) findViewById(R.id.search_result);
		historyListView = (ListView) findViewById(R.id.search_history_list);
		// Order matters: each view's index in this array is its state number in showState.
		stateViews = new View[] { historyListView, searchActionText, findViewById(R.id.search_loading),
				findViewById(R.id.search_error), resultListView, findViewById(R.id.search_empty) };
		historyAdapter = new SearchHistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchActionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSearch();
			}
		});
		findViewById(R.id.search_type).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchType();
			}
		});
		showType();
		showState(0);
	}

	/** Goods or stores: the other kind, searched again if a keyword is typed. */
	private void switchType() {
		// Both adapters are cleared so that neither kind's adapter carries over into the other
		// kind's results.
		from = from == FROM_GOODS ? FROM_SUBBRANCH : FROM_GOODS;
		goodsAdapter = null;
		branchAdapter = null;
		showType();
		// Only a non-blank keyword triggers a new search after switching; otherwise only the label
		// changes.
		if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			doSearch();
		}
	}

	private void showType() {
		((TextView) findViewById(R.id.search_type)).setText(from == FROM_GOODS ? "商品" : "门店");
	}

	void showState(int state) {
		for (int i = 0; i < stateViews.length; i++) {
			// Exactly one view is made visible, and a state outside 0 to 5 hides them all.
			stateViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
		}
	}

	void doSearch() {
		String keyword = searchEdit.getText().toString().trim();
		// remove before add keeps each keyword once: with history [a, b], searching b gives [b,
		// a]. An empty field stores "" as a keyword too.
		searchHistory.remove(keyword);
		searchHistory.add(0, keyword);
		// The whole list is rewritten on every search, so preferences always match the in-memory
		// order.
		PreferenceUtil.putString(context, "searchHistory", TextUtils.join("\n", searchHistory));
		historyAdapter.notifyDataSetChanged();
		if (from == FROM_GOODS) {
			new SearchGoodsTask(this, keyword).execute();
		} else {
			new SearchSubbranchTask(this, keyword).execute();
		}
	}

	void loadSearchHistory() {
		String saved = PreferenceUtil.getString(context, "searchHistory", "");
		searchHistory = new ArrayList<String>();
		// Checked because "".split("\n") gives [""], which would turn an empty history into one
		// blank keyword.
		if (!saved.equals("")) {
			searchHistory.addAll(Arrays.asList(saved.split("\n")));
		}
	}

	void clearSearchHistory() {
		searchHistory.clear();
		// Saved as "", which loadSearchHistory reads back as an empty list.
		PreferenceUtil.putString(context, "searchHistory", "");
		historyAdapter.notifyDataSetChanged();
	}
}
