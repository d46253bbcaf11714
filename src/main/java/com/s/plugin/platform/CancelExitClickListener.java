/*
 * Dialog button handler for declining to exit: it closes the dialog and shows a short toast on the
 * wrapper's activity, doing nothing else.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class CancelExitClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    CancelExitClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(SPlatformWrapper.activityOf(wrapper), "取消退出，不作处理", Toast.LENGTH_SHORT).show();
    }
}
