/*
 * Shows a white splash screen, then asks the SDK to show its privacy prompt when the splash stops.
 * If the user accepts, EnterGame opens the next activity, which is looked up by class name, and
 * closes this splash. If the user refuses, the splash simply finishes.
 */
package com.xy;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;

public class ChannelSplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                // 用户隐私授权
                Log.e("==========" + "onSplashStop", "onSuccess!");
                EnterGame();
            }

            @Override
            public void onFailed(Object... objects) {
                // 用户拒绝授权
                Log.e("==========" + "onSplashStop", "onFailed!");
                finish();
            }
        });
    }

    public void EnterGame() {
        Class<?> clz;
        try {
            // The activity class is loaded by its name at run time. If it cannot be found, the
            // exception is only printed and this splash is not finished.
            clz = Class.forName("com.xy.mid_common.ui.XySplashActivity");
            startActivity(new Intent(ChannelSplashActivity.this, clz));
            finish();

            Log.e("==========" + "ChannelSplashActivity", "onSuccess!");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
