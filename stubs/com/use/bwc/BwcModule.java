/*
 * Stand-in for the operator module, not rebuilt here: setCallback reports operator type "1",
 * and logE logs the charge and answers false. Only a test's own call may set another type.
 */
package com.use.bwc;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class BwcModule {

	/**
	 * The operator type that setCallback hands on; "0" is none.
	 */
	public static String operatorType = "1";

	public static void setCallback(String name, BwcInitCallback callback) {
		callback.initOperator(operatorType);
	}

	public static boolean logE(Context context, HashMap<String, String> map) {
		Log.i("BwcModule", "logE " + map);
		return false;
	}
}
