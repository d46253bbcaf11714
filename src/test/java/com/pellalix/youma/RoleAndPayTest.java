/*
 * Role reporting and payment tests. The game agent's zone, level and rename reports must reach the
 * server as role events carrying the role's fields. A pay call must place an order at the server
 * and then go to the channel billing, whose paid flag decides success or failure. The last test
 * covers the failures before login, after an account switch and for incomplete JSON.
 */
package com.pellalix.youma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellalix.channel.ChannelAgent;
import com.sy.framework.platform.SYSDKPlatform;
import com.zqhy.sdk.platform.JYGameSDKApi;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RoleAndPayTest extends AgentTestCase {

	/**
	 * Pay JSON for role r1 in zone z1 of user 100001, matching ROLE so the order lines up with the
	 * reported role.
	 */
	private static final String PAY = "{\"RoleID\":\"r1\",\"ZoneID\":\"z1\",\"ProductName\":\"60元宝\",\"ZoneName\":\"Zone1\",\"RoleName\":\"Hero\","
			+ "\"RoleLevel\":\"12\",\"Currency\":\"100\",\"VIP\":\"3\",\"UserID\":\"100001\"}";

	@Test
	public void enterZoneReportsRole() {
		login("alice").getAgent().reportEnterZone(ROLE);
		Map<String, String> role = waitForRequest("event", "event", "role");
		assertEquals("12", role.get("level"));
		assertEquals("0", role.get("isnew"));
		assertEquals("Hero", role.get("rolename"));
		assertEquals("Zone1", role.get("psname"));
		assertEquals("100001", role.get("uid"));
	}

	@Test
	public void levelUpAndRenameReportTheNewValues() {
		ChannelAgent agent = login("alice").getAgent();
		agent.reportEnterZone(ROLE);
		agent.reportLevelUp("{\"RoleLevel\":\"13\",\"RoleName\":\"Hero\",\"ZoneID\":\"z1\",\"ZoneName\":\"Zone1\",\"CreateRoleTime\":\"1\"}");
		assertEquals("13", waitForRequest("event", "event", "gamelevelchange").get("rolelevel"));
		SYSDKPlatform.getInstance().onRoleNameUpdate("Hero2");
		assertEquals("Hero2", waitForRequest("event", "event", "rolenamechange").get("rolename"));
		agent.reportLoginRole(ROLE);
		agent.reportCreateRole(ROLE);
		waitForLog("ChannelAgent", "reportLoginRole");
		waitForLog("ChannelAgent", "reportCreateRole");
	}

	@Test
	public void payOrdersAtServerAndAsksChannelBilling() {
		ChannelAgent agent = login("alice").getAgent();
		agent.reportEnterZone(ROLE);
		// The price 6 is sent as order amount 6. The channel billing is not paid yet, so the
		// callback fails with 未支付 after the billing log shows the amount, role name and zone name.
		agent.pay(PAY, "cp1", "", 6);
		Map<String, String> order = waitForRequest("pay", "roleid", "r1");
		assertEquals("6", order.get("amount"));
		assertEquals("0", order.get("paytype"));
		assertEquals("100001", order.get("uid"));
		assertTrue(order.get("extinfo").startsWith("1001|z1|100001|r1|"));
		assertTrue(waitForLog("aft", "支付失败回调").contains("未支付"));
		assertTrue(waitForLog("JYGameSDKApi", "pay SY").endsWith("amount 6 role Hero zone Zone1"));

		// Only the paid flag changes, so the same order data now ends in the success callback.
		JYGameSDKApi.getInstance().setPaid(true);
		agent.pay(PAY, "cp2", "", 6);
		waitForLog("aft", "支付成功回调");
	}

	@Test
	public void payChecksInMainAgentAndBasePlatform() {
		ChannelAgent agent = launch().getAgent();
		agent.reportEnterZone(ROLE);
		agent.pay(PAY, "cp1", "", 6);
		assertTrue(waitForLog("aft", "支付失败回调").contains("未登录状态不能支付"));

		// the account switch drops the role
		ShadowLog.clear();
		JYGameSDKApi.getInstance().setAccount("alice");
		// With an account set, logout signs straight back in as alice. The role reported earlier
		// is dropped, so the next pay fails on empty role info.
		agent.logout("");
		waitForLog("aft", "登录成功回调");
		agent.pay(PAY, "cp1", "", 6);
		assertTrue(waitForLog("aft", "支付失败回调").contains("角色信息为空，未调用setRoleInfo?"));

		// incomplete JSON is caught in MainAgent
		agent.pay("{\"RoleID\":\"r1\"}", "cp1", "", 6);
		waitForLog("aft", "paycatch");
		waitForRequest("event", "event", "role");
		agent.reportEnterZone("{\"RoleID\":\"r1\"}");
		settle();
		// Neither the broken pay nor the broken zone report may reach the server. At the end there
		// must be no pay request and exactly one role event.
		assertTrue(server.received("pay").isEmpty());
		int roles = 0;
		for (Map<String, String> event : server.received("event")) {
			roles += "role".equals(event.get("event")) ? 1 : 0;
		}
		assertEquals(1, roles);
	}
}
