/*
 * The channel reports account events to this listener; XYSdk.setUserListener stores it on the
 * channel object.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.XYUserInfo;

/**
 * What the game hears of the user's login and logout.
 */
public interface UserListener {
    void loginSuccess(XYUserInfo userInfo);

    void loginFail(int loginCode, String loginMsg);

    void loginCancel();

    void logout();

    void resume();
}
