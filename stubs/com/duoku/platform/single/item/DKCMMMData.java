/*
 * Stand-in for the Baidu (Duoku) SDK's China Mobile MM data item.
 */
package com.duoku.platform.single.item;

public class DKCMMMData {

	public DKCMMMData(String appId, String appKey) {
	}
}
