/*
 * Writes every message under the single tag "XYSDK", which the tests read back to follow the flow.
 */
package com.xy.mid_common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "XYSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
