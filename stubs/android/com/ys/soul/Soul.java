package com.ys.soul;

import android.content.Context;
import android.util.Log;

/** Small replacement for the outside library com.ys.soul, which no registry serves. */
public class Soul {
    public static void litBonfire(Context context, boolean debug) {
        Log.i("Soul", "started for " + context.getPackageName() + (debug ? " (debug)" : ""));
    }

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }
}
