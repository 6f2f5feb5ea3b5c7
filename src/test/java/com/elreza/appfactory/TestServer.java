package com.elreza.appfactory;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The shop server's stand-in for tests: one per class loader, on a free loopback port that the
 * app's server setting points at, reset to its seed data for each test.
 */
public final class TestServer {

	private static ShopServer server;

	public static ShopServer fresh() throws IOException {
		if (server == null) {
			server = ShopServer.start(0);
			System.setProperty("appfactory.server", server.getBaseUrl());
		}
		server.reset();
		return server;
	}

	/** Runs the main looper until the condition holds, while background tasks work. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		ShadowLooper.idleMainLooper();
	}
}
