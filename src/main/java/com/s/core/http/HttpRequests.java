/*
 * Builds signed SDK requests and sends them at once. createForPath turns a path into a full URL
 * and hands off to create. create can add a large set of app, device, platform and configuration
 * parameters, then stamps a time and a signature. It runs an HttpRequest on one client shared by
 * every request built here. createForPath always needs a PlatformPlugin registered with
 * PluginManager, and create needs one when adding public parameters; without it a RuntimeException
 * is thrown.
 */
package com.s.core.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.s.core.common.Logger;
import com.s.core.common.ParamMap;
import com.s.core.common.SdkConfig;
import com.s.core.common.SdkInfo;
import com.s.core.common.Signer;
import com.s.core.helper.DeviceHelper;
import com.s.core.helper.PackageHelper;
import com.sdk.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;

import java.util.Map;

public final class HttpRequests {

	/**
	 * Set into every HttpRequest made here; each execute resets its timeout.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static HttpRequest create(Context context, int method, String url, Map<String, String> params, ResponseListener listener, boolean isAddPublicPars) {
		ParamMap<String, String> postValues = new ParamMap<String, String>(params);
		// With false, only the caller's parameters plus stime and stoken are sent.
		if (isAddPublicPars) {
			PackageHelper packageHelper = new PackageHelper(context);
			// 添加公共参数
			postValues.add("vcode", "" + packageHelper.getVersionCode());
			postValues.add("vname", packageHelper.getVersionName());
			postValues.add("app_identifier", packageHelper.getPackageName());
			postValues.add("app_name", packageHelper.getAppName());
			postValues.add("chid", packageHelper.getChannelId());

			PlatformPlugin platformPlugin = (PlatformPlugin) PluginManager.getInstance().findPluginByType(PlatformPlugin.class);
			if (platformPlugin == null) {
				throw new RuntimeException("获取平台实例为空");
			}
			postValues.add("vcc", platformPlugin.getPlatformSDKVersion());
			postValues.add("vhc", SdkInfo.getSDKVersion());
			postValues.add("os_platform", SdkInfo.getOsPlatform());
			DeviceHelper deviceHelper = new DeviceHelper(context);
			// udid and imei both carry the same getDeviceId value.
			postValues.add("udid", deviceHelper.getDeviceId());
			postValues.add("imei", deviceHelper.getDeviceId());
			postValues.add("mac", deviceHelper.getMacAddress());
			postValues.add("device", android.os.Build.MODEL);
			postValues.add("os_platform", SdkInfo.getOsPlatform());
			postValues.add("os_vname", android.os.Build.VERSION.RELEASE);
			postValues.add("os_vcode", "" + android.os.Build.VERSION.SDK_INT);
			postValues.add("resolution", deviceHelper.getResolution("*"));
			postValues.add("net_env", deviceHelper.getNetEnv());
			postValues.add("net_market", deviceHelper.getSubscriberId());
			postValues.add("cip", deviceHelper.getClientIp());
			postValues.add("os_brand", android.os.Build.BRAND);
			postValues.add("android_id", deviceHelper.getAndroidId());

			postValues.add("debug", SdkConfig.getInstance().isDebug() ? "1" : "0");
			postValues.add("lang", SdkConfig.getInstance().getLanguage());
			postValues.putAll(platformPlugin.getPlatformParams());
		}

		// stime must be in the map before the copy below, since the signature covers it and the
		// server receives the same value.
		String stime = "" + System.currentTimeMillis();
		postValues.add("stime", stime);
		ParamMap<String, String> signParams = new ParamMap<String, String>(postValues.toMap());
		// The signature is sign(query string of all parameters, stime included, + sign(appKey +
		// stime)); with appKey "k" and stime "100" the inner part is sign("k100"). It is computed
		// on a copy taken before stoken is added, so stoken is not part of its own input.
		String signString = Signer.sign(signParams.toQueryString() + Signer.sign(SdkConfig.getInstance().getAppConfig().appKey + stime));
		postValues.add("stoken", signString);

		Logger.debug((1 == method ? "GET:" : "POST:") + url + "?" + postValues.toQueryString());
		// The returned HttpRequest is already running; callers keep it to cancel or release it.
		HttpRequest requestProxy = new HttpRequest(method, url, postValues.getParams(), listener);
		requestProxy.client = client;
		requestProxy.execute();
		return requestProxy;
	}

	/**
	 * Treats the string as a path and always adds the public parameters.
	 */
	public static HttpRequest create(Context context, int method, String path, Map<String, String> params, ResponseListener listener) {
		return createForPath(context, method, path, params, listener, true);
	}

	public static HttpRequest createForPath(Context context, int method, String path, Map<String, String> params, ResponseListener listener, boolean isAddPublicPars) {
		PlatformPlugin platformPlugin = (PlatformPlugin) PluginManager.getInstance().findPluginByType(PlatformPlugin.class);
		if (platformPlugin == null) {
			throw new RuntimeException("获取平台实例为空");
		}
		// No separator is inserted after the server URL, so server URL "base/", appKey "k1", path
		// "login" and platform id 7 give "base/k1/login/7".
		String url = SdkConfig.getInstance().getServerUrl() + SdkConfig.getInstance().getAppConfig().appKey + "/" + path + "/" + platformPlugin.getPlatformId();
		return create(context, method, url, params, listener, isAddPublicPars);
	}

}
