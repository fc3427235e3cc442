/*
 * Sends SDKPay and SDKUploadRoleInfo messages built from complete JSON templates. It checks what
 * reaches the channel SDK log, the component log, the local pay params and the script's replies.
 * setUp sets is_sandbox before launch, grants the permission and drains start-up replies, so each
 * test sees only what its own messages cause.
 */
package com.quadavo.mxxy.lqhyzf;

import static com.quadavo.mxxy.lqhyzf.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayAndRoleTest {
    private GameHost host;

    @Before
    public void setUp() throws Exception {
        host = new GameHost();
        host.config("is_sandbox", "1");
        host.launch();
        host.answerPhoneState(true);
        // Called only to discard replies left over from start-up.
        host.replies();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Builds a complete pay message; tests remove or change one field to make a bad one. An amount
     * of 600 shows up as price=6 in the channel log, while 50 is refused.
     */
    static JSONObject pay(int amount) throws Exception {
        return new JSONObject().put("type", "SDKPay").put("serverId", "1").put("serverName", "S1")
                .put("roleName", "hero").put("roleId", "r1").put("roleLevel", "10").put("vip", "2")
                .put("balance", "100").put("amount", amount).put("exchange", 100).put("productId", "p1")
                .put("gameOrderId", "g1").put("body", "60元宝").put("rechargeType", 1).put("partyName", "guild")
                .put("createTime", 1700000000L).put("trdOrderId", "fs123").put("appExtInfo", "x");
    }

    /**
     * Builds a complete role report; typeId picks which channel and stat calls follow.
     */
    static JSONObject role(int typeId) throws Exception {
        return new JSONObject().put("type", "SDKUploadRoleInfo").put("typeId", typeId).put("roleId", "r1")
                .put("roleName", "hero").put("roleLevel", "10").put("serverId", "1").put("serverName", "S1")
                .put("balance", "0").put("vip", "2").put("partyId", "9").put("partyName", "guild")
                .put("createTime", "1700000000").put("fc", "1234").put("upgradeTime", "1700000100");
    }

    @Test
    public void payReachesTheChannelAndStaysUnpaid() throws Exception {
        host.send("callNative", pay(600).toString());

        assertTrue(logged("EgSDK", "invokePay PayInfo{price=6, priceUnit=0, orderId=fs123, serverId=1, serverName=S1, "
                + "roleId=r1, roleName=hero, roleLevel=10, ext1=fs123____x, ext2=ext2}"));
        assertTrue(logged("EgSDK", "not paid"));
        // The channel reports the order as not paid, and no reply goes back to the script.
        assertTrue(host.replies().isEmpty());
        assertTrue(logged("FusionSDK", "ThirdComponentsUtil pay channelTag = easygame"));
        // The "1" passed to config in setUp is kept as the number 1 in the saved pay params.
        assertEquals(1, FsLocalSaveHelper.getInstance().getFsPayParams().getIsSandbox());
    }

    @Test
    public void payUnderOneYuanIsRefused() throws Exception {
        host.send("callNative", pay(50).toString());

        assertEquals("至少充值一元", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("EgSDK", "invokePay"));
    }

    @Test
    public void badPayMessagesStartNoPay() throws Exception {
        JSONObject missing = pay(600);
        missing.remove("vip");
        host.send("callNative", missing.toString());
        // A missing vip and a zero exchange each stop the pay before the channel is called.
        host.send("callNative", pay(600).put("exchange", 0).toString());

        assertFalse(logged("EgSDK", "invokePay"));
    }

    @Test
    public void roleReportsMapTypeIdToDataType() throws Exception {
        String roleInfo = "RoleInfo{roleId=r1, roleName=hero, roleLevel=10, serverId=1, serverName=S1}";
        host.send("callNative", role(1).toString());
        // typeId 1 reaches the channel as onEnterGame, is recorded as a login stat and sets
        // isInTheGame.
        assertTrue(logged("EgSDK", "onEnterGame " + roleInfo));
        assertTrue(logged("FusionSDK", "statLoginRole"));
        assertTrue(logged("FusionSDK", "gameName=lqhyzf"));
        assertTrue(FusionSdkUtils.isInTheGame);

        // Clearing the log lets the check below show that typeId 2 produces only the create-role
        // stat and nothing in the EgSDK log.
        ShadowLog.clear();
        host.send("callNative", role(2).toString());
        assertTrue(logged("FusionSDK", "statCreateRole"));
        assertTrue(ShadowLog.getLogsForTag("EgSDK").isEmpty());

        host.send("callNative", role(3).toString());
        assertTrue(logged("EgSDK", "onRoleInfoChange " + roleInfo));

        ShadowLog.clear();
        // A non-numeric roleLevel stops the report before both the channel and the components.
        host.send("callNative", role(1).put("roleLevel", "ten").toString());
        assertTrue(ShadowLog.getLogsForTag("EgSDK").isEmpty());
        assertFalse(logged("FusionSDK", "ThirdComponentsUtil submitGameRoleInfo"));
    }
}
