/*
 * Bridges the game's SDK hooks, inherited from its parent activity, to the XYSdk singleton. Each
 * Android lifecycle and system callback runs the parent's version and forwards the same arguments
 * to XYSdk; in pause and destroy the SDK call comes first. Login results come back through
 * mUserListener, which turns them into sendCallback messages for the game. Pay, role and tutorial
 * calls from the game are copied field by field into PayInfo or RoleInfo objects and handed to
 * XYSdk.
 */
package com.xy.fusion;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mu.MainActivityBase;
import com.mu.update.ConfigInfo;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyUtil;
import com.ys.soul.Soul;

import org.json.JSONObject;

public class MainActivity extends com.qiji.tsjl.MainActivity {

	/**
	 * Kept only so onCreate can pass the restored state to XYSdk.onCreate after the superclass has
	 * run; on a fresh start it is null.
	 */
	private Bundle mSavedInstanceState;
	/**
	 * Receives the SDK's account events: login success, login failure and logout reach the game
	 * through sendCallback, while cancel and resume do nothing.
	 */
	private UserListener mUserListener = new UserListener() {
		@Override
		public void loginSuccess(XYUserInfo userInfo) {
			// The login payload combines the SDK's user id, token and login time with the pid,
			// channel and game id from ConfigInfo; opName is always empty.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("userid", userInfo.id);
				jsonObject.put("token", userInfo.token);
				jsonObject.put("time", userInfo.loginTime);
				jsonObject.put("pid", ConfigInfo.pId);
				jsonObject.put("channel", ConfigInfo.Channel);
				jsonObject.put("gid", ConfigInfo.SDKGameID);
				jsonObject.put("opName", "");

			} catch (Exception e) {
			}
			// the token is left out of the log
			LogUtil.e("loginSuccess userid = " + userInfo.id);
			// If any put throws, the exception is swallowed and the keys added before it are still
			// sent.
			sendCallback(MainActivityBase.CALLBACK_LOGIN, jsonObject.toString());
		}

		@Override
		public void loginFail(int loginCode, String loginMsg) {
			// A failed login is reported with the same CALLBACK_LOGOUT code and empty payload as a
			// real logout, so the game handles both the same way; the SDK's code and message are
			// not passed on.
			sendCallback(MainActivityBase.CALLBACK_LOGOUT, "");
		}

		@Override
		public void loginCancel() {

		}

		@Override
		public void logout() {
			LogUtil.e("logout = ");
			sendCallback(MainActivityBase.CALLBACK_LOGOUT, "");
		}

		@Override
		public void resume() {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.e("SDKOnCreate");
		mSavedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
		// The listener is registered before init and the SDK's onCreate are called.
		XYSdk.getInstance().setUserListener(mUserListener);
		Soul.getUserAgent(getApplication());
		// Both init callbacks are empty, so onCreate carries on the same way whatever the result.
		XYSdk.getInstance().init(this, new MidCallback() {
			@Override
			public void onSuccess(Bundle bundle) {

			}

			@Override
			public void onFail(int code, String msg) {

			}
		});
		XYSdk.getInstance().onCreate(this, mSavedInstanceState);
		LogUtil.e("SDKOnCreate");
	}

	@Override
	protected void onResume() {
		super.onResume();
		XYSdk.getInstance().onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		XYSdk.getInstance().onStart(this);
	}

	@Override
	protected void onPause() {

		// Here and in onDestroy the SDK is called before the parent, the reverse of the other
		// lifecycle hooks, which call super first.
		XYSdk.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		XYSdk.getInstance().onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		XYSdk.getInstance().onNewIntent(this, intent);
	}


	@Override
	protected void onStop() {
		super.onStop();
		XYSdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		XYSdk.getInstance().onDestroy(this);
		LogUtil.e("SDKOnDestroy");
		super.onDestroy();
	}

	/**
	 * 权限
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		XYSdk.getInstance().onConfigurationChanged(this, newConfig);
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		XYSdk.getInstance().onWindowFocusChanged(this, hasFocus);
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		XYSdk.getInstance().onSaveInstanceState(this, outState);
	}

	@Override
	public void onBackPressed() {
		Log.i("Main", "onBackPressed");
		// Back presses go only to the SDK; super.onBackPressed is not called, so the default
		// finish does not happen here.
		XYSdk.getInstance().onBackPressed(MainActivity.this);
	}

	@Override
	public void SDKLogin() {
		Log.i("Main", "SDKLogin");
		// An is_login value of "0" shows a long toast and returns without calling the SDK; any
		// other value proceeds. equals is called on the field, so it must be non-null.
		if(XyConfig.is_login.equals("0")) {
			Toast.makeText(MainActivity.this,"该游戏已限制登陆了，谢谢！",Toast.LENGTH_LONG).show();
			return;
		}
		XYSdk.getInstance().login(MainActivity.this);
	}

	@Override
	public void SDKLogout() {
		Log.i("Main", "SDKLogout");
		XYSdk.getInstance().logout(this);
	}

	@Override
	public void SDKPay(String money, String SDKUid, String roleName, String itemId, String gameItemTag, String roleId, String serverId, String orderId, String callbackUrl, String extra1, String extra2, String serverName, String roleLevel) {
		Log.i("Main", "SDKPay");
		Log.v("SDKPay rmb: ", money);
		Log.v("SDKPay SDKUid: ", SDKUid);
		Log.v("SDKPay roleName: ", roleName+"");
		Log.v("SDKPay itemId: ", itemId);
		Log.v("SDKPay serverId: ", serverId);
		Log.v("SDKPay orderId: ", orderId);
		Log.v("SDKPay callbackUrl: ", callbackUrl);
		Log.v("SDKPay extra1: ", extra1+"");
		Log.v("SDKPay extra2: ", extra2+"");
		// When XyUtil.isFastClick returns true the call ends silently, before the pay switch is
		// checked, but after all arguments have been logged.
		if(XyUtil.isFastClick()) {
			return;
		}

		// Same switch pattern as login: an is_pay value of "0" blocks payment with a toast.
		if(XyConfig.is_pay.equals("0")) {
			Toast.makeText(MainActivity.this,"该游戏已限制支付，谢谢！",Toast.LENGTH_LONG).show();
			return;
		}
		// Arguments map onto PayInfo under new names: itemId becomes productId, gameItemTag
		// becomes productName and SDKUid becomes gameUid.
		PayInfo payInfo = new PayInfo();
		payInfo.money = money;
		payInfo.productId = itemId;
		payInfo.productName = gameItemTag;
		payInfo.gameUid = SDKUid;
		payInfo.orderId = orderId;
		payInfo.serverId = serverId;
		payInfo.serverName = serverName;
		payInfo.roleId = roleId;
		payInfo.roleName = roleName;
		payInfo.roleLevel = roleLevel;
		payInfo.callbackUrl = callbackUrl;
		// Null, empty or the literal text "null" all become "", so extra1 = "null" is sent as "";
		// extra2 is copied unchanged.
		if (TextUtils.isEmpty(extra1) || extra1.equals("null")) {
			payInfo.extra1 = "";
		} else {
			payInfo.extra1 = extra1;
		}
		payInfo.extra2 = extra2;
		// Both recharge callbacks are empty, so no payment outcome is reported back from here.
		XYSdk.getInstance().recharge(MainActivity.this, payInfo, new MidCallback() {
			@Override
			public void onSuccess(Bundle bundle) {

			}

			@Override
			public void onFail(int code, String msg) {

			}
		});
	}

	@Override
	public void SDKLoginGame(String uid, String serverId, String roleId, String roleName,
							 String serverName, String level, String vipLevel, String party,
							 String balance, String roleCTime, String totalRecharge) {
		Log.i("Main", "SDKLoginGame");
		Log.i("SDKLoginGame", "uid=" + uid);
		Log.i("SDKLoginGame", "sid=" + serverId);
		Log.i("SDKLoginGame", "roleId=" + roleId);

		// roleCTime is stored in createRoleTime; the other copied fields keep their names.
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = uid;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;
		roleInfo.roleId = roleId;
		roleInfo.roleName = roleName;
		roleInfo.level = level;
		roleInfo.createRoleTime = roleCTime;
		//带RoleInfo
		XYSdk.getInstance().loadGameInfo(MainActivity.this, roleInfo);
	}

	@Override
	public void SDKCreateRole(String uid, String serverId, String roleId, String roleName, String serverName, String level, String vipLevel, String party, String balance, String roleCTime, String totalRecharge) {
		Log.i("Main", "SDKCreateRole");
		Log.i("SDKCreateRole", "uid=" + uid);
		Log.i("SDKCreateRole", "sid=" + serverId);
		Log.i("SDKCreateRole", "roleId=" + roleId);
		Log.i("SDKCreateRole", "roleName=" + roleName);

		// Same RoleInfo mapping as SDKLoginGame, sent through createRoleInfo instead.
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = uid;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;
		roleInfo.roleId = roleId;
		roleInfo.roleName = roleName;
		roleInfo.level = level;
		roleInfo.createRoleTime = roleCTime;
		//带RoleInfo
		XYSdk.getInstance().createRoleInfo(MainActivity.this, roleInfo);
	}

	@Override
	public void SDKPlayerInfo(String uid, String serverId, String roleId, String roleName, String serverName, String level, String vipLevel, String sociaty, String balance, String roleCTime, String totalRecharge) {
		Log.i("Main", "SDKPlayerInfo");
		Log.i("SDKPlayerInfo", "serverId=" + serverId);
		Log.i("SDKPlayerInfo", "area=" + serverName);
		Log.i("SDKPlayerInfo", "role=" + roleName);
		Log.i("SDKPlayerInfo", "rank=" + level);
		Log.i("SDKPlayerInfo", "sociaty=" + sociaty);

		// Same mapping again, reported through upgradeRoleInfo.
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = uid;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;
		roleInfo.roleId = roleId;
		roleInfo.roleName = roleName;
		roleInfo.level = level;
		roleInfo.createRoleTime = roleCTime;
		//带RoleInfo
		XYSdk.getInstance().upgradeRoleInfo(MainActivity.this, roleInfo);
	}

	@Override
	public void SDKGameTutorial(String uid, String serverId, String serverName, String roleId,
								String roleName, String ext1, String ext2 ) {
		// Unlike the other role hooks, this one calls the parent first. The extras shift by one
		// field: ext1 is stored as createRoleTime and ext2 as roleInfo.ext1, so ext1 = "A", ext2 =
		// "B" gives createRoleTime "A" and ext1 "B".
		super.SDKGameTutorial(uid, serverId,serverName,roleId,roleName,ext1,ext2);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.uid = uid;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;
		roleInfo.roleId = roleId;
		roleInfo.roleName = roleName;
		roleInfo.createRoleTime = ext1;
		roleInfo.ext1 = ext2;
		//带RoleInfo
		XYSdk.getInstance().gameTutorial(MainActivity.this, roleInfo);
	}

	@Override
	public String SDKChannelId() {
		// The value comes straight from ConfigInfo and matches the channel sent in the login
		// payload.
		return ConfigInfo.Channel;
	}

	@Override
	public void showUserAgrement() {
		XYSdk.getInstance().showUserAgrement(this);
		Log.e("xysdk", "SDKCallUserAgreement");
	}

	@Override
	public void helpService(String uid, String serverId, String roleName, String roleId){
		Log.e("XYSDK","helpService SDKUid:"+uid+"||sid:"+serverId+"||roleName:"+roleName+"||roleId:"+roleId);

		// The activity is the last argument here, while the other XYSdk calls take it first.
		XYSdk.getInstance().showHelpService(uid,serverId,roleName,roleId,MainActivity.this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key press with ACTION_DOWN reaches the SDK, whose return value decides
		// whether the event is consumed. Every other key, and back-key releases, return false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return XYSdk.getInstance().onKeyDown(MainActivity.this, keyCode, event);
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The parent sees the result first, then the SDK, so both can react to the same request
		// code.
		XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
}
