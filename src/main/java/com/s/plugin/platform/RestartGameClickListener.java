/*
 * Dialog button handler that closes the dialog and restarts through the wrapper, whose restartGame
 * helper only reports a logout.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class RestartGameClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    RestartGameClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.restartGame(wrapper);
    }
}
