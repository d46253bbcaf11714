/*
 * Reads device and network facts through a Context: telephony identifiers, Wi-Fi MAC address,
 * screen size, active network type, first local IPv4 address and Android ID. The string getters
 * other than getResolution return "" instead of null. The telephony, Wi-Fi and IP lookups also
 * turn any exception into "".
 */
package com.s.core.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class DeviceHelper {

	private final Context context;

	public DeviceHelper(Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		try {
			// Catching every exception here also covers a missing telephony service.
			return orEmpty(getTelephony().getDeviceId());
		} catch (Exception e) {
			// 无READ_PHONE_STATE权限
			return "";
		}
	}

	public String getSubscriberId() {
		try {
			return orEmpty(getTelephony().getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			return info != null ? orEmpty(info.getMacAddress()) : "";
		} catch (Exception e) {
			return "";
		}
	}

	public String getResolution(String separator) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// For a 1080 by 1920 display and separator "x", this gives "1080x1920".
		return dm.widthPixels + separator + dm.heightPixels;
	}

	// WIFI, MOBILE等, 无网络为空
	public String getNetEnv() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		// Unlike the telephony lookups, exceptions from the connectivity service are not caught
		// here.
		return info != null ? orEmpty(info.getTypeName()) : "";
	}

	// 第一个非回环IPv4地址
	public String getClientIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// Four raw bytes marks an IPv4 address, so 16-byte IPv6 addresses are skipped,
					// and interface order decides which address wins.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Failures, including a null interface list that Collections.list cannot enumerate,
			// fall through to the empty result.
			e.printStackTrace();
		}
		return "";
	}

	public String getAndroidId() {
		return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	private TelephonyManager getTelephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value != null ? value : "";
	}
}
