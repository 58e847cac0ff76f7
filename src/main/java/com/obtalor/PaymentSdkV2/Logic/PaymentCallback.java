package com.obtalor.PaymentSdkV2.Logic;

/**
 * Answers the game: 100 success, 101 failure, 102 cancel, with a message and optional data.
 */
public interface PaymentCallback {
	/**
	 * data is null when there is none, as in the answers to init and exit.
	 */
	void onCallback(int code, String msg, String data);
}
