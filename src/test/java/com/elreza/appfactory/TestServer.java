package com.elreza.appfactory;

import java.io.IOException;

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

	/** Stops the server; {@link #fresh()} starts it again on the same port. */
	public static void stop() {
		server.stop();
	}

	public static ShopServer restart() throws IOException {
		server = ShopServer.start(server.getPort());
		return server;
	}
}
