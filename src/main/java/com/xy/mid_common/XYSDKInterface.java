/*
 * Base class for the channel object that XYSdk creates by name and forwards every game call to.
 * Application-level hooks have empty bodies. A channel must write the activity lifecycle, login,
 * logout and recharge. The four role methods share reportRole, which posts one form to the
 * publisher's "role" path through XyHttp and only logs the answer, so the game never learns
 * whether a report was accepted. The fields are shared state: XYSdk writes mUserListener, and
 * every role report reads newxyuid.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyHttp;

/**
 * What a channel class does for XYSdk. The role reports to the publisher are made here; a channel adds its own
 * part and calls super.
 */
public abstract class XYSDKInterface {
    /**
     * Written by XYSdk.setUserListener; stays null until the game sets a listener.
     */
    public UserListener mUserListener;
    /** The publisher's uid (fauid) of the logged-in user. */
    public String newxyuid;
    public XYUserInfo userInfo;

    /**
     * Empty by default, like the two hooks below, so a channel overrides only the application
     * events it needs.
     */
    public void initApplication(Application application) {
    }

    public void attachBaseContext(Application application, Context base) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);

    public abstract void onBackPressed(Activity activity);

    public abstract boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void recharge(Activity activity, PayInfo payInfo, MidCallback callback);

    /**
     * Sends the "createRole" event. The three methods below differ only in the event name:
     * "enterGame", "levelUp" and "tutorial".
     */
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        reportRole("createRole", roleInfo);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        reportRole("enterGame", roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        reportRole("levelUp", roleInfo);
    }

    public void gameTutorial(Activity activity, RoleInfo roleInfo) {
        reportRole("tutorial", roleInfo);
    }

    /**
     * Returns at once; the post runs on its own XyHttp thread. roleInfo must not be null, because
     * every field is read while the form is built. A null field, or newxyuid before a login has
     * set it, goes out as an empty value. event is final so the callback can name it in the log
     * line.
     */
    private void reportRole(final String event, RoleInfo roleInfo) {
        XyHttp.post("role", XyHttp.form("event", event, "game_id", XyConfig.gameId, "pgid", ChannelConfig.xyChannelId,
                "fauid", newxyuid, "uid", roleInfo.uid, "serverId", roleInfo.serverId,
                "serverName", roleInfo.serverName, "roleId", roleInfo.roleId, "roleName", roleInfo.roleName,
                "level", roleInfo.level, "createRoleTime", roleInfo.createRoleTime, "ext1", roleInfo.ext1), new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogUtil.d("role " + event + " reported");
            }

            @Override
            public void onFail(int code, String msg) {
                // code is the server's own code, or -1 when the request itself failed.
                LogUtil.e("role " + event + " refused: " + code + " " + msg);
            }
        });
    }
}
