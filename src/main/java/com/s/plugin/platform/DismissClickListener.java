/*
 * Dialog button handler whose click only dismisses the dialog, making no call on the wrapper it
 * holds.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    DismissClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
