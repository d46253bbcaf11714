/*
 * Carries one integer result and turns it into a string map, so 1 becomes {"result": "1"}.
 */
package com.s.core.bean;

import java.util.HashMap;
import java.util.Map;

public class ResultInfo {

	public int result;

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("result", String.valueOf(result));
		return map;
	}
}
