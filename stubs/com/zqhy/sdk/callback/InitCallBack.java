// Stand-in for the jiuyao channel SDK's InitCallBack.
package com.zqhy.sdk.callback;

public interface InitCallBack {

    void onInitSuccess();

    void onInitFailure(String message);
}
