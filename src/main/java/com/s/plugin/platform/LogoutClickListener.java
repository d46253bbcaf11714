/*
 * Dialog button handler that closes the dialog, tells the wrapper the user has logged out, and
 * then shows a short toast on the wrapper's activity.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    LogoutClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.onLogout();
        Toast.makeText(SPlatformWrapper.activityOf(wrapper), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
    }
}
