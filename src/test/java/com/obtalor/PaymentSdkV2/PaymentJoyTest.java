/*
 * Tests PaymentJoy with the CMMM and BAIDU platforms under Robolectric, recording each callback as
 * "code msg data" in a list. Init and billing results are chosen through static fields on
 * DKPlatform, Purchase and BwcModule. tearDown resets those fields, the config platform and
 * PaymentJoy's shared fields, since all of them are static and outlive a single test.
 */
package com.obtalor.PaymentSdkV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.constants.Constants;
import com.obtalor.PaymentSdkV2.model.PlatformCMMM;
import com.use.bwc.BwcModule;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentJoyTest {

	private final List<String> answers = new ArrayList<String>();
	private final PaymentCallback callback = new PaymentCallback() {
		@Override public void onCallback(int code, String msg, String data) {
			answers.add(code + " " + msg + " " + data);
		}
	};
	private Activity activity;

	@Before public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After public void tearDown() throws Exception {
		// The config stays cached for the process, so without this reset the next test would
		// inherit this test's platform.
		PaymentJoy.getConfig(activity).put("platform", "CMMM");
		PaymentJoy.Showcj = "0";
		PaymentJoy.chargeMapid = "";
		PaymentJoy.Uid = "";
		PlatformCMMM.initsuc = false;
		FALog.DEBUG = false;
		DKPlatform.initCode = 5001;
		DKPlatform.payStatus = 3011;
		Purchase.billingCode = "1090004";
		BwcModule.operatorType = "1";
	}

	private void init(String platform) throws Exception {
		// Edits the cached config before init, so getPlatformClass picks the wanted adapter.
		PaymentJoy.getConfig(activity).put("platform", platform);
		PaymentJoy.init(activity, callback);
	}

	private String pay(String chargePoint) {
		Map<String, Object> paymentMap = new HashMap<String, Object>();
		paymentMap.put("CHARGE_POINT", chargePoint);
		paymentMap.put("GAME_ID", "12");
		paymentMap.put("YUNWEI_UID", "1001");
		PaymentJoy.pay(paymentMap, callback);
		// Runs posted main-thread work, so the payment answer is in the list before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return answers.get(answers.size() - 1);
	}

	@Test public void applicationStartRunsThePlatformHook() {
		assertSame(RuntimeEnvironment.getApplication(), PaymentBaseApplication.getApplication());
		// Passes only when the platform's attach hook has logged its name through FALog before any
		// other FALog line.
		assertEquals("attachBaseContextOfApplication", ShadowLog.getLogsForTag("FALog").get(0).msg);
	}

	@Test public void cmmmInitsAtOnceAndPays() throws Exception {
		init("CMMM");
		assertEquals(Arrays.asList("100 初始化成功结果：100 null", "100 初始化成功 null"), answers);
		Purchase.billingCode = "1030000";
		assertEquals("100 支付成功 支付成功", pay("1"));
		// After a successful payment, charge point 1 is stored under PaymmCode.
		assertEquals("1", PlatformCMMM.pre.getString("PaymmCode", null));
		Purchase.billingCode = "1090005";
		assertEquals("102 支付取消 null", pay("1"));
		Purchase.billingCode = "1090004";
		assertEquals("101 支付失败 null", pay("2"));
	}

	@Test public void cmmmWithNoOperatorDoesNotInitAndRefusesToPay() throws Exception {
		PaymentJoy.Showcj = "1";
		// Operator type "0" means none, so init gives no answer and a payment is refused with 101.
		BwcModule.operatorType = "0";
		init("CMMM");
		assertTrue(answers.isEmpty());
		assertEquals("101 未初始化成功，请稍后 null", pay("1"));
	}

	@Test public void baiduInitRunsTheSdkOnlyInADebugBuild() throws Exception {
		init("BAIDU");
		assertEquals("100 初始化成功 null", answers.get(0));
		FALog.DEBUG = true;
		// With DEBUG on, each re-init reaches the SDK init: 5001 answers success and 5002 answers
		// failure.
		for (int code : new int[] {5001, 5002}) {
			DKPlatform.initCode = code;
			PaymentJoy.init(activity, callback);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		assertEquals(Arrays.asList("100 初始化成功 null", "100 初始化成功 null", "101 初始化失败 null"), answers);
	}

	@Test public void baiduPays() throws Exception {
		init("BAIDU");
		DKPlatform.payStatus = 3010;
		// Status 3010 is success, and its data carries charge index 1 and price 2 for charge point
		// 1.
		assertEquals("100 支付成功 {\"chargeIndex\":1,\"goodsPrice\":2}", pay("1"));
		DKPlatform.payStatus = 3012;
		assertEquals("102 支付取消 null", pay("1"));
		DKPlatform.payStatus = 3011;
		assertEquals("101 支付失败 null", pay("1"));
	}

	@Test public void exitResumeAndPause() throws Exception {
		for (String platform : new String[] {"BAIDU", "CMMM"}) {
			init(platform);
			PaymentJoy.onResume();
			PaymentJoy.onPause();
			PaymentJoy.exitGame(callback);
			assertEquals("100 退出成功 null", answers.get(answers.size() - 1));
		}
		// Resume and pause reach both DKPlatform's statistics calls and MobileAgent, each in that
		// order.
		assertEquals("resumeBaiduMobileStatistic", ShadowLog.getLogsForTag("DKPlatform").get(0).msg);
		assertEquals("pauseBaiduMobileStatistic", ShadowLog.getLogsForTag("DKPlatform").get(1).msg);
		assertEquals("onResume", ShadowLog.getLogsForTag("MobileAgent").get(0).msg);
		assertEquals("onPause", ShadowLog.getLogsForTag("MobileAgent").get(1).msg);
	}

	@Test public void getcidPicksDigitsAndKeepsTheLastOnABadId() {
		assertEquals("1467", PlatformCMMM.getcid("1234567"));
		assertEquals("3456", PlatformCMMM.getcid("0123456"));
		// The bad id "x" is expected to give the same value as the call just before it.
		assertEquals("3456", PlatformCMMM.getcid("x"));
	}

	@Test public void getDaySubCountsDaysAndGivesZeroOnABadDate() {
		// January 1 to January 31 counts as 30 days; a date in another format gives 0 instead of
		// throwing.
		assertEquals(30, PlatformCMMM.getDaySub("2026-01-01", "2026-01-31"));
		assertEquals(0, PlatformCMMM.getDaySub("2026/01/01", "2026-01-31"));
	}

	@Test public void reserveBucketsTheDaysAndPadsMapIdAndUid() throws Exception {
		init("CMMM");
		PaymentJoy.chargeMapid = "3";
		PaymentJoy.Uid = "42";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Registration is set that many days before today; e.g. 45 days falls in bucket 8, and -1,
		// a future date, falls in 9 like 61.
		int[] days = {3, 10, 45, 61, -1};
		String[] buckets = {"3", "7", "8", "9", "9"};
		for (int i = 0; i < days.length; i++) {
			Calendar registered = Calendar.getInstance();
			registered.setTime(format.parse(Constants.DATATIME));
			registered.add(Calendar.DAY_OF_MONTH, -days[i]);
			PaymentJoy.regtime = format.format(registered.getTime());
			assertEquals("101 支付失败 null", pay("1"));
			// Expected: "1", flag 0, the bucket, the uid zero-padded to ten digits, then the map
			// id padded to two.
			assertEquals("10" + buckets[i] + "0000000042" + "03", money1());
		}
		PaymentJoy.chargeMapid = "12";
		pay("1");
		// A two-digit map id is used as it is.
		assertEquals("1090000000042" + "12", money1());
	}

	/**
	 * The reserve's first part as getReserve logs it: "1", Bwc flag, day bucket, uid, map id.
	 */
	private static String money1() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Payment");
		// Relies on this part being the fourth-to-last Payment log line of the latest pay, so the
		// log order within a payment must stay the same.
		return logs.get(logs.size() - 4).msg;
	}
}
