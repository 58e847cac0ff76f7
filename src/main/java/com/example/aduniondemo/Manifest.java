/*
 * Holds one push permission name as a string constant.
 */
package com.example.aduniondemo;

public final class	Manifest { 
	public static final class permission {
		public static final String single="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.duoku.platform.demo.single";
	}
}
