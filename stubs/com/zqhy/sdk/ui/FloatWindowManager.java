// Stand-in for the jiuyao channel SDK's FloatWindowManager: the channel's float window, which here only keeps
// whether it is shown.
package com.zqhy.sdk.ui;

import android.content.Context;

public final class FloatWindowManager {

    private static FloatWindowManager instance;

    private boolean showing;

    public static FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void showFloat() {
        showing = true;
    }

    public void hideFloat() {
        showing = false;
    }

    public void destroyFloat() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
