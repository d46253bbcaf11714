/*
 * Callback pair for an HTTP request: the response body on success, or a status code and message on
 * failure.
 */
package com.s.core.http;

public interface ResponseListener {

	void onSuccess(String response);

	void onFailure(int statusCode, String errorMessage);
}
