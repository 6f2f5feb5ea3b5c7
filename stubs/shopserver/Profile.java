/*
 * Part of the shop server's stand-in: the signed-in user's profile (nickname, birthday, gender,
 * a membership application), the password changed with the right old one, and the head portraits
 * users upload.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static shopserver.ShopServer.error;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.text;

public class Profile implements ShopServer.Area {

	private final ShopServer server;

	/** user name → the picture the user uploaded last */
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

	Profile(ShopServer server) {
		this.server = server;
	}

	@Override
	public void reset(JsonObject seed) {
		uploads.clear();
	}

	/** What the server holds of the user (null: no such user). */
	public JsonObject user(String username) {
		synchronized (server) {
			JsonObject user = server.users.get(username);
			return user == null ? null : user.deepCopy();
		}
	}

	/** The user name signed in on the session (null: none). */
	public String signedIn(String sessionId) {
		synchronized (server) {
			JsonObject request = new JsonObject();
			request.addProperty("sessionid", sessionId);
			JsonObject user = server.user(request);
			return user == null ? null : text(user, "username");
		}
	}

	/** The picture the user uploaded last (null: none). */
	public byte[] upload(String username) {
		synchronized (server) {
			JsonObject user = server.users.get(username);
			return user == null ? null : uploads.get(ShopServer.key(user));
		}
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		if (!"changeuserinfo".equals(name) && !"changepassword".equals(name) && !"uploadpic".equals(name)) {
			return null;
		}
		if (!server.sessionValid(request)) {
			return ShopServer.sessionExpired();
		}
		JsonObject user = server.user(request);
		if (user == null) {
			return ShopServer.notSignedIn();
		}
		switch (name) {
		case "changeuserinfo":
			return changeUserInfo(user, request);
		case "changepassword":
			return changePassword(user, request);
		default:
			return uploadPic(user, request);
		}
	}

	/** The request holds the whole profile; flag "2" is also an application for membership. */
	private JsonObject changeUserInfo(JsonObject user, JsonObject request) {
		String[][] keys = {{"nickname", "nickname"}, {"birthday", "birth"}, {"sex", "sex"}};
		for (String[] key : keys) {
			String value = text(request, key[0]);
			user.addProperty(key[1], value == null ? "" : value);
		}
		if ("2".equals(text(request, "flag"))) {
			user.addProperty("member", "1");
		}
		return ok(new JsonObject());
	}

	private JsonObject changePassword(JsonObject user, JsonObject request) {
		String password = text(request, "newpassword");
		if (!text(user, "password").equals(text(request, "password"))) {
			return error("当前密码错误");
		}
		if (password == null || password.isEmpty()) {
			return error("请输入新密码");
		}
		user.addProperty("password", password);
		return ok(new JsonObject());
	}

	/** The picture comes as Base64 in "pic". */
	private JsonObject uploadPic(JsonObject user, JsonObject request) {
		String pic = text(request, "pic");
		if (pic == null || pic.isEmpty()) {
			return error("图片为空");
		}
		uploads.put(ShopServer.key(user), Base64.getDecoder().decode(pic));
		return ok(new JsonObject());
	}
}
