/*
 * Adds nothing to the base application; it only gives it this name.
 */
package com.obtalor.PaymentSdkV2.model;

import com.obtalor.PaymentSdkV2.PaymentBaseApplication;

public class PaymentCUApplication extends PaymentBaseApplication {
}
