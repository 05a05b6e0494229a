package com.quicksdk;

/** Stand-in for the channel SDK's (sign-in and billing service) general callback. */
public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
