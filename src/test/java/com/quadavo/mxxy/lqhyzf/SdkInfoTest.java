/*
 * Checks the SDKInfo reply against the device values GameHost planted, and checks that the other
 * message types only log. It also checks the property store's rules for keys and values. setUp
 * launches, grants the permission and drains start-up requests, so the empty checks below cover
 * only what this class sends.
 */
package com.quadavo.mxxy.lqhyzf;

import static com.quadavo.mxxy.lqhyzf.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.quanetor.sdk.Sdk;
import com.quanetor.sdklib.BaseSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkInfoTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        host.launch();
        host.answerPhoneState(true);
        host.server.takeRequests();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void sdkInfoAnswersWithThisDeviceAndApp() throws Exception {
        host.send("callNative", "{\"type\":\"SDKInfo\"}");

        List<String> replies = host.replies();
        assertEquals(1, replies.size());
        JSONObject info = new JSONObject(replies.get(0));
        assertEquals("SDKInfo", info.getString("type"));
        assertEquals(0, info.getInt("code"));
        assertEquals(Build.MODEL, info.getString("DEVICE_MODEL"));
        assertEquals(Build.VERSION.RELEASE, info.getString("DEVICE_VERSION"));
        // The same Android id that GameHost's constructor writes into secure settings.
        assertEquals("5e1f0c3a9b7d2468", info.getString("DEVICE_ID"));
        assertEquals(32, info.getString("DEVICE_CPID").length());
        // The memory values come back as decimal strings: "4294967296" for total and "1610612736"
        // for available.
        assertEquals(String.valueOf(4L << 30), info.getString("TOTAL_MEM"));
        assertEquals(String.valueOf(3L << 29), info.getString("AVAIL_MEM"));
        assertEquals("1.0", info.getString("APP_VERSION"));
        assertEquals("easygame", info.getString("DEV_CHANNEL_NAME"));
        assertEquals("0", info.getString("DEV_HIDE_GAME_VER"));
    }

    @Test
    public void otherMessagesAreOnlyLogged() {
        String[] types = {"SDKCheckMobile", "SDKMobileCode", "SDKBindMobile", "SDKCommonHandle", "SDKRealNameInfo",
                "SDKOpenRealName", "SDKUnknown"};
        for (String type : types) {
            // Every listed type, known or not, gets a mobile field; none of them may reply to the
            // script or reach the server.
            host.send("callNative", "{\"type\":\"" + type + "\",\"mobile\":\"13800000000\"}");
        }
        host.send("callNative", "not json");

        assertTrue(logged("DevSdk", "SDKCheckMobile:"));
        assertTrue(logged("DevSdk", "SDKBindMobile:"));
        // A message that is not JSON is logged as it is under the launcher's tag.
        assertTrue(logged("Egret Launcher", "not json"));
        assertTrue(host.replies().isEmpty());
        assertTrue(host.server.takeRequests().isEmpty());
    }

    @Test
    public void propertiesRejectEmptyKeysAndNullValues() {
        BaseSdk sdk = Sdk.GetSdk();
        // An empty or null key and a null value each throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> sdk.SetPropertie("", "v"));
        assertThrows(IllegalArgumentException.class, () -> sdk.SetPropertie(null, "v"));
        assertThrows(IllegalArgumentException.class, () -> sdk.SetPropertie("k", null));

        // The stored Integer reads back both as is and as the string "42", through the instance
        // and through the static Sdk methods, which share one store.
        sdk.SetPropertie("k", 42);
        assertEquals(42, sdk.GetPropertie("k"));
        assertEquals("42", sdk.GetPropertieStr("k"));
        assertEquals(42, Sdk.GetPropertie("k"));
        assertEquals("42", Sdk.GetPropertieStr("k"));
        // Missing or null keys read as null from GetPropertie and as "" from GetPropertieStr.
        assertEquals(null, sdk.GetPropertie(""));
        assertEquals("", sdk.GetPropertieStr(null));
        assertFalse(sdk.GetPropertieStr(BaseSdk.DEVICE_MODEL).isEmpty());
    }
}
