// Stand-in for the Pellalix H5 engine's GamePlayer: the launcher activity. It shows the game's page in a WebView,
// creates the channel agent, initializes it and hands it each lifecycle callback.
package com.pellalix.h5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import com.pellalix.android.ActivityManager;
import com.pellalix.channel.ChannelAgent;
import com.pellalix.channel.ConfigHelper;
import com.pellalix.youma.MainAgent;

public class GamePlayer extends Activity {

    private static GamePlayer instence;

    private WebView webPlayer;

    private MainAgent agent;

    public static GamePlayer getInstence() {
        return instence;
    }

    public WebView getWebPlayer() {
        return webPlayer;
    }

    public ChannelAgent getAgent() {
        return agent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instence = this;
        ActivityManager.setActivity(this);
        webPlayer = new WebView(this);
        webPlayer.getSettings().setJavaScriptEnabled(true);
        setContentView(webPlayer);
        webPlayer.loadUrl(ConfigHelper.getGameUrl());
        agent = new MainAgent();
        agent.initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        agent.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        agent.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        agent.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agent.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        agent.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        agent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        agent.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        agent.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        agent.onBackPressed();
    }
}
