// Stand-in for the Pellalix H5 engine's ChannelAgent: the base of a channel's agent. The engine calls the
// abstract methods; the hooks below are the engine's own part, and the trigger calls hand events to the game,
// which this stand-in logs under the tag "ChannelAgent".
package com.pellalix.channel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public abstract class ChannelAgent {

    private static final String TAG = "ChannelAgent";

    public abstract String getAgentID();

    public abstract String getChannelID();

    public abstract String getInitUrl();

    public abstract void login(String params);

    public abstract void logout(String params);

    public abstract void pay(String params, String cpTradeID, String cpFlag, double price);

    public abstract void onExit();

    public void reportLoginRole(String param) {
        Log.i(TAG, "reportLoginRole: " + param);
    }

    public void reportCreateRole(String param) {
        Log.i(TAG, "reportCreateRole: " + param);
    }

    public void reportEnterZone(String param) {
        Log.i(TAG, "reportEnterZone: " + param);
    }

    public void reportLevelUp(String param) {
        Log.i(TAG, "reportLevelUp: " + param);
    }

    protected void triggerInitializedEvent(boolean success) {
        Log.i(TAG, "initialized event: " + success);
    }

    protected void triggerLoginEvent(String params) {
        Log.i(TAG, "login event: " + params);
    }

    protected void triggerLogoutEvent() {
        Log.i(TAG, "logout event");
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onBackPressed() {
    }
}
