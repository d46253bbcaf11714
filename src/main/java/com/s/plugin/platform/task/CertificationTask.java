/*
 * Posts the login parameters to the server's "login" path as soon as it is constructed. It then
 * turns the response data into a UserInfo wrapped in a LoginVerify and hands that to
 * onLoginVerify. Errors reported by ServerTask go to the callback's onError.
 */
package com.s.plugin.platform.task;

import android.app.Activity;

import com.s.core.bean.SdkError;
import com.s.plugin.platform.model.LoginVerify;
import com.s.plugin.platform.model.UserInfo;

import java.util.Map;

import org.json.JSONObject;

// 把渠道登录的username和token交给SDK服务器验证
public class CertificationTask extends ServerTask {

	private final PlatformCallback callback;

	public CertificationTask(Activity activity, Map<String, String> params, PlatformCallback callback) {
		// The callback is stored before post, so it is already set when a response is handled.
		this.callback = callback;
		post(activity, "login", params);
	}

	@Override
	protected void onData(JSONObject data) {
		UserInfo user = new UserInfo();
		user.userId = data.optString("user_id");
		user.platformUserId = data.optString("platform_user_id");
		user.token = data.optString("token");
		user.platformId = data.optString("platform_id");
		LoginVerify verify = new LoginVerify();
		verify.user = user;
		// optInt gives 0 when "anti_addiction" is absent, just as optString above gives "" for
		// absent user fields.
		verify.antiAddictionMode = data.optInt("anti_addiction");
		callback.onLoginVerify(verify);
	}

	@Override
	protected void onError(SdkError error) {
		callback.onError(error);
	}
}
