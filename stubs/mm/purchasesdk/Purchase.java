/*
 * Stand-in for China Mobile's MM purchase SDK, a billing service that is not rebuilt here. It
 * answers through the listener it is handed; an order answers unpaid, and only a test's own
 * call may set another answer.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {

	/**
	 * Code of an order's answer: unpaid, neither a success code nor cancel (1090005).
	 */
	public static String billingCode = "1090004";
	private static final String TAG = "Purchase";
	private static final Purchase INSTANCE = new Purchase();

	public static Purchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish("100");
	}

	public void order(Context context, String payCode, int count, String reserve, boolean flag,
			OnPurchaseListener listener) {
		Log.i(TAG, "order " + payCode + " reserve " + reserve);
		listener.onBillingFinish(billingCode, new HashMap<String, Object>());
	}
}
