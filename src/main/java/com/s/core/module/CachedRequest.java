/*
 * Plain holder for one stored request: row id, retry count, HTTP method, URL, parameters and the
 * listener that receives its outcome.
 */
package com.s.core.module;

import com.s.core.http.ResponseListener;

import java.util.Map;

public class CachedRequest {

	public String requestId;

	public int retryCount;

	public int method;

	public String url;

	public Map<String, String> params;

	public ResponseListener listener;

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public void execute() {
	}

	public void release() {

	}
}
