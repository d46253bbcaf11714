/*
 * Base class for the Robolectric tests that exercise the SDK end to end. Before each test it
 * clears the singletons and starts the local SdkServer, and after each test it stops the server.
 * Subclasses bring GamePlayer up with launch or login, then poll with waitForLog, waitForRequest
 * and settle. Each poll idles the main looper between 50 ms sleeps, so work posted back from the
 * SDK gets run.
 */
package com.pellalix.youma;

import static org.junit.Assert.fail;

import com.pellalix.h5.GamePlayer;
import com.s.core.common.SdkConfig;
import com.s.core.http.RequestCacheStore;
import com.s.core.module.ModuleManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.plugin.platform.SPlatformWrapper;
import com.sdk.core.plugin.PluginManager;
import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;
import com.sy.server.SdkServer;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// Starts the SDK server stand-in and gives each test fresh SDK singletons, as a new process would have.
@RunWith(RobolectricTestRunner.class)
public abstract class AgentTestCase {

	/**
	 * Role JSON shared by the tests that report zone or role events. Its level 12 and name Hero
	 * are the values those tests expect the server to receive.
	 */
	protected static final String ROLE = "{\"RoleID\":\"r1\",\"ZoneID\":\"z1\",\"CreateRoleTime\":\"1700000000\",\"RoleName\":\"Hero\","
			+ "\"ZoneName\":\"Zone1\",\"RoleLevel\":\"12\",\"VIP\":\"3\",\"Currency\":\"100\"}";

	protected SdkServer server;
	protected ActivityController<GamePlayer> controller;

	@Before
	public void startFresh() throws Exception {
		// A static field whose type is its own class is treated as that class's cached instance.
		// Nulling it makes the next getInstance build a new one. Other static fields keep their
		// values between tests.
		for (Class<?> c : new Class<?>[] { SYSDK.class, PluginManager.class, ModuleManager.class, SYSDKPlatform.class,
				SYSDKShare.class, SdkConfig.class, RequestCacheStore.class, JYGameSDKApi.class, FloatWindowManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		// The server is started for each test and stopped in stopServer, so the fixed port is free
		// again for the next test.
		server = new SdkServer(SdkServer.PORT, SdkServer.GAME_KEY);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected GamePlayer launch() {
		// setup drives the activity through create, start and resume. The wait then blocks until
		// the SDK logs its init-success callback under tag aft.
		controller = Robolectric.buildActivity(GamePlayer.class).setup();
		waitForLog("aft", "初始化成功回调");
		return controller.get();
	}

	protected GamePlayer login(String account) {
		GamePlayer player = launch();
		// The channel account must be set before login, because a fresh JYGameSDKApi without one
		// reports a cancelled login.
		JYGameSDKApi.getInstance().setAccount(account);
		player.getAgent().login("");
		waitForLog("aft", "登录成功回调");
		return player;
	}

	protected static SPlatformWrapper wrapper() {
		return (SPlatformWrapper) PluginManager.getInstance().findPluginByType(PlatformPlugin.class);
	}

	// the newest log line of the tag that contains text, once there is one
	protected static String waitForLog(String tag, String text) {
		// This allows at most 200 rounds of a looper idle plus a 50 ms pause, roughly ten seconds,
		// before fail. fail throws, so the null return is never reached.
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
			for (int j = logs.size() - 1; j >= 0; j--) {
				if (logs.get(j).msg.contains(text)) {
					return logs.get(j).msg;
				}
			}
			pause();
		}
		fail("no log line with " + text);
		return null;
	}

	// the newest request of the action whose key has that value, once the server has it
	protected Map<String, String> waitForRequest(String action, String key, String value) {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			List<Map<String, String>> received = server.received(action);
			for (int j = received.size() - 1; j >= 0; j--) {
				if (value.equals(received.get(j).get(key))) {
					return received.get(j);
				}
			}
			pause();
		}
		fail("no " + action + " request with " + key + "=" + value);
		return null;
	}

	protected static void settle() {
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			pause();
		}
	}

	private static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
