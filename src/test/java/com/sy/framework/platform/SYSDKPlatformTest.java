/*
 * Tests SYSDKPlatform's queries and by-name calls after launch. Before login there is no user, and
 * the platform reports version 1.1 with no user center or user enter. Methods are looked up by
 * name and parameter types, and releasing the SDK ends the login.
 */
package com.sy.framework.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellalix.youma.AgentTestCase;
import com.s.core.common.SdkInfo;
import com.sy.framework.SYSDK;
import com.zqhy.sdk.platform.JYGameSDKApi;

import java.util.Map;

import org.junit.Test;

public class SYSDKPlatformTest extends AgentTestCase {

	@Test
	public void queriesReachThePlugin() {
		launch();
		SYSDKPlatform platform = SYSDKPlatform.getInstance();
		assertNull(platform.getUser());
		assertFalse(platform.isLogined());
		assertEquals("1.1", platform.getPlatformSDKVersion());
		assertFalse(platform.hasPlatformUserCenter());
		assertFalse(platform.hasPlatformUserEnter());
		assertEquals(SdkInfo.getSDKVersion(), SYSDK.getInstance().getSDKVersion());
		// These calls have no result to check, so the test only needs them to return without
		// throwing.
		platform.setHoverButtonLocation(2);
		platform.setHoverButtonHidden(true);
		platform.doEnterPlatform();
	}

	@Test
	public void functionsAreCalledByName() {
		launch();
		SYSDKPlatform platform = SYSDKPlatform.getInstance();
		assertTrue(platform.isFunctionSupported("doLogin"));
		assertFalse(platform.isFunctionSupported("noSuchFunction"));
		// Lookup matches parameter types too, so setRoleInfo is found with a Map parameter.
		assertTrue(platform.isFunctionSupported("setRoleInfo", Map.class));
		assertNull(platform.getMethod("noSuchFunction"));
		assertNotNull(platform.getMethod("doPay", Map.class));
		JYGameSDKApi.getInstance().setAccount("alice");
		// Calling doLogin by name must lead to the login-success callback and a logged-in state.
		platform.callFunction("doLogin");
		waitForLog("aft", "登录成功回调");
		assertTrue(platform.isLogined());
	}

	@Test
	public void releaseDropsTheUser() {
		login("alice");
		SYSDK.getInstance().release();
		assertFalse(SYSDKPlatform.getInstance().isLogined());
	}
}
