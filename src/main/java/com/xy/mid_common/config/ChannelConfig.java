/*
 * Static settings of the installed channel, set by the application before use. xyChannelId goes to
 * the publisher as "pgid" on init, on role reports and on orders.
 */
package com.xy.mid_common.config;

/**
 * The channel's settings, set by the application.
 */
public class ChannelConfig {
    public static String appChannel;
    public static String cAppId;
    public static String cAppKey;
    public static String cAppSecret;
    public static String cAppPublKey;
    public static String xyChannelId;
    public static String productUnit;
    public static boolean huawei_fenbao;
    public static String game_channel;
    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is landscape, any other value portrait. */
    public static int screenOrientation;
}
