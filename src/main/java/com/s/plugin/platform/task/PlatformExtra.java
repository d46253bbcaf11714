/*
 * Supplies extra string parameters as a map.
 */
package com.s.plugin.platform.task;

import java.util.Map;

public interface PlatformExtra {

	Map<String, String> getExtraParams();
}
