/*
 * Thin wrappers over android.util.Log that tag every message with "SYSDK", so all SDK output can
 * be filtered by that one tag.
 */
package com.s.core.common;

import android.util.Log;

public final class Logger {

	private static final String TAG = "SYSDK";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	private Logger() {
	}
}
