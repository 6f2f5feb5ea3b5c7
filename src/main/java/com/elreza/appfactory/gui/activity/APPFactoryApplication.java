/*
 * Keeps one process-wide instance, set in onCreate, that gives the rest of the app its context. It
 * holds the session id in memory only, so the id is gone once the process ends, and loads the
 * configuration lazily on first request.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.error.CrashReporter;
import com.elreza.appfactory.util.Logger;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * The application: its context, the server session id and the app configuration.
 */
public class APPFactoryApplication extends Application {

	private static APPFactoryApplication instance;

	private String sessionId;

	private ConfigDto configuration;

	public static APPFactoryApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		// Works only after onCreate has set instance; an earlier call throws NullPointerException.
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Density is stored before the crash reporter starts, and Application.onCreate runs before
		// any activity, so both are ready when the first screen opens.
		Logger.density = getResources().getDisplayMetrics().density;
		CrashReporter.getInstance().init(this);
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * The configuration last stored by getConfig, or null while none is stored.
	 */
	public ConfigDto getConfiguration() {
		// A failed load leaves configuration null, so the next call tries again. Once loaded, it
		// is never fetched again.
		if (configuration == null) {
			try {
				configuration = new WebServiceImpl().getConfig(this, new RequestConfigDto(), true);
			} catch (ApiException e) {
				Log.e("APPFactoryApplication", e.toString());
			}
		}
		return configuration;
	}
}
