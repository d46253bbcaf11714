/*
 * Dialog button handler for a typed demo account: it reads the name from the text field, saves it
 * to shared preferences and hands it to the wrapper's login verification.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class DemoAccountClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;
    private final EditText text;
    private final SharedPreferences.Editor editor;

    DemoAccountClickListener(SPlatformWrapper wrapper, EditText text, SharedPreferences.Editor editor) {
        this.wrapper = wrapper;
        this.text = text;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The name is trimmed first, so input of only spaces counts as empty and is rejected with
        // a toast; the dialog is already dismissed either way.
        String userName = this.text.getText().toString().trim();
        if (userName == null || userName.length() == 0) {
            Toast.makeText(SPlatformWrapper.activityOf(wrapper), "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored under a fixed key and committed synchronously before verification starts, so the
        // name persists even if verification later fails.
        this.editor.putString("_DemoUserName_", userName);
        this.editor.commit();
        Map<String, String> params = new HashMap<String, String>();
        // The typed name is sent as the uid, the only entry in the verification map.
        params.put("uid", userName);
        wrapper.verifyLogin(params);
    }
}
