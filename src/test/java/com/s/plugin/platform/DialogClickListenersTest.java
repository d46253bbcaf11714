/*
 * Tests the demo platform's dialog click listeners, called directly with a throwaway dialog and
 * button 0. They cover the account dialog and the retry-init, init-failed and restart-game
 * handlers.
 */
package com.s.plugin.platform;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.pellalix.youma.AgentTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DialogClickListenersTest extends AgentTestCase {

	@Test
	public void accountDialogNeedsANameAndVerifiesIt() {
		launch();
		SharedPreferences prefs = controller.get().getSharedPreferences("demo", Context.MODE_PRIVATE);
		EditText text = new EditText(controller.get());
		DemoAccountClickListener ok = new DemoAccountClickListener(wrapper(), text, prefs.edit());
		ok.onClick(new AlertDialog.Builder(controller.get()).create(), 0);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		// Surrounding spaces are trimmed, so dave is saved under _DemoUserName_ and sent as the
		// uid of a login request.
		text.setText(" dave ");
		ok.onClick(new AlertDialog.Builder(controller.get()).create(), 0);
		assertEquals("dave", prefs.getString("_DemoUserName_", null));
		waitForRequest("login", "uid", "dave");
	}

	@Test
	public void handlersRetryInitReportInitFailureAndLogout() {
		launch();
		new RetryInitClickListener(wrapper()).onClick(new AlertDialog.Builder(controller.get()).create(), 0);
		settle();
		int inits = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("aft")) {
			inits += item.msg.contains("初始化成功回调") ? 1 : 0;
		}
		// One success line comes from launch and one from the retry, so a retry must run init a
		// second time.
		assertEquals(2, inits);
		new InitFailedClickListener(wrapper()).onClick(new AlertDialog.Builder(controller.get()).create(), 0);
		waitForLog("aft", "初始化失败回调");
		new RestartGameClickListener(wrapper()).onClick(new AlertDialog.Builder(controller.get()).create(), 0);
		waitForLog("aft", "账号注销成功回调");
	}
}
