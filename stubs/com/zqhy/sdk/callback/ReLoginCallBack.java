// Stand-in for the jiuyao channel SDK's ReLoginCallBack.
package com.zqhy.sdk.callback;

public interface ReLoginCallBack {

    void onReLogin();
}
