/*
 * Game id and app key read from the config file, plus a screen direction from init parameters, all
 * filled in by SdkConfig.
 */
package com.s.core.bean;

public class AppConfig {

	public String gameId;

	public String appKey;

	// 0横屏, 1竖屏
	public int direction;
}
