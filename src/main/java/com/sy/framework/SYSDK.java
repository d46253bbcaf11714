/*
 * Lazily created singleton entry point to the SDK. Building it loads the built-in plugins, then
 * creates the platform and share module singletons. init stores the caller's parameters in
 * SdkConfig and hands the activity to PluginManager. The remaining methods delegate to the config,
 * plugin manager or SDK info.
 */
package com.sy.framework;

import android.app.Activity;

import com.s.core.common.SdkParams;
import com.sdk.core.plugin.PluginManager;
import com.s.core.common.SdkConfig;
import com.s.core.common.SdkInfo;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.Map;

public final class SYSDK {

    private static SYSDK sInstance;

    public static final SYSDK getInstance() {
        if (sInstance == null) {
            sInstance = new SYSDK();
        }
        return sInstance;
    }

    /**
     * A null params map throws RuntimeException before any configuration or activity is stored.
     */
    public final void init(Activity activity, Map<String, String> params) {
        if (params == null) {
            throw new RuntimeException("初始化参数为空");
        }

        SdkParams cfgFilter = new SdkParams(params);
        SdkConfig.getInstance().setParams(cfgFilter);

        // 传入运行上下文
        PluginManager.getInstance().attachActivity(activity);
    }

    public final void release() {
        PluginManager.getInstance().release();
    }

    public final void setDebug(boolean value) {
        SdkConfig.getInstance().setDebug(value);
    }

    public final String getSDKVersion() {
        return SdkInfo.getSDKVersion();
    }

    /**
     * Plugins are loaded before the module singletons are created, so the modules can find them.
     * The platform module registers itself with ModuleManager when constructed.
     */
    private SYSDK() {
        PluginManager.getInstance().loadBuiltinPlugins();
        // 自定义模块初始化
        SYSDKPlatform.getInstance();
        SYSDKShare.getInstance();
    }
}
