/*
 * Adapts AsyncHttpClient callbacks to a CachedRequest. Each result is logged with the request's
 * URL, then forwarded to whatever listener the request holds at that moment, so a listener set
 * after the handler is built still receives it.
 */
package com.s.core.module;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.s.core.common.Logger;

import org.apache.http.Header;

class CachedRequestHandler extends AsyncHttpResponseHandler {

	final CachedRequest request;

	CachedRequestHandler(CachedRequest request) {
		super();
		this.request = request;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		String infoFormat = "onSuccess----url:%s  \nstatusCode:%d  \nresponse:%s";
		String info = String.format(infoFormat, request.url, statusCode, response != null ? new String(response) : "");
		Logger.info(info);
		if (request.listener != null) {
			// A null body is logged as an empty string but passed to the listener as null.
			request.listener.onSuccess(response != null ? new String(response) : null);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		String errorInfoFormat = "onFailure----url:%s  \nstatusCode:%d  \nerrorResponse:%s  \ne:%s";
		String errorInfo = String.format(errorInfoFormat, request.url, statusCode, errorResponse != null ? new String(errorResponse) : "", e != null ? e.toString() : "");
		Logger.error(errorInfo);
		if (request.listener != null) {
			// The listener gets the status code and the exception's message, or null when no
			// exception came.
			request.listener.onFailure(statusCode, e != null ? e.getMessage() : null);
		}
	}

}
