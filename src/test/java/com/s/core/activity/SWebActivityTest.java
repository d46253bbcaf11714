/*
 * Tests the SDK's web screen on its own, without the SDK server. The screen loads the URL from the
 * url extra and takes its orientation from the SdkConfig direction. It closes when the page's JS
 * bridge sends closeWebview, or at the next resume for the deferred close action.
 */
package com.s.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.s.core.common.SdkConfig;
import com.s.core.common.SdkParams;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SWebActivityTest {

	private ActivityController<SWebActivity> open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SWebActivity.class).putExtra("url", url);
		return Robolectric.buildActivity(SWebActivity.class, intent).setup();
	}

	@Test
	public void showsPageInConfiguredOrientation() {
		// Direction 0 must map to landscape.
		SdkConfig.getInstance().setParams(new SdkParams(Collections.singletonMap("direction", "0")));
		SWebActivity activity = open("http://127.0.0.1/notice").get();
		// The screen's content is one ViewGroup whose first child is the WebView.
		ViewGroup parent = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1/notice", shadowOf((WebView) parent.getChildAt(0)).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void pageClosesScreenNowOrAtNextResume() throws InterruptedException {
		final SWebActivity activity = open("http://127.0.0.1/a").get();
		// Truncated JSON must be ignored, neither closing the screen nor throwing.
		activity.new JsToClient().method("{\"action\":");
		assertFalse(activity.isFinishing());
		// the page's bridge calls come on a thread of their own
		Thread bridge = new Thread(new Runnable() {
			@Override
			public void run() {
				activity.new JsToClient().method("{\"action\":\"closeWebview\"}");
			}
		});
		bridge.start();
		// Joining the thread and then idling the main looper lets a finish posted back to the main
		// thread run before the check.
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		ActivityController<SWebActivity> later = open("http://127.0.0.1/b");
		later.get().new JsToClient().method("{\"action\":\"closeWebviewWhenApplicationWillEnterForeground\"}");
		assertFalse(later.get().isFinishing());
		// The deferred close only takes effect on the next resume, so one pause and resume must
		// finish the activity.
		later.pause().resume();
		assertTrue(later.get().isFinishing());
	}
}
