/*
 * Drives the order list's three tabs, the order detail and the order result under Robolectric
 * against a fresh TestServer, comparing what the screens show with what the server reports. Each
 * test signs in and builds the list, then reaches a tab's fragment by the pager's tag. From there
 * it waits for the tab's list, taps its rows, buttons and footer, and confirms any dialog that
 * opens. The status and change helpers call the web service directly: they read an order's state,
 * or cancel and delete orders behind the screens. This lets tests check that the screens follow
 * changes made elsewhere.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.pullDown;
import static com.elreza.appfactory.Screens.signIn;
import static com.elreza.appfactory.Screens.slowNetwork;
import static com.elreza.appfactory.Screens.tapRow;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alipay.android.app.sdk.a;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestGetMyOrderDetailDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.MyOrderDetailActivity;
import com.elreza.appfactory.gui.activity.OrderListActivity;
import com.elreza.appfactory.gui.activity.OrderResultActivity;
import com.elreza.appfactory.gui.activity.ScoreCenterActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/** My orders: the three tabs, the detail, paying, cancelling, deleting and receiving an order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/** The configuration fetched as the splash does. */
	@Before
	public void setUp() throws Exception {
		TestServer.fresh();
		new WebServiceImpl().getConfig(APPFactoryApplication.getInstance(), new RequestConfigDto(), false);
	}

	/** Lets the screens' loads end, so none renews the session of the next test. */
	@After
	public void tearDown() throws Exception {
		// answerPaid is put back to false, so a test that set it to true does not carry it into
		// the next test.
		a.answerPaid(false);
		TestServer.settle();
	}


	private Activity orders() throws Exception {
		// Signing in comes first, so the list's first loads, started by setup(), carry a session.
		signIn("13800138000", "123456");
		return Robolectric.buildActivity(OrderListActivity.class).setup().get();
	}

	/** A view of a tab's page. */
	private View view(Activity orders, int position, int id) {
		// FragmentPagerAdapter names each page android:switcher:<pager id>:<position>. The
		// fragment and its view must already exist, or the lookup yields null and the chained call
		// throws.
		String tag = "android:switcher:" + R.id.vPager + ":" + position;
		return ((OrderListActivity) orders).getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
	}

	/** The list of a tab, once loaded. */
	private ListView tab(Activity orders, int position) throws Exception {
		ListView list = (ListView) view(orders, position, R.id.orders_list);
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		return list;
	}

	/** Clicks a button of the row that shows the text, and confirms its dialog if one opens. */
	private void act(ListView list, String text, int button) throws Exception {
		// Each row is made fresh from the adapter rather than taken from the screen, so a row that
		// is off screen can still be acted on.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				row.findViewById(button).performClick();
				// getLatestDialog can still return an earlier dialog, so the dialog is confirmed
				// only if it is showing. For a button that opens no dialog, the method simply
				// returns.
				AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				}
				return;
			}
		}
		// If no row shows the text, the test fails here.
		throw new AssertionError("no row " + text);
	}

	/** Taps the list's footer, "查看更多", and waits for the next page. */
	private void more(ListView list) throws Exception {
		// The footer is the adapter's last position. The count growing past its old value shows
		// that the next page has arrived.
		int count = list.getAdapter().getCount();
		list.getAdapter().getView(count - 1, null, list).performClick();
		waitFor(() -> list.getAdapter().getCount() > count);
	}

	/** The order's status as the server now tells it, or its refusal. */
	private String status(String orderId) {
		RequestGetMyOrderDetailDto request = new RequestGetMyOrderDetailDto();
		request.setMerchantid(APPFactoryApplication.getInstance().getString(R.string.merchantid));
		request.setSessionid(SessionManager.getSessionId());
		request.setOrderid(orderId);
		try {
			// The status is read through the order detail call. A refusal, such as an order that
			// no longer exists, comes back as the exception's message so that tests can compare it
			// as text.
			return new WebServiceImpl().getMyOrderDetail(request).getOrderinfo().getOrderstatusinfo().getOrderstatus();
		} catch (ApiException e) {
			return e.getMessage();
		}
	}

	@Test
	public void eachTabListsItsOrdersOverTwoPages() throws Exception {
		Activity orders = orders();
		// For each tab there are two order ids: one shown on its first page, and one that appears
		// only after the footer loads the second page. Tab 0 has a third page and keeps its
		// footer; the other tabs end after two pages.
		String[][] pages = {{"2026120119", "2026120115"}, {"2026120119", "2026120115"}, {"2026120113", "2026120109"}};
		int[] labels = {R.id.text1, R.id.text2, R.id.text3};
		for (int position = 0; position < 3; position++) {
			// Tapping a tab's label moves the pager to that position.
			orders.findViewById(labels[position]).performClick();
			assertEquals(position, ((ViewPager) orders.findViewById(R.id.vPager)).getCurrentItem());
			ListView list = tab(orders, position);
			assertTrue(texts(list).contains(pages[position][0]));
			assertFalse(texts(list).contains(pages[position][1]));
			more(list);
			assertTrue(texts(list).contains(pages[position][1]));
		}
		assertTrue(texts(tab(orders, 0)).contains("查看更多"));
		assertFalse(texts(tab(orders, 1)).contains("查看更多"));
		assertFalse(texts(tab(orders, 2)).contains("查看更多"));
	}

	/** Opens the detail of the order on the row of the list that shows it. */
	private Activity detail(Activity orders, ListView list, String orderId) throws Exception {
		tapRow(list, orderId);
		Activity detail = next(orders);
		// The helper returns once the detail's loading view is gone.
		waitFor(() -> detail.findViewById(R.id.orderdetail_loading).getVisibility() == View.GONE);
		return detail;
	}

	@Test
	public void anOrdersDetailShowsItsStatusGoodsAndActions() throws Exception {
		Activity orders = orders();
		Activity detail = detail(orders, tab(orders, 0), "2026120118");
		assertTrue(detail instanceof MyOrderDetailActivity);
		List<String> shown = texts(detail.getWindow().getDecorView());
		// An order waiting for payment offers cancelling and paying, but not deleting.
		assertTrue(shown.containsAll(List.of("待付款", "榴莲饼礼盒", "×2", "￥116.00", "2026120118", "支付宝", "取消订单", "付款")));
		assertFalse(shown.contains("删除订单"));
	}

	@Test
	public void cancellingAnOrderWaitingForPaymentTakesItOffThatTab() throws Exception {
		Activity orders = orders();
		ListView all = tab(orders, 0);
		ListView waiting = tab(orders, 1);
		// Cancelling from the waiting tab removes the row there. The all tab keeps the order with
		// its new status, and the server reports it cancelled.
		act(waiting, "2026120119", R.id.ordercancelbt);
		waitFor(() -> !texts(waiting).contains("2026120119"));
		assertEquals("已取消", status("2026120119"));
		waitFor(() -> texts(all).contains("已取消"));
	}

	@Test
	public void aCancelledOrderIsDeletedFromItsDetail() throws Exception {
		Activity orders = orders();
		ListView all = tab(orders, 0);
		// The cancelled order to delete is on the all tab's second page.
		more(all);
		Activity detail = detail(orders, all, "2026120114");
		detail.findViewById(R.id.orderdeletebt).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(detail::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Once the order is deleted, the server refuses it as not existing.
		assertEquals("订单不存在", status("2026120114"));
	}

	@Test
	public void receiptOfAShippedOrderIsConfirmedOnThePaidTab() throws Exception {
		Activity orders = orders();
		ListView paid = tab(orders, 2);
		more(paid);
		// a row is reused: it shows the remaining time only for a shipped order (the list's first
		// and last rows are its header and footer)
		View row = null;
		for (int i = 1; i < paid.getAdapter().getCount() - 1; i++) {
			row = paid.getAdapter().getView(i, row, paid);
			// The check holds both ways: a shipped row must show the remaining time, and any other
			// row must not.
			assertEquals(texts(row).contains("已发货"), texts(row).contains("剩余7天自动确认收货"));
		}
		// Receipt is confirmed on the paid tab. The server then reports the order completed, and a
		// success toast follows.
		act(paid, "2026120111", R.id.orderconfirmbt);
		waitFor(() -> "已完成".equals(status("2026120111")));
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anOrderLeftUnpaidByAlipayStaysWaiting() throws Exception {
		Activity orders = orders();
		// With answerPaid left false, paying from the waiting tab fails with a toast and starts no
		// result screen, and the order stays waiting.
		act(tab(orders, 1), "2026120117", R.id.orderpaybt);
		waitFor(() -> "支付失败：支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(orders).getNextStartedActivity());
		assertEquals("待付款", status("2026120117"));
	}

	@Test
	public void aPaidOrderShowsItsResultLeadingToTheScoreCentreAndTheOrders() throws Exception {
		a.answerPaid(true);
		Activity orders = orders();
		act(tab(orders, 0), "2026120116", R.id.orderpaybt);
		Activity result = next(orders);
		assertTrue(result instanceof OrderResultActivity);
		assertTrue(texts(result.getWindow().getDecorView())
				.containsAll(List.of("支付成功", "2026120116", "90.00元", "在线支付", "确认收货后即可获得积分")));
		assertEquals("已付款", status("2026120116"));
		// The result's two links start the score centre and the order list.
		result.findViewById(R.id.orderapoint_item).performClick();
		assertEquals(ScoreCenterActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		result.findViewById(R.id.vieworder).performClick();
		assertEquals(OrderListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aVoucherPaidFromItsDetailShowsItsResultWithItsValidity() throws Exception {
		a.answerPaid(true);
		Activity orders = orders();
		ListView waiting = tab(orders, 1);
		more(waiting);
		// The voucher order is on the waiting tab's second page. Paying from its detail opens the
		// result, which shows the voucher's validity and its score note.
		Activity detail = detail(orders, waiting, "2026120115");
		detail.findViewById(R.id.orderpaybt).performClick();
		Activity result = next(detail);
		assertTrue(texts(result.getWindow().getDecorView())
				.containsAll(List.of("支付成功", "2026120115", "2026-12-01至2027-03-01", "消费后即可获得积分")));
		assertEquals("已付款", status("2026120115"));
	}

	@Test
	public void theServerRefusesAnActionTheOrderNoLongerAllows() throws Exception {
		Activity orders = orders();
		Activity detail = detail(orders, tab(orders, 1), "2026120117");
		// The order is cancelled behind the open detail, which still offers paying. The server
		// refuses the payment with its own text, and a second cancel is refused too. change
		// returns 0 on success and the refusal text otherwise.
		assertEquals("0", change("2026120117", "OrderCancel"));
		detail.findViewById(R.id.orderpaybt).performClick();
		waitFor(() -> "该订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该订单不能取消", change("2026120117", "OrderCancel"));
	}

	@Test
	public void ordersAreNotListedToAUserNotSignedInUntilTheReloadAfterSigningIn() throws Exception {
		new WebServiceImpl().getConfig(APPFactoryApplication.getInstance(), new RequestConfigDto(), false);
		// The list is opened before signing in, so the first tab's load is refused with a sign-in
		// toast and its reload view shows. After signing in, tapping reload lists the orders.
		Activity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		View reload = view(orders, 0, R.id.orders_reload);
		waitFor(() -> reload.getVisibility() == View.VISIBLE);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		signIn("13800138000", "123456");
		reload.performClick();
		assertTrue(texts(tab(orders, 0)).contains("2026120119"));
	}

	@Test
	public void aPullWhileTheFirstLoadRunsListsTheOrders() throws Exception {
		signIn("13800138000", "123456");
		// The latch holds the network until the pull on the waiting tab has been made, so the pull
		// runs while the first load is still out. Releasing the latch must still end with the
		// orders listed.
		CountDownLatch slow = slowNetwork();
		Activity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		ListView waiting = (ListView) view(orders, 1, R.id.orders_list);
		pullDown(waiting);
		slow.countDown();
		waitFor(() -> texts(waiting).contains("2026120119"));
	}

	/** Cancels or deletes the order from elsewhere: the server's answer. */
	private String change(String orderId, String cmd) throws ApiException {
		RequestOrderDetailDto request = new RequestOrderDetailDto();
		request.setMerchantid(APPFactoryApplication.getInstance().getString(R.string.merchantid));
		request.setSessionid(SessionManager.getSessionId());
		request.setOrderid(orderId);
		request.setCmd(cmd);
		return new WebServiceImpl().getOrderDetail(request);
	}

	@Test
	public void aLastPageEmptiedFromElsewhereKeepsEachTabsRowsShown() throws Exception {
		Activity orders = orders();
		ListView all = tab(orders, 0);
		more(all);
		// All three tabs are loaded before the changes, with the all tab already on its second
		// page. Each footer tap therefore asks for a page that is now empty.
		ListView[] tabs = {all, tab(orders, 1), tab(orders, 2)};
		// the waiting and the paid tabs' second pages go, and the third page of all
		assertEquals("0", change("2026120115", "OrderCancel"));
		for (String orderId : List.of("2026120115", "2026120114", "2026120109")) {
			assertEquals("0", change(orderId, "OrderDelete"));
		}
		String[] first = {"2026120119", "2026120119", "2026120113"};
		for (int position = 0; position < 3; position++) {
			ListView list = tabs[position];
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
			// No new rows arrive to wait for, so settle lets the load end before the checks. The
			// rows already shown stay, and the footer goes.
			TestServer.settle();
			assertTrue(texts(list).contains(first[position]));
			assertFalse(texts(list).contains("查看更多"));
		}
	}
}
