/*
 * Static publisher settings shared by every request. serverUrl is joined directly with a path such
 * as "init", so it must end with "/". gameId goes with every request, and isFaInit decides whether
 * XYSdk.init asks the server at all.
 */
package com.xy.mid_common.config;

/**
 * The publisher's settings for this game. is_login and is_pay are "1" until the publisher's server says otherwise.
 */
public class XyConfig {
    public static String gameId;
    public static String gameFlag;
    public static boolean isInit;
    public static boolean isFaInit;
    public static String payPackageName;
    public static String is_login = "1";
    public static String is_pay = "1";
    /** The publisher server's address. */
    public static String serverUrl = "http://localhost:8090/";
}
