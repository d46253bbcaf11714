/*
 * Platform module that forwards login, payment, role, exit and floating-button calls to the
 * PlatformPlugin held by PluginManager. The constructor registers the instance with ModuleManager,
 * and getInstance creates the shared instance on first use. Each forwarded call looks the plugin
 * up again. If no plugin is found, the call throws RuntimeException. isLogined and the deprecated
 * user-entry check are built on getUser and hasPlatformUserCenter.
 */
package com.sy.framework.platform;

import com.s.core.module.ModuleManager;
import com.s.core.module.PluginModule;
import com.sdk.core.plugin.PluginManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.plugin.platform.SIPlatformFinal;

import java.util.Map;

public final class SYSDKPlatform extends PluginModule implements SIPlatformFinal {

	// 单例
	private static SYSDKPlatform instance;
	
	@Override
	protected int getTag() {
		// Reports this module to ModuleManager under the platform tag.
		return MODULE_PLATFORM;
	}
	
	/**
	 * Looked up on every call, so a plugin registered after this module was created is still
	 * found.
	 */
	private PlatformPlugin getPlugin() {
		PlatformPlugin plugin = (PlatformPlugin) PluginManager.getInstance().findPluginByType(PlatformPlugin.class);
		if (plugin == null) {
			throw new RuntimeException("SPluginPlatform未初始化");
		}
		return plugin;
	}
	
	public static SYSDKPlatform getInstance() {
		if (instance == null) {
			instance = new SYSDKPlatform();
		}
		return instance;
	}

	/**
	 * Each construction registers with ModuleManager, so building an instance directly as well as
	 * through getInstance registers two modules.
	 */
	public SYSDKPlatform() {
		ModuleManager.getInstance().register(this);
	}

	@Override
	public void doLogin() {
		getPlugin().doLogin();
	}

	@Override
	public void doAccountSwitch() {
		getPlugin().doAccountSwitch();
	}

	@Override
	public void onRoleLevelUpgrade(int roleLevel) {
		getPlugin().onRoleLevelUpgrade(roleLevel);		
	}

	@Override
	public void onRoleNameUpdate(String roleName) {
		getPlugin().onRoleNameUpdate(roleName);		
	}

	@Override
	public void doPay(Map<String, String> cpOrderInfo) {
		getPlugin().doPay(cpOrderInfo);		
	}

	@Override
	public void doExit() {
		getPlugin().doExit();		
	}

	@Override
	public void doAntiAddictionQuery() {
		getPlugin().doAntiAddictionQuery();
	}
	
	public void doEnterPlatform() {
		getPlugin().doEnterPlatform();
	}

	@Override
	public void setRoleInfo(Map<String, String> info) {
		getPlugin().setRoleInfo(info);
	}

	@Override
	public void setHoverButtonLocation(int location) {
		getPlugin().setHoverButtonLocation(location);
	}
	
	@Override
	public void setHoverButtonHidden(Boolean hidden) {
		getPlugin().setHoverButtonHidden(hidden);
	}

	@Override
	public Map<String, String> getUser() {
		return getPlugin().getUser();
	}
	
	/**
	 * Any non-null user map counts as logged in, including an empty one.
	 */
	@Override
	public boolean isLogined() {
		return getUser() != null;
	}

	@Override
	public String getPlatformSDKVersion() {
		return getPlugin().getPlatformSDKVersion();
	}

	@Override
	@Deprecated
	public boolean hasPlatformUserEnter() {
		return hasPlatformUserCenter();
	}
	
	public boolean hasPlatformUserCenter() {
		return getPlugin().hasPlatformUserCenter();
	}
}
