/*
 * Order details. ChannelPayUtil.startPay sends every field under its own name, a null field as an
 * empty value, and amounts as text such as "6".
 */
package com.xy.mid_common.config;

public class PayInfo {
    public String money;
    public String productId;
    public String productName;
    public String gameUid;
    public String orderId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String callbackUrl;
    public String extra1;
    public String extra2;
    public String sdkUid;
    public String faUserName;
    public String faplat_id;
    public String faplat_gid;
}
