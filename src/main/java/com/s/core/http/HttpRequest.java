/*
 * Wraps one asynchronous HTTP call. The fields hold the target, parameters, method code and
 * listener, and execute sends the call through an AsyncHttpClient and keeps its RequestHandle.
 * cancel and release can then stop it. Results are logged, then passed to the listener as decoded
 * text, or as a status code with an error message.
 */
package com.s.core.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.s.core.common.Logger;

import java.util.Map;

import org.apache.http.Header;

public class HttpRequest {

	public String url;

	public Map<String, String> params;

	public int method;

	/**
	 * Read when a response arrives, not when execute runs, so replacing or clearing it after
	 * execute changes who is told.
	 */
	public ResponseListener listener;

	public RequestHandle handle;

	public AsyncHttpClient client;

	public HttpRequest() {
	}

	public HttpRequest(int method, String url, Map<String, String> params, ResponseListener listener) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.listener = listener;
	}

	public void execute() {
		// A client set before execute, such as the shared one from HttpRequests, is reused;
		// otherwise a private one is made.
		if (client == null) {
			client = new AsyncHttpClient();
		}
		client.setTimeout(30 * 1000); // 30秒超时时间

		final AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response) {
				String infoFormat = "onSuccess----url:%s  \nstatusCode:%d  \nresponse:%s";
				String info = String.format(infoFormat, url, statusCode, response != null ? new String(response) : "");
				Logger.debug(info);
				if (listener != null) {
					// Bytes are decoded with the platform default charset; a null body reaches the
					// listener as null but is logged as an empty string.
					listener.onSuccess(response != null ? new String(response) : null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				String errorInfoFormat = "onFailure----url:%s  \nstatusCode:%d  \nerrorResponse:%s  \ne:%s";
				String errorInfo = String.format(errorInfoFormat, url, statusCode,
						errorResponse != null ? new String(errorResponse) : "",
						e != null ? e.toString() : "");
				Logger.error(errorInfo);
				if (listener != null) {
					listener.onFailure(statusCode, e != null ? e.getMessage() : null);
				}
			}
		};

		RequestParams requestParams = new RequestParams(params);
		// Code 1 sends a GET and 2 a POST; any other value sends nothing and leaves handle as it
		// was.
		switch (method) {
		case 1:
			handle = client.get(url, requestParams, responseHandler);
			break;
		case 2:
			handle = client.post(url, requestParams, responseHandler);
			break;
		default:
			break;
		}
	}

	/**
	 * True only when a handle exists, was still running, and reports cancelled after cancel(true);
	 * a request never sent or already finished gives false.
	 */
	public boolean cancel() {
		boolean result = false;
		if (handle != null && !handle.isFinished()) {
			handle.cancel(true); // 如果任务已经完成或者自己取消或者因为其他原因不能被取消，返回值为false
			result = handle.isCancelled();
		}
		return result;
	}

	public void release() {
		cancel();
		// With the listener cleared after cancelling, a response that still arrives is only
		// logged.
		this.listener = null;
	}
}
