// Stand-in for the jiuyao channel SDK's JYGameSDKApi (init, sign-in, billing and exit). No channel account or
// billing service is reached: sign-in answers the account set with setAccount (a fresh token each time) and is
// cancelled when none is set; billing answers unpaid unless setPaid(true) was called; exit answers onExit.
package com.zqhy.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

public final class JYGameSDKApi {

    private static final String TAG = "JYGameSDKApi";

    private static JYGameSDKApi instance;

    private String account;

    private boolean paid;

    public static JYGameSDKApi getInstance() {
        if (instance == null) {
            instance = new JYGameSDKApi();
        }
        return instance;
    }

    // the account that the next sign-in gives; null: the user cancels it
    public void setAccount(String username) {
        account = username;
    }

    // billing answers paid from now on (for a test's own call only)
    public void setPaid(boolean value) {
        paid = value;
    }

    public void init(Activity activity, String appId, String appKey, InitCallBack callBack) {
        if (appId == null || appId.length() == 0 || appKey == null || appKey.length() == 0) {
            callBack.onInitFailure("app_id或app_key为空");
        } else {
            callBack.onInitSuccess();
        }
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        // the stand-in never asks to sign in again
    }

    public void login(Activity activity, LoginCallBack callBack) {
        if (account == null) {
            callBack.onLoginCancel();
        } else {
            callBack.onLoginSuccess(String.valueOf(Math.abs(account.hashCode())), account, UUID.randomUUID().toString());
        }
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        Log.i(TAG, "pay " + params.out_trade_no + " amount " + params.amount + " role " + params.role_name + " zone " + params.servername);
        if (paid) {
            callBack.onPaySuccess(params.out_trade_no);
        } else {
            callBack.onPayFailure("未支付");
        }
    }

    public void exit(Activity activity, int direction, ExitCallBack callBack, Object extra) {
        Log.i(TAG, "exit direction " + direction);
        callBack.onExit();
    }
}
