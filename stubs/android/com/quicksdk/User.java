package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Random;
import java.util.UUID;

/** Stand-in for the channel SDK's sign-in: this device's guest account, made once and kept. */
public class User {
    private static final User instance = new User();
    private UserInfo current;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("quicksdk_guest", Activity.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(10000000 + new Random().nextInt(90000000));
            prefs.edit().putString("uid", uid).apply();
        }
        current = new UserInfo(uid, UUID.randomUUID().toString());
        Log.i(Sdk.TAG, "login guest " + uid);
        QuickSDK.getInstance().loginNotifier.onSuccess(current);
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout " + (current == null ? "" : current.getUID()));
        current = null;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo isCreate=" + isCreate + " " + roleInfo);
    }
}
