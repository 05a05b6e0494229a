package com.mu.update;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** Stand-in for the game's hot update (host program): downloads nothing, opens the target and closes the splash. */
public class HotUpdateMgr {
    private static final HotUpdateMgr instance = new HotUpdateMgr();

    public static HotUpdateMgr getInstance() {
        return instance;
    }

    public void Init(Activity activity, Class<?> target, String versionUrl, boolean update) {
        Log.i("HotUpdate", "version url " + versionUrl);
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }
}
