package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the channel SDK's account switch answer. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
