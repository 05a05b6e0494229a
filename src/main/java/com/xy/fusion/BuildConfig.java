package com.xy.fusion;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jl1.qk.yiruixin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "天堂之刃_yiruiYirui";
  public static final String FLAVOR_app = "天堂之刃_yirui";
  public static final String FLAVOR_channel = "yirui";
  public static final String VERSION_NAME = "1.3.263";
  public static final int VERSION_CODE = 48;
  public static final String appChannel = "yiwei";
  public static final String cAppId = "YOUR_C_APP_ID";
  public static final String cAppKey = "YOUR_C_APP_KEY";
  public static final String cAppPublKey = "";
  public static final String cAppSecret = "";
  public static final String channelFlag = "xy";
  public static final String channelId = "162";
  public static final String gameFlag = "mjzj";
  public static final String gameId = "1958";
  public static final String game_channel = "67";
  public static final String game_opName = "YiRuiXin_67";
  public static final String game_pid = "67";
  public static final boolean isExit = true;
  public static final boolean isFaInit = true;
  public static final boolean isInit = false;
  public static final boolean isXYPlat = true;
  public static final String merchantName = "";
  public static final String payPackageName = "com.jl1.qk.yiruixin";
  public static final int exchangeRate = 10;
  public static final boolean fenbao = false;
  public static final String product_unit = "元";
}
