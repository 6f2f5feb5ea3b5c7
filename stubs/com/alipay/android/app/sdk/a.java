/*
 * Stand-in for the Alipay SDK's pay call (new a(activity, handler).a(payInfo)), which the code
 * calls off the main thread and whose result text com.alipay.android.app.a.c reads. It answers
 * unpaid ("status=6001") unless a test has called answerPaid(true); then it pays: it posts the
 * order to the pay data's notify address, as Alipay tells the shop's server, and answers
 * "status=9000" with the signed pay data, or "status=4000" if the server refused it.
 */
package com.alipay.android.app.sdk;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class a {

	private static volatile boolean paid;

	/** Whether the next payments go through (true) or are left unpaid (false, the default). */
	public static void answerPaid(boolean pay) {
		paid = pay;
	}

	/**
	 * The context and handler are ignored and no pay screen appears, whereas the Alipay SDK shows
	 * its own pay page to the user before it returns.
	 */
	public a(Context context, Handler handler) {
	}

	/** Pays the pay data (key=value pairs joined by '&') and returns the result text. */
	public String a(String payInfo) {
		if (!paid) {
			return "status=6001;memo=支付未完成;result=" + payInfo;
		}
		try {
			Map<String, String> data = fields(payInfo);
			JSONObject notice = new JSONObject();
			notice.put("pid", data.get("pid"));
			notice.put("payinfo", payInfo);
			JSONObject reply = new JSONObject(post(data.get("notify"), notice.toString()));
			if (reply.optInt("ret") != 0) {
				return "status=4000;memo=" + reply.optString("txt") + ";result=" + payInfo;
			}
			return "status=9000;memo=支付成功;result=" + payInfo;
		} catch (Exception e) {
			return "status=4000;memo=网络连接失败;result=" + payInfo;
		}
	}

	/** The key=value pairs of pay data. */
	public static Map<String, String> fields(String payInfo) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : payInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return fields;
	}

	private static String post(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		in.close();
		return bytes.toString("UTF-8");
	}
}
