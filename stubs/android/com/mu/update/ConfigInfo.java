package com.mu.update;

/** Stand-in for the game's update settings (host program). */
public class ConfigInfo {
    public static String SDKGameID;
    public static String Channel;
    public static String pId;
    public static boolean isDebugState;
}
