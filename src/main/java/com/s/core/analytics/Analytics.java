/*
 * Sends one analytics event to the SDK server and only logs the reply: attributes are copied into
 * a key-sorted ParamMap that drops null values, and the label is added under "event".
 */
package com.s.core.analytics;

import android.content.Context;

import com.s.core.common.Logger;
import com.s.core.common.ParamMap;
import com.s.core.http.HttpRequests;
import com.s.core.http.ResponseListener;

import java.util.Map;

public final class Analytics {

	// 上报事件到SDK服务器
	public static void onEvent(Context context, final String label, Map<String, String> attributes) {
		ParamMap<String, String> params = new ParamMap<String, String>(attributes);
		// Added after the attributes, so it replaces any attribute also named "event"; a null
		// label is skipped and leaves such an attribute in place.
		params.add("event", label);
		HttpRequests.createForPath(context, 2, "event", params.toMap(), new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				Logger.debug("event " + label + ": " + response);
			}

			@Override
			public void onFailure(int statusCode, String errorMessage) {
				Logger.error("event " + label + " failed: " + errorMessage);
			}
		}, true);
	}

	private Analytics() {
	}
}
