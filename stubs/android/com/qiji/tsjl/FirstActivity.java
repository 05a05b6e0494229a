package com.qiji.tsjl;

import android.app.Activity;

/** Stand-in for the game's first activity (host program). */
public class FirstActivity extends Activity {
    public void EnterGame() {
    }
}
