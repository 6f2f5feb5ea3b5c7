/*
 * The shop server's orders (a part of the stand-in): the signed-in user's orders from the seed
 * data, listed by type a page at a time, their detail, and the changes that cancelling, deleting,
 * confirming receipt and paying make. The order's state gives its flag (1 cancel, 2 pay,
 * 4 delete, 8 confirm); a change the flag does not allow is refused with a text.
 */
package shopserver;

import com.alipay.android.app.a.c;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Orders implements ShopServer.Area {

	static final int PAGE_SIZE = 4;

	private final ShopServer server;

	private JsonObject seed;

	/** every order, newest first; its "state" is a key of the seed's orderStates, or "deleted" */
	final List<JsonObject> orders = new ArrayList<JsonObject>();

	Orders(ShopServer server) {
		this.server = server;
	}

	@Override
	public void reset(JsonObject seed) {
		this.seed = seed;
		orders.clear();
		for (JsonElement order : seed.getAsJsonArray("orders")) {
			orders.add(order.getAsJsonObject().deepCopy());
		}
		orders.sort((a, b) -> ShopServer.text(b, "add_time").compareTo(ShopServer.text(a, "add_time")));
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		if (name.equals("alipaynotify")) {
			return paid(request);
		}
		if (!name.equals("service") || cmd == null) {
			return null;
		}
		switch (cmd) {
		case "getorderlist":
		case "getmyorderdetail":
		case "payorder":
		case "OrderCancel":
		case "OrderDelete":
		case "OrderSignIn":
		case "OrderFetchGoods":
			break;
		default:
			return null;
		}
		if (!server.sessionValid(request)) {
			return ShopServer.sessionExpired();
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return ShopServer.notSignedIn();
		}
		if (cmd.equals("getorderlist")) {
			return list(ShopServer.key(user), request);
		}
		JsonObject order = order(ShopServer.key(user), ShopServer.text(request, "orderid"));
		if (order == null) {
			return ShopServer.error("订单不存在");
		}
		switch (cmd) {
		case "getmyorderdetail":
			JsonObject reply = ShopServer.ok(new JsonObject());
			reply.add("orderinfo", shown(order));
			return reply;
		case "payorder":
			return allows(order, 2) ? payment(order) : ShopServer.error("该订单无需支付");
		case "OrderCancel":
			return change(order, 1, "cancelled", "该订单不能取消");
		case "OrderDelete":
			return change(order, 4, "deleted", "该订单不能删除");
		default:
			return change(order, 8, "done", "该订单不能确认收货");
		}
	}

	/**
	 * One page (p, from 1) of the user's orders of the list type: all, waiting for payment, or paid;
	 * p in the reply is the next page, "0" after the last.
	 */
	private JsonObject list(String username, JsonObject request) {
		String type = ShopServer.text(request, "orderlisttype");
		List<JsonObject> listed = new ArrayList<JsonObject>();
		for (JsonObject order : orders) {
			String state = ShopServer.text(order, "state");
			if (!username.equals(ShopServer.text(order, "username")) || state.equals("deleted")) {
				continue;
			}
			if ("QueryWaitingPayOrderList".equals(type) && !state.equals("waiting")
					|| "QueryPayedOrderList".equals(type) && (state.equals("waiting") || state.equals("cancelled"))) {
				continue;
			}
			listed.add(order);
		}
		String p = ShopServer.text(request, "p");
		int page = p == null ? 1 : Math.max(1, Integer.parseInt(p));
		JsonArray orderlist = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(listed.size(), page * PAGE_SIZE); i++) {
			orderlist.add(shown(listed.get(i)));
		}
		JsonObject reply = ShopServer.ok(new JsonObject());
		reply.add("orderlist", orderlist);
		reply.addProperty("p", page * PAGE_SIZE < listed.size() ? String.valueOf(page + 1) : "0");
		return reply;
	}

	/** The user's order of that id, unless deleted. */
	private JsonObject order(String username, String orderId) {
		for (JsonObject order : orders) {
			if (ShopServer.text(order, "order_id").equals(orderId) && username.equals(ShopServer.text(order, "username"))
					&& !ShopServer.text(order, "state").equals("deleted")) {
				return order;
			}
		}
		return null;
	}

	/** The order as the app reads it: its status (with the flag) in place of the owner and state. */
	private JsonObject shown(JsonObject order) {
		JsonObject shown = order.deepCopy();
		shown.remove("username");
		shown.remove("state");
		shown.add("orderstatusinfo", seed.getAsJsonObject("orderStates").getAsJsonObject(ShopServer.text(order, "state")).deepCopy());
		return shown;
	}

	private boolean allows(JsonObject order, int bit) {
		JsonObject status = seed.getAsJsonObject("orderStates").getAsJsonObject(ShopServer.text(order, "state"));
		return (Integer.parseInt(ShopServer.text(status, "flag")) & bit) == bit;
	}

	private JsonObject change(JsonObject order, int bit, String state, String refusal) {
		if (!allows(order, bit)) {
			return ShopServer.error(refusal);
		}
		order.addProperty("state", state);
		return ShopServer.ok(new JsonObject());
	}

	/** What the app pays an order with (a SaveOrderDto): the public key and the signed pay data. */
	JsonObject payment(JsonObject order) {
		JsonObject reply = ShopServer.ok(new JsonObject());
		reply.addProperty("orderid", ShopServer.text(order, "order_id"));
		reply.addProperty("alipaypublickey", seed.get("alipayPublicKey").getAsString());
		reply.addProperty("paydata", payData(order));
		reply.addProperty("createtime", ShopServer.text(order, "add_time"));
		reply.addProperty("orderamount", ShopServer.text(order, "order_amount"));
		reply.addProperty("scorenum", String.valueOf((int) Double.parseDouble(ShopServer.text(order, "order_amount"))));
		reply.addProperty("tipmessage", "");
		JsonObject goods = order.getAsJsonArray("ordergoodsinfo").get(0).getAsJsonObject();
		reply.addProperty("xiaofeistarttime", goods.has("usestarttime") ? ShopServer.text(goods, "usestarttime") : "");
		reply.addProperty("xiaofeiendtime", goods.has("useendtime") ? ShopServer.text(goods, "useendtime") : "");
		return reply;
	}

	/** The order to pay, with the address Alipay tells of the payment, signed with the key. */
	private String payData(JsonObject order) {
		String data = "pid=" + seed.get("pid").getAsString() + "&orderid=" + ShopServer.text(order, "order_id")
				+ "&amount=" + ShopServer.text(order, "order_amount") + "&notify=" + server.getBaseUrl() + "alipaynotify";
		return data + "&sign=" + c.sign(seed.get("alipayPublicKey").getAsString(), data);
	}

	/** Alipay's notice that an order was paid: its signed pay data; the order waiting for it is paid. */
	private JsonObject paid(JsonObject request) {
		String payInfo = ShopServer.text(request, "payinfo");
		int at = payInfo == null ? -1 : payInfo.lastIndexOf("&sign=");
		if (at < 0 || !c.sign(seed.get("alipayPublicKey").getAsString(), payInfo.substring(0, at)).equals(payInfo.substring(at + 6))) {
			return ShopServer.error("签名错误");
		}
		String orderId = com.alipay.android.app.sdk.a.fields(payInfo).get("orderid");
		for (JsonObject order : orders) {
			if (ShopServer.text(order, "order_id").equals(orderId)) {
				if (!allows(order, 2)) {
					return ShopServer.error("该订单无需支付");
				}
				order.addProperty("state", "paid");
				return ShopServer.ok(new JsonObject());
			}
		}
		return ShopServer.error("订单不存在");
	}
}
