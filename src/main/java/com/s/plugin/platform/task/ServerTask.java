/*
 * Base for requests to the SDK server. post sends the request with the task itself as the
 * listener. onSuccess checks the reply's code and passes its data object to onData, and every
 * failure path ends in onError. Both listener methods are final, so subclasses supply only onData
 * and onError.
 */
package com.s.plugin.platform.task;

import android.content.Context;

import com.s.core.bean.SdkError;
import com.s.core.http.HttpRequests;
import com.s.core.http.ResponseListener;
import com.s.plugin.platform.model.ErrorMessages;

import java.util.Map;

import org.json.JSONObject;

// SDK服务器应答: {"code": 0, "msg": "...", "data": {...}}, code为0时成功
abstract class ServerTask implements ResponseListener {

	final void post(Context context, String path, Map<String, String> params) {
		HttpRequests.createForPath(context, 2, path, params, this, true);
	}

	@Override
	public final void onSuccess(String response) {
		JSONObject data;
		try {
			JSONObject json = new JSONObject(response);
			int code = json.getInt("code");
			if (code != 0) {
				// A reply such as {"code": 1001, "msg": "x"} becomes SdkError(1001, "x").
				onError(new SdkError(code, json.optString("msg")));
				return;
			}
			// A zero code without a "data" object throws here and is reported as an unparseable
			// reply with code 1.
			data = json.getJSONObject("data");
		} catch (Exception e) {
			onError(ErrorMessages.fromMessage("服务器应答无法解析: " + response));
			return;
		}
		// Called outside the try, so an exception thrown by onData is not turned into onError.
		onData(data);
	}

	@Override
	public final void onFailure(int statusCode, String errorMessage) {
		// The HTTP status code becomes the error code.
		onError(new SdkError(statusCode, errorMessage));
	}

	protected abstract void onData(JSONObject data);

	protected abstract void onError(SdkError error);
}
