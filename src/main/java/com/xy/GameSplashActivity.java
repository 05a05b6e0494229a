/*
 * Fills the static ConfigInfo fields from build constants before the parent onCreate runs. It then
 * starts the hot-update manager with a version URL and MainActivity as the screen to open next.
 */
package com.xy;

import android.os.Bundle;

import com.mu.update.ConfigInfo;
import com.mu.update.HotUpdateMgr;
import com.qiji.tsjl.FirstActivity;
import com.xy.fusion.BuildConfig;
import com.xy.fusion.MainActivity;
import com.xy.mid_common.utils.LogUtil;

/**
 * 游戏的闪屏activity
 */
public class GameSplashActivity extends FirstActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfigInfo.SDKGameID = BuildConfig.gameId;
        ConfigInfo.Channel = BuildConfig.game_channel;
        ConfigInfo.pId = BuildConfig.game_pid;
        ConfigInfo.isDebugState = false;

        // Runs after the ConfigInfo assignments, so anything that reads ConfigInfo during the
        // parent onCreate sees these values.
        super.onCreate(savedInstanceState);
        EnterGame();
    }


    @Override
    public void EnterGame() {
        String url = "https://update.example/Channel_67/Android/Version.json";

        LogUtil.e("EnterGame:" + url);
        HotUpdateMgr.getInstance().Init(this, MainActivity.class, url, true);
    }
}
