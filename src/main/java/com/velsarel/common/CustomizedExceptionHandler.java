package com.velsarel.common;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Uncaught-exception handler that posts the stack trace and device details to a crash endpoint, then
 * hands the exception on to the platform's default handler, which ends the app.
 */
public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultUEH;

	public CustomizedExceptionHandler() {
		// Captures whichever default handler is installed when this object is built, so it must be
		// constructed before being set as the default. Each screen installs a new one: an earlier one
		// is skipped for the handler it holds, so a crash is posted once.
		this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		if (defaultUEH instanceof CustomizedExceptionHandler) {
			this.defaultUEH = ((CustomizedExceptionHandler) defaultUEH).defaultUEH;
		}

	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		printWriter.close();

		String record_url = "http://crash-reports.example/apps_versions_info/quiz_verhandler.ashx";
		String device_info = "Road Traffic Quiz \n Manifest versionCode " + 6;
		device_info = device_info + "\n OS Version: " + Build.VERSION.RELEASE;
		device_info = device_info + "\n OS API Level: " + Build.VERSION.SDK;
		device_info = device_info + "\n Manufacturer: " + Build.MANUFACTURER;
		device_info = device_info + "\n Model (and Product): " + Build.MODEL
				+ " (" + Build.PRODUCT + ")";
		device_info = device_info + "\n Device: " + Build.DEVICE;

		List<NameValuePair> lt = new ArrayList<NameValuePair>(3);
		lt.add(new BasicNameValuePair("stack_trace", stacktrace));
		lt.add(new BasicNameValuePair("app_detail", device_info));
		lt.add(new BasicNameValuePair("code", "crash"));

		// The upload runs synchronously on the crashing thread and its response is ignored.
		Internet.serverRequest(record_url, lt);
		if (defaultUEH != null) {
			defaultUEH.uncaughtException(t, e);
		}
	}

}
