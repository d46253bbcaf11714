/*
 * Process-wide registry of PluginModule instances, looked up by interface or superclass.
 */
package com.s.core.module;

import java.util.ArrayList;
import java.util.List;

public final class ModuleManager {

	private static ModuleManager instance = null;

	private List<PluginModule> modules = new ArrayList<PluginModule>();

	ModuleManager() {
	}

	public static ModuleManager getInstance() {
		if (null == instance) {
			instance = new ModuleManager();
		}
		return instance;
	}

	public boolean register(PluginModule module) {
		for (PluginModule mod : modules) {
			// A module whose class name ends with the new one's name is replaced, so registering
			// the same class twice keeps one entry.
			if (mod.getClass().getName().endsWith(module.getClass().getName())) {
				modules.remove(mod);
				break;
			}
		}
		return modules.add(module);
	}

	public PluginModule findModule(Class<?> interfaceClass) {
		for (PluginModule mod : modules) {
			// Returns the first registered module assignable to the given type, or null.
			if (interfaceClass.isAssignableFrom(mod.getClass())) {
				return mod;
			}
		}
		return null;
	}

}
