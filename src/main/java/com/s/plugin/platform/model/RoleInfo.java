/*
 * Parses a role's string map into typed fields. Numeric fields go through toNumber, and isNewRole
 * is true only for the exact value "1".
 */
package com.s.plugin.platform.model;

import java.util.HashMap;
import java.util.Map;

public class RoleInfo {

	public String roleId;
	public String roleName;
	public String zoneId;
	public String zoneName;
	public int roleLevel;
	public int vipLevel;
	public int balance;
	public boolean isNewRole;

	public RoleInfo(Map<String, String> info) {
		if (info == null) {
			info = new HashMap<String, String>();
		}
		roleId = info.get("roleId");
		roleName = info.get("roleName");
		zoneId = info.get("zoneId");
		zoneName = info.get("zoneName");
		roleLevel = toNumber(info.get("roleLevel"));
		// The VIP level is read from the key "roleVipLevel".
		vipLevel = toNumber(info.get("roleVipLevel"));
		balance = toNumber(info.get("balance"));
		isNewRole = "1".equals(info.get("isNewRole"));
	}

	// 宽松解析: 缺少或无法解析时为-1, 由调用方的校验报告
	static int toNumber(String value) {
		try {
			// Parses as a double and then truncates, so " 12.9 " gives 12. A null value throws
			// inside and yields -1, and values beyond the int range clamp to its limits.
			return (int) Double.parseDouble(value.trim());
		} catch (Exception e) {
			return -1;
		}
	}
}
