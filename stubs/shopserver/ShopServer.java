/*
 * Stand-in for the shop's server: a small HTTP server on loopback with in-memory state, seeded
 * from seed.json. It answers what WebServiceImpl posts, with "ret" 0, -1 (and "txt") or -2 for a
 * session it never issued or that expired.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ShopServer {

	private final HttpServer http;

	private JsonObject seed;

	/** session id → time of its last use */
	private final Map<String, Long> sessions = new HashMap<String, Long>();

	private long sessionLifetime = 30 * 60 * 1000L;

	private final List<JsonObject> errorReports = new ArrayList<JsonObject>();

	private final Set<String> installs = new HashSet<String>();

	/** registered users by user name (their phone number) */
	final Map<String, JsonObject> users = new HashMap<String, JsonObject>();

	/** session id → the user name signed in on it */
	private final Map<String, String> sessionUsers = new HashMap<String, String>();

	/** the parts of the shop, each answering its own requests */
	private final List<Area> areas = new ArrayList<Area>();

	/** Adds a part of the shop; it is reset now and with the server. */
	void add(Area area) {
		area.reset(seed);
		areas.add(area);
	}

	/** SMS codes, registering and passwords */
	public final Accounts accounts;

	/** the users' profiles, passwords and uploads */
	public final Profile profile;

	/** the merchant's pages, the main page, feedback, push and the client update */
	public final Extras extras;

	private ShopServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/appfactory/", this::handle);
		reset();
		add(accounts = new Accounts(this));
		add(profile = new Profile(this));
		add(new Members(this));
		Orders orders = new Orders(this);
		add(orders);
		add(new OrderForm(this, orders));
		add(new Goods(this));
		add(extras = new Extras(this));
	}

	/** Starts a server on the port (0: any free port). */
	public static ShopServer start(int port) throws IOException {
		ShopServer server = new ShopServer(port);
		server.http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://localhost:" + getPort() + "/appfactory/";
	}

	public void stop() {
		http.stop(0);
	}

	/** Back to the seed data, with no sessions, installs or reports. */
	public synchronized void reset() {
		InputStream in = ShopServer.class.getResourceAsStream("seed.json");
		seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		sessions.clear();
		errorReports.clear();
		installs.clear();
		sessionLifetime = 30 * 60 * 1000L;
		users.clear();
		for (JsonElement user : seed.getAsJsonArray("users")) {
			user.getAsJsonObject().addProperty("key", text(user.getAsJsonObject(), "username"));
			users.put(text(user.getAsJsonObject(), "username"), user.getAsJsonObject());
		}
		sessionUsers.clear();
		for (Area area : areas) {
			area.reset(seed);
		}
	}

	/** A part of the shop: answers the requests it knows (null for the others), from the seed data. */
	interface Area {
		void reset(JsonObject seed);

		/** name: the last part of the URL; cmd: the request's cmd, for the service URL. */
		JsonObject answer(String name, String cmd, JsonObject request);
	}

	public synchronized void setSessionLifetime(long millis) {
		sessionLifetime = millis;
	}

	public synchronized List<JsonObject> getErrorReports() {
		return new ArrayList<JsonObject>(errorReports);
	}

	public synchronized Set<String> getInstalls() {
		return new HashSet<String>(installs);
	}

	private void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		JsonObject reply;
		try {
			JsonObject request = JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
			synchronized (this) {
				reply = answer(name, request);
			}
		} catch (RuntimeException e) {
			reply = error("请求格式错误");
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		// a new connection for each request: a kept-alive one was once left unanswered
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JsonObject answer(String name, JsonObject request) {
		if (!seed.get("pid").getAsString().equals(text(request, "pid"))) {
			return error("应用不存在");
		}
		switch (name) {
		case "login":
			return login(request);
		case "config":
			return ok(seed.getAsJsonObject("config").deepCopy());
		case "appinstall":
			return appInstall(request);
		case "errormessage":
			return errorMessage(request);
		case "appointment":
			return appointment(request);
		case "service":
			return service(text(request, "cmd"), request);
		case "userlogin":
			return userLogin(request);
		case "userlogout":
			return userLogout(request);
		default:
			for (Area area : areas) {
				JsonObject reply = area.answer(name, text(request, "cmd"), request);
				if (reply != null) {
					return reply;
				}
			}
			return error("未知的请求");
		}
	}

	private JsonObject service(String cmd, JsonObject request) {
		switch (cmd == null ? "" : cmd) {
		case "citylist":
			return cityList(request);
		default:
			for (Area area : areas) {
				JsonObject reply = area.answer("service", cmd, request);
				if (reply != null) {
					return reply;
				}
			}
			return error("未知的请求");
		}
	}

	private JsonObject login(JsonObject request) {
		if (!merchantKnown(request)) {
			return error("商户不存在");
		}
		String sessionId = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sessionId, System.currentTimeMillis());
		JsonObject reply = ok(new JsonObject());
		reply.addProperty("sessionid", sessionId);
		return reply;
	}

	private JsonObject appInstall(JsonObject request) {
		String imei = text(request, "imei");
		if (!merchantKnown(request) || imei == null || imei.isEmpty()) {
			return error("安装信息不完整");
		}
		installs.add(imei);
		return ok(new JsonObject());
	}

	private JsonObject errorMessage(JsonObject request) {
		if (!sessionValid(request)) {
			return sessionExpired();
		}
		if (text(request, "errormessage") == null) {
			return error("错误信息为空");
		}
		errorReports.add(request);
		return ok(new JsonObject());
	}

	/** The merchant's cities, ordered by pinyin. */
	private JsonObject cityList(JsonObject request) {
		if (!merchantKnown(request)) {
			return error("商户不存在");
		}
		List<JsonElement> cities = new ArrayList<JsonElement>();
		seed.getAsJsonArray("cities").forEach(cities::add);
		cities.sort((a, b) -> text(a.getAsJsonObject(), "py").compareTo(text(b.getAsJsonObject(), "py")));
		JsonArray list = new JsonArray();
		cities.forEach(list::add);
		JsonObject reply = ok(new JsonObject());
		reply.add("list", list);
		return reply;
	}

	/**
	 * The stores of the city (of all cities without one) that take appointments, nearest first.
	 * The app asks with no session, so none is needed, as for the city list.
	 */
	private JsonObject appointment(JsonObject request) {
		if (!merchantKnown(request)) {
			return error("商户不存在");
		}
		String cityId = text(request, "cityid");
		List<JsonObject> stores = new ArrayList<JsonObject>();
		for (JsonElement store : seed.getAsJsonArray("stores")) {
			if (cityId == null || cityId.equals(text(store.getAsJsonObject(), "cityid"))) {
				stores.add(store.getAsJsonObject());
			}
		}
		stores.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
		JsonArray branchs = new JsonArray();
		stores.forEach(branchs::add);
		JsonObject reply = ok(seed.getAsJsonObject("appointmentNotice").deepCopy());
		reply.add("branchs", branchs);
		return reply;
	}

	/** Binds the session to the user whose password matches. */
	private JsonObject userLogin(JsonObject request) {
		if (!sessionValid(request)) {
			return sessionExpired();
		}
		JsonObject user = users.get(text(request, "username"));
		if (user == null || !text(user, "password").equals(text(request, "password"))) {
			return error("用户名或密码错误");
		}
		sessionUsers.put(text(request, "sessionid"), text(user, "username"));
		return ok(profile(user));
	}

	private JsonObject userLogout(JsonObject request) {
		if (!sessionValid(request)) {
			return sessionExpired();
		}
		sessionUsers.remove(text(request, "sessionid"));
		return ok(new JsonObject());
	}

	/** What the app keeps of a user: all but the password, the head portrait as an image. */
	static JsonObject profile(JsonObject user) {
		JsonObject profile = user.deepCopy();
		profile.remove("password");
		profile.remove("key");
		JsonObject img = new JsonObject();
		img.addProperty("img", text(user, "img"));
		profile.add("img", img);
		return profile;
	}

	/** Signs the session in as the user (the user name of a new or known user). */
	void signIn(JsonObject request, String username) {
		sessionUsers.put(text(request, "sessionid"), username);
	}

	/**
	 * The user signed in on the request's session, or null. Call it after sessionValid: an
	 * unknown session answers -2, a known one with no user "请先登录" (notSignedIn).
	 */
	JsonObject user(JsonObject request) {
		String username = sessionUsers.get(text(request, "sessionid"));
		return username == null ? null : users.get(username);
	}

	/**
	 * What the user's data (orders, addresses, vouchers, scores, uploads) is kept under: the user
	 * name it first had, which a change of mobile keeps.
	 */
	static String key(JsonObject user) {
		return text(user, "key");
	}

	static JsonObject notSignedIn() {
		return error("请先登录");
	}

	/** A session is valid if this server issued it and it was used within its lifetime. */
	boolean sessionValid(JsonObject request) {
		String sessionId = text(request, "sessionid");
		Long lastUse = sessionId == null ? null : sessions.get(sessionId);
		long now = System.currentTimeMillis();
		if (lastUse == null || now - lastUse >= sessionLifetime) {
			return false;
		}
		sessions.put(sessionId, now);
		return true;
	}

	boolean merchantKnown(JsonObject request) {
		return seed.get("merchantid").getAsString().equals(text(request, "merchantid"));
	}

	static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	static JsonObject ok(JsonObject reply) {
		reply.addProperty("ret", 0);
		return reply;
	}

	static JsonObject error(String txt) {
		JsonObject reply = new JsonObject();
		reply.addProperty("ret", -1);
		reply.addProperty("txt", txt);
		return reply;
	}

	static JsonObject sessionExpired() {
		JsonObject reply = new JsonObject();
		reply.addProperty("ret", -2);
		return reply;
	}
}
