/*
 * Computes MD5 digests as lowercase hex, and also shows short toasts and single-button alert
 * dialogs.
 */
package com.s.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.security.MessageDigest;

public final class Signer {

	// MD5, 小写十六进制
	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -12 into 244, printed as "f4",
				// and the two-digit pad keeps 0x0a as "0a", so the result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null text, is rethrown as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessageDialog(Activity activity, String message) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message).setPositiveButton("确定", null).create().show();
	}

	private Signer() {
	}
}
