package com.quadavo.mxxy.lqhyzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblelio.fusionsdk.FusionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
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
        List<LoopbackServer.Request> requests = host.server.takeRequests();
        System.out.println(requests);
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
