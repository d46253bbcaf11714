/*
 * An HttpRequest that also carries its stored row id and retry count.
 */
package com.s.core.http;

public class PersistedRequest extends HttpRequest {

	public String requestId;

	public int retryCount;

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}
}
