/*
 * Dialog button handler that closes the dialog and ends the current login attempt by reporting a
 * cancelled login to the wrapper as a login error.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.model.ErrorMessages;

class CancelLoginClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    CancelLoginClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.onLoginError(ErrorMessages.loginCancelled());
    }
}
