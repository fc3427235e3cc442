/*
 * Starts a channel payment. fusionSdkPay copies the game's FsPayParams into an FsOrderInfo, logs
 * it, parses jsPayArgs into JSON and calls pay on the adapter returned by AdapterManager.
 * createManagement keeps one shared instance and refreshes its activity on every call.
 * fusionSdkPay falls back to that stored activity when it is given null, so createManagement must
 * have run first for that case.
 */
package com.oblelio.fusionsdk.fspyment;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

/**
 * 融合支付:由游戏的支付参数生成订单,交给渠道适配器支付
 */
public class PayManagement {
    private static PayManagement management = null;

    private Activity activity;

    private PayManagement(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建支付管理,保存当前activity
     */
    public static PayManagement createManagement(Activity activity) {
        if (management == null) {
            management = new PayManagement(activity);
        }
        // Runs even when the instance already exists, so the latest Activity replaces the one
        // stored at creation.
        management.activity = activity;
        return management;
    }

    /**
     * 融合支付:payCallType为2时使用游戏传入的融合订单号
     */
    public static void fusionSdkPay(Activity activity, String sdkName, FsPayParams payParams, GameRoleInfo roleInfo) {
        FsOrderInfo orderInfo = new FsOrderInfo();
        orderInfo.setFsBillNo(payParams.getFsBillNo());
        orderInfo.setCpOrderId(payParams.getCpOrderId());
        orderInfo.setPayMoney(payParams.getPayMoney());
        orderInfo.setGoodsId(payParams.getGoodsId());
        orderInfo.setGoodsName(payParams.getGoodsName());
        orderInfo.setGoodsDesc(payParams.getGoodsDesc());
        orderInfo.setCpExt(payParams.getCpExt());
        orderInfo.setPayCallType(payParams.getPayCallType());
        orderInfo.setIsSandbox(payParams.getIsSandbox());
        JyLog.i("PayManagement fusionSdkPay sdkName = " + sdkName + ", " + orderInfo);
        try {
            IAdapter adapter = AdapterManager.getAdapter();
            // Any exception here, from the adapter lookup, JSON parsing or pay itself, is logged
            // and swallowed, so this method gives the game no failure callback.
            adapter.pay(activity == null ? management.activity : activity, orderInfo, roleInfo, new JSONObject(payParams.getJsPayArgs()));
        } catch (Exception e) {
            JyLog.e("fusionSdkPay exception=" + e.getMessage(), e);
        }
    }
}
