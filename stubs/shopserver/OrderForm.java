/*
 * Part of the shop server's stand-in: what the order form asks for. The goods' order info (price,
 * stock, buy limit, the signed-in user's score and what it is worth), each user's delivery
 * addresses, kept in memory per user, and the orders it places among the user's orders (Orders).
 */
package shopserver;

import static shopserver.ShopServer.error;
import static shopserver.ShopServer.notSignedIn;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.sessionExpired;
import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OrderForm implements ShopServer.Area {

	private final ShopServer server;

	/** the goods of the seed (the goods part lists the same) by id; an order takes their stock */
	final Map<String, JsonObject> goods = new HashMap<String, JsonObject>();

	/** user name → that user's addresses */
	final Map<String, List<JsonObject>> addresses = new HashMap<String, List<JsonObject>>();

	private int lastAddressId;

	private int lastOrderId;

	private final Orders orders;

	OrderForm(ShopServer server, Orders orders) {
		this.server = server;
		this.orders = orders;
	}

	@Override
	public void reset(JsonObject seed) {
		goods.clear();
		for (JsonElement item : seed.getAsJsonArray("goods")) {
			goods.put(text(item.getAsJsonObject(), "goodsid"), item.getAsJsonObject());
		}
		addresses.clear();
		lastAddressId = 0;
		lastOrderId = 0;
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		boolean known = "useraddresslist".equals(name) || "saveuseraddress".equals(name)
				|| "deleteuseraddress".equals(name) || "saveorder".equals(name) || "getgoodsinfo".equals(cmd);
		if (!known) {
			return null;
		}
		if (!server.sessionValid(request)) {
			return sessionExpired();
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return notSignedIn();
		}
		List<JsonObject> own = addresses.computeIfAbsent(ShopServer.key(user), k -> new ArrayList<JsonObject>());
		switch (name) {
		case "useraddresslist":
			JsonArray list = new JsonArray();
			own.forEach(list::add);
			JsonObject reply = ok(new JsonObject());
			reply.add("useraddresslist", list);
			return reply;
		case "saveuseraddress":
			return saveAddress(own, request);
		case "saveorder":
			return saveOrder(user, own, request);
		case "deleteuseraddress":
			return own.removeIf(a -> text(a, "id").equals(text(request, "addressid"))) ? ok(new JsonObject())
					: error("收货地址不存在");
		default:
			return goodsInfo(user, own, request);
		}
	}

	/** Adds an address (id "0" or none) or changes the user's address of that id. */
	private JsonObject saveAddress(List<JsonObject> own, JsonObject request) {
		String id = text(request, "id");
		JsonObject address = null;
		// one default address per user: the first, or the one saved with its box ticked
		boolean isDefault = own.isEmpty() || "1".equals(text(request, "isdefault"));
		if (id == null || id.equals("0")) {
			address = new JsonObject();
			address.addProperty("id", String.valueOf(++lastAddressId));
			own.add(address);
		} else {
			for (JsonObject a : own) {
				if (text(a, "id").equals(id)) {
					address = a;
				}
			}
			if (address == null) {
				return error("收货地址不存在");
			}
		}
		for (String key : new String[] {"name", "contact", "streetaddress", "zip"}) {
			address.addProperty(key, text(request, key));
		}
		if (isDefault) {
			own.forEach(a -> a.addProperty("isdefault", "0"));
		}
		address.addProperty("isdefault", isDefault ? "1" : "0");
		JsonObject reply = ok(new JsonObject());
		reply.addProperty("addressid", text(address, "id"));
		return reply;
	}

	/**
	 * Creates the user's order: each goods within its stock and buy limit, the address one of the
	 * user's; stock is taken, and of the scores offered as many as the amount needs are used.
	 */
	private JsonObject saveOrder(JsonObject user, List<JsonObject> own, JsonObject request) {
		String addressId = text(request, "addressid");
		if (!"0".equals(addressId) && own.stream().noneMatch(a -> text(a, "id").equals(addressId))) {
			return error("收货地址不存在");
		}
		JsonArray lines = request.getAsJsonArray("goodsinfos");
		double amount = 0;
		double scoreRule = 0;
		for (JsonElement line : lines) {
			JsonObject item = goods.get(text(line.getAsJsonObject(), "goodsid"));
			int count = Integer.parseInt(text(line.getAsJsonObject(), "buycount"));
			if (item == null) {
				return error("商品不存在");
			}
			int stock = Integer.parseInt(text(item, "quantity"));
			int limit = Integer.parseInt(text(item, "buylimitnum"));
			if (stock != -1 && count > stock) {
				return error("该商品只剩" + stock + "件");
			}
			if ((Integer.parseInt(text(item, "buylimittype")) & 1) == 0 && count > limit) {
				return error("该商品最多购买" + limit + "件");
			}
			amount += count * Double.parseDouble(text(item, "showprice"));
			scoreRule = Double.parseDouble(text(item, "scorerule"));
		}
		int score = Integer.parseInt(text(user, "score"));
		int offered = Integer.parseInt(text(request, "usedscores"));
		if (offered > score) {
			return error("积分不足");
		}
		int used = scoreRule == 0 ? 0 : Math.min(offered, (int) Math.ceil(amount / scoreRule - 1e-9));
		for (JsonElement line : lines) {
			JsonObject item = goods.get(text(line.getAsJsonObject(), "goodsid"));
			int stock = Integer.parseInt(text(item, "quantity"));
			if (stock != -1) {
				item.addProperty("quantity", String.valueOf(stock - Integer.parseInt(text(line.getAsJsonObject(), "buycount"))));
			}
		}
		user.addProperty("score", String.valueOf(score - used));
		Date now = new Date();
		JsonObject order = new JsonObject();
		order.addProperty("order_id", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + (++lastOrderId));
		order.addProperty("username", ShopServer.key(user));
		// an order paid with Alipay waits for the payment; one paid on delivery or at the shop is placed
		boolean alipay = "1".equals(text(request, "paytype"));
		order.addProperty("state", alipay ? "waiting" : "placed");
		order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		order.addProperty("order_type", text(goods.get(text(lines.get(0).getAsJsonObject(), "goodsid")), "goodstype"));
		order.addProperty("pay_type", text(request, "paytype"));
		order.addProperty("pay_id", text(request, "payid"));
		order.addProperty("pay_name", alipay ? "支付宝" : "2".equals(text(request, "paytype")) ? "货到付款" : "到店付款");
		order.addProperty("need_send", "1".equals(text(request, "delivertype")) ? "1" : "0");
		order.addProperty("order_amount", String.format(Locale.ROOT, "%.2f", Math.max(0, amount - used * scoreRule)));
		order.addProperty("order_note", text(request, "comments"));
		for (String key : new String[] {"trade_no", "pay_time", "surplus"}) {
			order.addProperty(key, "");
		}
		JsonArray bought = new JsonArray();
		for (JsonElement line : lines) {
			JsonObject item = goods.get(text(line.getAsJsonObject(), "goodsid"));
			JsonObject goodsInfo = new JsonObject();
			goodsInfo.addProperty("goodsid", text(item, "goodsid"));
			goodsInfo.addProperty("goodsname", text(item, "goodsname"));
			goodsInfo.addProperty("goodspic", text(item, "goodspic"));
			goodsInfo.addProperty("goodsprice", text(item, "showprice"));
			goodsInfo.addProperty("buyamount", text(line.getAsJsonObject(), "buycount"));
			bought.add(goodsInfo);
		}
		order.add("ordergoodsinfo", bought);
		JsonObject to = new JsonObject();
		for (JsonObject a : own) {
			if (text(a, "id").equals(addressId)) {
				to.addProperty("receiver", text(a, "name"));
				to.addProperty("receiveraddress", text(a, "streetaddress"));
				to.addProperty("receivercontact", text(a, "contact"));
			}
		}
		order.add("orderaddressinfo", to);
		JsonObject delivery = new JsonObject();
		delivery.addProperty("deliverycompany", "");
		delivery.addProperty("deliveryno", "");
		order.add("orderdeliveryinfo", delivery);
		JsonObject favour = new JsonObject();
		favour.addProperty("rateMoney", String.format(Locale.ROOT, "%.2f", Math.min(amount, used * scoreRule)));
		order.add("orderfavourinfo", favour);
		orders.orders.add(0, order);
		JsonObject reply = orders.payment(order);
		if (!alipay) {
			reply.addProperty("alipaypublickey", "");
			reply.addProperty("paydata", "");
		}
		return reply;
	}

	/** The goods as the order form needs it, with the user's score and default address. */
	private JsonObject goodsInfo(JsonObject user, List<JsonObject> own, JsonObject request) {
		JsonObject item = goods.get(text(request, "goodsid"));
		if (item == null) {
			return error("商品不存在");
		}
		JsonObject reply = ok(item.deepCopy());
		String score = text(user, "score");
		reply.addProperty("totalscore", score);
		reply.addProperty("scoretomoney",
				String.format(Locale.ROOT, "%.2f", Integer.parseInt(score) * Double.parseDouble(text(item, "scorerule"))));
		for (JsonObject a : own) {
			if ("1".equals(text(a, "isdefault"))) {
				JsonObject address = new JsonObject();
				address.addProperty("useraddressid", text(a, "id"));
				address.addProperty("username", text(a, "name"));
				address.addProperty("userphone", text(a, "contact"));
				address.addProperty("fulladdress", text(a, "streetaddress"));
				address.addProperty("zipcode", text(a, "zip"));
				reply.add("address", address);
			}
		}
		return reply;
	}
}
