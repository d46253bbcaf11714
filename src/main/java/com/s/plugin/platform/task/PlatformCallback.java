/*
 * Receives platform results: login verification and its error, created orders and their error,
 * certification results and game exit.
 */
package com.s.plugin.platform.task;

import com.s.core.bean.ResultInfo;
import com.s.core.bean.SdkError;
import com.s.plugin.platform.model.LoginVerify;
import com.s.plugin.platform.model.PayOrder;

public interface PlatformCallback {

	void onLoginVerify(LoginVerify loginVerify);

	void onError(SdkError error);

	void onCertificationResult(ResultInfo info);

	void onGameExit();

	void onOrderCallback(PayOrder order);

	void onSdkError(SdkError error);
}
