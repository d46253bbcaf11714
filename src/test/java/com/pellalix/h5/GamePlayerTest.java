package com.pellalix.h5;

import static org.junit.Assert.assertTrue;

import com.pellalix.youma.AgentTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

// The launch: GamePlayer starts MainAgent, which initializes the SDK against the server stand-in; prints the log.
public class GamePlayerTest extends AgentTestCase {

	@Test
	public void launchReachesInitCallbackAndServer() {
		// Copies log output to stdout for this test only; it is switched off again at the end.
		ShadowLog.stream = System.out;
		launch();
		// The init event line ends with its success flag, which must be true.
		assertTrue(waitForLog("ChannelAgent", "initialized event").endsWith("true"));
		waitForRequest("event", "event", "init");
		// The SDK logs the init response; code 0 means success.
		waitForLog("SYSDK", "event init: {\"code\":0");
		ShadowLog.stream = null;
	}
}
