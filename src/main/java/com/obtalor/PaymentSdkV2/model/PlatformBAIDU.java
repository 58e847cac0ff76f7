/*
 * Connects the Baidu single-player SDK to the PlatformAdapter flow and reports results through
 * PaymentCallback: 100 for success, 101 for failure and 102 for cancel. onCreate initialises the
 * SDK only when FALog.DEBUG is true and otherwise reports success at once. On a successful init it
 * also starts the ad module. pay and exitGame first read a static boolean initsuc from another SDK
 * class through reflection, and use it to decide whether to go on. Payment details come from the
 * charge-point config entry chosen by the CHARGE_POINT value in the payment map.
 */
package com.obtalor.PaymentSdkV2.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.fxlib.util.android.FAToast;
import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class PlatformBAIDU extends PlatformAdapter {
	
	public static void attachBaseContextOfApplication(final Context context) { }
	
	public static void onCreateOfApplication(final Context context) { }

	@Override public void onCreate(final PaymentCallback callback) {
		if (FALog.DEBUG) {
			FALog.i("baidu oncreate：1");
			// Posting to the main looper runs the SDK init on the UI thread, after the current
			// work there has finished.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
			    DKCMMMData dkCMMMData = new DKCMMMData("000000000000","0000000000000000");
                DKCMGBData dkCMGBData = new DKCMGBData();
			    FALog.i("baidu oncreate：2");
				DKPlatform.getInstance().init(getActivity(), true, DKPlatformSettings.SdkMode.SDK_PAY, null, null, null, new IDKSDKCallBack() {
					@Override public void onResponse(final String paramString) {
						FALog.i("初始化结果：" + paramString);
						try {
							// Only function_code 5001 counts as success. Any other code, or a
							// response that cannot be parsed, falls through to the 101 callback
							// below.
							if (new JSONObject(paramString).getInt("function_code") == 5001) {
								initAds();
								callback.onCallback(100, "初始化成功", null);
								return;
							}
						} catch (Exception exception) {
							FALog.i("baidu oncreate：3");
							exception.printStackTrace();
						}
						callback.onCallback(101, "初始化失败", null);
					}
				});
			}
		}, 1);
		} else {
			callback.onCallback(100, "初始化成功", null);
		}
	}
	
	private void initAds() {
		DKPlatform.getInstance().bdgameInit(getActivity(), new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {
				FALog.d("bggameInit success");
			}

		});
	}
	
	@Override protected void pay(final PaymentCallback callback) {
		final String chargeIndex=(String)getPaymentMap().get("CHARGE_POINT");
		// The key is built from the charge index. For example, CHARGE_POINT "3" looks up
		// "charges.chargePoint_3".
		final JSONObject chargePoint=getPaymentConfig().optJSONObject("charges.chargePoint_" + chargeIndex);
		final String goodsName=chargePoint.optString("goodsName");
		final String goodsPrice=chargePoint.optString("goodsPrice");
		final String platIndex=chargePoint.optString("platIndex");
		final String uid=(String)getPaymentMap().get("YUNWEI_UID");
		boolean initbaidu = false;
		// If the reflected class or field is missing, the exception is only logged and payment
		// goes ahead. Only an explicit false stops it.
		try{
		    Class<?> aClass = Class.forName("com.obtalor.baidusdk.api.BaiDuSDKAPI");
		    Field declaredField = aClass.getField("initsuc");
		    initbaidu = declaredField.getBoolean(null);
		    if(!initbaidu){
		        callback.onCallback(101, "未初始化成功，请稍后", null);
		        FAToast.show(getActivity(), "未初始化成功，请稍后");
		        return ;

		    }
		}
		catch(Exception nfe){
			FALog.i("BAIDU: init baidu faild");
			nfe.printStackTrace();
		}
		GamePropsInfo info=new GamePropsInfo(platIndex, goodsPrice, goodsName, uid);
		DKPlatform.getInstance().invokePayCenterActivity(getActivity(), info, null, null, null, null, null, new IDKSDKCallBack() {
			@Override public void onResponse(String paramString) {
				try {
					FALog.i("支付结果：" + paramString);
					JSONObject result = new JSONObject(paramString);
					int code = result.getInt("function_status_code");
					// On 3010 the payload is hand-built JSON with unquoted values. For example,
					// index "3" and price "6" give {"chargeIndex":3,"goodsPrice":6}.
					if (code == 3010) {
						callback.onCallback(100, "支付成功", "{\"chargeIndex\":" + chargeIndex + ",\"goodsPrice\":" + goodsPrice + "}");
					} else if (code == 3012) {
						callback.onCallback(102, "支付取消", null);
					} else {
						callback.onCallback(101, "支付失败", null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "phone_sms");
	}

	@Override public void onResume() {
		DKPlatform.getInstance().resumeBaiduMobileStatistic(getActivity());
	}

	@Override public void onPause() {
		DKPlatform.getInstance().pauseBaiduMobileStatistic(getActivity());
	}

	@Override public void exitGame(final PaymentCallback callback) {
		boolean initbaidu = false;
		try{
			Class<?> aClass = Class.forName("com.obtalor.baidusdk.api.BaiDuSDKAPI");
			Field declaredField = aClass.getField("initsuc");
			initbaidu = declaredField.getBoolean(null);
			// When init has not succeeded, exit is reported as successful straight away, without
			// showing the SDK exit flow.
			if(!initbaidu){
				callback.onCallback(100, "退出成功", null);
				return;
			}
		}
		catch(Exception nfe){
			FALog.i("BAIDU: init baidu faild");
			nfe.printStackTrace();
		}
		// Any response from the SDK exit call is reported as a successful exit.
		DKPlatform.getInstance().bdgameExit(getActivity(), new IDKSDKCallBack() {

			public void onResponse(String paramString) {
				callback.onCallback(100, "退出成功", null);
			}
		});
	}
	
	
	
}
