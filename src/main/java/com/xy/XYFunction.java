/*
 * Maps the XYSDKInterface hooks onto the channel SDK: lifecycle calls are forwarded to Sdk, and
 * the notifiers registered in onCreate turn SDK logout, account switch, payment and exit events
 * into calls on mUserListener or payCallback. Login runs in stages: the SDK login succeeds,
 * sendLogin checks the uid and token through ChannelLoginUtil, the checked user fields are stored,
 * and only then does the game receive loginSuccess. Payment also runs in stages: recharge gets an
 * order id and notify URL from ChannelPayUtil, then pay builds the SDK order. pay reads the role
 * level and creation time cached by setUserInfo, so those stay null until a role has been
 * reported.
 */
package com.xy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.bean.XY2NewSettings;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.ChannelLoginUtil;
import com.xy.mid_common.utils.ChannelPayUtil;
import com.xy.mid_common.utils.LogUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己渠道sdk的功能封装类
 * 调用渠道sdk 初始化 登录 充值功能
 */

public class XYFunction extends XYSDKInterface {

    /**
     * Holds the callback from the latest recharge call and is replaced on each call. The pay
     * notifier always reports to whichever callback is stored at the moment the result arrives.
     */
    private MidCallback payCallback;

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
    }

    /**
     * Set in onCreate and later given to the login verification in sendLogin, so it stays null
     * until onCreate has run.
     */
    Activity mContext;
    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        mContext = activity;

        // For this single game flag, agreement and privacy links are written to the shared
        // settings. The settings object is created first if it is missing, so the two assignments
        // never hit null.
        if (TextUtils.equals("zjjh", XyConfig.gameFlag)) {
            if (XYSdk.getInstance().settings == null){
                XYSdk.getInstance().settings = new XY2NewSettings();
            }
            XYSdk.getInstance().settings.agreementUrl = "http://www.publisher.example/agreement.html";
            XYSdk.getInstance().settings.privacyUrl = "http://www.publisher.example/privacy.html";
        }

        // SCREEN_ORIENTATION_LANDSCAPE selects landscape, and every other value selects portrait.
        if (ChannelConfig.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            QuickSDK.getInstance().setIsLandScape(true);
        }else {
            QuickSDK.getInstance().setIsLandScape(false);
        }
        Log.e("==========" + "init", "cAppId"+ChannelConfig.cAppId);
        //第一个参数为activity   第二个参数为APP ID   第三个参数为APP KEY
        Sdk.getInstance().init(activity, ChannelConfig.cAppId, ChannelConfig.cAppKey);
        // Lifecycle forwarding starts here with onCreate, directly after init has received the
        // channel app id and key.
        Sdk.getInstance().onCreate(activity);

        // The init result is only logged; nothing in this class waits for it.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
             @Override
             public void onSuccess() {
                 Log.e("==========" + "init", "onSuccess!");
             }
 
             // 初始化失败
             @Override
             public void onFailed(String msg, String errMsg) {
                 Log.e("==========" + "init", "message!" + msg + "trace" + errMsg);
             }
        });

        // A logout started from the SDK side is passed on to the game listener, if one has been
        // set.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                if (mUserListener != null) {
                    mUserListener.logout();
                }
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        // A successful account switch is reported to the game as a logout, not as a new login. The
        // new UserInfo is ignored, and cancel or failure do nothing.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo result) {
                if (mUserListener != null) {
                    mUserListener.logout();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        // Every result reaches payCallback, which is the callback saved by the most recent
        // recharge call. Failure and cancel arrive as onFail with -1.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String order, String cpOrder, String extrasParams) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", "支付成功");// 提示消息
                // The bundle carries only a message string; the order ids passed to this method
                // are not forwarded.
                payCallback.onSuccess(bundle);            
            }

            @Override
            public void onFailed(String code, String msg, String trace) {
                LogUtil.e("onFailed:" + msg + "||trace:" + trace);
                payCallback.onFail(-1, msg);
            }

            @Override
            public void onCancel(String s) {
                payCallback.onFail(-1, "支付取消");
            }
        });

        // A confirmed exit finishes the activity and then ends the process.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
 
             @Override
             public void onSuccess() {
                 activity.finish();
                 System.exit(0);
                 android.os.Process.killProcess(android.os.Process.myPid());
             }
 
             @Override
             public void onFailed(String msg, String trace) {
 
             }
        });
        Log.e("==========" + "init", "init");
    }

    /**
     * Each lifecycle hook below is passed to Sdk with the same arguments. The save-state, back,
     * focus, configuration and permission hooks are left empty.
     */
    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }


    /**
     * On the back key, if the SDK will not show its own exit dialog, a local confirm dialog is
     * shown and exit is called only when the user confirms. Otherwise exit is called right away
     * and the SDK handles the prompt. The outcome arrives through the exit notifier.
     */
    @Override
    public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!QuickSDK.getInstance().isShowExitDialog()) {
                new AlertDialog.Builder(activity)
                        .setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(activity);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                //第一个参数为activity
                Sdk.getInstance().exit(activity);
            }
        }
        // Returns false for every key, back included, so no key event is marked as handled here.
        return false;
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded; the activity argument is not passed on.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * The login notifier is registered again before each login call, on the UI thread, so its
     * callbacks use the activity of that call.
     */
    @Override
    public void login(final Activity activity) {
        Log.i("TAG", "login start");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The SDK uid and token are stored here; recharge later copies SDKuserId
                        // into PayInfo.sdkUid.
                        SDKuserId = userInfo.getUID();
                        token = userInfo.getToken();
                        sendLogin(SDKuserId, token);
                        // The real-name check starts as soon as verification has been sent,
                        // without waiting for the verification result.
                        verifyRealName(activity);
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // SDK login failure is reported with code -1, which keeps it apart from
                        // the -3 used when server verification fails.
                        mUserListener.loginFail(-1, message);
                    }

                    @Override
                    public void onCancel() {
                        mUserListener.loginCancel();
                    }
                });
                //第一个参数为activity
                User.getInstance().login(activity);
            }
        });
    }

    /**
     * Copies the ids stored during login into the PayInfo, so it relies on a finished login and
     * verification. Before that the fields are null; for example, sdkUid becomes the text "null"
     * because SDKuserId + "" turns a null into that string.
     */
    @Override
    public void recharge(final Activity context, final PayInfo payInfo, MidCallback callback) {
        payCallback = callback;
        payInfo.sdkUid = SDKuserId + "";
        payInfo.gameUid = newxyuid;
        payInfo.faUserName = fausername;
        payInfo.faplat_id = plat_id;
        payInfo.faplat_gid = plat_gid;
        ChannelPayUtil.getInstance().startPay(context, payInfo, new MidCallback() {
            @Override
            public void onSuccess(final Bundle bundle) {
                LogUtil.d("===result"+bundle);
                String oid = bundle.getString("orderId");
                String notifyurl = bundle.getString("notifyUrl");
                // Second stage: the server order id and notify URL returned by ChannelPayUtil are
                // passed into the SDK order.
                pay(context, payInfo, oid, notifyurl);
            }

            @Override
            public void onFail(int code, String errMsg) {
                // Any failure in the first stage goes straight to the caller's callback with -101.
                // The pay notifier is not involved in this case.
                callback.onFail(-101, "获取支付参数失败");
            }
        });
    }


    /**
     * Both are set by the SDK login notifier; sendLogin uses them for verification.
     */
    public String SDKuserId;
    public String token;

    /**
     * These come from login verification in sendLogin, and recharge copies them into each PayInfo.
     */
    private String fausername;
    private String plat_id;
    private String plat_gid;

    /**
     * Builds the SDK role from payInfo together with the roleLevel and roleCreateTime cached by
     * setUserInfo, builds the order, and starts payment on the UI thread. money must parse as a
     * double: for example, "6.00" gives 6.0 for both amount and price. A value that is not numeric
     * throws NumberFormatException before payment starts.
     */
    private void pay(final Activity activity, final PayInfo payInfo, final String orderNo, String notifyUrl) {
        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(payInfo.serverId);        //游戏服务器id
        roleInfo.setServerName(payInfo.serverName);     //游戏服务器名称
        roleInfo.setGameRoleName(payInfo.roleName);    //游戏角色名称
        roleInfo.setGameRoleID(payInfo.roleId);        //游戏角色id
        roleInfo.setGameUserLevel(roleLevel);                  //游戏角色等级
        roleInfo.setVipLevel("0");                             //游戏角色vip等级
        roleInfo.setGameBalance("0");                          //游戏角色游戏币
        roleInfo.setPartyName("无");                           //游戏角色所属帮派
        roleInfo.setRoleCreateTime(roleCreateTime);            //游戏角色的创建时间

        final OrderInfo orderInfo = new OrderInfo();

        orderInfo.setCpOrderID(orderNo);             // 支付订单号
        orderInfo.setGoodsName(payInfo.productName);  //商品名称
        orderInfo.setCount(1);   //游戏币兑换比例 如一块钱10个金币 这里就写10
        orderInfo.setAmount(Double.parseDouble(payInfo.money));//支付金额 单位元
        orderInfo.setGoodsID(payInfo.productId);             // 商品ID
        orderInfo.setGoodsDesc(payInfo.productName);          //商品描述
        orderInfo.setPrice(Double.parseDouble(payInfo.money)); //商品单价 类型为double 例 2.00元10个
        orderInfo.setExtrasParams(orderNo);  //拓展信息，最后透传在cp服务器里
        orderInfo.setCallbackUrl(notifyUrl);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(activity, orderInfo, roleInfo);
            }
        });
    }

    /**
     * Logs out of the SDK and tells the listener directly, without waiting for the logout
     * notifier.
     */
    @Override
    public void logout(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
                if (null != mUserListener) {
                    mUserListener.logout();
                }
            }
        });
    }

    /**
     * Creating a role reports with isCreate set to true; loading and upgrading below pass false.
     * In every case the base class runs first.
     */
    @Override
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        super.createRoleInfo(activity, roleInfo);
        setUserInfo(activity, roleInfo, true);
    }

    @Override
    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        super.loadGameInfo(activity, roleInfo);
        setUserInfo(activity, roleInfo, false);
    }

    @Override
    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        super.upgradeRoleInfo(activity, roleInfo);
        setUserInfo(activity, roleInfo, false);
    }

    //登录验证
    public void sendLogin(String uid, String token) {
        // The token is URL-encoded so it can go into the query string. If encoding throws, the
        // exception is printed and the raw token is used.
        try {
            token = URLEncoder.encode(token,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds a query fragment that starts with '&', for example
        // &pgid=7&ly_uid=123&ly_token=abc. loginVerify then receives it together with the app
        // channel.
        StringBuilder sb = new StringBuilder();
        sb.append("&pgid="+ChannelConfig.xyChannelId);
        sb.append("&ly_uid=" + uid);
        sb.append("&ly_token=" + token);

        LogUtil.e("sendLogin:&pgid=" + ChannelConfig.xyChannelId + "&ly_uid=" + uid);
        // 验证用户是否登录
        ChannelLoginUtil.loginVerify(mContext, ChannelConfig.appChannel, sb,
                new LoginVerifyCallback() {
                    @Override
                    public void onSuccess(LoginUserInfo result) {
                        try{
                            // These values are reused by every later recharge call.
                            newxyuid = result.fauid;
                            fausername = result.fausername;
                            plat_id = result.plat_id;
                            plat_gid = result.plat_gid;

                            // For the one game flag the user id given to the game is the verified
                            // fauid; for all other flags it is pf_uid. pf_uid is also stored as
                            // qduid in both cases.
                            userInfo = new XYUserInfo(TextUtils.equals("zjjh", XyConfig.gameFlag) ? newxyuid:result.pf_uid, "", "0", "", result.token, result.overtime);
                            userInfo.qduid = result.pf_uid;
                            mUserListener.loginSuccess(userInfo);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        mUserListener.loginFail(-3, "登录失败");
                    }
                });
    }

    /**
     * Both are cached from the latest role report and read by pay.
     */
    String roleLevel;
    String roleCreateTime;
    /**
     * Caches the level and creation time, then reports the role to the SDK. The vip, balance,
     * party, gender, power, profession and friend-list fields are always sent as fixed values.
     */
    public void setUserInfo(Activity activity, RoleInfo roleInfo, boolean isCreate) {
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        roleLevel=roleInfo.level;
        roleCreateTime = roleInfo.createRoleTime;
        gameRoleInfo.setServerID(roleInfo.serverId);        //游戏服务器id
        gameRoleInfo.setServerName(roleInfo.serverName);     //游戏服务器名称
        gameRoleInfo.setGameRoleName(roleInfo.roleName);    //游戏角色名称
        gameRoleInfo.setGameRoleID(roleInfo.roleId);        //游戏角色id
        gameRoleInfo.setVipLevel("0");                             //游戏角色vip等级
        gameRoleInfo.setGameBalance("0");                          //游戏角色游戏币
        gameRoleInfo.setGameUserLevel(roleInfo.level);                  //游戏角色等级
        gameRoleInfo.setPartyName("无");                           //游戏角色所属帮派
        gameRoleInfo.setRoleCreateTime(roleInfo.createRoleTime);            //游戏角色的创建时间
        gameRoleInfo.setPartyId("0");  //游戏角色所属帮派id
        gameRoleInfo.setGameRoleGender("男");  //性别
        gameRoleInfo.setGameRolePower("0");  //游戏角色战力
        gameRoleInfo.setPartyRoleId("无");  //游戏角色在帮派中的角色id
        gameRoleInfo.setPartyRoleName("无");  //游戏角色在帮派中的角色名称
        gameRoleInfo.setProfessionId("无");  //所属职业id
        gameRoleInfo.setProfession("无");  //游戏职业
        gameRoleInfo.setFriendlist("无");  //游戏角色好友关系列表
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, isCreate);
    }


    /**
     * Asks the SDK for its real-name result through extended function 105, on the UI thread, and
     * only when that function is reported as supported.
     */
    private void verifyRealName(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)){
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // 实名认证回调消息
                            if ((objects != null) && (objects.length > 0)) {
                                // 获取展示实名认证回调消息
                                JSONObject realNameInfo = (JSONObject) objects[0];
                                Log.d("json", "==========" + realNameInfo.toString());

                                // The getters throw if a key is missing or has the wrong type; the
                                // JSONException is caught here and ignored.
                                try {
                                    // 用户UID
                                    String uid = realNameInfo.getString("uid");
                                    // 实名认证的用户年龄信息
                                    int age = realNameInfo.getInt("age");
                                    boolean realName = realNameInfo.getBoolean("realName");
                                    boolean resumeGame = realNameInfo.getBoolean("resumeGame");
                                    String other = realNameInfo.getString("other");
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                        }
                    });
                }
            }
        });
    }
}
