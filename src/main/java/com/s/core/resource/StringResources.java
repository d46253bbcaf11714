/*
 * Lazily created single instance that maps string names to display text. Only "buy" is filled in,
 * so getString returns null for any other name.
 */
package com.s.core.resource;

import java.util.HashMap;
import java.util.Map;

public final class StringResources {

	private static StringResources instance;

	private final Map<String, String> strings = new HashMap<String, String>();

	private StringResources() {
		strings.put("buy", "购买");
	}

	public static StringResources getInstance() {
		if (instance == null) {
			instance = new StringResources();
		}
		return instance;
	}

	public String getString(String name) {
		return strings.get(name);
	}
}
