/*
 * Collects static helpers for Android screens: dp-to-pixel conversion, number parsing with
 * fallbacks, version lookup, an update dialog, toasts, a screen wake lock, red text highlighting,
 * a file holding one string, phone-number checks, a network check, bitmap download and a touch
 * hit-test. Two pieces of static state are shared across calls. One Toast is reused by showToast
 * and showCenteredToast. One wake lock is created by keepScreenOn(true) and released by
 * keepScreenOn(false), so those two calls are meant to come in pairs.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.widget.VersionUpdateDialog;
import com.elreza.appfactory.malayouhuo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	@SuppressWarnings("unused")
	private static int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * 根据Device的density，将dp值转换成像素值
	 * @param dpValue 要转换的dp值
	 */
	public static int dpToPx(float dpValue) {

		// The scale is read from Logger.density on every call. Adding 0.5 before the cast rounds
		// to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 rather than the
		// truncated 4.
		float scale = Logger.density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 将String转成Double
	 */
	public static Double parseDouble(String value, Double defautlValue) {

		// Any exception, including a null value or text such as abc, leaves the default in place.
		// Double.parseDouble accepts surrounding spaces, so " 2.5 " still yields 2.5.
		try {
			defautlValue = Double.parseDouble(value);
		} catch (Exception e) {
			// NO NEED
		}

		return defautlValue;
	}

	/**
	 * 将String转成Integer
	 */
	public static Integer parseInteger(String value, Integer defaultValue) {

		// Integer.parseInt rejects spaces and values outside the int range, so " 7" and
		// "3000000000" both return defaultValue.
		try {
			defaultValue = Integer.parseInt(value);
		} catch (Exception e) {
			// NO NEED
		}

		return defaultValue;
	}

	/***********************************Device props START***********************************/

	public static String getDeviceModel() {

		return android.os.Build.MODEL;
	}

	public static String getSystemVersion() {

		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取应用的VersionName
	 * @param context
	 */
	public static String getVersionName(Context context) {

		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return context.getString(R.string.version_unknown);
	}

	/***********************************Device props END***********************************/

	/**
	 * 隐藏输入法键盘
	 */
	public static void hideSoftKeyboard(Context ctx, View view) {

		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 显示版本升级提示框
	 * @param ctx
	 * @param update
	 */
	public static void showUpdateDialog(Context ctx, ClientUpdateDto update) {

		try {
			// An empty vid shows no dialog. A null dto or vid throws, and the catch below only
			// prints the trace.
			if (update.getVid().equals("")) {
				return;
			}

			final VersionUpdateDialog updateDlg = new VersionUpdateDialog(ctx, update.getVid(), update.getVersionDesc(),
					update.getPushDesc(), update.getPushType(), update.getDownload());
			// Together these stop both the back key and a touch outside the dialog from closing
			// it.
			updateDlg.setCanceledOnTouchOutside(false);
			updateDlg.setCancelable(false);
			if (!updateDlg.isShowing()) {
				updateDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showToast(Context ctx, CharSequence content, int duration) {

		// Reuses one static Toast so a new message replaces the one on screen instead of queuing
		// behind it. Any centered gravity set by showCenteredToast stays in effect here.
		if (toast == null) {
			toast = Toast.makeText(ctx, content, duration);
		} else {
			toast.setText(content);
			toast.setDuration(duration);
		}
		toast.show();
	}

	private static Toast toast;

	/**
	 * 根据flag参数控制界面常亮与否
	 */
	public static void keepScreenOn(Context ctx, boolean flag) {

		// Each true call makes and acquires a new lock, and ON_AFTER_RELEASE keeps the screen lit
		// briefly after release. A false call releases and clears the lock, and does nothing if
		// none is held.
		if (flag) {
			wakeLock = ((PowerManager) ctx.getSystemService(Context.POWER_SERVICE)).newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
			wakeLock.acquire();
		} else {
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
		}
	}

	/**
	 * 将TextView中指定文本串进行高亮显示
	 * @param textView
	 * @param toHighlight
	 */
	public static void highlightText(TextView textView, String toHighlight) {

		if (textView == null || TextUtils.isEmpty(toHighlight)) {
			return;
		}

		// Converting to String drops any spans already on the text, so earlier styling is
		// replaced.
		String text = textView.getText().toString();
		SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

		int start = 0;
		// The search is case-sensitive and non-overlapping. For text "aaa" and target "aa", only
		// 0–2 is colored, because the next search starts at index 2.
		while (start < text.length()) {
			int index = text.indexOf(toHighlight, start);
			if (index == -1) {
				break;
			}

			start = index + toHighlight.length();

			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			spannableString.setSpan(span, index, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		textView.setText(spannableString);
	}

	public static void resetVerifyButton(VerifyCodeTimer timer, Button verifyCodeButton, Resources resources) {

		timer.onFinish();
		timer.cancel();
		verifyCodeButton.setText("获取验证码");

		String bgColorValue = APPFactoryApplication.getInstance().getConfiguration().getColorvalue();
		verifyCodeButton.setBackgroundResource(PreferenceUtil.getThemeButtonBackground(bgColorValue));
		verifyCodeButton.setTextSize(14);
		verifyCodeButton.setClickable(true);
	}

	/**
	 * write imei to file
	 * 
	 */
	public static void writeTxtFile(String imei, String folderPath) {
		try {
			File dir = new File(folderPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The name is appended directly to folderPath, so "/data/x/" gives
			// "/data/x/.imei.txt", while "/data/x" gives "/data/x.imei.txt" beside the folder.
			// readTxtFile builds the same path.
			File file = new File(folderPath + ".imei.txt");
			if (!file.exists()) {
				file.createNewFile();
			}

			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			raf.write(imei.getBytes());
			raf.close();
		} catch (Exception e) {
			Log.e("WriteTxtFile", "Error on write File.");
		}
	}

	/**
	 * 读取IMEI号
	 * @param folderPath
	 * @return
	 */
	public static String readTxtFile(String folderPath) {

		String fileContent = "";
		File file = new File(folderPath + ".imei.txt");
		try {
			InputStream instream = new FileInputStream(file);

			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				while ((line = buffreader.readLine()) != null) {
					// Lines are joined without separators, so a file holding 12 and 34 on two
					// lines returns 1234.
					fileContent += line;
				}
				instream.close();
			}
		} catch (FileNotFoundException e) {
			Log.d("ReadTxtFile", "The File doesn't not exist.");
		} catch (IOException e) {
			Log.d("ReadTxtFile", e.getMessage());
		}

		return fileContent;
	}

	/**
	 * Set by keepScreenOn(true) and cleared by keepScreenOn(false). It is null when no lock is
	 * active.
	 */
	private static PowerManager.WakeLock wakeLock;

	/**
	 * 显示手机在中央屏幕的提示消息
	 */
	public static void showCenteredToast(Context ctx, CharSequence content, int duration) {
		if (toast == null) {
			if (duration == Toast.LENGTH_SHORT) {
				toast = Toast.makeText(ctx, content, Toast.LENGTH_SHORT);
			} else {
				toast = Toast.makeText(ctx, content, duration);
			}
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		} else {
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
			toast.setText(content);
			if (duration == Toast.LENGTH_SHORT) {
				toast.setDuration(Toast.LENGTH_SHORT);
			} else {
				toast.setDuration(duration);
			}
		}
		toast.show();
	}

	/**
	 * 校验输入的手机号码
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNumber(String mobiles) {

		// Accepts an optional +86 or 86 prefix, then 1 followed by ten digits. "13800000000" and
		// "+8613800000000" match, while spaces or dashes do not. A null argument throws.
		Pattern p = Pattern.compile("^((\\+86)|(86))?(1)\\d{10}$");
		Matcher m = p.matcher(mobiles);

		return m.matches();
	}

	/**
	 * 判断当前是否有可用的网络
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}

		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo == null ? false : networkInfo.isConnected();
	}

	public static Bitmap downloadBitmap(String url) {

		Bitmap result = null;
		try {
			URL imageUrl = new URL(url);
			// Network I/O runs on the calling thread. On the Android main thread this throws, and
			// the catch turns that into a null result, just as an undecodable image does.
			HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.connect();

			InputStream is = conn.getInputStream();
			result = BitmapFactory.decodeStream(is);
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断触摸点是否落在EditText之外
	 */
	public static boolean isTouchOutsideEditText(View rootView, MotionEvent event) {

		// Only an EditText can be reported as touched outside. Any other view, or null, gives
		// false.
		if (rootView == null || !(rootView instanceof EditText)) {
			return false;
		}

		// The bounds are in window coordinates and are compared with event.getX and getY, so the
		// event must use the same frame.
		int[] loc = new int[] { 0, 0 };
		rootView.getLocationInWindow(loc);
		int left = loc[0];
		int top = loc[1];
		int bottom = top + rootView.getHeight();
		int right = left + rootView.getWidth();

		// Edges count as outside. With left 100 and width 200, an x of 100 or 300 returns true,
		// while 150 (with y inside) returns false.
		return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
	}

}
