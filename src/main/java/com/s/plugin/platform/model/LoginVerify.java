/*
 * Result of login verification: the user returned by the server plus an anti-addiction mode.
 */
package com.s.plugin.platform.model;

public class LoginVerify {

	public UserInfo user;

	// 1: 需要防沉迷认证
	public int antiAddictionMode;
}
