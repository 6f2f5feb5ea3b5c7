/*
 * Static helpers around one private SharedPreferences file, which every getter and setter opens
 * afresh through preferences and writes with a blocking commit. A CityDto is stored as Gson JSON
 * under a key, with its id under cityId, and getCity reads the city key back. save takes the
 * application context, so it needs no screen. The other helpers stand alone: a device id made
 * once, a formatted clock, dp rounding, a sampled bitmap decoder and a blocking JSON POST that
 * returns null instead of throwing.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The app's stored settings, the HTTP post to the server, the device id and small display helpers.
 */
public class PreferenceUtil {

	private static final String PREFERENCES = "appfactory";

	/** Key of the city the user chose */
	public static final String CITY = "city";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return preferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		preferences(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * The city the user chose, or null before any choice.
	 */
	public static CityDto getCity(Context context) {
		String city = getString(context, CITY, null);
		return city == null ? null : new Gson().fromJson(city, CityDto.class);
	}

	/**
	 * Keeps the chosen city under the key, and its id under "cityId", which requests send.
	 */
	public static void save(String key, CityDto city) {
		Context context = APPFactoryApplication.getAppContext();
		putString(context, key, new Gson().toJson(city));
		putString(context, "cityId", city.getId());
	}

	/**
	 * The button background for the theme colour, such as "#D6343B": drawable btn_d6343b.
	 */
	public static int getThemeButtonBackground(String colorValue) {
		Context context = APPFactoryApplication.getAppContext();
		// Locale.ROOT keeps the lower-casing independent of the device language; getIdentifier
		// returns 0 when no drawable has the built name.
		String name = "btn_" + colorValue.replace("#", "").toLowerCase(Locale.ROOT);
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * This device's id, made once and kept.
	 */
	public static String getImei(Context context) {
		String imei = getString(context, "imei", null);
		// The first call stores a random UUID and later calls return that same value.
		if (imei == null) {
			imei = UUID.randomUUID().toString();
			putString(context, "imei", imei);
		}
		return imei;
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5
		// is 11.0, so 11 rather than the truncated 10.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Decodes an image file scaled down to about the given size; null if it can't be read.
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while one more halving still leaves both sides at least the target.
		// For a 4000x3000 image and a 1000x700 target it goes 1, 2, 4 (1000x750) and stops before
		// 8, which would give 500 wide. A zero or negative target keeps sample 1, and so does an
		// unreadable file, whose sizes stay -1.
		while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Posts the JSON text to the url and returns the reply, or null when the server can't be
	 * reached or answers with an HTTP error.
	 */
	public static String post(String url, String json) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Allows 15 seconds to connect and 30 to read; a timeout ends in the catch and yields
			// null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			// Any status but 200, including other 2xx codes, returns null without reading the
			// body; finally still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The bytes are decoded only once all of them are collected, so a UTF-8 character
			// split across two reads stays intact.
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("PreferenceUtil", "post " + url + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
