/*
 * Static entry points that forward Android activity lifecycle callbacks to the PluginManager
 * singleton, one method per callback. Host code can relay them without holding a manager
 * reference. Each call fetches the instance again through getInstance, and arguments pass through
 * unchanged.
 */
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sdk.core.plugin.PluginManager;

public final class SPluginWrapper {

    public static void onStart() {
        PluginManager.getInstance().onStart();
    }

    public static void onPause() {
        PluginManager.getInstance().onPause();
    }

    public static void onResume() {
        PluginManager.getInstance().onResume();
    }

    public static void onStop() {
        PluginManager.getInstance().onStop();
    }

    public static void onRestart() {
        PluginManager.getInstance().onRestart();
    }

    public static void onDestroy() {
        PluginManager.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        PluginManager.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        PluginManager.getInstance().onConfigurationChanged(newConfig);
    }

    public static void onSaveInstanceState(Bundle outState) {
        PluginManager.getInstance().onSaveInstanceState(outState);
    }

    public static void onBackPressed() {
        PluginManager.getInstance().onBackPressed();
    }

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private SPluginWrapper() {
    }
}
