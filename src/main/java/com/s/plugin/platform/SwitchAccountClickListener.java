/*
 * Dialog button handler that closes the dialog, reports init success, starts a new login through
 * the wrapper, and shows a long toast.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class SwitchAccountClickListener implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SwitchAccountClickListener(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        wrapper.onInitSuccess();
        // doLogin calls the SDK login only when the inherited initSucceeded flag is set; otherwise
        // it runs initPlatform instead.
        wrapper.doLogin();
        Toast.makeText(SPlatformWrapper.activityOf(wrapper), "切换账号成功，此时SDK会重新调起登录，游戏请返回登录前的页面", Toast.LENGTH_LONG).show();
    }
}
