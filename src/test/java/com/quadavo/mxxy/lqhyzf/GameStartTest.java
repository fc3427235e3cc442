/*
 * Checks MainActivity's start-up path with a fresh GameHost for each test. After the permission
 * answer, SDK init shows the loading dialog and reaches the server with activation and beforeReg
 * requests; on denial it shows a toast instead. Config values switch the base URL, drop activation
 * or raise a debug warning. Further tests cover the loading text animation, script state messages,
 * lifecycle forwarding, and missing meta-data or config. Assertions read Robolectric's shadow log,
 * toasts and dialogs and the server's recorded requests, through the find and logged helpers that
 * LoginTest and PayAndRoleTest also import.
 */
package com.quadavo.mxxy.lqhyzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.constant.JyMiYue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own host, so the statics and server URL are fresh for every method.
        host = new GameHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void launchShowsLoadingAndReportsInitSuccess() {
        host.launch();
        host.answerPhoneState(true);

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(FusionSDK.getInstance().isSdkInitSucc());
        assertTrue(logged("FUSION LOG", "onInitSuccess"));
        assertTrue(logged("EgSDK", "onActivityCreate"));
        assertTrue(logged("FusionSDK", "ThirdSdkUtil init channelTag = easygame"));
        assertTrue(logged("FusionSDK", "ThirdComponentsUtil init channelTag = easygame"));
        // takeRequests is used as a drain: SdkInfoTest's setUp and the running-state test below
        // call it to discard earlier traffic.
        List<LoopbackServer.Request> requests = host.server.takeRequests();
        LoopbackServer.Request beforeReg = find(requests, "/stat/beforeReg");
        assertEquals("activation", beforeReg.params.get("state"));
        assertEquals("1001", beforeReg.params.get("platform_id"));
        assertEquals("easygame", beforeReg.params.get("channel_name"));
        // Only the length of device_cpid is checked, because its value is computed by the app;
        // SdkInfoTest checks DEVICE_CPID the same way.
        assertEquals(32, beforeReg.params.get("device_cpid").length());
        assertEquals("easygame", find(requests, "/api/activation").params.get("sdk_name"));
    }

    @Test
    public void deniedPermissionShowsToastAndDoesNotInit() {
        host.launch();
        host.answerPhoneState(false);

        assertEquals("未赋予相关权限, 可能不能正常游戏,请在手机设置中给予权限", ShadowToast.getTextOfLatestToast());
        assertFalse(FusionSDK.getInstance().isSdkInitSucc());
        // On denial the channel SDK's activity-create call is not made at all.
        assertFalse(logged("EgSDK", "onActivityCreate"));
    }

    @Test
    public void btConfigSwitchesTheServerUrl() throws Exception {
        host.config("is_bt", "true");
        host.launch();
        host.answerPhoneState(true);

        // With is_bt set, the SDK copies the BT URL into FS_SDK_URL, so activation is posted under
        // /bt/.
        assertEquals(JyMiYue.FS_SDK_URL_BT, JyMiYue.FS_SDK_URL);
        assertEquals("POST", find(host.server.takeRequests(), "/bt/api/activation").method);
    }

    @Test
    public void configuredFsSdkUrlReplacesTheUrlAndSendsNoActivation() throws Exception {
        host.config("fs_sdk_url", host.server.url() + "oversea");
        host.launch();
        host.answerPhoneState(true);

        // A configured URL without a trailing slash comes back with one: host URL + "oversea"
        // becomes host URL + "oversea/". No request path may end in /api/activation.
        assertEquals(host.server.url() + "oversea/", JyMiYue.FS_SDK_URL);
        for (LoopbackServer.Request request : host.server.takeRequests()) {
            assertFalse(request.path.endsWith("/api/activation"));
        }
    }

    @Test
    public void debugConfigShowsTheWarning() throws Exception {
        host.config("is_debug", "true");
        host.launch();
        host.answerPhoneState(true);

        assertEquals("现在是debug模式,请勿上线！否则后果自负!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void loadingDotsCycleUntilTheGameClosesTheLoadingView() {
        host.launch();
        // Launch alone, with no permission answer, is enough to show the loading dialog.
        ProgressLoadingDialog dialog = (ProgressLoadingDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.txt_loading);
        assertEquals(".", text.getText().toString());
        // Each 400 ms tick adds a dot and wraps after three: "." to ".." to "..." and back to ".".
        tick();
        assertEquals("..", text.getText().toString());
        tick();
        assertEquals("...", text.getText().toString());
        tick();
        assertEquals(".", text.getText().toString());

        host.send("callNative", "{\"type\":\"closeNativeLoadingView\"}");
        assertFalse(dialog.isShowing());
        // One tick is allowed after closing before reading the text, so an update already due does
        // not break the check that the later ticks change nothing.
        tick();
        String last = text.getText().toString();
        tick();
        tick();
        assertEquals(last, text.getText().toString());
    }

    @Test
    public void runningStateReportsScriptLoadedOthersOnlyLog() {
        host.launch();
        // Drains the start-up requests so the checks below see only what the state messages cause.
        host.server.takeRequests();
        host.send("@onState", "{\"state\":\"starting\"}");
        host.send("@onError", "{\"error\":\"load\"}");
        // Neither the starting state nor the load error sends anything to the server; the error is
        // only logged.
        assertTrue(host.server.takeRequests().isEmpty());
        assertTrue(logged("MainActivity", "errorIndexLoadFailed"));

        host.send("@onState", "{\"state\":\"running\"}");
        assertEquals("finish_loadjs", find(host.server.takeRequests(), "/stat/beforeReg").params.get("state"));
    }

    @Test
    public void lifecycleReachesTheChannelSdkAndComponents() {
        host.launch();
        host.answerPhoneState(true);
        // The controller drives the lifecycle order; onActivityResult, onConfigurationChanged and
        // onSaveInstanceState are called directly, before the final teardown.
        host.controller.pause().stop().restart().start().resume().newIntent(new Intent());
        host.activity.onActivityResult(7, 0, null);
        host.activity.onConfigurationChanged(new Configuration());
        host.activity.onSaveInstanceState(new Bundle());
        host.controller.pause().stop().destroy();

        // Each name must appear somewhere in the EgSDK log; the second list checks the component
        // calls, which include no restart, new-intent or result entries.
        for (String call : new String[]{"onActivityPause", "onActivityStop", "onActivityRestart", "onActivityStart",
                "onActivityResume", "onActivityNewIntent", "onActivityResult", "onActivityDestroy"}) {
            assertTrue(call, logged("EgSDK", call));
        }
        for (String call : new String[]{"onPause", "onStop", "onStart", "onResume", "onDestroy"}) {
            assertTrue(call, logged("FusionSDK", "ThirdComponentsUtil " + call));
        }
    }

    @Test
    public void missingGameUrlShowsToast() {
        // An empty game URL makes onCreate stop. The finally block puts the asset URL back even if
        // an assertion fails.
        host.setMetaData(MainActivity.DEV_NATIVE_GAME_URL, "");
        try {
            // onCreate stops at the toast; the activity gets no further.
            Robolectric.buildActivity(MainActivity.class).create();
            assertEquals("Initialize native failed.", ShadowToast.getTextOfLatestToast());
        } finally {
            host.setMetaData(MainActivity.DEV_NATIVE_GAME_URL, "file:///android_asset/game/index.html");
        }
    }

    /** An activity that sees only the framework's assets, so the SDK config file is missing. */
    public static class NoConfigActivity extends MainActivity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void missingConfigShowsToastAndReportsInitFailed() {
        // Launches without answering the permission; the missing config file alone ends init with
        // errCode -1.
        host.launch(Robolectric.buildActivity(NoConfigActivity.class));

        assertTrue(ShadowToast.showedToast("找不到SDK配置,请检查assets文件下是否有配置文件!"));
        assertTrue(logged("FusionSDK", "调用Init函数失败：type=融合SDK,errCode=-1,errMsg=找不到SDK配置"));
        assertFalse(FusionSDK.getInstance().isSdkInitSucc());
    }

    /**
     * Advances the main looper clock by 400 ms and runs what falls due, which is one step of the
     * dot animation as the test above observes.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Returns the first request whose path matches exactly, including any prefix such as /bt/. On
     * no match the AssertionError lists every recorded request, so the message shows what was
     * sent.
     */
    static LoopbackServer.Request find(List<LoopbackServer.Request> requests, String path) {
        for (LoopbackServer.Request request : requests) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests);
    }

    /**
     * Substring match against every message under the tag. ShadowLog keeps entries for the whole
     * test until cleared, so a match can come from any earlier step; tests that need a narrow
     * window clear it first.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
