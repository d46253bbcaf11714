/*
 * Pairs an error code with a message and flattens both into a string map, with the code as decimal
 * text and the message kept as is, even when null.
 */
package com.s.core.bean;

import java.util.HashMap;
import java.util.Map;

public class SdkError {

	public int code;

	public String message;

	public SdkError() {
	}

	public SdkError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", String.valueOf(code));
		map.put("message", message);
		return map;
	}
}
