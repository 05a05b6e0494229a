package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the channel SDK's (sign-in and billing service) entry: privacy prompt, init, lifecycle and exit. */
public class Sdk {
    static final String TAG = "QuickSdk";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("拒绝", (dialog, which) -> callBack.onFailed())
                .show();
    }

    /** Answers the InitNotifier later on the main thread, once the caller has had the chance to set it. */
    public void init(Activity activity, String appId, String appKey) {
        final boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        Log.i(TAG, "init appId=" + appId + " landscape=" + QuickSDK.getInstance().landScape);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                QuickSDK.getInstance().initNotifier.onSuccess();
            } else {
                QuickSDK.getInstance().initNotifier.onFailed("init failed", "app id or app key is empty");
            }
        });
    }

    public void onCreate(Activity activity) {
        log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode, activity);
    }

    public void exit(Activity activity) {
        log("exit", activity);
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    private void log(String call, Activity activity) {
        Log.i(TAG, call + " " + activity.getClass().getSimpleName());
    }
}
