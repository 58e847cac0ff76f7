package com.obtalor.PaymentSdkV2.model;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetNice {

	/**
	 * The line-1 phone number as digits only, or "" when the device has none or may not read it.
	 */
	public static String get1(Context context) {
		try {
			String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			// Every non-digit is dropped, so "+12-34" gives "1234".
			return number == null ? "" : number.replaceAll("\\D", "");
		} catch (SecurityException e) {
			return "";
		}
	}
}
