/*
 * Suppresses repeated taps, timed from device boot.
 */
package com.xy.mid_common.utils;

import android.os.SystemClock;

public class XyUtil {
    // Far enough back that the first call is never a fast click.
    private static long lastClickTime = -1000;

    /**
     * True for a call within 1 s of the last call that was let through.
     */
    public static boolean isFastClick() {
        // For example, if a call was let through at 5000 ms, a call at 5600 returns true and
        // leaves the mark at 5000. A call at 6000 then passes and moves the mark to 6000.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
