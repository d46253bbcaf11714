/*
 * Process-wide holder of SDK settings: a lazily created single instance keeps the debug flag, the
 * AppConfig and the server URL. loadConfig fills the game id, app key and server URL from a JSON
 * file in the app's assets. setParams overwrites the screen direction from init parameters.
 * getAppConfig and getServerUrl return whatever those calls have set so far, so their fields stay
 * null until loadConfig succeeds.
 */
package com.s.core.common;

import android.content.Context;

import com.s.core.bean.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

public final class SdkConfig {

	private static SdkConfig instance;

	private final String configFile = "SResources/config.json";

	private boolean debug;

	private AppConfig appConfig = new AppConfig();

	private String serverUrl;

	private SdkConfig() {
	}

	public static SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setParams(SdkParams params) {
		String direction = params.toMap().get("direction");
		if (direction != null) {
			// A non-numeric value makes parseInt throw NumberFormatException out of this method.
			appConfig.direction = Integer.parseInt(direction);
		}
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	// 读取assets中的SDK配置
	public JSONObject loadConfig(Context context) {
		try {
			InputStream is = context.getAssets().open(configFile);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			is.close();
			JSONObject config = new JSONObject(out.toString("UTF-8"));
			// Fields are assigned one at a time, so when a later key such as "server_url" is
			// missing, the earlier ones stay set even though null is returned.
			appConfig.gameId = config.getString("game_id");
			appConfig.appKey = config.getString("game_key");
			serverUrl = config.getString("server_url");
			return config;
		} catch (Exception e) {
			Logger.error("读取" + configFile + "失败: " + e);
			return null;
		}
	}
}
