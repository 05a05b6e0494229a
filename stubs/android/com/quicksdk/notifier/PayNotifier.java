package com.quicksdk.notifier;

/** Stand-in for the channel SDK's (billing service) pay answer. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String code, String message, String trace);
}
