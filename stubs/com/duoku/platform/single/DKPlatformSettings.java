/*
 * Stand-in for the Baidu (Duoku) SDK's settings: only the SDK mode that the adapter passes.
 */
package com.duoku.platform.single;

public class DKPlatformSettings {

	public enum SdkMode {
		SDK_PAY
	}
}
