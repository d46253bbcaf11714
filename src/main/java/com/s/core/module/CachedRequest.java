package com.s.core.module;

import java.util.Map;

public class CachedRequest {

	public String requestId;

	public int retryCount;

	public int method;

	public String url;

	public Map<String, String> params;

	public CallbackListener listener;

	public void setListener(CallbackListener listenner) {
		this.listener = listenner;
	}

	public void execute() {
	}

	public void release() {

	}
}
