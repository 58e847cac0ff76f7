/*
 * Stand-in for the Baidu (Duoku) single-player SDK's DKPlatform, a billing and statistics
 * service that is not rebuilt here. It answers through the callback it is handed; a payment
 * answers unpaid, and only a test's own call may set another answer.
 */
package com.duoku.platform.single;

import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {

	/**
	 * function_code of init's answer; 5001 is success.
	 */
	public static int initCode = 5001;
	/**
	 * function_status_code of a payment's answer: unpaid, neither success (3010) nor cancel (3012).
	 */
	public static int payStatus = 3011;
	private static final String TAG = "DKPlatform";
	private static final DKPlatform INSTANCE = new DKPlatform();

	public static DKPlatform getInstance() {
		return INSTANCE;
	}

	public void init(Context context, boolean option, DKPlatformSettings.SdkMode mode, DKCMMMData cmmmData,
			DKCMGBData cmgbData, Object other, IDKSDKCallBack callback) {
		callback.onResponse("{\"function_code\":" + initCode + "}");
	}

	public void bdgameInit(Context context, IDKSDKCallBack callback) {
		callback.onResponse("{\"function_code\":" + initCode + "}");
	}

	public void invokePayCenterActivity(Context context, GamePropsInfo info, Object a, Object b, Object c, Object d,
			Object e, IDKSDKCallBack callback, String payType) {
		Log.i(TAG, "invokePayCenterActivity " + info.propsId + " " + info.price + " " + payType);
		callback.onResponse("{\"function_status_code\":" + payStatus + "}");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		Log.i(TAG, "resumeBaiduMobileStatistic");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		Log.i(TAG, "pauseBaiduMobileStatistic");
	}

	public void bdgameExit(Context context, IDKSDKCallBack callback) {
		callback.onResponse("{}");
	}
}
