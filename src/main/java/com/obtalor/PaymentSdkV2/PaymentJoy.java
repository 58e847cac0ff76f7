/*
 * Loads assets/payment_config.json once and builds the adapter class name from its platform value,
 * e.g. CMMM gives com.obtalor.PaymentSdkV2.model.PlatformCMMM. init must come first, because it
 * creates the static adapter that pay, onResume, onPause and exitGame forward to; calling them
 * earlier throws a NullPointerException.
 */
package com.obtalor.PaymentSdkV2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.constants.Constants;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The game's entry: init with the Activity, then pay, onResume, onPause and exitGame, each
 * handed on to the platform that assets/payment_config.json names.
 */
public class PaymentJoy {

	public static String Showcj = "0";
	public static String chargeMapid = "";
	public static String Uid = "";
	public static boolean Showaddhint = false;
	/**
	 * The date of the first init on this device, yyyy-MM-dd.
	 */
	public static String regtime = "";
	private static JSONObject sConfig;
	private static PlatformAdapter sAdapter;

	public static void init(Activity activity, PaymentCallback callback) {
		SharedPreferences pre = activity.getSharedPreferences("payment_joy", Context.MODE_PRIVATE);
		// A stored date wins, so writing it back keeps the first value, and today's date is saved
		// only on the first run.
		regtime = pre.getString("regtime", Constants.DATATIME);
		pre.edit().putString("regtime", regtime).commit();
		try {
			// Each init builds a new adapter and replaces the old one; any lookup, creation or
			// cast failure is rethrown unchecked.
			sAdapter = (PlatformAdapter) Class.forName(getPlatformClass(activity)).newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		sAdapter.init(activity, getConfig(activity), callback);
	}

	/**
	 * The map holds CHARGE_POINT, GAME_ID and YUNWEI_UID.
	 */
	public static void pay(Map<String, Object> paymentMap, PaymentCallback callback) {
		sAdapter.pay(paymentMap, callback);
	}

	public static void onResume() {
		sAdapter.onResume();
	}

	public static void onPause() {
		sAdapter.onPause();
	}

	public static void exitGame(PaymentCallback callback) {
		sAdapter.exitGame(callback);
	}

	public static String getcid() {
		// Uses the application context, so no Activity is needed; a config without cid gives "".
		return getConfig(PaymentBaseApplication.getApplication()).optString("cid");
	}

	static String getPlatformClass(Context context) {
		return "com.obtalor.PaymentSdkV2.model.Platform" + getConfig(context).optString("platform");
	}

	/**
	 * Reads the settings file once.
	 */
	static JSONObject getConfig(Context context) {
		// Later calls return the cached object whatever the context, so edits made through put
		// last for the whole process.
		if (sConfig == null) {
			try (InputStream in = context.getAssets().open("payment_config.json")) {
				// The \\A delimiter makes next() return the whole file as one token; an empty file
				// throws and is rethrown.
				sConfig = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sConfig;
	}
}
