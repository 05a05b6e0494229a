/*
 * Drives MainActivity's bridge methods as the game would and checks what reaches the publisher
 * server and the channel. Each test gets its own server on a free port, points XyConfig.serverUrl
 * at it and launches anew. Results are read from three log tags: "Game" for callbacks to the game,
 * the channel's tag, and "XYSDK" from LogUtil. XyHttp answers from other threads by posting to the
 * main looper, so checks go through waitFor.
 */
package com.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.xy.fusion.MainActivity;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import publisher.PublisherServer;

/** The game's bridge calls, from MainActivity as the game drives it, with the publisher server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Replaced in start, so a test can stop the server and restart it with other switches.
     */
    private PublisherServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        start();
    }

    private void start(String... switches) throws Exception {
        // Port 0 lets the system pick a free port; switches go to the server unchanged, for
        // example "is_login=0".
        server = new PublisherServer(0, switches);
        XyConfig.serverUrl = server.url();
        // XYSdk is a process-wide singleton and init fills settings only while it is null, so
        // links from an earlier test would otherwise stay.
        XYSdk.getInstance().settings = null;
        controller = StartApp.launch();
        main = controller.get();
    }

    @After
    public void stop() {
        server.stop();
        XyConfig.is_login = "1";
        XyConfig.is_pay = "1";
        Payment.getInstance().setAnswerPaid(false);
    }

    @Test
    public void loginIsBlockedWhenThePublisherSaysSo() throws Exception {
        // The server from launch is stopped first, so the one started with is_login=0 is the only
        // one serving.
        server.stop();
        start("is_login=0");
        // The switch arrives through init's callback, so the login must wait for it.
        waitFor(() -> "0".equals(XyConfig.is_login));
        // Clearing here lets the checks below see only what this login call logs.
        ShadowLog.clear();
        main.SDKLogin();

        assertEquals("该游戏已限制登陆了，谢谢！", ShadowToast.getTextOfLatestToast());
        assertFalse(log("QuickSdk").contains("login"));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // The channel logs each callback it receives, so all three must appear in this order.
        controller.pause().stop().destroy();

        assertTrue(log("QuickSdk").contains("onPause MainActivity\nonStop MainActivity\nonDestroy MainActivity"));
    }

    @Test
    public void loginSendsTheVerifiedUserToTheGame() throws Exception {
        JSONObject user = login();
        // The server's fauids map records the verified user under a key that ends in the user id
        // the game received.
        assertTrue(server.fauids.containsKey("162/" + user.getString("userid")));
        assertFalse(user.getString("token").isEmpty());
        // time is in seconds and must lie in the future.
        assertTrue(Long.parseLong(user.getString("time")) > System.currentTimeMillis() / 1000);
        assertEquals("67", user.getString("pid"));
        assertEquals("67", user.getString("channel"));
        assertEquals("1958", user.getString("gid"));

        // With gameFlag "zjjh", the id the game receives is one the server holds as a value of
        // fauids.
        XyConfig.gameFlag = "zjjh";
        assertTrue(server.fauids.containsValue(login().getString("userid")));

        // Nothing listens on port 1, so the login check fails and the game must get callback 2.
        XyConfig.serverUrl = "http://localhost:1/";
        ShadowLog.clear();
        main.SDKLogin();
        waitFor(() -> log("Game").equals("sendCallback 2 "));

        ShadowLog.clear();
        // After the clear, a failure reported by the channel must send exactly one callback 2 to
        // the game.
        QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败", "closed");
        assertEquals("sendCallback 2 ", log("Game"));
    }

    @Test
    public void logoutFromTheGameOrTheChannelReachesTheGame() {
        ShadowLog.clear();
        main.SDKLogout();
        // Idling runs whatever the game's logout posted before the channel's own notifiers fire.
        shadowOf(Looper.getMainLooper()).idle();
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        // A game logout, a channel logout and an account switch each send the game one callback 2.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("2", "token"));

        assertEquals("sendCallback 2 \nsendCallback 2 \nsendCallback 2 ", log("Game"));
    }

    @Test
    public void payOrdersAtThePublisherThenAsksTheChannel() throws Exception {
        login();
        main.SDKLoginGame("u1", "s1", "r1", "剑客", "一区", "10", "0", "", "0", "1700000000", "0");
        ShadowLog.clear();
        pay();
        // One order must reach the server, and the channel must be asked to pay.
        waitFor(() -> server.orders.size() == 1 && log("QuickSdk").startsWith("pay "));
        Map<String, String> order = server.orders.get(0);
        assertEquals("cp-1", order.get("orderId"));
        assertEquals("6", order.get("money"));
        // The channel is asked to pay the publisher's order id rather than the game's "cp-1", and
        // the amount "6" reaches it as 6.0.
        assertTrue(log("QuickSdk").contains("cpOrderID=" + order.get("xyOrderId")));
        assertTrue(log("QuickSdk").contains("amount=6.0"));
        // The channel's payment answers unpaid until setAnswerPaid(true), and that answer shows as
        // onFailed in the XYSDK log.
        assertTrue(log("XYSDK").contains("onFailed:未支付"));

        pay();
        // The second pay follows the first at once; idling then advances the main looper's clock
        // by two seconds before payment is switched off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        XyConfig.is_pay = "0";
        // With is_pay "0", the pay is refused with a toast.
        pay();
        assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());
        // The pause gives any request from the last two pay calls time to reach the server, yet
        // the order count must stay at one.
        Thread.sleep(300);
        assertEquals(1, server.orders.size());

        Payment.getInstance().setAnswerPaid(true);
        // Once payment is answered as paid, recharge's MidCallback receives the success bundle.
        assertEquals("支付成功", recharge().getString("msg"));
    }

    @Test
    public void rechargeBeforeLoginIsRefused() throws Exception {
        // Without a login, recharge reports failure code -101.
        assertEquals("-101", recharge().getString("code"));
    }

    @Test
    public void roleReportsReachThePublisherAndTheChannel() throws Exception {
        ShadowLog.clear();
        main.SDKCreateRole("u1", "s1", "r1", "剑客", "一区", "1", "0", "", "0", "1700000000", "0");
        // Each post runs on its own thread, so waiting between the two reports fixes their order
        // at the server.
        waitFor(() -> server.roles.size() == 1);
        main.SDKPlayerInfo("u1", "s1", "r1", "剑客", "一区", "2", "0", "", "0", "1700000000", "0");
        waitFor(() -> server.roles.size() == 2);

        assertEquals("createRole", server.roles.get(0).get("event"));
        assertEquals("levelUp", server.roles.get(1).get("event"));
        assertEquals("2", server.roles.get(1).get("level"));
        // The channel receives the create report as isCreate=true and the level report as
        // isCreate=false.
        assertTrue(log("QuickSdk").startsWith("setGameRoleInfo isCreate=true"));
        assertTrue(log("QuickSdk").contains("\nsetGameRoleInfo isCreate=false"));
    }

    @Test
    public void tutorialReachesThePublisher() throws Exception {
        main.SDKGameTutorial("u1", "s1", "一区", "r1", "剑客", "1700000000", "");
        waitFor(() -> server.roles.size() == 1);

        // The server stores the event name that reportRole sent.
        assertEquals("tutorial", server.roles.get(0).get("event"));
    }

    @Test
    public void channelIdIs67() {
        assertEquals("67", main.SDKChannelId());
    }

    @Test
    public void agreementAndHelpOpenThePublishersPages() throws Exception {
        // The agreement link comes from init's answer, so that answer must arrive first.
        waitFor(() -> XYSdk.getInstance().settings != null);
        main.showUserAgrement();
        // The link is the server's own agreement page for game 1958.
        assertEquals(server.url() + "agreement.html?game_id=1958", shadowOf(main).getNextStartedActivity().getDataString());

        main.helpService("u1", "s1", "剑客", "r1");
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // The help link is fetched from this test's server, and the page must name the game and
        // the role passed in.
        String page = new String(new URL(help.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("game 1958") && page.contains("role 剑客 (r1) on server s1"));
    }

    @Test
    public void agreementForZjjhOpensTheLinkXYFunctionSets() throws Exception {
        // The expected link is not the server's but the one XYFunction sets; init leaves settings
        // that are already present.
        XyConfig.gameFlag = "zjjh";
        main = StartApp.launch().get();
        main.showUserAgrement();

        assertEquals("http://www.publisher.example/agreement.html", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backKeyConfirmsThenExitsThroughTheChannel() {
        // The back key first only shows a confirmation dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        SecurityManager before = System.getSecurityManager();
        // This security manager turns System.exit into an exception so the test process survives.
        // The empty checkPermission lets every other check pass, including restoring the old
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets any work posted by the click run; reaching fail means no exit happened.
            shadowOf(Looper.getMainLooper()).idle();
            fail("the process did not end");
        } catch (SecurityException expected) {
            // The app must exit with status 0.
            assertEquals("System.exit(0)", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The channel's exit has run, and the activity is finishing.
        assertTrue(log("QuickSdk").contains("exit MainActivity"));
        assertTrue(main.isFinishing());
    }

    /**
     * Logs in and returns the JSON that the game received with callback 1, taken from the text
     * after "sendCallback 1 ".
     */
    private JSONObject login() throws Exception {
        ShadowLog.clear();
        main.SDKLogin();
        waitFor(() -> log("Game").startsWith("sendCallback 1 "));
        return new JSONObject(log("Game").substring("sendCallback 1 ".length()));
    }

    private void pay() {
        main.SDKPay("6", "u1", "剑客", "item1", "60元宝", "r1", "s1", "cp-1", "http://game.example/cb", "null", "", "一区", "10");
    }

    /** Recharges through XYSdk and answers what its MidCallback got: the bundle, or the code of a failure. */
    private Bundle recharge() throws Exception {
        PayInfo payInfo = new PayInfo();
        payInfo.money = "6";
        payInfo.orderId = "cp-2";
        payInfo.roleId = "r1";
        // A one-element array lets the anonymous callback store a result that this method can
        // still read.
        Bundle[] answer = new Bundle[1];
        XYSdk.getInstance().recharge(main, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                answer[0] = bundle;
            }

            @Override
            public void onFail(int code, String msg) {
                answer[0] = new Bundle();
                answer[0].putString("code", String.valueOf(code));
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Joins all messages of one tag with newlines, so a test can match a sequence of calls as one
     * string.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s in all, and idles the main looper each round so
     * the callbacks XyHttp posts there get delivered. The final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
