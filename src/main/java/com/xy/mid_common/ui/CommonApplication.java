/*
 * Application subclass with no behaviour of its own.
 */
package com.xy.mid_common.ui;

import android.app.Application;

public class CommonApplication extends Application {
}
