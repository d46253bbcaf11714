/*
 * Dialog button handler that confirms leaving the game: it closes the dialog, has the wrapper
 * notify a game exit through its static helper, then shows a short toast.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitGameClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    ExitGameClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.exitGame(wrapper);
        Toast.makeText(SPlatformWrapper.activityOf(wrapper), "请退出游戏", Toast.LENGTH_SHORT).show();
    }
}
