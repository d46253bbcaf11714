/*
 * Declares the platform operations callers can invoke: login, account switch, role updates,
 * payment, exit, anti-addiction query, hover button control and user queries, with the same
 * signatures as PlatformPlugin's methods.
 */
package com.s.core.plugin.platform;

import java.util.Map;

public interface SIPlatformFinal {

	void doLogin();

	void doAccountSwitch();

	void onRoleLevelUpgrade(int roleLevel);

	void onRoleNameUpdate(String roleName);

	void doPay(Map<String, String> cpOrderInfo);

	void doExit();

	void doAntiAddictionQuery();

	void setRoleInfo(Map<String, String> info);

	void setHoverButtonLocation(int location);

	void setHoverButtonHidden(Boolean hidden);

	Map<String, String> getUser();

	boolean isLogined();

	String getPlatformSDKVersion();

	@Deprecated
	boolean hasPlatformUserEnter();
}
