/*
 * Keeps the running Application in a static field. At both start steps it reflectively calls the
 * same-named static method on the platform class that PaymentJoy picks from the config. Any
 * reflection failure is rethrown unchecked, so a missing platform class or method stops app start.
 */
package com.obtalor.PaymentSdkV2;

import android.app.Application;
import android.content.Context;

/**
 * Hands the application's start on to the configured platform's static
 * attachBaseContextOfApplication and onCreateOfApplication.
 */
public class PaymentBaseApplication extends Application {

	private static Application sApplication;

	public static Application getApplication() {
		return sApplication;
	}

	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set before the hook runs, so platform code can already call getApplication.
		sApplication = this;
		callPlatform("attachBaseContextOfApplication");
	}

	@Override public void onCreate() {
		super.onCreate();
		callPlatform("onCreateOfApplication");
	}

	private void callPlatform(String method) {
		try {
			Class.forName(PaymentJoy.getPlatformClass(this)).getMethod(method, Context.class).invoke(null, this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
