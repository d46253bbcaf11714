/*
 * Dialog button handler that closes the dialog and reports a login failure to the wrapper, passing
 * null as the failure detail.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.model.ErrorMessages;

class LoginFailedClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    LoginFailedClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.onLoginError(ErrorMessages.loginFailed(null));
    }
}
