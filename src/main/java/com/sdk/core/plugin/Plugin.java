/*
 * Base class for plugins that follow an activity's lifecycle. Each lifecycle hook is an empty
 * method that a subclass overrides. The activity reaches the plugin only through attachActivity,
 * which forwards to the overridable init. Until init has stored the activity, getActivity returns
 * null.
 */
package com.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class Plugin {

    private Activity activity;

    protected abstract int getTag();

    /**
     * This method is final and package-private, so only code in this package can attach an
     * activity. It goes through init so that a subclass overriding init still sees the activity,
     * but that override must call super.init or getActivity stays null.
     */
    final void attachActivity(Activity activity) {
        init(activity);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected void onStart() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected void onRestart() {
    }

    protected void onNewIntent(Intent intent) {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onConfigurationChanged(Configuration newConfig) {
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
    }

    protected void onSaveInstanceState(Bundle outState) {
    }

    protected void onBackPressed() {
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void release() {
    }
}
