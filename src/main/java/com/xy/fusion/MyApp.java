/*
 * Copies build-time constants from BuildConfig into the static XyConfig and ChannelConfig settings
 * when the application starts, then initializes the XYSdk singleton. The copies happen after
 * super.onCreate and before initApplication. attachBaseContext and onConfigurationChanged run the
 * parent's version and then forward to XYSdk.
 */
package com.xy.fusion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {

    @Override
    public void onCreate() {
        super.onCreate();
		//修改相关配置
        //游戏FlagId
        XyConfig.gameId = BuildConfig.gameId;
        XyConfig.gameFlag = BuildConfig.gameFlag;

        //xy配置
        XyConfig.isInit = BuildConfig.isInit;
        XyConfig.isFaInit = BuildConfig.isFaInit;
        //支付包名
        XyConfig.payPackageName = BuildConfig.payPackageName;
        ChannelConfig.appChannel = BuildConfig.appChannel;
        ChannelConfig.cAppId = BuildConfig.cAppId;
        ChannelConfig.cAppKey = BuildConfig.cAppKey;
        ChannelConfig.cAppSecret = BuildConfig.cAppSecret;
        ChannelConfig.cAppPublKey = BuildConfig.cAppPublKey;
        //支付的渠道ID
        ChannelConfig.xyChannelId= BuildConfig.channelId;
        //游戏货币单位
        ChannelConfig.productUnit = BuildConfig.product_unit;

        ChannelConfig.huawei_fenbao = BuildConfig.fenbao;

        // ChannelConfig.game_channel is filled from game_opName rather than from
        // BuildConfig.game_channel.
        ChannelConfig.game_channel = BuildConfig.game_opName ;
        //横竖屏设置
        ChannelConfig.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		Soul.litBonfire(this, false);


		// Runs last, after every configuration field above has been assigned.
		XYSdk.getInstance().initApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        XYSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }
}
