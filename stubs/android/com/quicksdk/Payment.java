package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Stand-in for the channel SDK's billing: answers unpaid, unless a test's own call switched it to paid. */
public class Payment {
    private static final Payment instance = new Payment();
    private boolean answerPaid;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only. */
    public void setAnswerPaid(boolean answerPaid) {
        this.answerPaid = answerPaid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo + " role " + roleInfo);
        if (answerPaid) {
            QuickSDK.getInstance().payNotifier.onSuccess("qk" + System.currentTimeMillis(), orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed("-1", "未支付", "billing stand-in answers unpaid");
        }
    }
}
