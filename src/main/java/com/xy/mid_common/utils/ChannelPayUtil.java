/*
 * Posts an order request to the publisher's "order" path and hands the raw answer to the caller's
 * callback. The instance is created eagerly and holds no state, so getInstance always returns the
 * same object.
 */
package com.xy.mid_common.utils;

import android.app.Activity;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;

public class ChannelPayUtil {
    private static final ChannelPayUtil instance = new ChannelPayUtil();

    public static ChannelPayUtil getInstance() {
        return instance;
    }

    /**
     * Asks the publisher for an order; the callback gets its orderId and notifyUrl.
     */
    public void startPay(Activity activity, PayInfo payInfo, MidCallback callback) {
        // All seventeen PayInfo fields go along with game_id and pgid. payInfo must not be null,
        // and null fields go empty. The caller gets onSuccess only when the server answers code 0,
        // and code -1 when the request fails.
        XyHttp.post("order", XyHttp.form("game_id", XyConfig.gameId, "pgid", ChannelConfig.xyChannelId,
                "money", payInfo.money, "productId", payInfo.productId, "productName", payInfo.productName,
                "gameUid", payInfo.gameUid, "orderId", payInfo.orderId, "serverId", payInfo.serverId,
                "serverName", payInfo.serverName, "roleId", payInfo.roleId, "roleName", payInfo.roleName,
                "roleLevel", payInfo.roleLevel, "callbackUrl", payInfo.callbackUrl, "extra1", payInfo.extra1,
                "extra2", payInfo.extra2, "sdkUid", payInfo.sdkUid, "faUserName", payInfo.faUserName,
                "faplat_id", payInfo.faplat_id, "faplat_gid", payInfo.faplat_gid), callback);
    }
}
