// Stand-in for the jiuyao channel SDK's PayCallBack.
package com.zqhy.sdk.callback;

public interface PayCallBack {

    void onPaySuccess(String message);

    void onPayFailure(String message);

    void onPayCancel();
}
