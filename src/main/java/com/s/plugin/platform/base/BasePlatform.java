/*
 * Base platform plugin that runs the game SDK's shared flow: start-up, login verification, role
 * tracking, order placement and anti-addiction reporting. Subclasses supply the platform-specific
 * steps through initPlatform, queryAntiAddiction and handleOrder. The user, role and pay fields
 * are shared state: login verification fills userInfo, setRoleInfo fills roleInfo, and doPay needs
 * both before it builds an order from them. resetState clears all of them on logout or release.
 * Every outcome is sent to the SIPlatformFinal module through dispatchCallback as a numeric event
 * code plus an optional string map.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.s.core.analytics.Analytics;
import com.s.core.bean.AppConfig;
import com.s.core.bean.ResultInfo;
import com.s.core.bean.SdkError;
import com.s.core.http.RequestCacheStore;
import com.s.core.module.ModuleManager;
import com.s.core.plugin.platform.PlatformPlugin;
import com.s.core.plugin.platform.SIPlatformFinal;
import com.s.core.resource.StringResources;
import com.s.core.common.Logger;
import com.s.core.common.ParamMap;
import com.s.core.common.SdkConfig;
import com.s.core.common.Signer;
import com.s.plugin.platform.model.ErrorMessages;
import com.s.plugin.platform.model.LoginVerify;
import com.s.plugin.platform.model.PayInfo;
import com.s.plugin.platform.model.PayOrder;
import com.s.plugin.platform.model.RoleInfo;
import com.s.plugin.platform.model.UserInfo;
import com.s.plugin.platform.task.CertificationTask;
import com.s.plugin.platform.task.PayTask;
import com.s.plugin.platform.task.PlatformCallback;
import com.s.plugin.platform.task.PlatformExtra;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BasePlatform extends PlatformPlugin implements
		SIPlatformFinal,PlatformExtra,PlatformCallback {

	/**
	 * Set by onLoginVerify; getUser returns null until then, which the role and pay checks treat
	 * as "not logged in".
	 */
	protected UserInfo userInfo;
	protected RoleInfo roleInfo;
	protected PayInfo payInfo;
	protected String payUrl;
	protected JSONObject config;
	protected LoginVerify loginVerify;
	/**
	 * Holds the last value passed to setHoverButtonLocation, starting at 1.
	 */
	protected int hoverLocation = 1;
	protected boolean initialized;
	/**
	 * Read by onInitSuccess: when true, doLogin is started as soon as init succeeds.
	 */
	protected boolean loginPending;
	protected boolean initSucceeded;
	/**
	 * Ensures an error with code 30000 triggers at most one automatic doLogin retry; resetState
	 * clears it.
	 */
	private boolean loginRetried;
	protected final boolean debugMode = SdkConfig.getInstance().isDebug();

	@Override
	public void init(Activity activity) {
		// The splash is shown before config loading and initPlatform, so it covers the subclass's
		// start-up work.
		super.init(activity);
		showSplashScreen();
		config = SdkConfig.getInstance().loadConfig(getActivity());
		// Pay endpoint is server URL + gameId + "/pay/" + platform id.
		payUrl = SdkConfig.getInstance().getServerUrl()+getAppConfig().gameId+ "/pay/" + getPlatformId();
		if (SdkConfig.getInstance().isDebug()) {
			Signer.showToast(getActivity(), "现在正在使用调试模式");
		}
		initPlatform();
		reportEvent("init", null);
		// The request cache must be initialised with the activity before resendAll can replay
		// requests stored earlier.
		RequestCacheStore.getInstance().init(getActivity());
		RequestCacheStore.getInstance().resendAll();
	}
	@Override
	public void setRoleInfo(Map<String, String> roleInfo) {
		super.setRoleInfo(roleInfo);
		// 校验角色信息
		this.roleInfo = new RoleInfo(roleInfo);
		// Each check overwrites errorMessage, so when several checks fail only the last failing
		// one is reported.
		String errorMessage = null;
		if (getUser() == null) {
			errorMessage = "还未登录成功?";
		}
		if (roleInfo == null || this.roleInfo == null) {
			errorMessage = "角色信息为空";
		}
		if (this.roleInfo.roleId == null || this.roleInfo.roleId.length() <= 0) {
			errorMessage = "角色信息->角色ID为空";
		}
		if (this.roleInfo.roleName == null || this.roleInfo.roleName.length() <= 0) {
			errorMessage = "角色信息->角色名为空";
		}
		if (this.roleInfo.roleLevel <= 0) {
			errorMessage = "角色信息->角色等级小于或等于0";
		}
		if (this.roleInfo.vipLevel < 0) {
			errorMessage = "角色信息->角色VIP等级小于0";
		}
		if (this.roleInfo.zoneId == null || this.roleInfo.zoneId.length() <= 0) {
			errorMessage = "角色信息->区服ID为空";
		}
		if (this.roleInfo.zoneName == null || this.roleInfo.zoneName.length() <= 0) {
			errorMessage = "角色信息->区服名为空";
		}
		if (0 > this.roleInfo.balance) {
			errorMessage = "角色信息->用户游戏币余额不能小于0";
		}
		// isNewRole is read from the raw map; a non-numeric value becomes -1, so anything other
		// than "0" or "1" fails this check.
		if (roleInfo == null || roleInfo.get("isNewRole") == null) {
			errorMessage = "角色信息->是否新角色为空";
		} else {
			int isNewRole;
			try {
				isNewRole = Integer.parseInt(roleInfo.get("isNewRole"));
			} catch (NumberFormatException e) {
				isNewRole = -1;
			}
			if (0 != isNewRole && 1 != isNewRole) {
				errorMessage = "角色信息->是否新角色只能传0或1";
			}
		}
		// In debug builds a bad role throws. Otherwise only a toast is shown, and the role is
		// still stored and reported below.
		if (errorMessage != null) {
			if (SdkConfig.getInstance().isDebug()) {
				throw new RuntimeException(errorMessage);
			}
			Signer.showToast(getActivity(), errorMessage);
		}
		Map<String, String> params = new HashMap<String, String>();
		if(this.roleInfo!=null){
			params.put("level", String.valueOf(this.roleInfo.roleLevel));
			params.put("isnew", this.roleInfo.isNewRole?"1":"0");
		}
		reportEvent("role", params);
	}
	@Override
	public void onRoleLevelUpgrade(int newLevel) {
		super.onRoleLevelUpgrade(newLevel);
		// Updates the cached role so later order params and analytics events use the new level.
		if (roleInfo != null) {
			roleInfo.roleLevel = newLevel;
		}
		reportEvent("gamelevelchange", null);
	}
	@Override
	public void onRoleNameUpdate(String newName) {
		super.onRoleNameUpdate(newName);
		if (roleInfo != null) {
			roleInfo.roleName = newName;
		}
		reportEvent("rolenamechange", null);
	}
	@Override
	public boolean hasPlatformUserCenter() {
		return false;
	}
	@Override
	protected void release() {
		super.release();
		config = null;
		resetState();
	}
	@Override
	public final void setHoverButtonLocation(int location) {
		super.setHoverButtonLocation(location);
		hoverLocation = location;
	}
	/**
	 * CertificationTask is given this object as its callback, so the result arrives in
	 * onLoginVerify, onError or onLoginError.
	 */
	public final void verifyLogin(Map<String, String> params) {
		new CertificationTask(getActivity(), params, this);
	}
	@Override
	public void onLoginVerify(LoginVerify loginVerify){
		this.loginVerify = loginVerify;
		userInfo =  loginVerify.user;
		// Event 3 carries the verified user's map to the game.
		dispatchCallback(3, userInfo.toMap());
	}	
	@Override
	public final void onError(SdkError error) {
		// 错误码30000时重试一次登录
		switch (error.code) {
		// The first 30000 error silently retries login. A second one before resetState shows the
		// message and dispatches event 4.
		case 30000:
			if(loginRetried){
				Signer.showToast(getActivity(),error.message);
				dispatchCallback(4, error != null ? error.toMap() : null);
			}else{
				doLogin();
				loginRetried = true;
			}
			break;
		default:
			dispatchCallback(4, error != null ? error.toMap() : null);
			break;
		}		
	}
	
	@Override
	public void onCertificationResult(ResultInfo info) {
		dispatchCallback(12, info != null?info.toMap():null);
	}
	@Override
	public final void onGameExit() {
		notifyExitGame();
	}
	@Override
	public final void doPay(Map<String, String> params) {
		super.doPay(params);
		// 检查
		payInfo = new PayInfo(params);
		String errorMessage = null;
		// As in setRoleInfo, the last failing check wins. Any failure is sent as event 8 through
		// notifyError, and no order is placed.
		if (params == null) {
			errorMessage = "支付信息为空";
		}
		if (getUser() == null) {
			errorMessage = "未登录状态不能支付";
		}
		if (0 >= payInfo.productPrice) {
			errorMessage = "支付信息中productPrice必须大于0";
		}
		if (payInfo.productCount <= 0) {
			errorMessage = "支付信息中productCount必须大于0";
		}
		if (payInfo.coinRate <= 0) {
			errorMessage = "支付信息中coinRate必须大于0";
		}
		if (roleInfo == null) {
			errorMessage = "角色信息为空，未调用setRoleInfo?";
		}
		if (errorMessage != null) {
			notifyError(ErrorMessages.fromMessage(errorMessage));
			return;
		}
		// 1.缺少产品信息补充
		String productId = payInfo.productId;
		if (productId == null || productId.length() <= 0) {
			// Default id is gameId_payType_total, where total is productPrice times productCount.
			payInfo.productId = getAppConfig().gameId
					+ "_"
					+ payInfo.payType
					+ "_"
					+ (payInfo.productPrice * payInfo.productCount);
		}
		String productName = payInfo.productName;
		if (productName == null || productName.length() <= 0) {
			// Default names depend on payType. For type 0, price 6, count 1 and coinRate 10 give
			// 60 followed by coinName. Types 1 to 5 use the total price plus a card label and also
			// overwrite coinName. Type 6 uses a fixed label. Any other type leaves productName
			// unset.
			switch (payInfo.payType) {
			case 0:
				payInfo.productName = payInfo.productPrice
						* payInfo.productCount * payInfo.coinRate + payInfo.coinName;
				break;
			case 1:
				payInfo.productName = payInfo.productPrice * payInfo.productCount
						+ "元月卡";
				payInfo.coinName = "月卡";
				break;
			case 2:
				payInfo.productName = payInfo.productPrice * payInfo.productCount
						+ "元周卡";
				payInfo.coinName = "周卡";
				break;
			case 3:
				payInfo.productName = payInfo.productPrice * payInfo.productCount
						+ "元季卡";
				payInfo.coinName = "季卡";
				break;
			case 4:
				payInfo.productName = payInfo.productPrice * payInfo.productCount
						+ "元年卡";
				payInfo.coinName = "年卡";
				break;
			case 5:
				payInfo.productName = payInfo.productPrice * payInfo.productCount
						+ "元终身卡";
				payInfo.coinName = "终身卡";
				break;
			case 6:
				payInfo.productName = "福利";
				payInfo.coinName = "福利";
				break;
			}
		}
		String productDesc = payInfo.productDesc;
		if (productDesc == null || productDesc.length() <= 0) {
			// The description is the localized "buy" string followed by the name, so it runs after
			// the name default has been filled.
			payInfo.productDesc = StringResources.getInstance().getString("buy") + payInfo.productName;
		}
		// 2.调用支付接口下单
		Map<String, String> orderParams = buildPayParams();
		// PayTask reports back through onOrderCallback or onSdkError.
		new PayTask(getActivity(), orderParams, this);
	}

	/**
	 * Collects uid, role fields and amount into order params; ParamMap.toMap produces the map sent
	 * with the order. The pay zone overrides the role's zone when present. amount is price times
	 * count, for example 6 × 2 = 12.
	 */
	protected Map<String, String> buildPayParams() {
		ParamMap<String, String> orderParams = new ParamMap<String, String>();
		if(userInfo!=null){
			orderParams.add("uid", userInfo.userId);
		}
		if (roleInfo != null) {
			String zoneId = payInfo.zoneId;
			if (zoneId == null || zoneId.length() <= 0) {
				zoneId = roleInfo.zoneId;
			}
			orderParams.add("roleid", roleInfo.roleId);
			orderParams.add("rolename", roleInfo.roleName);
			orderParams.add("level", String.valueOf(roleInfo.roleLevel));
			orderParams.add("psid", zoneId);
			orderParams.add("psname", roleInfo.zoneName);
		}
		if (payInfo != null) {
			orderParams.add("amount", String.valueOf(payInfo.productPrice * payInfo.productCount));
			orderParams.add("extinfo", payInfo.extInfo);
			orderParams.add("paytype", String.valueOf(payInfo.payType));
		}
		return orderParams.toMap();
	}
	@Override
	public final void onOrderCallback(PayOrder order) {
		// When the server asks for a message, only the dialog is shown and handleOrder is not
		// called for that order.
		if(order.showMessage){
			Signer.showMessageDialog(getActivity(), order.message);
		}else{
			handleOrder(order);
		}
	}
	@Override
	public void onSdkError(SdkError error) {
		notifyError(error);
	}
	public final void onLoginError(SdkError error) {
		dispatchCallback(4, error != null ? error.toMap() : null);
	}
	/**
	 * Clearing state also resets loginRetried, so the next session gets its own single retry.
	 */
	public final void onLogout(){
		//退出登录成功时，自动清除角色信息
		resetState();
		dispatchCallback(5, null);
	}
	protected final void onPaySuccess(){
		dispatchCallback(7,null);
	}
	protected final void notifyError(SdkError error) {
		dispatchCallback(8, error != null ? error.toMap() : null);
	}
	protected final void notifyExitGame() {
		dispatchCallback(9, null);
	}
	protected final void notifyShowExitDialog() {
		dispatchCallback(10, null);
	}
	/**
	 * initSucceeded is set before dispatching event 1, so the game's callback already sees the
	 * flag.
	 */
	public final void onInitSuccess() {
		initSucceeded = true;
		dispatchCallback(1, null);
		if (loginPending) {
			doLogin();
		}
	}	
	public final void onInitError(SdkError error) {
		initSucceeded = false;
		dispatchCallback(2, error != null ? error.toMap() : null);
	}
	@Override
	public void doAntiAddictionQuery() {
		// Does nothing before login verification. Mode 1 delegates to the subclass's query; any
		// other mode reports result 2 directly.
		if(loginVerify!=null){
			if(1 == loginVerify.antiAddictionMode){
				queryAntiAddiction();
			}else{
				reportCertification(2);
			}
		}
	}
	/**
	 * The analytics event is sent only in anti-addiction mode 1 with a logged-in user. Event 13
	 * with the result is dispatched in every case.
	 */
	protected final void reportCertification(int result) {
		if(userInfo != null && loginVerify!=null){
			if(1 == loginVerify.antiAddictionMode){
				Map<String,String> params = new HashMap<String,String>();
				params.put("uid", userInfo.userId);
				params.put("is_adult", String.valueOf(result));
				reportEvent("certification", params);
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("result", String.valueOf(result));
		dispatchCallback(13, params);
	}

	/**
	 * Every analytics event is enriched with the current role and user identifiers when they are
	 * known. Keys added here go into the same ParamMap as the caller's attributes.
	 */
	private void reportEvent(String label, Map<String, String> attributes) {
		ParamMap<String, String> params = new ParamMap<String, String>(attributes);
		if(roleInfo!=null){
			params.add("roleid", roleInfo.roleId);
			params.add("rolename", roleInfo.roleName);
			params.add("psid", roleInfo.zoneId);
			params.add("psname", roleInfo.zoneName);
			params.add("rolelevel", String.valueOf(roleInfo.roleLevel));
		}
		if(userInfo!=null){
			params.add("uid", userInfo.userId);
			params.add("puid", userInfo.platformUserId);
		}
		Analytics.onEvent(getActivity(), label, params.toMap());
	}

	protected final AppConfig getAppConfig() {
		return SdkConfig.getInstance().getAppConfig();
	}
	@Override
	public final Map<String, String> getUser() {
		return userInfo != null?userInfo.toMap():null;
	}
	@Override
	public Map<String, String> getExtraParams(){
		return null;
	}
	protected void resetState() {
		loginVerify = null;
		userInfo = null;
		roleInfo = null;
		payInfo = null;
		loginRetried = false;
	}
	/**
	 * Callbacks go through the module registered for SIPlatformFinal rather than this object, so
	 * the game receives them from that module.
	 */
	private void dispatchCallback(int event, Map<String, String> result) {
		ModuleManager.getInstance().findModule(SIPlatformFinal.class)._callback(event, result);
	}
	private void showSplashScreen() {
		// A missing splash asset only logs a warning, and start-up continues without a splash.
		InputStream is = null;
		try {
			is = getActivity().getAssets().open("SResources/splash.png");
		} catch (IOException e1) {
			Logger.w("未放置闪屏图片");
		}
		if (is != null) {
			Bitmap bm = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			final ImageView imageView = new ImageView(getActivity());
			imageView.setImageBitmap(bm);
			// The image is added over the activity's content, stretched to fit, and hidden after
			// 2000 ms. new Handler() binds to the calling thread's looper, so this must run on a
			// looper thread such as the UI thread.
			getActivity().addContentView(imageView, getActivity().getWindow().getAttributes());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					imageView.setVisibility(View.GONE);
				}
			}, 2000);
		}
	}

	/**
	 * Called once from init after config and payUrl are set. The subclass should end by calling
	 * onInitSuccess or onInitError.
	 */
	protected abstract void initPlatform();

	/**
	 * Called from doAntiAddictionQuery only in anti-addiction mode 1; the subclass should answer
	 * through reportCertification.
	 */
	protected abstract void queryAntiAddiction();

	/**
	 * Receives each order returned by PayTask that does not require a message dialog.
	 */
	protected abstract void handleOrder(PayOrder order);
}
