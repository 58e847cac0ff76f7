/*
 * Stand-in for the Baidu (Duoku) SDK's China Mobile game base data item.
 */
package com.duoku.platform.single.item;

public class DKCMGBData {
}
