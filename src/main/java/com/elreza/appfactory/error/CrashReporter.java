/*
 * Installs this object as the default handler for uncaught exceptions. On a crash it appends the
 * device model, OS release and build fingerprint to the throwable's stack trace and shows a short
 * toast. It then passes the printed trace, together with device, merchant and session identifiers,
 * to ErrorReportTask. init must run before any crash, because uncaughtException reads the
 * application that init stores.
 */
package com.elreza.appfactory.error;

import android.os.Build;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

	APPFactoryApplication app;
	private static CrashReporter instance = null;

	public static CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}

		return instance;
	}

	public void init(APPFactoryApplication application) {
		app = application;
		// The handler set before this one is not kept, so it is not called for later crashes.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		StackTraceElement[] trace = e.getStackTrace();
		// Three extra slots, one per device detail: a 10-frame trace becomes 13 entries, with the
		// details at indices 10 to 12.
		StackTraceElement[] traceWithDevice = new StackTraceElement[trace.length + 3];

		// Append device details to the stack trace before reporting it
		System.arraycopy(trace, 0, traceWithDevice, 0, trace.length);
		traceWithDevice[trace.length + 0] = new StackTraceElement("Android", "MODEL",
				Build.MODEL, -1);
		traceWithDevice[trace.length + 1] = new StackTraceElement("Android", "VERSION",
				Build.VERSION.RELEASE, -1);
		traceWithDevice[trace.length + 2] = new StackTraceElement("Android", "FINGERPRINT",
				Build.FINGERPRINT, -1);
		// Replacing the throwable's own trace is what makes printStackTrace write the device lines
		// into the report.
		e.setStackTrace(traceWithDevice);
		e.printStackTrace(printWriter);
		String report = result.toString();
		printWriter.close();

		String message = "\u63d0\u4ea4\u9519\u8bef\u4fe1\u606f\u5230\u670d\u52a1\u5668\uff01";
		Toast.makeText(app, message, Toast.LENGTH_SHORT).show();

		RequestSendErrorMessageDto dto = new RequestSendErrorMessageDto();
		dto.setImei(PreferenceUtil.getImei(app));
		dto.setMerchantid(app.getApplicationContext().getResources()
				.getString(R.string.merchantid));
		dto.setOsversion(Build.VERSION.RELEASE);
		dto.setPhonetype(Build.MODEL);
		dto.setSessionid(SessionManager.getSessionId());
		dto.setErrormessage(report);
		new ErrorReportTask(this).execute(dto);

	}
}
