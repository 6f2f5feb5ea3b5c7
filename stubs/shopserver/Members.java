/*
 * Stand-in for the shop server's members part: the signed-in user's vouchers, the votes (a user
 * casts one vote each, which is counted), the user's score with its detail pages, and the score
 * rules. Seed keys: "myVouchers" and "scoreDetails" (by user name), "votes", "scoreRule".
 */
package shopserver;

import static shopserver.ShopServer.error;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class Members implements ShopServer.Area {

	/** items on a page of the vouchers, votes and score detail */
	static final int PAGE_SIZE = 2;

	/** width in pixels of the bar of an answer that has all the votes */
	private static final int BAR_WIDTH = 300;

	private final ShopServer server;

	private JsonObject seed;

	/** vote id → user name → the user's ballot (key, time) */
	private final Map<String, Map<String, JsonObject>> ballots = new HashMap<String, Map<String, JsonObject>>();

	Members(ShopServer server) {
		this.server = server;
	}

	@Override
	public void reset(JsonObject seed) {
		this.seed = seed;
		ballots.clear();
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		String call = name.equals("service") ? String.valueOf(cmd) : name;
		switch (call) {
		case "scorerule":
			return server.merchantKnown(request) ? ok(seed.getAsJsonObject("scoreRule").deepCopy()) : error("商户不存在");
		case "myvoucherlist":
		case "myvoucherdetail":
		case "scoredetail":
		case "myvotes":
		case "votedetails":
		case "vote":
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
		String username = ShopServer.key(user);
		switch (call) {
		case "myvoucherlist":
			return voucherList(username, request);
		case "myvoucherdetail":
			return voucherDetail(username, request);
		case "scoredetail":
			return scoreDetail(user, request);
		case "myvotes":
			return myVotes(username, request);
		case "votedetails":
			return voteDetails(username, request);
		default:
			return vote(username, request);
		}
	}

	/** A page of the user's vouchers; "p" is the next page, "" after the last. */
	private JsonObject voucherList(String username, JsonObject request) {
		JsonArray vouchers = userItems("myVouchers", username);
		int page = page(request);
		JsonObject reply = ok(new JsonObject());
		reply.add("list", page(vouchers, page));
		reply.addProperty("p", hasNext(vouchers, page) ? String.valueOf(page + 1) : "");
		return reply;
	}

	private JsonObject voucherDetail(String username, JsonObject request) {
		JsonObject voucher = find(userItems("myVouchers", username), text(request, "id"));
		return voucher == null ? error("代金券不存在") : ok(voucher.deepCopy());
	}

	/** A page of the user's score detail, with the score; "nextPage" is 0 after the last. */
	private JsonObject scoreDetail(JsonObject user, JsonObject request) {
		JsonObject score = seed.getAsJsonObject("scoreDetails").getAsJsonObject(ShopServer.key(user));
		JsonArray details = score == null ? new JsonArray() : score.getAsJsonArray("list");
		int page = page(request);
		JsonObject reply = ok(new JsonObject());
		reply.addProperty("totalscore", text(user, "score"));
		reply.addProperty("expiredScore", score == null ? "0" : text(score, "expiredScore"));
		reply.addProperty("expiredDays", score == null ? "" : text(score, "expiredDays"));
		reply.addProperty("nextPage", hasNext(details, page) ? page + 1 : 0);
		reply.add("scoreDetails", page(details, page));
		return reply;
	}

	/** A page of the votes with the user's answer; "p" is the next page, "0" after the last. */
	private JsonObject myVotes(String username, JsonObject request) {
		JsonArray votes = new JsonArray();
		for (JsonElement element : seed.getAsJsonArray("votes")) {
			JsonObject vote = element.getAsJsonObject();
			JsonObject ballot = ballot(text(vote, "id"), username);
			JsonObject item = new JsonObject();
			item.addProperty("id", text(vote, "id"));
			item.addProperty("name", text(vote, "name"));
			item.addProperty("img", text(vote, "img"));
			item.addProperty("key", ballot == null ? "未投票" : text(find(vote.getAsJsonArray("choices"), text(ballot, "key"), "key"), "value"));
			item.addProperty("votetime", ballot == null ? "" : text(ballot, "time"));
			votes.add(item);
		}
		int page = page(request);
		JsonObject reply = ok(new JsonObject());
		reply.add("votes", page(votes, page));
		reply.addProperty("p", hasNext(votes, page) ? String.valueOf(page + 1) : "0");
		return reply;
	}

	/**
	 * The vote with each answer's count, share and bar; status "0" open to the user, "1" the user
	 * has voted, "2" ended.
	 */
	private JsonObject voteDetails(String username, JsonObject request) {
		JsonObject vote = find(seed.getAsJsonArray("votes"), text(request, "id"));
		if (vote == null) {
			return error("投票不存在");
		}
		JsonObject ballot = ballot(text(vote, "id"), username);
		JsonArray choices = vote.getAsJsonArray("choices");
		int total = 0;
		for (JsonElement choice : choices) {
			total += count(vote, choice.getAsJsonObject());
		}
		JsonArray list = new JsonArray();
		for (JsonElement element : choices) {
			JsonObject choice = element.getAsJsonObject();
			int count = count(vote, choice);
			JsonObject item = new JsonObject();
			item.addProperty("key", text(choice, "key"));
			item.addProperty("value", text(choice, "value"));
			item.addProperty("number", String.valueOf(count));
			item.addProperty("percent", (total == 0 ? 0 : count * 100 / total) + "%");
			item.addProperty("width", total == 0 ? 0 : count * BAR_WIDTH / total);
			list.add(item);
		}
		JsonObject reply = ok(new JsonObject());
		reply.addProperty("name", text(vote, "name"));
		reply.addProperty("status", vote.get("ended").getAsBoolean() ? "2" : ballot == null ? "0" : "1");
		reply.addProperty("key", ballot == null ? "" : text(ballot, "key"));
		reply.add("list", list);
		return reply;
	}

	/** Counts the user's vote for the answer, once per user, while the vote is open. */
	private JsonObject vote(String username, JsonObject request) {
		JsonObject vote = find(seed.getAsJsonArray("votes"), text(request, "id"));
		if (vote == null) {
			return error("投票不存在");
		}
		if (vote.get("ended").getAsBoolean()) {
			return error("投票已结束");
		}
		if (ballot(text(vote, "id"), username) != null) {
			return error("您已经投过票了");
		}
		if (find(vote.getAsJsonArray("choices"), text(request, "key"), "key") == null) {
			return error("请选择投票选项");
		}
		JsonObject ballot = new JsonObject();
		ballot.addProperty("key", text(request, "key"));
		ballot.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		ballots.computeIfAbsent(text(vote, "id"), id -> new HashMap<String, JsonObject>()).put(username, ballot);
		return ok(new JsonObject());
	}

	/** The seed's votes for the answer and the users' ballots for it. */
	private int count(JsonObject vote, JsonObject choice) {
		int count = choice.get("number").getAsInt();
		for (JsonObject ballot : ballots.getOrDefault(text(vote, "id"), new HashMap<String, JsonObject>()).values()) {
			if (text(choice, "key").equals(text(ballot, "key"))) {
				count++;
			}
		}
		return count;
	}

	private JsonObject ballot(String voteId, String username) {
		Map<String, JsonObject> byUser = ballots.get(voteId);
		return byUser == null ? null : byUser.get(username);
	}

	private JsonArray userItems(String key, String username) {
		JsonArray items = seed.getAsJsonObject(key).getAsJsonArray(username);
		return items == null ? new JsonArray() : items;
	}

	private static JsonObject find(JsonArray items, String id) {
		return find(items, id, "id");
	}

	private static JsonObject find(JsonArray items, String value, String key) {
		for (JsonElement item : items) {
			if (text(item.getAsJsonObject(), key).equals(value)) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** The requested page, from 1. */
	private static int page(JsonObject request) {
		String p = text(request, "p");
		return p == null ? 1 : Integer.parseInt(p);
	}

	private static JsonArray page(JsonArray items, int page) {
		JsonArray result = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
			result.add(items.get(i).deepCopy());
		}
		return result;
	}

	private static boolean hasNext(JsonArray items, int page) {
		return page * PAGE_SIZE < items.size();
	}
}
