package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.util2.SessionManager;

class SplashLoadThread extends Thread {

	final SplashActivity activity;

	final boolean flag;

	SplashLoadThread(SplashActivity activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		SessionManager.requestSessionId();
		if (flag) {
			activity.enterApp();
		}
	}
}
