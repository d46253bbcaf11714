/*
 * Keeps one process-wide registry of plugins and fans activity lifecycle events out to them.
 * Plugins are added directly, or created by reflection either one class at a time or from a fixed
 * list of built-in class names that may be absent from the build. Lookups scan the list in
 * insertion order and return the first match by class name, assignable type or tag. Every
 * forwarding method calls each registered plugin in that same order, so plugins should be loaded
 * before attachActivity and the lifecycle calls begin.
 */
package com.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PluginManager {
    private static PluginManager instance;

    // 自动加载的插件
    private final String[] wrapperClassNames = {
            "com.s.plugin.platform.SPlatformWrapper",
            "com.s.plugin.share.SShareWrapper",
    };

    /**
     * An insertion-ordered list holding at most one plugin per exact class name, as addPlugin
     * checks.
     */
    private List<Plugin> plugins;

    private PluginManager() {
        plugins = new ArrayList<Plugin>();
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public boolean addPlugin(Plugin plugin) {
        // Duplicates are judged by exact class name, so a second instance of an already registered
        // class returns false and is not added.
        boolean isHave = (plugin != null && findPlugin(plugin.getClass()) != null);
        return plugin != null && !isHave && plugins.add(plugin);
    }

    public boolean loadPlugin(Class<?> pluginClazz) {
        boolean result = false;
        if (pluginClazz != null && findPlugin(pluginClazz) == null) {
            try {
                // The class needs an accessible no-argument constructor; any failure, including a
                // class that is not a Plugin, is printed and returns false.
                Object o = pluginClazz.newInstance();
                result = addPlugin((Plugin) o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public Plugin findPlugin(Class<?> pluginClazz) {
        for (Plugin plugin : plugins) {
            // Names are compared rather than Class objects, so a subclass of pluginClazz does not
            // match; a null pluginClazz throws.
            if (plugin.getClass().getName().equals(pluginClazz.getName())) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin findPluginByName(String className) {
        for (Plugin plugin : plugins) {
            if (plugin.getClass().getName().equals(className)) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin findPluginByType(Class<?> pluginClazz) {
        for (Plugin plugin : plugins) {
            // Subclasses and implementations also match; for example, passing Plugin.class returns
            // the first plugin registered.
            if (pluginClazz.isAssignableFrom(plugin.getClass())) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin findPluginByTag(int tag) {
        for (Plugin plugin : plugins) {
            // Duplicate tags are not prevented, so only the earliest plugin with a given tag can
            // be found here.
            if (tag == plugin.getTag()) {
                return plugin;
            }
        }
        return null;
    }

    public void attachActivity(Activity activity) {
        // Only plugins already registered receive the activity; a plugin added later misses this
        // call.
        for (Plugin plugin : plugins) {
            plugin.attachActivity(activity);
        }
    }

    /**
     * 自动加载
     */
    public void loadBuiltinPlugins() {
        for (String className : wrapperClassNames) {
            // Names already registered are skipped, and a class missing from the build throws
            // ClassNotFoundException, which is ignored so the remaining names still load.
            if (findPluginByName(className) == null) {
                try {
                    loadPlugin(Class.forName(className));
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
    }

    public void onStart() {
        // Each lifecycle method forwards to plugins in registration order, with built-ins in the
        // order of wrapperClassNames.
        for (Plugin plugin : plugins) {
            plugin.onStart();
        }
    }

    public void onPause() {
        for (Plugin plugin : plugins) {
            plugin.onPause();
        }
    }

    public void onResume() {
        for (Plugin plugin : plugins) {
            plugin.onResume();
        }
    }

    public void onStop() {
        for (Plugin plugin : plugins) {
            plugin.onStop();
        }
    }

    public void onDestroy() {
        for (Plugin plugin : plugins) {
            plugin.onDestroy();
        }
    }

    public void onRestart() {
        for (Plugin plugin : plugins) {
            plugin.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        for (Plugin plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Plugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (Plugin plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (Plugin plugin : plugins) {
            plugin.onWindowFocusChanged(hasFocus);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (Plugin plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public void onBackPressed() {
        for (Plugin plugin : plugins) {
            plugin.onBackPressed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Plugin plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void release() {
        // Released plugins stay in the list, so they still answer lookups and receive any later
        // forwarded calls.
        for (Plugin plugin : plugins) {
            plugin.release();
        }
    }
}
