// Stand-in for the Pellalix H5 engine's ActivityManager: keeps the engine's current activity.
package com.pellalix.android;

import android.app.Activity;

public final class ActivityManager {

    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    private ActivityManager() {
    }
}
