/*
 * Sends the report handed to execute on a background thread and yields whether sending worked.
 */
package com.elreza.appfactory.error;

import android.os.AsyncTask;
import android.util.Log;

import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Posts a crash report built by CrashReporter, off the crashing thread.
 */
class ErrorReportTask extends AsyncTask<RequestSendErrorMessageDto, Void, Boolean> {

	final CrashReporter reporter;

	ErrorReportTask(CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	protected Boolean doInBackground(RequestSendErrorMessageDto... params) {
		// Only the first argument is sent. An ApiException is logged and turned into false; any
		// other exception is not caught here.
		try {
			return new WebServiceImpl().sendErrorMessage(params[0]);
		} catch (ApiException e) {
			Log.e("ErrorReportTask", e.toString());
			return false;
		}
	}
}
