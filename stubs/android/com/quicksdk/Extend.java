package com.quicksdk;

import android.app.Activity;

/** Stand-in for the channel SDK's extra functions: it supports none. */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        callBack.onFailed("function " + functionType + " is not supported");
    }
}
