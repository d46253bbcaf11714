/*
 * Pairs an integer action code with a string result map, both public and set by the constructor.
 */
package com.s.core.model;

import java.util.Map;

public class PendingCallback {

	public int action;

	public Map<String, String> result;

	public PendingCallback(int action, Map<String, String> result) {
		this.action = action;
		this.result = result;
	}
}
