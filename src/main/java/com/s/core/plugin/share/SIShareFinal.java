/*
 * Declares the share operations: forwarding new intents and activity results, and starting a share
 * from a parameter map and an integer id.
 */
package com.s.core.plugin.share;

import android.content.Intent;

import java.util.Map;

public interface SIShareFinal {

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void doShare(Map<String, Object> params, int id);
}
