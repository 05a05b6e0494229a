/*
 * Single entry point the game calls, wrapping one channel object created by reflection. When
 * XyConfig.isFaInit is set, init fetches the publisher's login and pay switches into XyConfig and
 * fills settings with the agreement and privacy links. Every lifecycle, account, payment and role
 * call is forwarded unchanged to the channel, whose default role methods also report to the
 * publisher. showUserAgrement reads the links that init stored, and showHelpService builds a help
 * page address from XyConfig.serverUrl.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyHttp;

/**
 * The publisher layer. It fetches the publisher's switches and links, and hands every call of the game on to the
 * channel class com.xy.XYFunction, found by name.
 */
public class XYSdk {
    /**
     * Set by the first getInstance call that succeeds.
     */
    private static XYSdk instance;

    /**
     * Public, so it can be set or cleared from outside. init fills it only while it is null, so
     * links placed here earlier are kept.
     */
    public XY2NewSettings settings;
    /**
     * Created once per XYSdk; every forwarding method below goes to this object.
     */
    private final XYSDKInterface channel;

    private XYSdk() {
        try {
            // A missing class or a constructor that throws both end in the IllegalStateException
            // below.
            channel = (XYSDKInterface) Class.forName("com.xy.XYFunction").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // The exception leaves instance null, so every later getInstance call tries the lookup
            // again.
            throw new IllegalStateException("no channel class", e);
        }
    }

    /**
     * Synchronized so that two threads calling for the first time at once still share one instance
     * and one channel.
     */
    public static synchronized XYSdk getInstance() {
        if (instance == null) {
            instance = new XYSdk();
        }
        return instance;
    }

    public void setUserListener(UserListener userListener) {
        channel.mUserListener = userListener;
    }

    /**
     * With XyConfig.isFaInit, takes is_login, is_pay and, where none are set yet, the links from the publisher.
     */
    public void init(Activity activity, final MidCallback callback) {
        // Without the publisher step, the game's callback runs at once on the calling thread with
        // an empty Bundle, and both switches keep their current values.
        if (!XyConfig.isFaInit) {
            callback.onSuccess(new Bundle());
            return;
        }
        XyHttp.post("init", XyHttp.form("game_id", XyConfig.gameId, "pgid", ChannelConfig.xyChannelId), new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // A switch missing from the answer counts as "1"; a failed request leaves both
                // switches as they were.
                XyConfig.is_login = bundle.getString("is_login", "1");
                XyConfig.is_pay = bundle.getString("is_pay", "1");
                // Links are taken from the answer only when none are present yet; links set
                // earlier stay, even if the server sends others.
                if (settings == null) {
                    settings = new XY2NewSettings();
                    settings.agreementUrl = bundle.getString("agreementUrl");
                    settings.privacyUrl = bundle.getString("privacyUrl");
                }
                // The whole answer goes on to the game, on the main thread where XyHttp delivers
                // it.
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("init failed: " + code + " " + msg);
                callback.onFail(code, msg);
            }
        });
    }

    public void initApplication(Application application) {
        channel.initApplication(application);
    }

    public void attachBaseContext(Application application, Context base) {
        channel.attachBaseContext(application, base);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        channel.onConfigurationChanged(application, newConfig);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        channel.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        channel.onConfigurationChanged(activity, newConfig);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        channel.onWindowFocusChanged(activity, hasFocus);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        channel.onSaveInstanceState(activity, outState);
    }

    public void onBackPressed(Activity activity) {
        channel.onBackPressed(activity);
    }

    /**
     * The channel's answer is passed back, so the channel decides whether the key was handled.
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return channel.onKeyDown(activity, keyCode, event);
    }

    public void login(Activity activity) {
        channel.login(activity);
    }

    public void logout(Activity activity) {
        channel.logout(activity);
    }

    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
        channel.recharge(activity, payInfo, callback);
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        channel.createRoleInfo(activity, roleInfo);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        channel.loadGameInfo(activity, roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        channel.upgradeRoleInfo(activity, roleInfo);
    }

    public void gameTutorial(Activity activity, RoleInfo roleInfo) {
        channel.gameTutorial(activity, roleInfo);
    }

    public void showUserAgrement(Activity activity) {
        // Before init has answered, or when its answer had no agreement link, nothing opens and
        // only an error is logged.
        if (settings == null || TextUtils.isEmpty(settings.agreementUrl)) {
            LogUtil.e("showUserAgrement: no agreement link known");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.agreementUrl)));
    }

    public void showHelpService(String uid, String serverId, String roleName, String roleId, Activity activity) {
        // Values are URL-encoded and a null value goes in empty. For example, uid "u1" and
        // serverId "s1" give serverUrl +
        // "help?uid=u1&server_id=s1&role_name=…&role_id=…&game_id=…". serverUrl must end with "/"
        // for "help" to join it.
        String url = XyConfig.serverUrl + "help?" + XyHttp.form("uid", uid, "server_id", serverId,
                "role_name", roleName, "role_id", roleId, "game_id", XyConfig.gameId);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
