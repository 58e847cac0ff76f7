/*
 * Runs one full game session under Robolectric: init, two payments, then resume, pause and exit.
 * It prints every callback and sends the Android log to standard out, so each answer appears
 * beside the log lines that led to it.
 */
package com.example.aduniondemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.PaymentJoy;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: a game's Activity drives the library as a game would, printing each answer and the
 * library's log. Run with: mvn -q test -Dtest=Demo
 */
@RunWith(RobolectricTestRunner.class)
public class Demo {

	@BeforeClass public static void printLog() {
		// Robolectric keeps log lines in memory unless a stream is set; this prints them to the
		// console.
		ShadowLog.stream = System.out;
	}

	@Test public void game() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaymentJoy.init(activity, answer("init"));
		// Runs the queued main-looper tasks, so answers posted to the main thread arrive before
		// the next step.
		idle();
		for (String chargePoint : new String[] {"1", "2"}) {
			Map<String, Object> paymentMap = new HashMap<String, Object>();
			paymentMap.put("CHARGE_POINT", chargePoint);
			paymentMap.put("GAME_ID", "12");
			paymentMap.put("YUNWEI_UID", "1001");
			PaymentJoy.pay(paymentMap, answer("pay " + chargePoint));
			idle();
		}
		PaymentJoy.onResume();
		PaymentJoy.onPause();
		PaymentJoy.exitGame(answer("exit"));
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static PaymentCallback answer(final String call) {
		return new PaymentCallback() {
			@Override public void onCallback(int code, String msg, String data) {
				// Each line shows the call label, result code, message and data, which is often
				// null.
				System.out.println(call + ": " + code + " " + msg + " " + data);
			}
		};
	}
}
