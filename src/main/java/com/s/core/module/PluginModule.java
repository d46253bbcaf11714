/*
 * Base for modules that pass results to an SYSDKListener and call into the plugin that matches
 * their tag. Callbacks made before a listener exists are queued, then flushed in order once one is
 * set. The reflective helpers find the plugin through PluginManager by tag, then look up and
 * invoke its public methods by name.
 */
package com.s.core.module;

import com.s.core.model.PendingCallback;
import com.sdk.core.plugin.Plugin;
import com.sdk.core.plugin.PluginManager;
import com.sy.framework.SYSDKListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PluginModule {

	/**
	 * getTag values; getPluginTag maps each to itself and anything else to -1.
	 */
	protected final static int MODULE_PLATFORM = 0;

	protected final static int MODULE_SHARE = 1;

	private SYSDKListener listener;

	private List<PendingCallback> callBackCaches = new ArrayList<PendingCallback>();

	public void setListener(SYSDKListener listener) {
		this.listener = listener;
		if (this.listener != null) {
			runCallBackCaches();
		}
	}

	private void runCallBackCaches() {
		if (callBackCaches != null && callBackCaches.size() > 0) {
			for (PendingCallback c : callBackCaches) {
				listener.onCallBack(c.action, c.result);
			}
			callBackCaches.clear();
		}
	}

	/**
	 * Queued callbacks are flushed before this one, so the listener sees all of them in the order
	 * they were made.
	 */
	public void _callback(int action, Map<String, String> result) {
		if (listener == null) {
			callBackCaches.add(new PendingCallback(action, result));
			return;
		}
		runCallBackCaches();
		listener.onCallBack(action, result);
	}

	private int getPluginTag() {
		int ret = -1;
		switch (getTag()) {
		case MODULE_PLATFORM:
			ret = MODULE_PLATFORM;
			break;
		// No break here, but default only breaks, so a tag of 1 still returns 1.
		case MODULE_SHARE:
			ret = MODULE_SHARE;
		default:
			break;
		}
		return ret;
	}
	
	/**
	 * True when the plugin's class has a public no-argument method of that name, inherited ones
	 * included; false when no plugin has this tag or no such method exists.
	 */
	public boolean isFunctionSupported(String functionName){
		boolean result = false;
		Plugin plugin = PluginManager.getInstance().findPluginByTag(getPluginTag());
		if(plugin != null){
			try {
				Method method = plugin.getClass().getMethod(functionName);
				if(method != null){
					result = true;
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Matches by name and exact parameter types through getMethod.
	 */
	public boolean isFunctionSupported(String functionName, Class<?>... parameterTypes){
		return getMethod(functionName, parameterTypes) != null;
	}
	
	public void callFunction(String functionName){
		if(isFunctionSupported(functionName)){
			Plugin plugin = PluginManager.getInstance().findPluginByTag(getPluginTag());
			if(plugin != null){
				try {
					Method method = plugin.getClass().getMethod(functionName);
					method.invoke(plugin);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					// Exceptions thrown by the plugin method itself are rethrown unchecked with
					// their original cause.
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}
	
	/**
	 * Returns null when no plugin matches the tag or its class lacks a public method with this
	 * signature.
	 */
	public Method getMethod(String functionName, Class<?>... parameterTypes){
		Method result = null;
		Plugin plugin = PluginManager.getInstance().findPluginByTag(getPluginTag());
		if (plugin != null) {
			try {
				result = plugin.getClass().getMethod(functionName, parameterTypes);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public void callFunction(Method method, Object... args){
		if(method != null){
			Plugin plugin = PluginManager.getInstance().findPluginByTag(getPluginTag());
			try {
				method.invoke(plugin, args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			}
		}
	}
	
	protected abstract int getTag();

}
