/*
 * Shows a URL, passed in the intent extra "url", in a full-screen, title-less WebView with
 * JavaScript enabled. Pages talk back through a bridge object exposed as JsToClient, whose method
 * takes JSON with an action. closeWebview closes the activity at once, while
 * closeWebviewWhenApplicationWillEnterForeground sets a flag that onResume consumes to close
 * later. Every link followed in the page loads in the same WebView.
 */
package com.s.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.s.core.common.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SWebActivity extends Activity {

    private WebView webView;

    /**
     * Set from the JavaScript bridge and read in onResume; true means the next resume closes the
     * activity.
     */
    private boolean closeOnResume;

    public final class JsToClient {

        @JavascriptInterface
        public void method(String pars) {
            // Null or empty input is skipped. Malformed JSON or a missing action key throws
            // JSONException, which is only printed, and unknown actions do nothing.
            if (pars != null && pars.length() > 0) {
                try {
                    JSONObject jObject = new JSONObject(pars);
                    String action = jObject.getString("action");
                    if (action.equals("closeWebview")) {
                        // JavascriptInterface methods run on a WebView background thread, so
                        // close() is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                close();
                            }
                        });
                    } else if (action
                            .equals("closeWebviewWhenApplicationWillEnterForeground")) {
                        closeOnResume = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // direction 0 gives landscape; any other value gives portrait.
        setRequestedOrientation((SdkConfig.getInstance().getAppConfig().direction == 0) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        RelativeLayout parent = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        parent.setLayoutParams(layoutParams);
        parent.setBackgroundColor(Color.WHITE);
        setContentView(parent);

        webView = new WebView(this);
        webView.setLayoutParams(layoutParams);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.addJavascriptInterface(new JsToClient(), "JsToClient");
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every navigation inside
                // this activity rather than an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        parent.addView(webView);

        // The intent must carry extras with "url"; without extras getExtras() returns null and
        // onCreate throws.
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (closeOnResume) {
            // The flag is cleared before closing so that it acts only once.
            closeOnResume = false;
            close();
        }
    }

    private void close() {
        // The page load is stopped before finish so it does not keep running while the activity
        // closes.
        webView.stopLoading();
        finish();
    }

}
