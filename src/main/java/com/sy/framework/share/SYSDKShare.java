/*
 * Share module whose single shared instance is created lazily by getInstance; getTag reports
 * MODULE_SHARE.
 */
package com.sy.framework.share;

import com.s.core.module.ModuleManager;
import com.s.core.module.PluginModule;

public final class SYSDKShare extends PluginModule {

	// 单例
	private static SYSDKShare instance;

	@Override
	protected int getTag() {
		return MODULE_SHARE;
	}

	public static SYSDKShare getInstance() {
		if (instance == null) {
			instance = new SYSDKShare();
		}
		return instance;
	}

	public SYSDKShare() {
		// Every construction registers itself with ModuleManager, including direct calls to this
		// public constructor.
		ModuleManager.getInstance().register(this);
	}
}
