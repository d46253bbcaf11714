/*
 * Connects the game's channel layer to the SY SDK. initialize() stores the current activity,
 * starts the SDK with channel name settings, registers one listener for all SDK callbacks and then
 * reports initialization as done. Login, logout, payment and role reports arrive from the game as
 * JSON strings, are copied into string maps and handed to the SDK platform object. Results come
 * back through the listener, which turns a login success into a login event and handles logout and
 * exit. Activity lifecycle calls go to the base class first and then to SPluginWrapper.
 */
package com.pellalix.youma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.pellalix.android.ActivityManager;
import com.pellalix.channel.ChannelAgent;
import com.pellalix.channel.ConfigHelper;
import com.pellalix.h5.GamePlayer;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainAgent extends ChannelAgent {

	@Override
	public String getAgentID() {
		// Returns an empty agent ID; the agent ID placed in payment extra info is read from the
		// channel_agent_id config instead.
		return "";
	}

	@Override
	public String getChannelID() {
		return ConfigHelper.getChannelID();
	}

	@Override
	public String getInitUrl() {
		return ConfigHelper.getChannelInitUrl();
	}

	public void initialize() {
		// The SDK is started and its listener registered before the initialized event fires, so
		// the event reports true without waiting for the SDK's own init callback (code 1 or 2).
		activity = ActivityManager.getActivity();
		init();
		initListener();
		triggerInitializedEvent(true);
	}



	private Activity activity;
	private String name, shortName;
	private boolean isInit;

	private void init() {

		isInit = false;
		name = ConfigHelper.getConfig("channel_name");
		shortName = ConfigHelper.getConfig("channel_shortName");

		// The init map carries the channel name, the short name and a fixed direction of "1", all
		// as strings.
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("shortName", shortName);
		map.put("direction", "1");
		SYSDK.getInstance().setDebug(false);

		SYSDK.getInstance().init(ActivityManager.getActivity(), map);
	}



	@Override
	public void login(String params) {
		// doLogin only starts the flow; the account data reaches the game later through listener
		// code 3.
		SYSDKPlatform.getInstance().doLogin();
		Log.i("aft", "afterlogin");
	}

	@Override
	public void logout(String params) {
		// Logout maps to the SDK's account switch; code 5 in the listener then fires the logout
		// event and reloads the game URL.
		SYSDKPlatform.getInstance().doAccountSwitch();
	}

	private int VIP;
	private int rolelevel;
	@Override
	public void pay(final String params, final String cpTradeID, final String cpFlag, final double price) {

		// Every field read with get() is required: a missing key throws, the catch only logs it,
		// and no payment is started.
		String roleId, zoneId, productName, zoneName, roleName, roleLevel, balance, vipLevel;
		try {
			Log.i("aft", params);
			JSONObject jsonpar = new JSONObject(params);
			roleId = jsonpar.get("RoleID").toString();
			zoneId = jsonpar.get("ZoneID").toString();
			productName = jsonpar.get("ProductName").toString();
			zoneName = jsonpar.get("ZoneName").toString();
			roleName = jsonpar.get("RoleName").toString();
			roleLevel = jsonpar.get("RoleLevel").toString();
			balance = jsonpar.get("Currency").toString();
			vipLevel  = jsonpar.get("VIP").toString();
			// Product ID and price are both the integer part of price as a string, so 6.0 and 6.9
			// both give "6".
			String productId = String.valueOf((int) price);
			String productPrice = productId;
			String productCount ="1";
			String productType = "0";
			// Coin name and coin rate are fixed strings and are not taken from params.
			String coinName = "元宝";
			String coinRate = "500";
			// extendInfo joins the agent ID, ZoneID, UserID, RoleID and the current Unix time in
			// seconds with "|". For agent "A", zone 3, user "u1" and role "r9" it gives
			// "A|3|u1|r9|<seconds>". UserID is read with get() here, so it is required too.
			String extendInfo = ConfigHelper.getConfig("channel_agent_id") + "|" + jsonpar.get("ZoneID");
			extendInfo += "|" + jsonpar.get("UserID") + "|" + jsonpar.get("RoleID") + "|" + System.currentTimeMillis() / 1000;
			Map<String, String> map = new HashMap<String, String>();
			Log.i("aft", "pay2");
			map.put("productId", productId);
			map.put("productName", productName);
			map.put("productDesc", "购买"+productName);
			map.put("productPrice", productPrice);
			map.put("productCount", productCount);
			map.put("productType", productType);
			map.put("coinName", coinName);
			map.put("coinRate", coinRate);
			map.put("extendInfo", extendInfo);
			map.put("roleId", roleId);
			map.put("roleName", roleName);
			map.put("zoneId", zoneId);
			map.put("zoneName", zoneName);
			map.put("partyName", "");
			map.put("roleLevel", roleLevel);
			map.put("roleVipLevel", vipLevel);
			map.put("balance", balance);
			// doPay only starts the payment; the outcome arrives as listener code 7 or 8, and both
			// of those are only logged.
			SYSDKPlatform.getInstance().doPay(map);

			Log.i("aft", "pay");

		} catch (Exception e) {
			Log.i("aft", "paycatch" + e.getMessage());
		}

	}

	@Override
	public void reportLoginRole(String param) {
		super.reportLoginRole(param);
	}

	@Override
	public void reportCreateRole(String param) {
		super.reportCreateRole(param);
	}

	@Override
	public void reportEnterZone(String param) {
		// The base report runs first, so it still happens when the parsing below fails.
		super.reportEnterZone(param);

		try {
			String roleId, zoneId, roleName, zoneName, partyName, roleLevel, roleVipLevel, balance;
			Log.i("aft", "role1");
			JSONObject jsonpar = new JSONObject(param);
			roleId = jsonpar.get("RoleID").toString();
			zoneId = jsonpar.get("ZoneID").toString();
			jsonpar.opt("CreateRoleTime");
			roleName = jsonpar.get("RoleName").toString();
			zoneName = jsonpar.get("ZoneName").toString();
			partyName = "";
			roleLevel = jsonpar.get("RoleLevel").toString();
			roleVipLevel = jsonpar.get("VIP").toString();
			balance = jsonpar.get("Currency").toString();
			Log.i("aft", "role2");
			Map<String, String> map = new HashMap<String, String>();
			map.put("roleId", roleId);
			map.put("roleName", roleName);
			map.put("zoneId", zoneId);
			map.put("zoneName", zoneName);
			map.put("partyName", partyName);
			map.put("roleLevel", roleLevel);
			map.put("roleVipLevel", roleVipLevel);
			map.put("balance", balance);
			// isNewRole is sent as "0" on this zone-entry path.
			map.put("isNewRole", "0");

			SYSDKPlatform.getInstance().setRoleInfo(map);

			Log.i("aft", "role55");
		} catch (Exception e) {
		}

	}

	@Override
	public void reportLevelUp(String param) {
		super.reportLevelUp(param);
		try {
			int roleLevel = 0;
			JSONObject jsonpar = new JSONObject(param);
			// RoleLevel must parse as an int: "35" gives 35. A missing key or text such as "35.0"
			// throws, and the upgrade call is skipped.
			roleLevel = Integer.parseInt(jsonpar.get("RoleLevel").toString());
			// the remaining fields are only read, and an incomplete report still goes through
			jsonpar.opt("RoleName");
			jsonpar.opt("ZoneID");
			jsonpar.opt("ZoneName");
			jsonpar.opt("CreateRoleTime");

			SYSDKPlatform.getInstance().onRoleLevelUpgrade(roleLevel);

		} catch (Exception e) {
		}

	}

	// 设置各种回调的监听
	private void initListener() {

		// One listener receives every SDK result. code picks the case, and msg only feeds the
		// debug log at the end, so codes with no case, such as 11 or 12, log msg:null.
		SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
			@Override
			public void onCallBack(int code, Map<String, String> result) {
				String msg = null;
				switch (code) {
				case 1:
					msg = "初始化成功回调";
					break;
				case 2:
					msg = "初始化失败回调";
					break;
				case 3:
					msg = "登录成功回调";
					Log.i("aft", "loginsuccess");
					try {
						String userId = result.get("userId");
						String token = result.get("token");
						String platformId = result.get("platformId");
						// The login payload is rebuilt as JSON from the three SDK values.
						// org.json's put drops a key whose value is null instead of storing null.
						JSONObject param = new JSONObject();
						param.put("userId", userId);
						param.put("token", token);
						param.put("platformId", platformId);
						triggerLoginEvent(param.toString());
					} catch (Exception e) {
					}

					break;
				case 4:
					msg = "登录失败回调";
					break;
				case 5:
					msg = "账号注销成功回调";
					triggerLogoutEvent();
					// WebView calls must run on the UI thread, so the reload of the game URL is
					// posted there.
					ActivityManager.getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							String url = ConfigHelper.getGameUrl();
							GamePlayer.getInstence().getWebPlayer().loadUrl(url);
						}
					});
					break;
				case 6:
					msg = "帐号切换失败回调";

					break;
				case 7:
					msg = "支付成功回调";
					break;
				case 8:
					msg = "支付失败回调";
					break;
				case 9:
					msg = "第三方平台退出，请直接退出游戏";

					// Code 9 quits at once without asking: it releases the SDK, finishes the
					// activity and then ends the process.
					SYSDK.getInstance().release();
					ActivityManager.getActivity().finish();
					System.exit(0);

					break;
				case 10:
					msg = "游戏自己退出，请调起自己的退出框";

					// Code 10 shows a cancellable confirm dialog. Only the positive button runs
					// the same release, finish and exit sequence as code 9.
					AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getActivity());
					builder.setCancelable(true);
					builder.setMessage("确定要退出游戏吗？").setTitle("提示").setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							SYSDK.getInstance().release();
							ActivityManager.getActivity().finish();
							System.exit(0);
						}
					}).create().show();

					break;
				case 13:
					msg = "防成瘾查询成功回调";

					break;
				case 14:
					msg = "防成瘾查询失败回调";
					break;
				}
				// result may be null, so it is checked before toString.
				Log.d("aft", "msg:" + msg + "\t result:" + (result != null ? result.toString() : null));
			}
		});
	}

	@Override
	public void onExit() {
		// Exit is handed to the SDK; the listener's codes 9 and 10 are where the app actually
		// quits.
		SYSDKPlatform.getInstance().doExit();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle override here calls the base class before SPluginWrapper, and every
		// override below keeps that same order.
		SPluginWrapper.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		SPluginWrapper.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		SPluginWrapper.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		SPluginWrapper.onStop();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		SPluginWrapper.onRestart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SPluginWrapper.onDestroy();

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SPluginWrapper.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SPluginWrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SPluginWrapper.onConfigurationChanged(newConfig);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SPluginWrapper.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SPluginWrapper.onBackPressed();
	}

}
