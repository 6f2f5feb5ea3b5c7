/*
 * Stand-in for the Alipay SDK's result reader: new c(resultText), a(publicKey) sets the key that
 * signed the pay data, d() parses the text (throwing if it is not a result), a() tells whether the
 * paid data carries the key's signature, b() the status as "text(code)", c() the memo.
 */
package com.alipay.android.app.a;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class c {

	private final String raw;
	private String publicKey;
	private final Map<String, String> parts = new HashMap<String, String>();

	public c(String raw) {
		this.raw = raw;
	}

	public void a(String publicKey) {
		this.publicKey = publicKey;
	}

	public void d() throws Exception {
		for (String part : raw.split(";", 3)) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				parts.put(part.substring(0, eq), part.substring(eq + 1));
			}
		}
		if (!parts.containsKey("status") || !parts.containsKey("result")) {
			throw new Exception("not a pay result: " + raw);
		}
	}

	/** The pay data ends in "&sign=" and the signature of what comes before it under the key. */
	public boolean a() {
		String result = parts.get("result");
		int at = result == null ? -1 : result.lastIndexOf("&sign=");
		return at > 0 && publicKey != null && sign(publicKey, result.substring(0, at)).equals(result.substring(at + 6));
	}

	public String b() {
		String status = parts.get("status");
		if ("9000".equals(status)) {
			return "操作成功(" + status + ")";
		}
		return ("6001".equals(status) ? "支付未完成(" : "支付失败(") + status + ")";
	}

	public String c() {
		String memo = parts.get("memo");
		return memo == null ? raw : memo;
	}

	/** The signature of data under the key: hex SHA-256 of key and data. */
	public static String sign(String key, String data) {
		try {
			// Alipay signs its results with RSA and checks them against its public key, but this
			// stub takes a SHA-256 hex digest of the key followed by the data instead.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((key + data).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
