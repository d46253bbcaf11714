/*
 * Base for a platform plugin. Subclasses must name the platform, report its SDK version and return
 * the current user. Every other operation does nothing or returns a fixed value unless overridden.
 * Login state is derived from getUser, and the platform id defaults to the platform name.
 */
package com.s.core.plugin.platform;

import com.sdk.core.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

public abstract class PlatformPlugin extends Plugin {

	@Override
	protected int getTag() {
		// PluginModule.MODULE_PLATFORM
		return 0;
	}

	public abstract String getPlatformName();

	public abstract String getPlatformSDKVersion();

	public abstract Map<String, String> getUser();

	public String getPlatformId() {
		return getPlatformName();
	}

	public Map<String, String> getPlatformParams() {
		// Returns a new empty map on each call.
		return new HashMap<String, String>();
	}

	public void doLogin() {
	}

	public void doAccountSwitch() {
	}

	public void onRoleLevelUpgrade(int roleLevel) {
	}

	public void onRoleNameUpdate(String roleName) {
	}

	public void doPay(Map<String, String> cpOrderInfo) {
	}

	public void doExit() {
	}

	public void doAntiAddictionQuery() {
	}

	public void doEnterPlatform() {
	}

	public void setRoleInfo(Map<String, String> info) {
	}

	public void setHoverButtonLocation(int location) {
	}

	public void setHoverButtonHidden(Boolean hidden) {
	}

	public boolean isLogined() {
		// A null user means logged out, while any non-null map, even an empty one, counts as
		// logged in.
		return getUser() != null;
	}

	public boolean hasPlatformUserCenter() {
		return false;
	}

	@Deprecated
	public boolean hasPlatformUserEnter() {
		// Delegates, so overriding hasPlatformUserCenter changes both answers.
		return hasPlatformUserCenter();
	}
}
