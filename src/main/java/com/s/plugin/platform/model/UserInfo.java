/*
 * Verified user fields. toMap exports userId, token and platformId but not platformUserId, and
 * null fields become null values.
 */
package com.s.plugin.platform.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

	public String userId;
	public String platformUserId;
	public String token;
	public String platformId;

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("token", token);
		map.put("platformId", platformId);
		return map;
	}
}
