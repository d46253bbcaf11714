/*
 * Login tests over the whole path from GamePlayer's agent through the SDK to the server. They
 * cover a successful sign-in and the event the game receives, and a logout that reloads the game
 * page and signs in again. They also cover the cancelled, refused-without-token and twice-refused
 * cases.
 */
package com.pellalix.youma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pellalix.channel.ConfigHelper;
import com.pellalix.h5.GamePlayer;
import com.sy.framework.platform.SYSDKPlatform;
import com.zqhy.sdk.platform.JYGameSDKApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AgentTestCase {

	@Test
	public void loginHandsServerUserToGame() throws Exception {
		login("alice");
		String line = waitForLog("ChannelAgent", "login event");
		// The log line is the text "login event: " followed by the JSON, so parsing starts at the
		// first brace.
		JSONObject event = new JSONObject(line.substring(line.indexOf('{')));
		assertEquals("100001", event.getString("userId"));
		assertEquals("jiuyao", event.getString("platformId"));
		assertEquals(SYSDKPlatform.getInstance().getUser().get("token"), event.getString("token"));
		assertEquals("alice", waitForRequest("login", "username", "alice").get("username"));
		assertTrue(SYSDKPlatform.getInstance().isLogined());
	}

	@Test
	public void logoutReloadsGameAndSignsInAgain() throws Exception {
		GamePlayer player = login("alice");
		// A blank page is loaded first, so the later check of the last loaded URL can only pass if
		// logout reloaded the game URL.
		player.getWebPlayer().loadUrl("about:blank");
		ShadowLog.clear();
		// Switching the account before logout makes the automatic second sign-in use bob. Bob
		// receives the next server id, 100002, after alice's 100001.
		JYGameSDKApi.getInstance().setAccount("bob");
		player.getAgent().logout("");
		assertFalse(SYSDKPlatform.getInstance().isLogined());
		waitForLog("ChannelAgent", "logout event");
		assertEquals(ConfigHelper.getGameUrl(), shadowOf(player.getWebPlayer()).getLastLoadedUrl());
		String line = waitForLog("ChannelAgent", "login event");
		assertEquals("100002", new JSONObject(line.substring(line.indexOf('{'))).getString("userId"));
	}

	@Test
	public void cancelledAndRefusedLogins() {
		GamePlayer player = launch();
		// No account is set on the fresh channel SDK, so this login ends in the cancelled-login
		// callback and leaves no user.
		player.getAgent().login("");
		assertTrue(waitForLog("aft", "登录失败回调").contains("取消登录"));
		assertNull(SYSDKPlatform.getInstance().getUser());

		// refused without a token: BasePlatform signs in once more by itself
		JYGameSDKApi.getInstance().setAccount("carol");
		Map<String, String> noToken = new HashMap<String, String>();
		noToken.put("username", "carol");
		wrapper().verifyLogin(noToken);
		waitForLog("aft", "登录成功回调");
		assertEquals("100001", SYSDKPlatform.getInstance().getUser().get("userId"));

		// a second refusal is shown and reported
		ShadowLog.clear();
		wrapper().verifyLogin(noToken);
		assertTrue(waitForLog("aft", "登录失败回调").contains("code=30000"));
		assertEquals("登录验证失败", ShadowToast.getTextOfLatestToast());
	}
}
