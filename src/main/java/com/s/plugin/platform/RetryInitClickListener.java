/*
 * Dialog button handler that closes the dialog and starts initialization again; retryInit clears
 * the initialized flag itself, so initPlatform does not return early.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class RetryInitClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    RetryInitClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.setInitialized(wrapper, true);
        SPlatformWrapper.retryInit(wrapper);
    }
}
