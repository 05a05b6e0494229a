package com.mu;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the game engine's base activity (host program): sendCallback logs what the game would receive. */
public class MainActivityBase extends Activity {
    public static final int CALLBACK_LOGIN = 1;
    public static final int CALLBACK_LOGOUT = 2;

    public void sendCallback(int type, String data) {
        Log.i("Game", "sendCallback " + type + " " + data);
    }
}
