/*
 * Background thread that requests a session id and then, only when enterApp is true, calls the
 * splash activity's enterApp. That call therefore always comes after the request and runs on this
 * worker thread.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.util2.SessionManager;

class SplashLoadThread extends Thread {

	final SplashActivity activity;

	final boolean enterApp;

	SplashLoadThread(SplashActivity activity, boolean enterApp) {
		this.activity = activity;
		this.enterApp = enterApp;
	}

	@Override
	public void run() {
		SessionManager.requestSessionId();
		if (enterApp) {
			activity.enterApp();
		}
	}
}
