/*
 * The shop server stand-in's goods: the goods and promotions of the seed data by category and
 * city, a page at a time, their details with phones and stores, and the search of goods and stores
 * by a keyword.
 */
package shopserver;

import static shopserver.ShopServer.error;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.sessionExpired;
import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Goods implements ShopServer.Area {

	static final int PAGE_SIZE = 4;

	private final ShopServer server;

	private JsonObject seed;

	Goods(ShopServer server) {
		this.server = server;
	}

	@Override
	public void reset(JsonObject seed) {
		this.seed = seed;
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		switch ("service".equals(name) ? cmd : name) {
		case "goodslist":
			return server.sessionValid(request) ? goodsList(request) : sessionExpired();
		case "ptgoodsdetails":
			return server.sessionValid(request) ? goodsDetails(request) : sessionExpired();
		case "ptdetails":
			return server.sessionValid(request) ? promotion(request) : sessionExpired();
		case "searchgoods":
			return server.sessionValid(request) ? searchGoods(request) : sessionExpired();
		case "searchsubbranch":
			return server.sessionValid(request) ? searchStores(request) : sessionExpired();
		default:
			return null;
		}
	}

	/** A page (p, from 1) of the goods of the city and category (all without one), and the categories. */
	private JsonObject goodsList(JsonObject request) {
		String cityId = text(request, "cityid");
		String categoryId = text(request, "categoryid");
		int page = text(request, "p") == null ? 1 : Integer.parseInt(text(request, "p"));
		JsonArray found = new JsonArray();
		for (JsonElement goods : seed.getAsJsonArray("goods")) {
			JsonObject item = goods.getAsJsonObject();
			if ((cityId == null || cityId.equals(text(item, "cityid")))
					&& (categoryId == null || categoryId.isEmpty() || categoryId.equals(text(item, "categoryid")))) {
				found.add(item);
			}
		}
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
			list.add(found.get(i));
		}
		JsonObject reply = ok(new JsonObject());
		reply.add("list", list);
		reply.addProperty("p", String.valueOf(page));
		reply.addProperty("hasnext", page * PAGE_SIZE < found.size() ? "1" : "0");
		reply.add("categorys", seed.getAsJsonArray("goodsCategories").deepCopy());
		return reply;
	}

	/** A goods item with the stores of its city and their first phone. */
	private JsonObject goodsDetails(JsonObject request) {
		JsonObject goods = find("goods", "goodsid", text(request, "goodsid"));
		if (goods == null) {
			return error("商品不存在");
		}
		JsonObject reply = ok(goods.deepCopy());
		JsonArray branchs = new JsonArray();
		for (JsonElement store : seed.getAsJsonArray("stores")) {
			JsonObject branch = store.getAsJsonObject();
			JsonArray phones = branch.getAsJsonArray("phone");
			if (text(goods, "cityid").equals(text(branch, "cityid")) && phones.size() > 0) {
				JsonObject simple = new JsonObject();
				simple.addProperty("name", text(branch, "name"));
				simple.addProperty("phone", text(phones.get(0).getAsJsonObject(), "phone"));
				branchs.add(simple);
			}
		}
		reply.add("branchs", branchs);
		return reply;
	}

	private JsonObject promotion(JsonObject request) {
		JsonObject promotion = find("promotions", "id", text(request, "id"));
		return promotion == null ? error("活动不存在") : ok(promotion.deepCopy());
	}

	private JsonObject searchGoods(JsonObject request) {
		String keyword = text(request, "searchtext");
		JsonArray gbs = new JsonArray();
		for (JsonElement goods : seed.getAsJsonArray("goods")) {
			if (keyword != null && text(goods.getAsJsonObject(), "goodsname").contains(keyword)) {
				gbs.add(goods);
			}
		}
		JsonObject reply = ok(new JsonObject());
		reply.add("gbs", gbs);
		return reply;
	}

	private JsonObject searchStores(JsonObject request) {
		String keyword = text(request, "searchtext");
		JsonArray branchs = new JsonArray();
		for (JsonElement store : seed.getAsJsonArray("stores")) {
			JsonObject branch = store.getAsJsonObject();
			if (keyword != null && (text(branch, "name").contains(keyword) || text(branch, "address").contains(keyword))) {
				JsonObject found = branch.deepCopy();
				found.remove("phone");
				found.addProperty("hasMedia", "0");
				branchs.add(found);
			}
		}
		JsonObject reply = ok(new JsonObject());
		reply.add("branchs", branchs);
		return reply;
	}

	private JsonObject find(String list, String key, String value) {
		for (JsonElement item : seed.getAsJsonArray(list)) {
			if (text(item.getAsJsonObject(), key).equals(value)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}
}
