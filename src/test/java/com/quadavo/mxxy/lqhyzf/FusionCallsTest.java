/*
 * Robolectric tests of FusionSDK calls that reach the server or the game's listener. setUp
 * launches the game, grants the phone-state permission and discards the requests made during
 * startup. It then wraps the game's listener so that pay, exit and extend callbacks are also
 * recorded in events. Each test calls the SDK or its adapter, lets the main looper settle, and
 * checks the server requests, events, log lines or notifications.
 */
package com.quadavo.mxxy.lqhyzf;

import static com.quadavo.mxxy.lqhyzf.GameStartTest.find;
import static com.quadavo.mxxy.lqhyzf.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class FusionCallsTest {
    private GameHost host;
    private BaseAdapter adapter;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        host.launch();
        host.answerPhoneState(true);
        // Taking the startup requests empties the server's list, so each test's find sees only the
        // requests its own calls made.
        host.server.takeRequests();
        adapter = (BaseAdapter) AdapterManager.getAdapter();
        // The game's own listener is kept so every callback except onExitSuccess still reaches it;
        // onExitSuccess is only recorded.
        final FsListener game = FsLocalSaveHelper.getInstance().getFsListener();
        FsLocalSaveHelper.getInstance().setFsListener(new FsListener() {
            public void onInitSuccess() { game.onInitSuccess(); }
            public void onInitFailed(int type, int errCode, String errMsg) { game.onInitFailed(type, errCode, errMsg); }
            public void onLoginSuccess(String platformName, LoginUserInfo user) { game.onLoginSuccess(platformName, user); }
            public void onLoginFailed(String platformName, int type, int errCode, String errMsg) { game.onLoginFailed(platformName, type, errCode, errMsg); }
            public void onLogoutSuccess() { game.onLogoutSuccess(); }
            public void onLogoutFailed(int type, int errCode, String errMsg) { game.onLogoutFailed(type, errCode, errMsg); }
            public void onExitSuccess() { events.add("onExitSuccess"); }
            public void onPaySuccess() {
                events.add("onPaySuccess");
                game.onPaySuccess();
            }
            public void onPayFailed(int type, int errCode, String errMsg) {
                events.add("onPayFailed " + type + " " + errCode + " " + errMsg);
                game.onPayFailed(type, errCode, errMsg);
            }
            public void onExtendResult(int type, String msg) {
                events.add("onExtendResult " + type + " " + msg);
                game.onExtendResult(type, msg);
            }
        });
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void extInfoAsksTheServerAndTellsTheGame() throws Exception {
        // The first call answers null because nothing has been fetched yet; settle lets the GET to
        // /api/ext_info run and call back.
        assertNull(FusionSDK.getInstance().getFsExtInfo());
        host.settle();

        LoopbackServer.Request request = find(host.server.takeRequests(), "/api/ext_info");
        assertEquals("GET", request.method);
        assertEquals("easygame", request.params.get("sdk_name"));
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("onExtendResult 2 "));
        // substring(17) drops the 17 characters of "onExtendResult 2 " (14 letters, a space, the
        // digit and a space), leaving the JSON text.
        assertEquals("1001", new JSONObject(events.get(0).substring(17)).getJSONObject("data").getString("fs_app_id"));

        // A second lookup answers null, and the empty request list after settle shows it does not
        // ask the server again.
        assertNull(FusionSDK.getInstance().getExtrasConfig("other"));
        host.settle();
        assertTrue(host.server.takeRequests().isEmpty());
    }

    @Test
    public void checkSdkHandsTheServersAnswerBack() throws Exception {
        final List<String> answers = new ArrayList<>();
        adapter.callCheckSdk(host.activity, Collections.singletonMap("feature", "float"), (isSuccess, result) -> answers.add(isSuccess + " " + result));
        host.settle();

        assertEquals("float", find(host.server.takeRequests(), "/api/check_sdk").params.get("feature"));
        assertEquals(1, answers.size());
        // substring(5) drops the five characters of "true " before parsing, and the JSON that is
        // left carries the feature that was sent.
        assertEquals("float", new JSONObject(answers.get(0).substring(5)).getJSONObject("data").getString("feature"));
    }

    @Test
    public void payNotifySendsTheOrderWithThePayExts() {
        adapter.setFsPayExts(Collections.singletonMap("channel_order", "c77"));
        FsOrderInfo order = new FsOrderInfo();
        order.setFsBillNo("fs9");
        order.setCpOrderId("g9");
        order.setPayMoney(6);
        adapter.afterPayNotify(host.activity, order, "trade=ok");
        host.settle();

        LoopbackServer.Request notify = find(host.server.takeRequests(), "/api/pay_notify");
        assertEquals("fs9", notify.params.get("fs_bill_no"));
        // The amount set as 6 arrives as the text 6.0, and the pay exts map is added to the form
        // as fields of their own.
        assertEquals("6.0", notify.params.get("pay_money"));
        assertEquals("trade=ok", notify.params.get("notify_data"));
        assertEquals("c77", notify.params.get("channel_order"));
    }

    @Test
    public void payResultsReachTheGame() throws Exception {
        host.send("callNative", PayAndRoleTest.pay(600).toString());
        adapter.afterPaySDK();
        adapter.afterPaySDKFailed(7, "no");

        // Success comes first and reaches both the game listener and the component log under
        // JyLog's FusionSDK tag; the failure then reports type 2 with the given code and message.
        assertEquals("onPaySuccess", events.get(0));
        assertTrue(logged("FusionSDK", "ThirdComponentsUtil onPaySuccess channelTag = easygame, FsPayParams{cpOrderId=g1"));
        assertEquals("onPayFailed 2 7 no", events.get(1));
        // The failure log joins type, code and message with no separator, so 2, 7 and no give
        // 27no.
        assertTrue(logged("FUSION LOG", "订单支付失败 27no"));
    }

    @Test
    public void localNotificationsArePostedPerKey() {
        FusionSDK.getInstance().addLocalNotification(host.activity, "daily", "每日奖励", "快来领取");
        FusionSDK.getInstance().addLocalNotification(host.activity, "boss", "世界BOSS", "即将出现");

        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        List<String> shown = new ArrayList<>();
        for (Notification notification : posted) {
            shown.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
        }
        // Sorting makes the check independent of the order in which the notification manager
        // returns them.
        Collections.sort(shown);
        // Both notifications remain because different keys give different ids.
        assertEquals(List.of("世界BOSS: 即将出现", "每日奖励: 快来领取"), shown);
    }
}
