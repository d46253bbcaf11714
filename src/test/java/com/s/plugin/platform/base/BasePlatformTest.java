/*
 * Tests BasePlatform's checks and fill-ins. Invalid role fields give a toast, or a
 * RuntimeException with the same text in debug mode. A pay map without product fields has them
 * built from price, count and coin settings. An order flagged to show a message shows it in a
 * dialog without calling the channel billing.
 */
package com.s.plugin.platform.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.pellalix.youma.AgentTestCase;
import com.s.plugin.platform.model.PayOrder;
import com.sy.framework.SYSDK;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BasePlatformTest extends AgentTestCase {

	private static Map<String, String> map(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		// Arguments are read as key, value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static Map<String, String> role(String key, String value) {
		Map<String, String> info = map("roleId", "r1", "roleName", "Hero", "zoneId", "z1", "zoneName", "Zone1", "roleLevel", "12",
				"roleVipLevel", "3", "balance", "100", "isNewRole", "0");
		info.put(key, value);
		return info;
	}

	@Test
	public void roleChecksToastOrThrowInDebug() {
		login("alice");
		SYSDKPlatform.getInstance().setRoleInfo(role("roleLevel", "0"));
		assertEquals("角色信息->角色等级小于或等于0", ShadowToast.getTextOfLatestToast());
		SYSDKPlatform.getInstance().setRoleInfo(role("roleName", ""));
		assertEquals("角色信息->角色名为空", ShadowToast.getTextOfLatestToast());
		// A non-numeric VIP level gets the same message as a negative one.
		SYSDKPlatform.getInstance().setRoleInfo(role("roleVipLevel", "abc"));
		assertEquals("角色信息->角色VIP等级小于0", ShadowToast.getTextOfLatestToast());
		SYSDKPlatform.getInstance().setRoleInfo(role("isNewRole", "2"));
		assertEquals("角色信息->是否新角色只能传0或1", ShadowToast.getTextOfLatestToast());

		// With debug on, the same check throws instead of showing a toast.
		SYSDK.getInstance().setDebug(true);
		try {
			SYSDKPlatform.getInstance().setRoleInfo(role("zoneName", ""));
			fail();
		} catch (RuntimeException e) {
			assertEquals("角色信息->区服名为空", e.getMessage());
		}
	}

	@Test
	public void payFillsMissingProduct() {
		login("alice");
		SYSDKPlatform.getInstance().setRoleInfo(role("isNewRole", "1"));
		// Price 6 times count 2 gives the amount 12. That times coinRate 10 gives 120, named with
		// coinName as 120元宝.
		Map<String, String> pay = map("productPrice", "6", "productCount", "2", "productType", "0", "coinRate", "10", "coinName", "元宝");
		SYSDKPlatform.getInstance().doPay(pay);
		BasePlatform platform = wrapper();
		assertEquals("1001_0_12", platform.payInfo.productId);
		assertEquals("120元宝", platform.payInfo.productName);
		assertEquals("购买120元宝", platform.payInfo.productDesc);
		assertEquals("12", waitForRequest("pay", "roleid", "r1").get("amount"));

		// A coinRate of 0 must end in the failure callback with that message.
		pay.put("coinRate", "0");
		SYSDKPlatform.getInstance().doPay(pay);
		waitForLog("aft", "支付信息中coinRate必须大于0");
	}

	@Test
	public void orderWithMessageShowsItInsteadOfPaying() {
		launch();
		ShadowLog.clear();
		PayOrder order = new PayOrder();
		order.showMessage = true;
		order.message = "充值维护中";
		wrapper().onOrderCallback(order);
		assertEquals("充值维护中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// No JYGameSDKApi log line means the channel billing was never called.
		assertEquals(0, ShadowLog.getLogsForTag("JYGameSDKApi").size());
	}
}
