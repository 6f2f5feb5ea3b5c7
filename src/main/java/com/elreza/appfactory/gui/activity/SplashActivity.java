/*
 * Startup screen. onCreate reports a first install when needed and starts SplashLoadThread, which
 * calls enterApp off the UI thread. enterApp fetches the configuration and then posts this
 * activity as a Runnable, so run decides on the UI thread which screen to open. Whatever happens,
 * the splash then finishes.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * 启动画面: asks for a session and the app configuration, reports a first install, then opens the
 * ads on the first run and the main screen after it.
 */
public class SplashActivity extends Activity implements Runnable {

	Resources resources;
	Context context;
	/** Read once at start, since AppInstallTask clears "firstinstall" when the install is reported. */
	private boolean firstRun;
	/**
	 * Set only when getConfig throws, and read in run after the hand-off to the UI thread.
	 */
	private String errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		resources = getResources();
		context = getApplicationContext();
		firstRun = PreferenceUtil.getBoolean(context, "firstinstall", true);
		if (firstRun) {
			new AppInstallTask(this).execute();
		}
		// Started whether or not this is the first run, so the install report and the
		// configuration load run side by side.
		new SplashLoadThread(this, true).start();
	}

	/**
	 * Runs on SplashLoadThread: loads the configuration, then goes on on the UI thread.
	 */
	final void enterApp() {
		try {
			// The return value is ignored; run checks the configuration on APPFactoryApplication
			// instead.
			new WebServiceImpl().getConfig(context, new RequestConfigDto(), false);
		} catch (ApiException e) {
			errorMessage = e.getMessage();
		}
		// Passing this posts run to the UI thread, which the toast and startActivity need.
		runOnUiThread(this);
	}

	@Override
	public void run() {
		// Without a configuration, fetched now or stored before, no screen can be shown.
		if (APPFactoryApplication.getInstance().getConfiguration() == null) {
			CommonUtils.showCenteredToast(this, errorMessage, Toast.LENGTH_LONG);
		} else {
			startActivity(new Intent(this, firstRun ? AdvertisementActivity.class : MainActivity.class));
		}
		// The splash finishes on both paths, so Back never returns to it.
		finish();
	}
}
