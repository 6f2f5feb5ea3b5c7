/*
 * Walks the app from its splash to the tabbed main screen against a ShopServer on the port of
 * ApiUrls.BASE_URL, printing each screen's texts. Each round swipes an ad pager until a screen is
 * started, picks the first city once the list is filled, and moves on with next until a
 * TabActivity appears. Then every configured tab that has a spec is selected, waited for and
 * printed, along with any new dialog that is showing. The server is stopped in finally even when a
 * step fails.
 */
package com.elreza.appfactory;

import static com.elreza.appfactory.Screens.currentTab;
import static com.elreza.appfactory.Screens.next;
import static com.elreza.appfactory.Screens.swipeLeft;
import static com.elreza.appfactory.Screens.texts;
import static com.elreza.appfactory.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.os.AsyncTask;
import android.widget.TabHost;
import android.widget.ListView;

import com.elreza.appfactory.constant.ApiUrls;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.SplashActivity;
import com.elreza.appfactory.malayouhuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.concurrent.FutureTask;

import shopserver.ShopServer;

/**
 * The app's start (see README): the server's stand-in where the server setting points, and the
 * app from its launcher, printing each screen it reaches. On the ads it swipes on, on the city
 * choice it takes the first city.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ShopServer server = ShopServer.start(new URL(ApiUrls.BASE_URL).getPort());
		try {
			Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
			print(screen);
			while (!(screen instanceof TabActivity)) {
				for (int i = 0; i < 10 && screen.findViewById(R.id.pager) != null
						&& shadowOf(screen).peekNextStartedActivity() == null; i++) {
					swipeLeft(screen.findViewById(R.id.pager));
				}
				ListView cities = (ListView) screen.findViewById(R.id.citychoice_list);
				if (cities != null) {
					waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
					print(screen);
					cities.performItemClick(null, 0, 0);
				}
				screen = next(screen);
				// City screens were printed before their first row was clicked, so they are not
				// printed again here.
				if (screen.findViewById(R.id.citychoice_list) == null) {
					print(screen);
				}
			}
			TabHost tabHost = ((TabActivity) screen).getTabHost();
			Dialog dialog = ShadowDialog.getLatestDialog();
			for (ConfigDto.TabBarItem item : APPFactoryApplication.getInstance().getConfiguration().getTabBar()) {
				// Tab bar items with no matching tab spec are skipped.
				if (shadowOf(tabHost).getSpecByTag(item.getTargetName()) == null) {
					continue;
				}
				tabHost.setCurrentTabByTag(item.getTargetName());
				System.out.println("   tab: " + shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getIndicatorLabel());
				Activity tab = currentTab((TabActivity) screen);
				// the tab's loads end one after another on AsyncTask's queue
				FutureTask<Void> loaded = new FutureTask<Void>(() -> null);
				AsyncTask.SERIAL_EXECUTOR.execute(loaded);
				waitFor(loaded::isDone);
				print(tab);
				// Only a dialog other than the last one printed, and still showing, is printed, so
				// each dialog is reported once.
				if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
					dialog = ShadowDialog.getLatestDialog();
					System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
				}
			}
		} finally {
			server.stop();
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
	}
}
