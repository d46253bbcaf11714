/*
 * Builds SdkError values with fixed codes 1 to 6 for general, init, login and pay errors, putting
 * a fixed message before an optional reason.
 */
package com.s.plugin.platform.model;

import com.s.core.bean.SdkError;

public final class ErrorMessages {

	private static final int GENERAL = 0x01;
	private static final int INIT_FAILED = 0x02;
	private static final int LOGIN_FAILED = 0x03;
	private static final int LOGIN_CANCELLED = 0x04;
	private static final int PAY_FAILED = 0x05;
	private static final int PAY_CANCELLED = 0x06;

	public static SdkError initFailed(String reason) {
		return create(INIT_FAILED, "初始化失败", reason);
	}

	public static SdkError loginFailed(String reason) {
		return create(LOGIN_FAILED, "登录失败", reason);
	}

	public static SdkError loginCancelled() {
		return create(LOGIN_CANCELLED, "取消登录", null);
	}

	public static SdkError payFailed(String reason) {
		return create(PAY_FAILED, "支付失败", reason);
	}

	public static SdkError payCancelled() {
		return create(PAY_CANCELLED, "取消支付", null);
	}

	public static SdkError fromMessage(String message) {
		// Uses the general code 1 and keeps the message unchanged.
		return new SdkError(GENERAL, message);
	}

	private static SdkError create(int code, String message, String reason) {
		// The reason is appended only when non-empty: loginFailed("timeout") gives code 3 with
		// "登录失败: timeout", while a reason of "" or null gives just "登录失败".
		return new SdkError(code, reason != null && reason.length() > 0 ? message + ": " + reason : message);
	}

	private ErrorMessages() {
	}
}
