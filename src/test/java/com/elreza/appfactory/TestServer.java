/*
 * Keeps one shop server per class loader in a static field, starts it on a free port, gives its
 * address to the app through a system property, and resets it to seed data before each test. It
 * also routes the app's AsyncTasks through a counted serial executor, so settle can wait until no
 * task is left and the main looper is idle.
 */
package com.elreza.appfactory;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/**
 * The shop server's stand-in for tests: one per class loader, on a free loopback port that the
 * app's server setting points at, reset to its seed data for each test.
 */
public final class TestServer {

	private static ShopServer server;

	/** the app's background tasks not yet ended */
	private static final AtomicInteger tasks = new AtomicInteger();

	public static ShopServer fresh() throws IOException {
		// the app's background tasks run one after another as AsyncTask runs them, counted for settle
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			tasks.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					tasks.decrementAndGet();
				}
			});
		});
		if (server == null) {
			// Port 0 lets the system pick a free port; later tests in the same class loader reuse
			// this server.
			server = ShopServer.start(0);
			System.setProperty("appfactory.server", server.getBaseUrl());
		}
		server.reset();
		WXAPIFactory.sent.clear();
		return server;
	}

	/**
	 * Waits for the app's background tasks to end and their results to reach their screens. Each
	 * test calls it as it ends, so that none reaches the next test's app: a load that met the reset
	 * server would renew its session, signing it out; a result would come during its start.
	 */
	public static void settle() throws InterruptedException {
		Screens.waitFor(() -> tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Stops the server; {@link #restart()} starts it again on the same port. */
	public static void stop() {
		server.stop();
	}

	public static ShopServer restart() throws IOException {
		// Reusing the port keeps the address in the system property valid.
		server = ShopServer.start(server.getPort());
		return server;
	}
}
