/*
 * Helper steps for Robolectric tests that act on screens the way a user would and wait on the
 * app's background work. waitFor is the common wait: it alternates draining the main looper with
 * short sleeps until a condition holds, and next, signIn and the tests build on it. Screens an
 * activity starts are not launched by themselves, so next and currentTab take the started intent
 * and build a new activity from it with open. texts walks a view tree, adapter rows included, and
 * tapRow and clickInRow use it to find a row by its shown text.
 */
package com.elreza.appfactory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.elreza.appfactory.gui.activity.LoginActivity;
import com.elreza.appfactory.malayouhuo.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Drives screens as a user would, and does the host's part that Robolectric lacks: it opens the
 * screen an activity started, and the screen of a tab.
 */
public final class Screens {

	/** Runs the main looper until the condition holds, while background work goes on. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds of a 10 ms sleep, about ten seconds, before giving up; the sleep
		// lets background threads run while the main looper is drained between checks.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// One last drain, so that a condition made true by work that ended during the final sleep
		// is still seen.
		ShadowLooper.idleMainLooper();
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** Waits for the activity to start another and opens that one. */
	public static Activity next(Activity from) throws Exception {
		// Peeks first so the started intent stays queued until it appears; getNextStartedActivity
		// then takes it off the queue, so a second call waits for a further start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return open(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) throws Exception {
		// The class comes from the intent's explicit component; an intent with no component fails
		// here.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start and resume, so the returned screen is shown and holds the
		// intent it was started with.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen of the tab that is shown. */
	public static Activity currentTab(TabActivity host) throws Exception {
		// The shown tab's content intent is built into a fresh activity on every call, so two
		// calls give two separate screens.
		ShadowTabHost tabHost = shadowOf(host.getTabHost());
		return open(shadowOf(tabHost.getCurrentTabSpec()).getContentAsIntent());
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Taps the row of the list that shows the text. */
	public static void tapRow(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A new row is built from the adapter with no view to reuse, so the clicked row is not
			// the one on screen; the match is on whole text, and the first matching row wins.
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				// The position is passed as the row id as well.
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** A swipe from right to left across the view. */
	public static void swipeLeft(View view) {
		// Event times start now and step by 10 ms; x runs from 90% to 10% of the width at half
		// height, e.g. 900, 600, 300, 100 for a 1000-pixel view, sent as DOWN, two MOVEs and UP.
		long start = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		float[] xs = {view.getWidth() * 0.9f, view.getWidth() * 0.6f, view.getWidth() * 0.3f, view.getWidth() * 0.1f};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(start, start + i * 10, action, xs[i], y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs whatever the gesture posted to the main looper before returning.
		ShadowLooper.idleMainLooper();
	}

	/** A slow network: the screens' tasks wait until the latch is counted down. */
	public static CountDownLatch slowNetwork() {
		CountDownLatch slow = new CountDownLatch(1);
		// This task blocks the serial executor; the app's tasks, which TestServer sends through
		// the same executor, queue behind it until the returned latch is counted down.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				slow.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		return slow;
	}

	/** A pull down from the top of the view. */
	public static void pullDown(View view) {
		long start = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// x stays at 10 while y goes 10, 110, 210 over DOWN, MOVE and UP, 10 ms apart.
			MotionEvent event = MotionEvent.obtain(start, start + i * 10, actions[i], 10, 10 + i * 100, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		ShadowLooper.idleMainLooper();
	}

	/** The texts a user sees in the view, list rows included. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden or gone view is skipped along with everything it holds.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views with empty text add nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		// An adapter view's rows are built from its adapter rather than read as children, so rows
		// count even if not laid out; an adapter view without an adapter is walked as a plain
		// group.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, list), texts);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Clicks the view with the id (0: the row itself) in the row of the list that shows the text. */
	public static void clickInRow(AdapterView<?> list, String text, int id) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				(id == 0 ? row : row.findViewById(id)).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Signs in on the login screen, as a user does; the app keeps the login. */
	public static void signIn(String phone, String password) throws Exception {
		// A fresh login screen on each call, built apart from any screen the test already holds.
		Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		type(login, R.id.login_account, phone);
		type(login, R.id.login_password, password);
		click(login, R.id.login_ok);
		// Finishing the login screen is taken as a successful sign-in; a refused login leaves it
		// open and waitFor times out.
		waitFor(login::isFinishing);
	}
}
