/*
 * Result of ChannelLoginUtil.loginVerify: a filled LoginUserInfo, or the publisher's code and
 * message.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.LoginUserInfo;

public interface LoginVerifyCallback {
    void onSuccess(LoginUserInfo result);

    void onFail(int code, String errMsg);
}
