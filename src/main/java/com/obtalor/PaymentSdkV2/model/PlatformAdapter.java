package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the platform adapters. The payment config is read with flat dotted keys such as
 * "cmmmConfig.appId"; the payment map holds CHARGE_POINT, GAME_ID and YUNWEI_UID.
 */
public abstract class PlatformAdapter {

	private Activity mActivity;
	private JSONObject mPaymentConfig;
	private Map<String, Object> mPaymentMap;

	public void init(Activity activity, JSONObject paymentConfig, PaymentCallback callback) {
		// Activity and config are stored before onCreate, so the subclass can read them there.
		mActivity = activity;
		mPaymentConfig = paymentConfig;
		onCreate(callback);
	}

	public void pay(Map<String, Object> paymentMap, PaymentCallback callback) {
		// The map is kept until the next pay replaces it. getPaymentMap gives null before the
		// first pay.
		mPaymentMap = paymentMap;
		pay(callback);
	}

	public abstract void onCreate(PaymentCallback callback);

	protected abstract void pay(PaymentCallback callback);

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void onResume() { }

	public void onPause() { }

	public void exitGame(PaymentCallback callback) {
		// By default, exit answers 100 at once, with null data.
		callback.onCallback(100, "退出成功", null);
	}

	protected Activity getActivity() {
		return mActivity;
	}

	protected JSONObject getPaymentConfig() {
		return mPaymentConfig;
	}

	protected Map<String, Object> getPaymentMap() {
		return mPaymentMap;
	}
}
