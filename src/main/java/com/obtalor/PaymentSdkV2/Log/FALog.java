/*
 * Sends info, debug and error messages to the Android log, all under the tag FALog that the tests
 * read back.
 */
package com.obtalor.PaymentSdkV2.Log;

import android.util.Log;

public class FALog {

	/**
	 * False in a release build.
	 */
	public static boolean DEBUG = false;
	private static final String TAG = "FALog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
