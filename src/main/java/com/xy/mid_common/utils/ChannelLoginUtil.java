/*
 * Asks the publisher to confirm a channel login and turns the answer into a LoginUserInfo. The
 * request goes through XyHttp, so the callback always runs later on the main thread, never during
 * this call.
 */
package com.xy.mid_common.utils;

import android.content.Context;
import android.os.Bundle;

import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.XyConfig;

public class ChannelLoginUtil {

    /**
     * Has the publisher check a channel login. params is the channel's part of the form, "&pgid=…&ly_uid=…&ly_token=…".
     */
    public static void loginVerify(Context context, String appChannel, StringBuilder params, final LoginVerifyCallback callback) {
        // params is appended to the form as it stands, so it must start with "&" and carry its own
        // encoding. For example, game_id 1958, channel "c" and params "&ly_uid=7" give
        // "game_id=1958&app_channel=c&ly_uid=7".
        XyHttp.post("login", XyHttp.form("game_id", XyConfig.gameId, "app_channel", appChannel) + params, new MidCallback() {
            @Override
            public void onSuccess(Bundle data) {
                // Each field is read from the key of the same name; a missing key leaves that
                // field null rather than failing the login.
                LoginUserInfo info = new LoginUserInfo();
                info.fauid = data.getString("fauid");
                info.fausername = data.getString("fausername");
                info.plat_id = data.getString("plat_id");
                info.plat_gid = data.getString("plat_gid");
                info.pf_uid = data.getString("pf_uid");
                info.token = data.getString("token");
                info.overtime = data.getString("overtime");
                callback.onSuccess(info);
            }

            @Override
            public void onFail(int code, String msg) {
                // The server's code, or -1 when the request failed, goes to the caller unchanged.
                callback.onFail(code, msg);
            }
        });
    }
}
