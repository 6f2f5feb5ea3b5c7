/*
 * Part of the shop server's stand-in: the merchant's own pages (about, merchant, takeout, member
 * service), the main page's sections and ads, the vote and voucher lists (from the members' seed
 * data), the stores and their details (from the stores' and goods' seed data), the located city,
 * the signed-in user's grade, feedback and push tags it keeps, push messages, and the client
 * update it offers. Seed keys: "about", "merchant", "takeout", "memberService", "grades", "ads",
 * "mainContent", "cityLocation", "push", "clientUpdate".
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.text;

public class Extras implements ShopServer.Area {

	private final ShopServer server;

	private JsonObject seed;

	private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();

	private final List<JsonObject> pushTags = new ArrayList<JsonObject>();

	Extras(ShopServer server) {
		this.server = server;
	}

	@Override
	public void reset(JsonObject seed) {
		this.seed = seed;
		feedbacks.clear();
		pushTags.clear();
	}

	/** Offers a new version of the app from now on. */
	public void publishVersion(String vid) {
		synchronized (server) {
			seed.getAsJsonObject("clientUpdate").addProperty("vid", vid);
		}
	}

	public List<JsonObject> getFeedbacks() {
		synchronized (server) {
			return new ArrayList<JsonObject>(feedbacks);
		}
	}

	public List<JsonObject> getPushTags() {
		synchronized (server) {
			return new ArrayList<JsonObject>(pushTags);
		}
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		switch (name) {
		case "service":
			return service(cmd == null ? "" : cmd.toLowerCase(), request);
		case "citylocation":
			return ok(seed.getAsJsonObject("cityLocation").deepCopy());
		case "feedback":
			feedbacks.add(request);
			return ok(new JsonObject());
		case "pushtag":
			pushTags.add(request);
			return ok(new JsonObject());
		case "push":
			// this request names its session sessionId
			JsonObject session = new JsonObject();
			session.addProperty("sessionid", text(request, "sessionId"));
			return server.sessionValid(session) ? list(seed.getAsJsonArray("push")) : ShopServer.sessionExpired();
		case "subbranch":
			return server.sessionValid(request) ? stores(text(request, "timestamp")) : ShopServer.sessionExpired();
		case "about":
		case "merchant":
		case "takeout":
		case "memberservice":
		case "adlist":
		case "votelist":
		case "subbranchdetails":
		case "usergrade":
			return server.sessionValid(request) ? page(name, request) : ShopServer.sessionExpired();
		default:
			return null;
		}
	}

	private JsonObject service(String cmd, JsonObject request) {
		if (cmd.equals("clientupdate")) {
			JsonObject update = seed.getAsJsonObject("clientUpdate").deepCopy();
			if (!newer(text(update, "vid"), text(request, "vid"))) {
				update.addProperty("vid", "");
			}
			return ok(update);
		}
		JsonArray items;
		switch (cmd) {
		case "mainvote":
			items = votes(true);
			break;
		case "mainvoucherlist":
		case "voucherlist":
			items = vouchers();
			break;
		default:
			items = seed.getAsJsonObject("mainContent").getAsJsonArray(cmd);
		}
		if (items == null) {
			return null;
		}
		return server.sessionValid(request) ? list(items) : ShopServer.sessionExpired();
	}

	/** The members' votes (seed "votes"), the open ones only if asked, their state as description. */
	private JsonArray votes(boolean openOnly) {
		JsonArray votes = new JsonArray();
		for (JsonElement element : seed.getAsJsonArray("votes")) {
			JsonObject vote = element.getAsJsonObject();
			boolean ended = vote.get("ended").getAsBoolean();
			if (!openOnly || !ended) {
				JsonObject item = new JsonObject();
				item.addProperty("id", text(vote, "id"));
				item.addProperty("name", text(vote, "name"));
				item.addProperty("img", text(vote, "img"));
				item.addProperty("desc", ended ? "已结束" : "进行中");
				votes.add(item);
			}
		}
		return votes;
	}

	/** The vouchers the shop has given its members (seed "myVouchers"), each once. */
	private JsonArray vouchers() {
		Map<String, JsonObject> vouchers = new LinkedHashMap<String, JsonObject>();
		for (Map.Entry<String, JsonElement> held : seed.getAsJsonObject("myVouchers").entrySet()) {
			for (JsonElement element : held.getValue().getAsJsonArray()) {
				JsonObject voucher = element.getAsJsonObject();
				JsonObject item = new JsonObject();
				for (String key : new String[] {"id", "name", "img", "showprice", "desc"}) {
					item.addProperty(key, text(voucher, key));
				}
				vouchers.putIfAbsent(text(voucher, "id"), item);
			}
		}
		JsonArray list = new JsonArray();
		vouchers.values().forEach(list::add);
		return list;
	}

	/** The page of the name; member service and merchant join share one address and one page. */
	private JsonObject page(String name, JsonObject request) {
		switch (name) {
		case "about":
			return ok(seed.getAsJsonObject("about").deepCopy());
		case "merchant":
			return ok(seed.getAsJsonObject("merchant").deepCopy());
		case "takeout":
			return ok(seed.getAsJsonObject("takeout").deepCopy());
		case "memberservice":
			return ok(seed.getAsJsonObject("memberService").deepCopy());
		case "adlist":
			return list(seed.getAsJsonArray("ads"));
		case "votelist":
			return list(votes(false));
		case "subbranchdetails":
			return list(storeDetails());
		default:
			return grade(server.user(request));
		}
	}

	/**
	 * The stores (seed "stores") under a timestamp that changes with them; the stores only when the
	 * app's timestamp is another.
	 */
	private JsonObject stores(String held) {
		JsonArray stores = seed.getAsJsonArray("stores");
		String timestamp = Integer.toHexString(stores.toString().hashCode());
		JsonObject reply = ok(new JsonObject());
		reply.addProperty("timestamp", timestamp);
		if (!timestamp.equals(held)) {
			reply.add("branchs", stores.deepCopy());
		}
		return reply;
	}

	/** Each store with its phones and the goods of its city (the goods' seed "goods"). */
	private JsonArray storeDetails() {
		JsonArray details = new JsonArray();
		for (JsonElement element : seed.getAsJsonArray("stores")) {
			JsonObject store = element.getAsJsonObject().deepCopy();
			JsonArray goods = new JsonArray();
			for (JsonElement item : seed.getAsJsonArray("goods")) {
				if (text(item.getAsJsonObject(), "cityid").equals(text(store, "cityid"))) {
					JsonObject line = new JsonObject();
					line.addProperty("goodsname", text(item.getAsJsonObject(), "goodsname"));
					line.addProperty("showprice", text(item.getAsJsonObject(), "showprice"));
					line.addProperty("price", text(item.getAsJsonObject(), "showprice"));
					goods.add(line);
				}
			}
			store.add("goods", goods);
			details.add(store);
		}
		return details;
	}

	/** The highest grade whose score the user has reached. */
	private JsonObject grade(JsonObject user) {
		if (user == null) {
			return ShopServer.notSignedIn();
		}
		int score = Integer.parseInt(text(user, "score"));
		JsonObject reply = ok(new JsonObject());
		for (JsonElement grade : seed.getAsJsonArray("grades")) {
			if (grade.getAsJsonObject().get("score").getAsInt() <= score) {
				reply.addProperty("grade", text(grade.getAsJsonObject(), "name"));
			}
		}
		reply.addProperty("score", score);
		return reply;
	}

	private static JsonObject list(JsonArray items) {
		JsonObject reply = ok(new JsonObject());
		reply.add("list", items.deepCopy());
		return reply;
	}

	/** Whether the version held is later than the one asked about, compared part by part. */
	static boolean newer(String held, String asked) {
		String[] a = held.split("\\.");
		String[] b = (asked == null ? "" : asked).split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = part(a, i);
			int y = part(b, i);
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		try {
			return Integer.parseInt(parts[i]);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
