/*
 * Entry activity that forwards straight to the game's splash class, looked up by name.
 */
package com.xy.mid_common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The publisher's splash. It has no art, so it opens the game's splash at once and closes.
 */
public class XySplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(this, Class.forName("com.xy.GameSplashActivity")));
        } catch (ClassNotFoundException e) {
            // If that class is missing, the error is only printed and the splash still closes, so
            // no activity is left open.
            e.printStackTrace();
        }
        // Finishing right after the start keeps this activity out of the back stack.
        finish();
    }
}
