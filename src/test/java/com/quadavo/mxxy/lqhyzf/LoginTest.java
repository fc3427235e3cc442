/*
 * Tests the script's login and logout messages against the sign-in dialog and the server. setUp
 * launches but leaves the permission answer to each test, so one case can ask for a login before
 * init has finished. On success the typed name travels to /api/login, and exactly one JSON reply
 * goes back to the script. Logout, an empty account, a refusal from the server and an early login
 * are each checked through replies, the shadow log, toasts and the dialogs shown.
 */
package com.quadavo.mxxy.lqhyzf;

import static com.quadavo.mxxy.lqhyzf.GameStartTest.find;
import static com.quadavo.mxxy.lqhyzf.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.easygame.union.api.EgSDK;
import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import standin.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String LOGIN = "{\"type\":\"SDKLogin\"}";
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void loginReachesTheServerAndTheGame() throws Exception {
        host.answerPhoneState(true);
        host.send("callNative", LOGIN);
        assertSignInShowing();
        host.send("callNative", LOGIN);
        // Counts AlertDialogs that are still showing, so a second SDKLogin while one is open must
        // not add another.
        assertEquals("a second login opens no second dialog", 1, signInDialogs());

        // Worked example: the name "alice" is sent as uid "eg_alice", and the reply's userId
        // carries a further "easygame_" prefix, giving "easygame_eg_alice".
        host.answerDialog("alice");

        LoopbackServer.Request login = find(host.server.takeRequests(), "/api/login");
        assertEquals("eg_alice", login.params.get("uid"));
        List<String> replies = host.replies();
        assertEquals(1, replies.size());
        JSONObject reply = new JSONObject(replies.get(0));
        assertEquals("SDKLogin", reply.getString("type"));
        assertEquals(0, reply.getInt("code"));
        assertEquals("easygame_eg_alice", reply.getString("userId"));
        // Only the token's length and the check_param1 sign are fixed, since the app generates
        // those values.
        assertEquals(32, reply.getString("token").length());
        assertEquals("eg_alice", reply.getString("check_param2"));
        assertTrue(reply.getLong("check_param1") > 0);
        assertEquals(1001, reply.getInt("trd_app_id"));
        assertEquals("easygame", reply.getString("trd_sdk_name"));
        assertEquals("easygame_eg_alice", AdapterManager.getAdapter().getLoginAccount());
        assertTrue(logged("FusionSDK", "statLoginAccount channelTag = easygame, platform = easygame, account = eg_alice"));
    }

    @Test
    public void logoutTellsTheGameOnceAndNextLoginSwitches() {
        host.answerPhoneState(true);
        host.send("callNative", "{\"type\":\"SDKLogout\"}");
        // replies() clears as it reads, so each count covers only the replies since the previous
        // call.
        assertEquals(1, countLogoffs(host.replies()));

        EgSDK.invokeLogout();
        host.settle();
        // A logout started from the channel side also produces exactly one SDKLogoff reply.
        assertEquals(1, countLogoffs(host.replies()));

        // Clearing the log limits the check below to the login that follows the logout, which must
        // not go through the plain login path.
        ShadowLog.clear();
        host.send("callNative", LOGIN);
        assertSignInShowing();
        assertFalse("switchLogin, not login", logged("FusionSDK", "FusionSDK login _adapter.login"));
    }

    @Test
    public void emptyAccountFailsAndLoginStartsAgain() {
        host.answerPhoneState(true);
        host.send("callNative", LOGIN);
        Dialog first = ShadowDialog.getLatestDialog();
        host.answerDialog("");

        assertTrue(logged("FUSION LOG", "登录失败, type=2"));
        // A different dialog instance shows that the failure with an empty name opened a fresh
        // sign-in.
        assertTrue(ShadowDialog.getLatestDialog() != first);
        assertSignInShowing();
    }

    @Test
    public void loginRefusedByTheServerReachesTheListener() {
        host.answerPhoneState(true);
        ((BaseAdapter) AdapterManager.getAdapter()).afterLoginSDK(new ApiLoginAccount("nobody", new HashMap<String, String>()));
        host.settle();

        assertTrue(logged("FUSION LOG", "登录失败, type=1,errCode=1001"));
        assertTrue(host.replies().isEmpty());
    }

    @Test
    public void loginBeforeInitWaitsAndLogsInOnceInitSucceeds() {
        // No permission answer yet, so init has not succeeded; the login is held and a waiting
        // toast is shown.
        host.send("callNative", LOGIN);
        assertTrue(ShadowToast.showedToast("正在初始化,请稍候登录..."));
        assertTrue(logged("FusionSDK", "waitForInitSucc _adapter.isSdkInitSucc() = false"));

        host.answerPhoneState(true);
        // Granting the permission finishes init, and the held login then opens the sign-in dialog.
        assertEquals("初始化完成,正在登录...", ShadowToast.getTextOfLatestToast());
        assertSignInShowing();
    }

    private static void assertSignInShowing() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录", shadowOf(dialog).getTitle().toString());
    }

    /**
     * Only AlertDialogs that are still showing count; dismissed ones in the shown list do not.
     */
    private static int signInDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof AlertDialog && dialog.isShowing() ? 1 : 0;
        }
        return count;
    }

    private static int countLogoffs(List<String> replies) {
        int count = 0;
        for (String reply : replies) {
            // An exact string match, so a change in key order or spacing in the reply would fail
            // the count.
            count += reply.equals("{\"type\":\"SDKLogoff\",\"code\":0}") ? 1 : 0;
        }
        return count;
    }
}
