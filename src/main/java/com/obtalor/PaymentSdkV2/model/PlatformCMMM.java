/*
 * Connects the China Mobile MM Purchase SDK to PlatformAdapter. onCreate reads the app id and key
 * from config. It then initialises Purchase either at once or when the BwcModule "MM" callback
 * fires, depending on PaymentJoy.Showcj. Initialisation sets the static initsuc flag, and pay
 * checks that flag. pay runs on the main thread and stores its callback for the shared
 * mOnPurchaseListener. It then builds a numeric reserve string from registration age, user id, map
 * id, a device value and the channel id, and places the order. Billing results are mapped to
 * 100/101/102 and also saved to SharedPreferences. onCreate must run before pay, because pay uses
 * mMainHandler, mAppId and mPurchase.
 */
package com.obtalor.PaymentSdkV2.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.fxlib.util.android.FAToast;
import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.PaymentBaseApplication;
import com.obtalor.PaymentSdkV2.PaymentJoy;
import com.obtalor.PaymentSdkV2.constants.Constants;
import com.secneo.mmb.Helper;
import com.use.bwc.BwcInitCallback;
import com.use.bwc.BwcModule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONObject;

public class PlatformCMMM extends PlatformAdapter {


	/**
	 * Set to true by initmm and onInitFinish. pay refuses to order while it is false.
	 */
	public static boolean initsuc = false;
	private String mAppId,mAppKey;
	private ExecutorService mThreadPool;
	private PaymentCallback mInitCallback;
	private PaymentCallback mPayCallback;
	private Handler mMainHandler;
	private Purchase mPurchase;
	private String mChargeIndex;
	private String telnum="";
	private String mapid="";
	/**
	 * Created lazily on the first pay. setSharedPreferences uses it, so billing results depend on
	 * pay having run first.
	 */
	public static SharedPreferences pre=null;

	/**
	 * One digit, "1" or "0", taken from the BwcModule.logE result in pay. It becomes part of the
	 * reserve string.
	 */
	private String  disableBwc ="";
	/**
	 * A one-digit bucket from "0" to "9" for the number of days since registration, set in pay.
	 */
	private String  daytime="";
	private static long daynum;
	/**
	 * Padded to 10 digits in pay so that the reserve string has a fixed layout.
	 */
	private static String yunweiUid = "";
	/**
	 * Overwritten by getcid when parsing succeeds. Otherwise the previous value, "1234" at first,
	 * is returned.
	 */
	public static String cmcid = "1234";

	/**
	 * Class.forName throws when PaymentCUApplication is absent. The catch then installs Helper on
	 * PaymentBaseApplication instead.
	 */
	public static void attachBaseContextOfApplication(final Context context) {
		FALog.i("attachBaseContextOfApplication");

		try {
			Class.forName("com.obtalor.PaymentSdkV2.model.PaymentCUApplication");
			Helper.install(PaymentCUApplication.getApplication());
		} catch (Exception e) {
			e.printStackTrace();
			Helper.install(PaymentBaseApplication.getApplication());
		}
	}

	public static void onCreateOfApplication(final Context context) {

	}

	@Override
	public void onCreate(final PaymentCallback callback) {
		mThreadPool = Executors.newCachedThreadPool();
		mMainHandler = new Handler(Looper.getMainLooper());
		mInitCallback = callback;

		mAppId=getPaymentConfig().optString("cmmmConfig.appId");
		mAppKey=getPaymentConfig().optString("cmmmConfig.appKey");

		FALog.e("AppId:" + mAppId);
		FALog.e("AppKey:" + mAppKey);
		// If BwcModule is missing, the NoClassDefFoundError or ClassNotFoundException is caught as
		// a Throwable and Purchase is initialised at once.
		try {
			Class.forName("com.use.bwc.BwcModule");
			// With Showcj "1", init waits for the MM callback and runs only when the operator
			// string is not "0". With "0" from the callback, initialisation never happens and
			// initsuc stays false.
			if(PaymentJoy.Showcj.equals("1")) {
				BwcModule.setCallback("MM", new BwcInitCallback() {
					public void initOperator(final String string) {
						FALog.i("type_MM = " + string);
						if (!"0".equals(string)) {
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									initmm(callback);
								}

							});
						}
					}
				});
			}
				else if (PaymentJoy.Showcj.equals("0")){
				initmm(callback);

			}else {

				// For any value other than "0" or "1", init runs now and an empty callback is
				// still registered with BwcModule.
				initmm(callback);
				BwcModule.setCallback("MM", new BwcInitCallback() {
					public void initOperator(final String string) {
					}
				});
			}
		} catch (Throwable e) {
			FALog.i("cj初始化失败："+e.getMessage());
			e.printStackTrace();
			initmm(callback);
		}

	}

	private void initmm(PaymentCallback callback) {

		try {
			mPurchase = Purchase.getInstance();
			// The app id and key come from config and can be empty strings if the keys are absent.
			mPurchase.setAppInfo(mAppId,mAppKey,1);
			mPurchase.init(getActivity(), mOnPurchaseListener);
			// initsuc and the success callback are set here, right after init is called.
			// onInitFinish sets them again, so the init callback can fire twice.
			initsuc=true;
			callback.onCallback(100, "初始化成功", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private OnPurchaseListener mOnPurchaseListener = new OnPurchaseListener() {

		@Override
		public void onInitFinish(String code) {
			initsuc = true;
			mInitCallback.onCallback(100, "初始化成功结果：" + code, null);

		}

		@Override
		public void onBillingFinish(String code, HashMap arg1) {
			FALog.e(code+arg1);
			// Three codes count as success and 1090005 counts as cancel. Everything else counts as
			// failure, and the raw code and map are saved with the outcome.
			if("1030000".equalsIgnoreCase(code) ||
					"1020000".equalsIgnoreCase(code) ||
					"1090003".equalsIgnoreCase(code)
					){
				mPayCallback.onCallback(100,"支付成功","支付成功");
				setSharedPreferences("1","支付成功");
			}else if("1090005".equalsIgnoreCase(code)){
				mPayCallback.onCallback(102,"支付取消",null);
				setSharedPreferences("2","支付取消"+code+arg1);
			}else{
				setSharedPreferences("2","支付失败"+code+arg1);
				mPayCallback.onCallback(101, "支付失败", null);
			}

		}

		@Override
		public void onUnsubscribeFinish(String code) {

		}

		@Override
		public void onAfterApply() {

		}

		@Override
		public void onAfterDownload() {

		}

		@Override
		public void onBeforeApply() {

		}

		@Override
		public void onBeforeDownload() {

		}

		@Override
		public void onQueryFinish(String arg0, HashMap arg1) {

		}

	};
	/**
	 * playerDigits is "1" + disableBwc (1 digit) + daytime (1) + yunweiUid (10) + mapid (2), which
	 * makes 15 digits. For example, "1"+"0"+"7"+"0000012345"+"03" gives 107000001234503. The
	 * leading "1" keeps the uid's leading zeros through Long.parseLong. A non-numeric or empty
	 * part makes parseLong throw. The catch in pay then means no order is placed.
	 */
	public String getReserve(String game,String uid) {
		int t=5-game.length();
		for(int i=0;i<t;i++){
			game="0"+game;
		}
		String playerDigits="1"+disableBwc+daytime+yunweiUid+mapid;
		String phoneDigits=telnum+getcid(PaymentJoy.getcid());
		String playerCode = Base62._10_to_62(Long.parseLong(playerDigits));
		String phoneCode= Base62._10_to_62(Long.parseLong(phoneDigits));

		Log.e("Payment", yunweiUid);
		Log.e("Payment", playerDigits);
		Log.e("Payment",phoneDigits);
		Log.e("Payment",playerCode);
		Log.e("Payment",phoneCode);

		return playerCode+phoneCode;
	}


	/**
	 * Everything runs on the main thread through mMainHandler, so onCreate must already have
	 * created the handler.
	 */
	@Override protected void pay(final PaymentCallback callback) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {

				mPayCallback = callback;
				if(pre ==null){
					pre = getActivity().getSharedPreferences("pay_ment_file",
							Context.MODE_PRIVATE);            }
				if(!initsuc){
					callback.onCallback(101, "未初始化成功，请稍后", null);
                	FAToast.show(getActivity(), "未初始化成功，请稍后");
					return ;

            }

				mChargeIndex = (String) getPaymentMap().get("CHARGE_POINT");
				final JSONObject chargePoint=getPaymentConfig().optJSONObject("charges.chargePoint_" + mChargeIndex);
				String mPlatIndex = chargePoint.optString("platIndex");
				String gameId = (String) getPaymentMap().get("GAME_ID");
				// If BwcModule is missing, Showaddhint stays false and disableBwc becomes "0".
				boolean Showaddhint = false;
				try {
					Class.forName("com.use.bwc.BwcModule");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("sdkChargeId", mAppId+mPlatIndex);
					map.put("sdkId", 2+"");
					map.put("chargeid", mChargeIndex);
					Showaddhint = BwcModule.logE(getActivity(), map);
				} catch (Throwable e) {
					e.printStackTrace();
				}

				FALog.i("daynum" + PaymentJoy.regtime);
				FALog.i("daynum" + Constants.DATATIME);
				// Buckets: 0 to 6 days are kept as the digit itself, 7 to 29 become "7", and 30 to
				// 60 become "8". Anything else, negative values included, becomes "9". For
				// example, 12 days gives "7".
				daynum=getDaySub(PaymentJoy.regtime,Constants.DATATIME);
				FALog.i("daynum" + daynum);
				if(daynum>=0&&Integer.parseInt(daynum+"")<=6)
				{
					daytime=daynum+"";
				}else if(Integer.parseInt(daynum+"")>=7&&Integer.parseInt(daynum+"")<=29)
				{
					daytime="7";
				}else if(Integer.parseInt(daynum+"")>=30&&Integer.parseInt(daynum+"")<=60)
				{
					daytime="8";
				}else{
					daytime="9";
				}

				FALog.i("daynum" + daynum);
				telnum=GetNice.get1(getActivity());
				// A one-character map id is padded to two digits, so "3" becomes "03". Longer ids
				// are used as they are.
				if(PaymentJoy.chargeMapid.length()==1){
					mapid="0"+PaymentJoy.chargeMapid;
				}else{
					mapid=PaymentJoy.chargeMapid;
				}


				if (Showaddhint) {
					disableBwc = "1";
					PaymentJoy.Showaddhint = true;
				} else {
					disableBwc = "0";
					PaymentJoy.Showaddhint = false;
				}


				try {
					// Outside debug, a present SdkAPI class makes the uid left-padded to 10
					// digits, so "12345" becomes "0000012345". If the class is missing, the fixed
					// debug uid is used.
					if(FALog.DEBUG){
						yunweiUid = "1111111111";
					} else {
						Class.forName("com.obtalor.gamecenter.sdk.offline.api.SdkAPI");
						yunweiUid = PaymentJoy.Uid;
						int t = 10 - yunweiUid.length();
						for (int i = 0; i < t; i++) {
							yunweiUid = "0" + yunweiUid;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					yunweiUid = "1111111111";
				}
				try{
					// The product code is the app id followed by the charge point's platIndex.
					// Results arrive in mOnPurchaseListener, which reads mPayCallback set above.
					mPurchase.order(getActivity(), mAppId+mPlatIndex, 1,getReserve(gameId,yunweiUid), true,
							mOnPurchaseListener);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


	}

	/**
	 * Each key is written with its own commit. pre must already exist, which happens only after
	 * pay has run.
	 */
	public void setSharedPreferences(String code,String info){
		FALog.i("paymmcode:"+code);
		FALog.i("paymmInfo:"+info);
		pre.edit().putString("PaymmCode",code).commit();
		pre.edit().putString("PaymmInfo",info).commit();
	}
	/**
	 * When the first digit is above zero, the id keeps characters 0 and 3 plus everything from
	 * index 5. For example, "12345678" becomes "14678". Otherwise characters 3 to 6 are kept, so
	 * "01234567" becomes "3456". A non-digit first character or a short string is caught, and the
	 * last cmcid is returned.
	 */
	public static String getcid(String channelId){
		try{
			if(Integer.parseInt(channelId.substring(0,1))>0){
				cmcid=channelId.substring(0,1)+channelId.substring(3,4)+channelId.substring(5);
				Log.e("Payment","channnid"+channelId);
			}else{
				cmcid=channelId.substring(3,7);
				Log.e("Payment","channnid"+channelId);
			}
		}catch (Exception e){
			e.printStackTrace();
		}


		return cmcid;
	}
	/**
	 * Divides the millisecond difference by 86,400,000 and truncates toward zero. If either string
	 * fails to parse, the result is 0, which pay buckets as "0".
	 */
	public static long getDaySub(String beginDateStr,String endDateStr){
		long day=0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate;
		Date endDate;
		try {
			beginDate = format.parse(beginDateStr);
			endDate= format.parse(endDateStr);
			day=(endDate.getTime()-beginDate.getTime())/(24*60*60*1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return day;
	}
	/**
	 * Statistics failures are only logged, so pausing never throws from here.
	 */
	@Override public void onPause() { 
		try {
			MobileAgent.onPause(this.getActivity());
			FALog.e("MobileAgent onPause");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Matches onPause. A failure in MobileAgent.onResume is printed and otherwise ignored.
	 */
	@Override public void onResume() {
		try {
			MobileAgent.onResume(this.getActivity());
			FALog.e("MobileAgent onResume");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
