/*
 * Stand-in for the packer's application helper, not rebuilt here: install logs itself.
 */
package com.secneo.mmb;

import android.app.Application;
import android.util.Log;

public class Helper {

	public static void install(Application application) {
		Log.i("Helper", "install " + application);
	}
}
