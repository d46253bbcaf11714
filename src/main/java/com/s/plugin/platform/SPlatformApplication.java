/*
 * Application subclass that adds no behavior and inherits everything from the platform Application
 * class.
 */
package com.s.plugin.platform;

import android.app.Application;

public class SPlatformApplication extends Application {
}
