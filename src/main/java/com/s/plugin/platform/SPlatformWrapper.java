/*
 * Adapts the JYGameSDKApi game SDK to the BasePlatform plugin contract: init, login, account
 * switch, payment, exit, and a floating window tied to the activity lifecycle. Each SDK call is
 * posted to the UI thread, and its callbacks become inherited notifications such as onInitSuccess,
 * verifyLogin, onLoginError, onPaySuccess and notifyError. A successful login stores the SDK
 * username and token, which handleOrder later copies into payment requests, so a payment made
 * before any login sends null credentials. Static helpers give this package's dialog listeners
 * access to the inherited initialized flag and to protected actions.
 */
package com.s.plugin.platform;

import android.app.Activity;

import com.s.plugin.platform.base.BasePlatform;
import com.s.plugin.platform.model.ErrorMessages;
import com.s.plugin.platform.model.PayOrder;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends BasePlatform {
    /**
     * Read from the platform config in initPlatform; if a read throws, the remaining values are
     * skipped and stay as they were, which is null before the first read.
     */
    private String appId;
    private String appKey;

    /**
     * Set by a successful SDK login and copied into each payment request; nothing here clears
     * them, so they keep their values after a logout.
     */
    private String username;
    private String token;

    @Override
    public String getPlatformName() {
        return "jiuyao";
    }

    @Override
    public String getPlatformSDKVersion() {
        return "1.1";
    }

    @Override
    protected void initPlatform() {
        // The flag is set before the SDK call, so repeated calls while init is pending return at
        // once; after a failure it stays set until a static helper clears it.
        if (initialized) return;
        initialized = true;

        try {
            appId = config.getString("app_id");
            appKey = config.getString("app_key");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SDK init runs on the UI thread, reading appId and appKey from the fields that were
        // filled on the calling thread just above.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JYGameSDKApi.getInstance().init(getActivity(), appId, appKey, new InitCallBack() {
                    @Override
                    public void onInitSuccess() {
                        SPlatformWrapper.this.onInitSuccess();
                        // The relogin callback is registered only after a successful init; when
                        // the SDK asks for it, the wrapper reports a logout and then starts a new
                        // login.
                        JYGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
                            @Override
                            public void onReLogin() {
                                //需要重新登录
                                onLogout();
                                SPlatformWrapper.this.doLogin();
                            }
                        });
                    }

                    @Override
                    public void onInitFailure(String message) {
                        SPlatformWrapper.this.onInitError(ErrorMessages.initFailed(message));
                    }
                });
            }
        });
    }

    @Override
    public void doLogin() {
        super.doLogin();

        // The login is marked pending before the branch, so a request made before init succeeds is
        // recorded while only initPlatform runs here.
        loginPending = true;
        if (!initSucceeded) {
            initPlatform();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JYGameSDKApi.getInstance().login(getActivity(), new LoginCallBack() {
                        @Override
                        public void onLoginSuccess(String uid, String username, String token) {
                            // Kept for handleOrder, which puts them into every payment request.
                            SPlatformWrapper.this.username = username;
                            SPlatformWrapper.this.token = token;

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("username", username);
                            params.put("token", token);
                            // Verification receives the username and token; the SDK uid is not
                            // included in the map.
                            verifyLogin(params);
                        }

                        @Override
                        public void onLoginFailure(String s) {
                            SPlatformWrapper.this.onLoginError(ErrorMessages.loginFailed(s));
                        }

                        @Override
                        public void onLoginCancel() {
                            // A cancel goes through the same login-error channel as a failure,
                            // with its own message.
                            SPlatformWrapper.this.onLoginError(ErrorMessages.loginCancelled());
                        }
                    });
                }
            });
        }
    }

    @Override
    public void doAccountSwitch() {
        super.doAccountSwitch();

        // Reports a logout first so the game drops the current session before doLogin starts a
        // fresh login.
        onLogout();
        doLogin();
    }

    @Override
    protected void handleOrder(PayOrder payOrder) {
        final PayParams params = new PayParams();
        // The order id fills both extendsinfo and out_trade_no.
        params.extendsinfo = payOrder.orderId;
        params.username = username;
        params.token = token;
        // Amount and product name come from the inherited payInfo, and role and server from
        // roleInfo; both must be set before an order is handled.
        params.amount = payInfo.amount;
        params.role_id = roleInfo.roleId;
        params.role_name = roleInfo.roleName;
        params.product_name = payInfo.productName;
        params.servername = roleInfo.zoneName;
        params.out_trade_no = payOrder.orderId;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JYGameSDKApi.getInstance().pay(getActivity(), params, new PayCallBack() {
                    @Override
                    public void onPaySuccess(String s) {
                        SPlatformWrapper.this.onPaySuccess();
                    }

                    @Override
                    public void onPayFailure(String s) {
                        // Failure and cancel both go to notifyError rather than to a success-style
                        // payment callback.
                        SPlatformWrapper.this.notifyError(ErrorMessages.payFailed(s));
                    }

                    @Override
                    public void onPayCancel() {
                        SPlatformWrapper.this.notifyError(ErrorMessages.payCancelled());
                    }
                });
            }
        });
    }

    @Override
    public void doExit() {
        super.doExit();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any non-zero config direction maps to 1: for example, 2 gives 1, while 0 stays
                // 0.
                int direction = getAppConfig().direction == 0 ? 0 : 1;
                JYGameSDKApi.getInstance().exit(getActivity(), direction, new ExitCallBack() {
                    @Override
                    public void onExit() {
                        // Only a confirmed exit reaches the game; onContinueGame and onCancel do
                        // nothing.
                        SPlatformWrapper.this.notifyShowExitDialog();
                    }

                    @Override
                    public void onContinueGame() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, null);
            }
        });
    }

    @Override
    protected void queryAntiAddiction() {
        // Reports a fixed certification value without asking the SDK.
        reportCertification(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The float is shown on every resume and hidden on every stop, each time after the base
        // handling runs.
        FloatWindowManager.getInstance(getActivity()).showFloat();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatWindowManager.getInstance(getActivity()).hideFloat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FloatWindowManager.getInstance(getActivity()).destroyFloat();
    }

    /**
     * These static helpers let the package's dialog listeners reach the inherited initialized flag
     * and the protected methods of a given wrapper.
     */
    static void setInitialized(SPlatformWrapper wrapper, boolean value) {
        wrapper.initialized = value;
    }

    static void retryInit(SPlatformWrapper wrapper) {
        // Clearing the flag first is what lets initPlatform pass its early return and call the SDK
        // init again.
        wrapper.initialized = false;
        wrapper.initPlatform();
    }

    static Activity activityOf(SPlatformWrapper wrapper) {
        return wrapper.getActivity();
    }

    /**
     * A restart here only reports a logout; nothing else is reset.
     */
    static void restartGame(SPlatformWrapper wrapper) {
        wrapper.onLogout();
    }

    static void exitGame(SPlatformWrapper wrapper) {
        wrapper.notifyExitGame();
    }
}
