/*
 * Posts the order parameters to the server's "pay" path on construction and passes the resulting
 * PayOrder to onOrderCallback. Errors go to onSdkError, not to the onError that CertificationTask
 * uses.
 */
package com.s.plugin.platform.task;

import android.app.Activity;

import com.s.core.bean.SdkError;
import com.s.plugin.platform.model.PayOrder;

import java.util.Map;

import org.json.JSONObject;

// 向SDK服务器下单
public class PayTask extends ServerTask {

	private final PlatformCallback callback;

	public PayTask(Activity activity, Map<String, String> params, PlatformCallback callback) {
		this.callback = callback;
		post(activity, "pay", params);
	}

	@Override
	protected void onData(JSONObject data) {
		PayOrder order = new PayOrder();
		order.orderId = data.optString("order_id");
		// Absent keys give false for "show_message" and "" for the string fields.
		order.showMessage = data.optBoolean("show_message");
		order.message = data.optString("message");
		callback.onOrderCallback(order);
	}

	@Override
	protected void onError(SdkError error) {
		callback.onSdkError(error);
	}
}
