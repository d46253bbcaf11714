package com.s.plugin.platform;

import android.content.DialogInterface;

class SPlatformWrapperClosure14 implements DialogInterface.OnClickListener {
    final SPlatformWrapper wrapper;

    SPlatformWrapperClosure14(SPlatformWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SPlatformWrapper.restartGame(wrapper);
    }
}
