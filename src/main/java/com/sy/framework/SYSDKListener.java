/*
 * Single callback that receives an integer code and a string result map.
 */
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {

    void onCallBack(int code, Map<String, String> result);
}
