/*
 * End-to-end tests of the app's start against the test shop server: the splash leads to the ads,
 * then to the first city choice, then to the main screen's appointment tab. setUp gives each test
 * a server reset to seed data, and tearDown waits for all background tasks to end.
 * firstRunChoosing walks the first run and is where most tests begin. chooseOnTheCityButton drives
 * the later city choice, which returns its pick as an activity result that the test must hand back
 * itself.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.click;
import static com.elreza.appfactory.Screens.currentTab;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.open;
import static com.elreza.appfactory.Screens.signIn;
import static com.elreza.appfactory.Screens.swipeLeft;
import static com.elreza.appfactory.Screens.tapRow;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.AdvertisementActivity;
import com.elreza.appfactory.gui.activity.AppointmentServiceAtvity;
import com.elreza.appfactory.gui.activity.CityChoiceActivity;
import com.elreza.appfactory.gui.activity.FirstCityChoiceActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.SplashActivity;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The server from TestServer; the failed-load test replaces it after a restart.
	 */
	private ShopServer server;

	@Before
	public void setUp() throws Exception {
		// Also installs the counted task executor, so it must run before any screen is built.
		server = TestServer.fresh();
	}

	@After
	public void tearDown() throws Exception {
		// Without this, a late result from one test could reach the next test's screens.
		TestServer.settle();
	}

	@Test
	public void firstRunShowsAdsThenCityChoiceThenMainScreenWithTheCity() throws Exception {
		Activity appointment = firstRunChoosing("槟城");
		// The chosen city's id as stored in the preferences, as the reset server's data gives it.
		assertEquals("2", PreferenceUtil.getCity(appointment).getId());
		assertEquals("槟城", ((Button) appointment.findViewById(R.id.homepage_city)).getText().toString());
		// That store name must not be among the texts once the chosen city's stores are listed.
		assertFalse(texts(appointment.getWindow().getDecorView()).contains("吉隆坡孟沙店"));
	}

	@Test
	public void laterStartGoesStraightToTheMainScreen() throws Exception {
		firstRunChoosing("吉隆坡");
		// The first run reported exactly one install to the server.
		assertEquals(1, server.getInstalls().size());
		// With the first run over, a second start leads from the splash straight to the main
		// screen.
		assertTrue(next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof MainActivity);
	}

	@Test
	public void cityButtonChangesTheCityAndReloadsItsStoresKeepingTheSignedInSession() throws Exception {
		Activity appointment = firstRunChoosing("吉隆坡");
		signIn("13800138000", "123456");
		// Read before the change, to show that reloading for the new city keeps the same session.
		String session = APPFactoryApplication.getInstance().getSessionId();
		chooseOnTheCityButton(appointment, "新山");
		// The new city's stores load in the background, so the test waits for one of them to show.
		waitFor(() -> texts(appointment.getWindow().getDecorView()).contains("新山市中心店"));
		assertEquals("3", PreferenceUtil.getCity(appointment).getId());
		assertEquals(session, APPFactoryApplication.getInstance().getSessionId());
	}

	@Test
	public void aStartAfterACityChoiceLeftUnpickedTakesTheCityFromTheCityButton() throws Exception {
		// Reaches the ads screen but never picks a city.
		Activity ads = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// The ads screen clears the first-install flag in the background; the test waits for that
		// before starting again.
		waitFor(() -> !PreferenceUtil.getBoolean(ads, "firstinstall", true));
		// With the flag cleared, a new start goes straight to the main screen although no city was
		// ever chosen.
		Activity appointment = currentTab((MainActivity) next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
		chooseOnTheCityButton(appointment, "槟城");
		waitFor(() -> texts(appointment.getWindow().getDecorView()).contains("槟城乔治市店"));
	}

	/** Taps the city button, refreshes the city list, taps the city and hands the choice back. */
	private void chooseOnTheCityButton(Activity appointment, String cityName) throws Exception {
		Button cityButton = (Button) appointment.findViewById(R.id.homepage_city);
		waitFor(cityButton::isEnabled);
		cityButton.performClick();
		// The city screen is started for a result and Robolectric does not launch it, so the
		// request is taken here and the screen is built by hand.
		ShadowActivity.IntentForResult request = shadowOf(appointment).getNextStartedActivityForResult();
		CityChoiceActivity cityChoice = (CityChoiceActivity) open(request.intent);
		ListView cities = (ListView) cityChoice.findViewById(R.id.citychoice_list);
		// The list gets its adapter only once the cities arrive.
		waitFor(() -> cities.getAdapter() != null);
		click(cityChoice, R.id.citychoice_refresh);
		// Refresh reloads the list; the test waits for the loading view to go back to GONE before
		// tapping.
		waitFor(() -> cityChoice.findViewById(R.id.citychoice_loading).getVisibility() == View.GONE);
		tapRow(cities, cityName);
		// Tapping a city sets the result and finishes the screen.
		assertTrue(cityChoice.isFinishing());
		// The result is handed back with the request's own intent, so the appointment screen's
		// shadow matches it to its request and delivers it.
		shadowOf(appointment).receiveResult(request.intent, shadowOf(cityChoice).getResultCode(),
				shadowOf(cityChoice).getResultIntent());
		assertEquals(cityName, cityButton.getText().toString());
	}

	@Test
	public void failedLoadShowsReloadWhoseTapLoadsAgain() throws Exception {
		Activity first = firstRunChoosing("吉隆坡");
		// With the server down, the store load of the next main screen fails.
		TestServer.stop();
		Activity appointment;
		try {
			appointment = currentTab((MainActivity) open(new Intent(first, MainActivity.class)));
			waitFor(() -> appointment.findViewById(R.id.appoint_reload).getVisibility() == View.VISIBLE);
		} finally {
			// Restarted in finally, so later tests and tearDown have a server even if the wait
			// times out; the same port keeps the app's server address valid.
			server = TestServer.restart();
		}
		// The tap loads again from the restarted server, and a successful load hides the reload
		// view.
		click(appointment, R.id.appoint_reload);
		waitFor(() -> texts(appointment.getWindow().getDecorView()).contains("吉隆坡武吉免登店"));
		assertEquals(View.GONE, appointment.findViewById(R.id.appoint_reload).getVisibility());
	}

	@Test
	public void noticeShowsOnTheFirstVisitOnly() throws Exception {
		Activity first = firstRunChoosing("吉隆坡");
		// After the first run, the first visit's notice is the latest dialog.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof NoticeDialog && notice.isShowing());
		assertTrue(texts(notice.getWindow().getDecorView()).contains("预约须知"));
		notice.dismiss();
		Activity second = currentTab((MainActivity) open(new Intent(first, MainActivity.class)));
		// Waits until the second screen has loaded; only the one dialog from the first visit may
		// have been shown in this test.
		waitFor(() -> second.findViewById(R.id.appointment_info).getVisibility() == View.VISIBLE);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * The first run as a user goes through it: the ads swiped past, the city tapped; returns the
	 * main screen's appointment tab once its stores are shown.
	 */
	private Activity firstRunChoosing(String cityName) throws Exception {
		// On a first run the splash starts the ads screen.
		Activity ads = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertTrue(ads instanceof AdvertisementActivity);
		View pager = ads.findViewById(R.id.pager);
		// Three left swipes; after them the ads screen is expected to start the city choice, which
		// next waits for.
		for (int page = 0; page < 3; page++) {
			swipeLeft(pager);
		}
		Activity cityChoice = next(ads);
		assertTrue(cityChoice instanceof FirstCityChoiceActivity);
		ListView cities = (ListView) cityChoice.findViewById(R.id.citychoice_list);
		// Cities arrive in the background, and the list has no adapter until then.
		waitFor(() -> cities.getAdapter() != null);
		tapRow(cities, cityName);
		// Choosing a city starts the main screen, whose shown tab must be the appointment screen.
		Activity appointment = currentTab((MainActivity) next(cityChoice));
		assertTrue(appointment instanceof AppointmentServiceAtvity);
		// Returns only once the store list is visible and has its adapter, so callers can read the
		// stores at once.
		waitFor(() -> appointment.findViewById(R.id.appoint_subbranchs).getVisibility() == View.VISIBLE
				&& ((ListView) appointment.findViewById(R.id.appoint_subbranchs)).getAdapter() != null);
		return appointment;
	}
}
