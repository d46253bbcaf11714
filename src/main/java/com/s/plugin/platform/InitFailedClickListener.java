/*
 * Dialog button handler for a failed start-up: it closes the dialog, clears the wrapper's
 * initialized flag so a later initPlatform call runs again, and reports an init error.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

import com.s.plugin.platform.model.ErrorMessages;

class InitFailedClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    InitFailedClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.setInitialized(wrapper, false);
        wrapper.onInitError(ErrorMessages.initFailed("初始化失败"));
    }
}
