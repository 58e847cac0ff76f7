/*
 * Formats today's date once, when the class loads, so it stays fixed past midnight.
 */
package com.obtalor.PaymentSdkV2.constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constants {

	/**
	 * Today's date as yyyy-MM-dd.
	 */
	public static final String DATATIME = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
}
