/*
 * Robolectric tests of the goods tab and the screens it leads to, each on a fresh ShopServer with
 * the configuration fetched and city 1 saved as if chosen at the first run. goodsTab builds
 * MainActivity, switches to the goods tab and, unless told not to, waits for the first page;
 * detail and search start from it. TestServer.stop and restart take the server away for the
 * offline cases, and restart sits in finally so later tests always get it back. row builds a list
 * row through the adapter, and find searches a view tree depth-first for the first view of a type.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.currentTab;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.open;
import static com.elreza.appfactory.Screens.pullDown;
import static com.elreza.appfactory.Screens.swipeLeft;
import static com.elreza.appfactory.Screens.tapRow;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dongfangrunzefuerbaojian.wxapi.WXEntryActivity;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.BigImageShowActivity;
import com.elreza.appfactory.gui.activity.GoodDetailActivity;
import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.NewOrderFormActivity;
import com.elreza.appfactory.gui.activity.SearchActivity;
import com.elreza.appfactory.gui.activity.VideoFullActivity;
import com.elreza.appfactory.gui.activity.WebActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.fresh();
		// what the start left: the configuration, and the city the user chose on the first run
		new WebServiceImpl().getConfig(APPFactoryApplication.getInstance(), new RequestConfigDto(), false);
		PreferenceUtil.save(PreferenceUtil.CITY, new com.google.gson.Gson().fromJson("{\"id\":\"1\",\"name\":\"吉隆坡\"}", CityDto.class));
	}

	@After
	public void tearDown() throws Exception {
		TestServer.settle();
	}

	@Test
	public void goodsTabListsGoodsOverTwoPagesAndByCategory() throws Exception {
		Activity goods = goodsTab();
		ListView list = (ListView) goods.findViewById(R.id.goods_list);
		assertTrue(texts(list).contains("榴莲饼礼盒"));
		assertFalse(texts(list).contains("白咖啡"));
		// The first page lacks a later item; tapping the last row, the load-more row, adds it
		// while keeping the first page and removing the load-more text.
		row(list, list.getAdapter().getCount() - 1).performClick();
		waitFor(() -> texts(list).contains("白咖啡"));
		assertTrue(texts(list).contains("榴莲饼礼盒"));
		assertFalse(texts(list).contains("查看更多"));
		// Pulling down reloads from page one, so the second page's item goes and the load-more row
		// comes back.
		pullDown(list);
		waitFor(() -> !texts(list).contains("白咖啡"));
		assertTrue(texts(list).contains("查看更多"));
		row(list, 1).performClick();
		// Row 1 opens a choice dialog; picking item 2 replaces the list with goods of that choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		waitFor(() -> !texts(list).contains("榴莲饼礼盒"));
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("美容", "美甲体验券", "椰子油")));
	}

	@Test
	public void firstPageIsCachedAndAFailedLoadWithoutItOffersRetry() throws Exception {
		// With the server down and nothing cached, the tab shows its retry view instead of goods.
		TestServer.stop();
		Activity goods;
		try {
			goods = goodsTab(false);
			waitFor(() -> goods.findViewById(R.id.goods_retry).getVisibility() == View.VISIBLE);
		} finally {
			TestServer.restart();
		}
		// Retry loads once the server is back, and this successful first page is the one cached.
		click(goods, R.id.goods_retry);
		waitFor(() -> texts(goods.findViewById(R.id.goods_list)).contains("榴莲饼礼盒"));
		TestServer.stop();
		ShadowToast.reset();
		try {
			Activity offline = goodsTab(false);
			// Offline again, a toast reports the failure, but the cached first page is shown and
			// retry stays hidden.
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertTrue(texts(offline.findViewById(R.id.goods_list)).contains("榴莲饼礼盒"));
			assertEquals(View.GONE, offline.findViewById(R.id.goods_retry).getVisibility());
		} finally {
			TestServer.restart();
		}
	}

	@Test
	public void aFirstPageWhoseSessionsAreRejectedIsNotCached() throws Exception {
		// Lifetime 0 rejects every session, so the first page fails and only the retry view
		// appears.
		server.setSessionLifetime(0);
		Activity rejected = goodsTab(false);
		waitFor(() -> rejected.findViewById(R.id.goods_retry).getVisibility() == View.VISIBLE);
		// With a 30-minute lifetime (30*60*1000 ms) the next tab must load its goods from the
		// server, so nothing from the failed load was cached.
		server.setSessionLifetime(30 * 60 * 1000L);
		goodsTab();
	}

	@Test
	public void goodsDetailCallsAStore() throws Exception {
		Activity detail = detail("榴莲饼礼盒");
		assertTrue(texts(detail.getWindow().getDecorView()).contains("25.00"));
		// The call button opens a dialog listing the stores; choosing one starts a dial intent
		// with that store's number.
		click(detail, R.id.gooddetail_call);
		ListView stores = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		tapRow(stores, "吉隆坡孟沙店");
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0322820002", dial.getDataString());
	}

	@Test
	public void promotionDetailCallsTheMerchantAndPlaysItsVideo() throws Exception {
		Intent open = new Intent(APPFactoryApplication.getInstance(), GoodDetailActivity.class);
		// Type 1 opens a promotion rather than goods: there is no buy button, the HTML goes to the
		// promo WebView, and the call list holds the merchant's number.
		Activity detail = open(open.putExtra("goodsOrActivityId", "1").putExtra("type", 1));
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("新春特惠"));
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.gooddetail_promo)).getLastLoadDataWithBaseURL().data.contains("全场八折"));
		assertEquals(View.GONE, detail.findViewById(R.id.gooddetail_buy).getVisibility());
		click(detail, R.id.gooddetail_call);
		tapRow(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), "0123459999");
		assertEquals("tel:0123459999", shadowOf(detail).getNextStartedActivity().getDataString());
		click(detail, R.id.gooddetail_video);
		Activity video = next(detail);
		assertTrue(video instanceof VideoFullActivity);
		// The video screen gets the media URL in the "mediaurl" extra.
		assertEquals("http://localhost/media/p1.mp4", video.getIntent().getStringExtra("mediaurl"));
	}

	@Test
	public void picturesOpenAtFullSizeAndPage() throws Exception {
		Activity detail = detail("榴莲饼礼盒");
		click(detail, R.id.gooddetail_image);
		Activity images = next(detail);
		assertTrue(images instanceof BigImageShowActivity);
		// bigshowtotal shows the picture count, 2, and bigshowcru the current page, which is 2
		// after one swipe.
		assertEquals("2", ((TextView) images.findViewById(R.id.bigshowtotal)).getText().toString());
		swipeLeft(images.findViewById(R.id.pager));
		assertEquals("2", ((TextView) images.findViewById(R.id.bigshowcru)).getText().toString());
	}

	@Test
	public void linkInTheDescriptionOpensInTheApp() throws Exception {
		Activity detail = detail("榴莲饼礼盒");
		WebView desc = (WebView) detail.findViewById(R.id.gooddetail_desc);
		assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("产地介绍"));
		// The finished-page callback is called by hand, and the description must be visible
		// afterwards.
		shadowOf(desc).getWebViewClient().onPageFinished(desc, null);
		assertEquals(View.VISIBLE, desc.getVisibility());
		// A link followed from the description opens in the app's WebActivity, which loads that
		// URL.
		shadowOf(desc).getWebViewClient().shouldOverrideUrlLoading(desc, "http://localhost/yanwo");
		Activity web = next(detail);
		assertTrue(web instanceof WebActivity);
		assertEquals("http://localhost/yanwo", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void shareGoesToWeChatAndItsAnswerIsShown() throws Exception {
		Activity detail = detail("榴莲饼礼盒");
		click(detail, R.id.gooddetail_share);
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.share_wechat).performClick();
		// The newest request handed to the share API must carry the goods name and a URL ending in
		// its goods path.
		BaseReq sent = WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
		assertEquals("榴莲饼礼盒", sent.title);
		assertTrue(sent.url.endsWith("goods/101"));
		Intent answer = shadowOf(detail).getNextStartedActivity();
		// The intent the detail started is fed to the entry activity, which toasts success and
		// finishes.
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void buyingSignedOutGoesToTheLoginAndSignedInOpensTheOrderForm() throws Exception {
		Activity detail = detail("榴莲饼礼盒");
		click(detail, R.id.gooddetail_buy);
		Activity login = next(detail);
		assertTrue(login instanceof LoginActivity);
		// Signed out, buy opens the login with target 100; after signing in, the same button opens
		// the order form for this goods.
		assertEquals(100, login.getIntent().getIntExtra("target", -1));
		((EditText) login.findViewById(R.id.login_account)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		click(login, R.id.login_ok);
		waitFor(() -> login.isFinishing());
		click(detail, R.id.gooddetail_buy);
		Activity form = next(detail);
		assertTrue(form instanceof NewOrderFormActivity);
		assertEquals("榴莲饼礼盒", ((TextView) form.findViewById(R.id.goodtitle)).getText().toString());
	}

	@Test
	public void searchFindsGoodsAndStoresKeepsTheKeywordsAndClearsThem() throws Exception {
		SearchActivity search = search();
		searchFor(search, "椰子");
		ListView results = (ListView) search.findViewById(R.id.search_result);
		waitFor(() -> results.getVisibility() == View.VISIBLE);
		assertTrue(texts(results).containsAll(java.util.Arrays.asList("椰子糖", "椰子油")));
		TextView name = find(row(results, 0), TextView.class);
		// The hit's name carries exactly one colour span, the highlighted keyword.
		assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class).length);
		((EditText) search.findViewById(R.id.search_edit)).setText("孟沙");
		// After the type button, the same screen lists a store for the new keyword.
		click(search, R.id.search_type);
		waitFor(() -> texts(results).contains("吉隆坡孟沙店"));
		((EditText) search.findViewById(R.id.search_edit)).setText("");
		ListView history = (ListView) search.findViewById(R.id.search_history_list);
		// History lists the newest keyword first and ends with the clear row; tapping a keyword
		// runs it again.
		assertEquals(java.util.Arrays.asList("孟沙", "椰子", "清除搜索记录"), texts(history));
		row(history, 0).performClick();
		waitFor(() -> results.getVisibility() == View.VISIBLE);
		assertEquals("孟沙", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
		((EditText) search.findViewById(R.id.search_edit)).setText("");
		row(history, 2).performClick();
		assertEquals(0, history.getAdapter().getCount());
		// A new search screen also starts with an empty history, so the clearing was stored.
		assertEquals(0, ((ListView) search().findViewById(R.id.search_history_list)).getAdapter().getCount());
	}

	@Test
	public void searchWithNoHitsShowsTheEmptyState() throws Exception {
		SearchActivity search = search();
		searchFor(search, "燕窝");
		// No hits shows the empty view and hides the result list.
		waitFor(() -> search.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.findViewById(R.id.search_result).getVisibility());
	}

	private Activity goodsTab() throws Exception {
		return goodsTab(true);
	}

	/** The goods tab of the main screen, once its goods are shown (if loaded). */
	private Activity goodsTab(boolean loaded) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTabByTag("goods");
		Activity goods = currentTab(main);
		if (loaded) {
			waitFor(() -> texts(goods.findViewById(R.id.goods_list)).contains("榴莲饼礼盒"));
		}
		return goods;
	}

	private Activity detail(String goodsName) throws Exception {
		Activity goods = goodsTab();
		tapRow((ListView) goods.findViewById(R.id.goods_list), goodsName);
		Activity detail = next(goods);
		assertTrue(detail instanceof GoodDetailActivity);
		// Waits until the detail's own load shows the name, not just until the screen exists.
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains(goodsName));
		return detail;
	}

	private SearchActivity search() throws Exception {
		Activity goods = goodsTab();
		click(goods, R.id.goods_search);
		return (SearchActivity) next(goods);
	}

	private static void searchFor(Activity search, String keyword) {
		((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
		// Typing sets the action row's text to the keyword in curly quotes before it is pressed.
		assertEquals("搜索 \u201c" + keyword + "\u201d", ((TextView) search.findViewById(R.id.search_action)).getText().toString());
		click(search, R.id.search_action);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row from the adapter with no recycled view; it is not the row on screen,
		// yet clicking it acts on the list as the tests expect.
		return list.getAdapter().getView(position, null, list);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// Children are searched in order and the first match wins; for a view that is not a group
		// the loop ends at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		// Returns null when nothing in the tree has the type.
		return null;
	}
}
