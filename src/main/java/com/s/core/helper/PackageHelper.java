/*
 * Reads the host app's package data: version code and name, package name, visible app label, and a
 * channel id from manifest meta-data. The PackageInfo is fetched once in the constructor. When
 * that lookup fails it stays null, and the version getters fall back to 0 and "".
 */
package com.s.core.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageHelper {

	private static final String CHANNEL_META = "SY_CHANNEL_ID";

	private final Context context;

	private PackageInfo packageInfo;

	public PackageHelper(Context context) {
		// Must be assigned before the lookup below, because getPackageName reads it.
		this.context = context;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
	}

	public int getVersionCode() {
		return packageInfo != null ? packageInfo.versionCode : 0;
	}

	public String getVersionName() {
		return packageInfo != null && packageInfo.versionName != null ? packageInfo.versionName : "";
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getAppName() {
		ApplicationInfo info = context.getApplicationInfo();
		// String.valueOf turns the CharSequence label into a plain String.
		return String.valueOf(context.getPackageManager().getApplicationLabel(info));
	}

	// manifest中meta-data的渠道号
	public String getChannelId() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(CHANNEL_META) != null) {
				// String.valueOf also covers non-string meta-data, so an integer 1001 yields
				// "1001"; missing meta-data or a missing key yields "".
				return String.valueOf(info.metaData.get(CHANNEL_META));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
