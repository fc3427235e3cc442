/*
 * Robolectric tests of the exit and restart dialogs. Each test launches the game through GameHost
 * with the phone-state permission granted, then sends an exit message or presses back. It checks
 * the channel's log line and the newest alert dialog.
 */
package com.quadavo.mxxy.lqhyzf;

import static com.quadavo.mxxy.lqhyzf.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;

import com.oblelio.fusionsdk.FusionActivitySDK;
import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.adapter.SDKeasygameAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        host.launch();
        host.answerPhoneState(true);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void exitShowsTheChannelDialogWithTheLastRole() throws Exception {
        // A role is sent first so the exit call carries it, and the log must show its id, name,
        // level and server.
        host.send("callNative", PayAndRoleTest.role(3).toString());
        host.send("callNative", "{\"type\":\"SDKExitGameDlg\"}");

        assertTrue(logged("EgSDK", "invokeExit RoleInfo{roleId=r1, roleName=hero, roleLevel=10, serverId=1, serverName=S1}"));
        assertDialog("退出游戏");
    }

    @Test
    public void backKeyIsConsumedAndShowsTheExitDialog() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returning true means the key was consumed and the activity must not finish;
        // with no role sent, the exit call logs a null role id.
        assertTrue(host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        host.settle();

        assertFalse(host.activity.isFinishing());
        assertTrue(logged("EgSDK", "invokeExit RoleInfo{roleId=null"));
        assertDialog("退出游戏");
    }

    /** A channel without an exit dialog of its own. */
    static class NoExitDialogAdapter extends SDKeasygameAdapter {
        @Override
        public boolean isShowExitDialog() {
            return false;
        }
    }

    @Test
    public void channelWithoutExitDialogGetsTheGamesDialog() throws Exception {
        // The field is declared on FusionActivitySDK and set on the FusionSDK singleton, so the
        // next exit message sees a channel that has no exit dialog of its own.
        Field adapter = FusionActivitySDK.class.getDeclaredField("_adapter");
        adapter.setAccessible(true);
        adapter.set(FusionSDK.getInstance(), new NoExitDialogAdapter());

        host.send("callNative", "{\"type\":\"SDKExitGameDlg\"}");
        AlertDialog dialog = assertDialog("退出游戏");
        // In the game's own dialog the negative button carries the confirm label; the positive
        // button only closes it, and no channel exit call is logged.
        assertEquals("确定", dialog.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(dialog.isShowing());
        assertFalse(logged("EgSDK", "invokeExit"));

        // Calling exitSDK on its own afterwards shows the game's confirmation message.
        FusionSdkUtils.exitSDK();
        host.settle();
        assertEquals("你确定退出游戏吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void resetShowsTheRestartDialog() {
        host.send("callNative", "{\"type\":\"SDKResetGameDlg\"}");
        AlertDialog dialog = assertDialog("重启游戏");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(dialog.isShowing());
    }

    /**
     * The newest alert dialog must be showing and carry the given title; it is returned so callers
     * can check its buttons.
     */
    private static AlertDialog assertDialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }
}
