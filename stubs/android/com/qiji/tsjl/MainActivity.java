package com.qiji.tsjl;

import android.util.Log;

import com.mu.MainActivityBase;

/** Stand-in for the game's main activity (host program): the bridge methods that the game calls, empty here. */
public class MainActivity extends MainActivityBase {
    public void SDKLogin() {
    }

    public void SDKLogout() {
    }

    public void SDKPay(String money, String SDKUid, String roleName, String itemId, String gameItemTag, String roleId,
                       String serverId, String orderId, String callbackUrl, String extra1, String extra2,
                       String serverName, String roleLevel) {
    }

    public void SDKLoginGame(String uid, String serverId, String roleId, String roleName, String serverName,
                             String level, String vipLevel, String party, String balance, String roleCTime,
                             String totalRecharge) {
    }

    public void SDKCreateRole(String uid, String serverId, String roleId, String roleName, String serverName,
                              String level, String vipLevel, String party, String balance, String roleCTime,
                              String totalRecharge) {
    }

    public void SDKPlayerInfo(String uid, String serverId, String roleId, String roleName, String serverName,
                              String level, String vipLevel, String sociaty, String balance, String roleCTime,
                              String totalRecharge) {
    }

    public void SDKGameTutorial(String uid, String serverId, String serverName, String roleId, String roleName,
                                String ext1, String ext2) {
        Log.i("Game", "SDKGameTutorial " + roleId);
    }

    public String SDKChannelId() {
        return null;
    }

    public void showUserAgrement() {
    }

    public void helpService(String uid, String serverId, String roleName, String roleId) {
    }
}
