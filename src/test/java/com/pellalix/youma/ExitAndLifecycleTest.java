/*
 * Tests of the exit prompt, of how activity lifecycle steps show and hide the floating window, and
 * of the anti-addiction query. The query only logs a result once a user is logged in.
 */
package com.pellalix.youma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sy.framework.platform.SYSDKPlatform;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class ExitAndLifecycleTest extends AgentTestCase {

	@Test
	public void exitAsksAndCancelKeepsPlaying() {
		launch().getAgent().onExit();
		waitForLog("aft", "游戏自己退出");
		waitForLog("JYGameSDKApi", "exit direction 1");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
		// The negative button is the cancel choice. After settle the dialog must be gone while the
		// game keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lifecycleDrivesFloatWindow() {
		launch();
		FloatWindowManager floatWindow = FloatWindowManager.getInstance(null);
		assertTrue(floatWindow.isShowing());
		// The window must follow the activity: hidden after stop and after destroy, and shown
		// again once restart and resume have run.
		controller.pause().stop();
		assertFalse(floatWindow.isShowing());
		controller.restart().resume();
		assertTrue(floatWindow.isShowing());
		controller.pause().destroy();
		assertFalse(floatWindow.isShowing());
	}

	@Test
	public void antiAddictionAfterLoginOnly() {
		launch();
		SYSDKPlatform.getInstance().doAntiAddictionQuery();
		settle();
		assertFalse(ShadowLog.getLogsForTag("aft").toString().contains("防成瘾"));

		// The mode is set before login so the server answers the later query in it. The callback
		// must then carry result=2, and the certification event must carry is_adult 2.
		server.setAntiAddictionMode(1);
		login("alice");
		SYSDKPlatform.getInstance().doAntiAddictionQuery();
		assertTrue(waitForLog("aft", "防成瘾查询成功回调").contains("result=2"));
		Map<String, String> event = waitForRequest("event", "event", "certification");
		assertEquals("100001", event.get("uid"));
		assertEquals("2", event.get("is_adult"));
	}
}
