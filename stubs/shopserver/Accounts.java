/*
 * Part of the shop server's stand-in: SMS codes it issues per phone and checks, users it
 * registers, the passwords it sets, and the mobile (user name) it changes.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static shopserver.ShopServer.error;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.text;

public class Accounts implements ShopServer.Area {

	private final ShopServer server;

	private final SecureRandom random = new SecureRandom();

	/** phone → the SMS code last issued to it */
	private final Map<String, String> codes = new HashMap<String, String>();

	/** session id → the phone whose SMS code was checked on it */
	private final Map<String, String> checkedPhones = new HashMap<String, String>();

	Accounts(ShopServer server) {
		this.server = server;
	}

	@Override
	public void reset(JsonObject seed) {
		codes.clear();
		checkedPhones.clear();
	}

	/** The SMS code the server sent to the phone, as the user reads it (null: none). */
	public String issuedCode(String phone) {
		synchronized (server) {
			return codes.get(phone);
		}
	}

	@Override
	public JsonObject answer(String name, String cmd, JsonObject request) {
		if (!"service".equals(name) || !("verifycode".equals(cmd) || "checksmscode".equals(cmd) || "setloginpass".equals(cmd) || "changemob".equals(cmd))) {
			return null;
		}
		if (!server.sessionValid(request)) {
			return ShopServer.sessionExpired();
		}
		if ("changemob".equals(cmd)) {
			return changeMobile(request, server.user(request), text(request, "phone"));
		}
		if (!server.merchantKnown(request)) {
			return error("商户不存在");
		}
		String phone = text(request, "phone");
		if (phone == null || phone.isEmpty()) {
			return error("请输入手机号");
		}
		switch (cmd) {
		case "verifycode":
			return verifyCode(phone, text(request, "flag"));
		case "checksmscode":
			return checkSmsCode(request, phone);
		default:
			return setLoginPass(request, phone);
		}
	}

	/** Flag "1" (register, a new mobile) is for a new phone, any other for a registered one. */
	private JsonObject verifyCode(String phone, String flag) {
		boolean registered = server.users.containsKey(phone);
		if ("1".equals(flag) && registered) {
			return error("该手机号已注册");
		}
		if (!"1".equals(flag) && !registered) {
			return error("该手机号未注册");
		}
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return ok(new JsonObject());
	}

	/** A code is good once; the session then may register that phone. */
	private JsonObject checkSmsCode(JsonObject request, String phone) {
		String code = codes.get(phone);
		if (code == null || !code.equals(text(request, "smscode"))) {
			return error("验证码错误");
		}
		codes.remove(phone);
		checkedPhones.put(text(request, "sessionid"), phone);
		return ok(new JsonObject());
	}

	/** Flag "1" registers the checked phone and signs it in; "2" sets the password of a registered, checked one. */
	private JsonObject setLoginPass(JsonObject request, String phone) {
		String password = text(request, "pwd");
		if (password == null || password.isEmpty()) {
			return error("请输入密码");
		}
		JsonObject user = server.users.get(phone);
		if ("1".equals(text(request, "flag"))) {
			if (user != null) {
				return error("该手机号已注册");
			}
			if (!phone.equals(checkedPhones.get(text(request, "sessionid")))) {
				return error("请先验证手机号");
			}
			user = new JsonObject();
			user.addProperty("username", phone);
			user.addProperty("key", phone);
			user.addProperty("nickname", "");
			user.addProperty("sex", "");
			user.addProperty("birth", "");
			user.addProperty("score", "0");
			user.addProperty("img", "");
			server.users.put(phone, user);
			server.signIn(request, phone);
		} else if (!"2".equals(text(request, "flag"))) {
			return error("未知的请求");
		} else if (user == null) {
			return error("该手机号未注册");
		} else if (!phone.equals(checkedPhones.get(text(request, "sessionid")))) {
			return error("请先验证手机号");
		}
		user.addProperty("password", password);
		return ok(new JsonObject());
	}

	/**
	 * The signed-in user, whose current phone was checked on the session, takes the new phone as
	 * user name with the code issued to it; the session stays signed in as the renamed user.
	 */
	private JsonObject changeMobile(JsonObject request, JsonObject user, String phone) {
		if (user == null) {
			return ShopServer.notSignedIn();
		}
		if (!text(user, "username").equals(checkedPhones.get(text(request, "sessionid")))) {
			return error("请先验证手机号");
		}
		if (server.users.containsKey(phone)) {
			return error("该手机号已注册");
		}
		JsonObject checked = checkSmsCode(request, phone);
		if (checked.get("ret").getAsInt() != 0) {
			return checked;
		}
		server.users.remove(text(user, "username"));
		user.addProperty("username", phone);
		server.users.put(phone, user);
		server.signIn(request, phone);
		return ok(new JsonObject());
	}
}
