/*
 * Keeps one lazily created instance, made under a lock so threads share it, that asks
 * SessionManager whether a session is held and can start a background thread to request one.
 */
package com.elreza.appfactory.util;

import com.elreza.appfactory.util2.SessionManager;

/**
 * 全局常用状态管理: the state every screen relies on, here the server session. A screen reached
 * without the splash (the process was restarted) asks for it again.
 */
public class AppStatusManager {

	private static AppStatusManager instance;

	public static synchronized AppStatusManager getInstance() {
		if (instance == null) {
			instance = new AppStatusManager();
		}
		return instance;
	}

	public boolean isReady() {
		return !SessionManager.isSessionEmpty();
	}

	/**
	 * Asks for a session in the background.
	 */
	public void initialize() {
		// initialize returns at once, so isReady can still be false right after it until the
		// request thread has run.
		new Thread() {
			@Override
			public void run() {
				SessionManager.requestSessionId();
			}
		}.start();
	}
}
