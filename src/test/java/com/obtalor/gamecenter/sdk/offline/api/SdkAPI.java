package com.obtalor.gamecenter.sdk.offline.api;

/**
 * Marks the game center SDK as present in the tests, so that PlatformCMMM pads PaymentJoy.Uid.
 */
public class SdkAPI {
}
