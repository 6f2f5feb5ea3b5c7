/*
 * Drives the order form and the screens it opens under Robolectric. Before each test there is a
 * fresh TestServer, the configuration is loaded and a user is signed in. An order form is opened
 * the way the app opens it: the goods' order info is fetched from the server and passed as an
 * extra. Screens the form starts are found through the shadow's next started intent, and their
 * results are fed back with receiveResult. The address list is returned to by cycling its
 * lifecycle so it reloads, and the server's stock and scores are read back after an order is
 * submitted.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.open;
import static com.elreza.appfactory.Screens.signIn;
import static com.elreza.appfactory.Screens.tapRow;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.type;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.GoodsOrderInfoDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestGetgoodsinfoDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.gui.activity.NewAddressListActivity;
import com.elreza.appfactory.gui.activity.NewOrderFormActivity;
import com.elreza.appfactory.gui.activity.OrderListActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

import com.alipay.android.app.sdk.a;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The order form: delivery addresses, quantity and scores, payment and delivery, submitting. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {

	/**
	 * The test application, set in setUp. It is used for intents, the merchant id and the
	 * configuration fetch.
	 */
	private Context app;

	/** Lets the screens' loads end, so none renews the session of the next test. */
	@After
	public void tearDown() throws Exception {
		// answerPaid is put back to false, so a test that set it to true does not carry it into
		// the next test.
		a.answerPaid(false);
		TestServer.settle();
	}

	@Before
	public void setUp() throws Exception {
		TestServer.fresh();
		app = RuntimeEnvironment.getApplication();
		// the configuration, as the splash screen loads it
		new WebServiceImpl().getConfig(app, new RequestConfigDto(), false);
		// The requests built below read the session id that this sign-in leaves.
		signIn("13800138000", "123456");
	}

	@Test
	public void addTwoAddressesEditOneDeleteOne() throws Exception {
		// The list is kept as a controller so that comeBack can cycle its lifecycle.
		ActivityController<NewAddressListActivity> list = Robolectric.buildActivity(NewAddressListActivity.class,
				new Intent(app, NewAddressListActivity.class).putExtra("addresslisttype", 0)).setup();
		// the empty list opens the add screen by itself
		saveAddress(next(list.get()), "王小明", "13912345678", "武吉免登路1号");
		assertTrue(comeBack(list).contains("王小明"));
		click(list.get(), R.id.addnewaddress);
		saveAddress(next(list.get()), "李丽", "0321-4500001", "孟沙大道2号");
		assertTrue(comeBack(list).contains("李丽"));
		tapRow(addressList(list), "李丽");
		Activity edit = next(list.get());
		// Ticking the default box makes this address the default. After saving, only its row
		// carries the 【默认】 mark, and the first address has lost it.
		click(edit, R.id.setdefaultcheck);
		saveAddress(edit, "李丽", "0321-4500001", "孟沙大道3号");
		String shown = comeBack(list);
		assertTrue(shown.contains("【默认】孟沙大道3号") && !shown.contains("【默认】武吉免登路1号"));
		tapRow(addressList(list), "王小明");
		edit = next(list.get());
		// Deleting asks for confirmation. Its positive button sends the delete, and the edit
		// screen finishes.
		click(edit, R.id.deleteaddress);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(edit::isFinishing);
		String left = comeBack(list);
		assertTrue(left.contains("孟沙大道3号") && !left.contains("王小明"));
	}

	@Test
	public void placeAnOrderWithAQuantityAnAddressPaymentDeliveryAndScores() throws Exception {
		Activity form = orderForm("101");
		// Two items at 25.00 each give 50.00. The first plus takes the count to 3. The second plus
		// is refused with the limit toast, leaving 3 items and 75.00.
		type(form, R.id.good_count, "2");
		assertEquals("￥50.00", text(form, R.id.totalprice));
		click(form, R.id.good_plus);
		click(form, R.id.good_plus);
		assertEquals("该商品最多购买3", ShadowToast.getTextOfLatestToast());
		assertEquals("3", text(form, R.id.good_count));
		assertEquals("￥75.00", text(form, R.id.totalprice));

		click(form, R.id.address_choice_item);
		// The form starts the address list for a result. The list is built from that same intent,
		// so the row tap's result can be handed back to the form through receiveResult.
		Intent pick = shadowOf(form).getNextStartedActivity();
		ActivityController<NewAddressListActivity> list = Robolectric.buildActivity(NewAddressListActivity.class, pick).setup();
		saveAddress(next(list.get()), "王小明", "13912345678", "武吉免登路1号");
		comeBack(list);
		tapRow(addressList(list), "王小明");
		shadowOf(form).receiveResult(pick, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
		assertEquals("武吉免登路1号", text(form, R.id.address_info));

		click(form, R.id.pay_deliver_item);
		Intent choose = shadowOf(form).getNextStartedActivity();
		Activity choice = open(choose);
		// Choosing payment on delivery hides the self-pickup option, so express delivery is
		// picked.
		click(choice, R.id.receivepay);
		assertEquals(View.GONE, choice.findViewById(R.id.selfdeliver).getVisibility());
		click(choice, R.id.expressdeliver);
		click(choice, R.id.paydeliversubmit);
		shadowOf(form).receiveResult(choose, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		assertEquals("货到付款", text(form, R.id.pay_info));
		assertEquals("快递上门", text(form, R.id.deliver_info));

		// Using scores takes 6.00 off the 75.00, leaving 69.00 to pay.
		click(form, R.id.apointswitch);
		assertEquals("￥69.00", text(form, R.id.payrealprice));
		((EditText) form.findViewById(R.id.message)).setText("请尽快发货");
		click(form, R.id.ordersubmit);
		// The screen the submit started is the order result, which shows the amount and the
		// payment chosen.
		Activity result = next(form);
		assertTrue(texts(result.getWindow().getDecorView()).containsAll(List.of("下单成功", "69.00元", "货到付款")));
		// Read back from the server after the order: the goods' info now reports 7 in stock and a
		// score total of 0.
		GoodsOrderInfoDto after = goodsInfo("101");
		assertEquals("7", after.getQuantity());
		assertEquals("0", after.getTotalscore());
		click(result, R.id.vieworder);
		// The result's link opens the order list. Its first tab lists the new order with its
		// quantity, amount and status.
		List<String> orders = orderList(next(result));
		assertTrue(orders.containsAll(List.of("榴莲饼礼盒", "×3", "￥69.00", "已下单")));
	}

	@Test
	public void anOrderWithAPaymentKeyIsPaidWithAlipayThenShowsItsResult() throws Exception {
		// With answerPaid true, the order for goods 102 goes on to payment after submitting, and
		// the result screen reports it paid.
		a.answerPaid(true);
		Activity form = orderForm("102");
		click(form, R.id.ordersubmit);
		Activity result = next(form);
		assertTrue(texts(result.getWindow().getDecorView()).containsAll(List.of("支付成功", "68.00元", "在线支付")));
		click(result, R.id.vieworder);
		assertTrue(orderList(next(result)).containsAll(List.of("美甲体验券", "已付款")));
	}

	@Test
	public void anOrderLeftUnpaidLeadsToTheOrderListWhereItWaits() throws Exception {
		Activity form = orderForm("102");
		click(form, R.id.ordersubmit);
		// Left unpaid, the submit leads to the order list with a toast about the failed payment,
		// and the order waits there for payment.
		List<String> orders = orderList(next(form));
		assertEquals("支付失败：支付未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(orders.containsAll(List.of("美甲体验券", "待付款")));
	}

	/** The texts of the order list's first tab, once loaded. */
	private static List<String> orderList(Activity orders) throws Exception {
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so position
		// 0 finds the first tab's fragment. That fragment exists only once the pager has created
		// it, hence the wait.
		String tag = "android:switcher:" + R.id.vPager + ":0";
		waitFor(() -> ((OrderListActivity) orders).getSupportFragmentManager().findFragmentByTag(tag) != null);
		ListView list = (ListView) ((OrderListActivity) orders).getSupportFragmentManager().findFragmentByTag(tag).getView()
				.findViewById(R.id.orders_list);
		// The list counts as loaded once it is visible and has an adapter.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		return texts(list);
	}

	@Test
	public void anOrderPastTheStockLeftIsRefusedWithTheServersText() throws Exception {
		Activity first = orderForm("103");
		// Both forms for goods 103 are opened before either order, so both start from the same
		// stock. The first form adds one with plus and submits. The second form's order is then
		// refused with the server's text that none are left, and that form stays open.
		Activity second = orderForm("103");
		click(first, R.id.good_plus);
		click(first, R.id.ordersubmit);
		waitFor(first::isFinishing);
		click(second, R.id.ordersubmit);
		waitFor(() -> "该商品只剩0件".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!second.isFinishing());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void noSixthAddressIsOffered() throws Exception {
		// Five addresses are saved straight through the web service, with only the name set.
		for (int i = 1; i <= 5; i++) {
			RequestSaveUserAddressDto address = new RequestSaveUserAddressDto();
			address.setMerchantid(app.getString(R.string.merchantid));
			address.setSessionid(SessionManager.getSessionId());
			address.setName("收货人" + i);
			new WebServiceImpl().saveUserAddress(address);
		}
		NewAddressListActivity list = Robolectric.buildActivity(NewAddressListActivity.class).setup().get();
		// The add button is pressed only after the load ends, so the list already holds the five
		// addresses.
		waitFor(() -> list.findViewById(R.id.addresslist_loading).getVisibility() == View.GONE);
		click(list, R.id.addnewaddress);
		assertEquals("最多只能添加5个收货地址", ShadowToast.getTextOfLatestToast());
		// No add screen is started for a sixth address.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void submittingWithoutTheAddressThatAlipayNeedsIsRefused() throws Exception {
		Activity form = orderForm("101");
		// Online payment is the form's default, and submitting it without an address is refused
		// with a toast.
		assertEquals("在线支付", ((TextView) form.findViewById(R.id.pay_info)).getText().toString());
		click(form, R.id.ordersubmit);
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
	}

	/** The order form of the goods, opened with its order info as OrderInfoLoadTask does. */
	private Activity orderForm(String goodsId) throws Exception {
		// The info is fetched from the server first, so the form sees the goods as the server
		// holds them now.
		return open(new Intent(app, NewOrderFormActivity.class).putExtra("orderinfo", goodsInfo(goodsId)));
	}

	private GoodsOrderInfoDto goodsInfo(String goodsId) throws Exception {
		RequestGetgoodsinfoDto request = new RequestGetgoodsinfoDto();
		request.setMerchantid(app.getString(R.string.merchantid));
		request.setSessionid(SessionManager.getSessionId());
		request.setGoodsid(goodsId);
		return new WebServiceImpl().getGoodsOrderInfo(request);
	}

	private static ListView addressList(ActivityController<NewAddressListActivity> list) {
		return (ListView) list.get().findViewById(R.id.addresslist);
	}

	/** Back on the list from the screen it opened: it loads again; its rows' texts, joined. */
	private static String comeBack(ActivityController<NewAddressListActivity> list) throws Exception {
		// Pause, stop, restart, start and resume is the path back from a screen the list opened.
		// The list reloads on this path, and its rows are read once its loading view is gone.
		list.pause().stop().restart().start().resume();
		waitFor(() -> list.get().findViewById(R.id.addresslist_loading).getVisibility() == View.GONE);
		return String.join(" ", texts(addressList(list)));
	}

	private void saveAddress(Activity screen, String name, String phone, String street) throws Exception {
		((EditText) screen.findViewById(R.id.usernameval)).setText(name);
		((EditText) screen.findViewById(R.id.mobileval)).setText(phone);
		((EditText) screen.findViewById(R.id.addressinfoval)).setText(street);
		// The title bar's right button saves. The test then waits for the screen to finish.
		click(screen, R.id.common_rightbutton);
		waitFor(screen::isFinishing);
	}

}
