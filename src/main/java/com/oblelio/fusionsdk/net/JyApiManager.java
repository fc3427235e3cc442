/*
 * Sends requests to the SDK server. Each public call builds a parameter map; post encodes it,
 * appends the path to JyMiYue.FS_SDK_URL and runs JyNetUtil.postRequest on a new thread. Login and
 * SDK-check results are re-posted through uiHandler so their callbacks run on the UI thread; pay
 * notify and activation pass no callback. callFsExtInfoRequest sends a GET with its parameters in
 * the query string instead.
 */
package com.oblelio.fusionsdk.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 融合服务器接口:请求在后台线程通过JyNetUtil发出,结果回到UI线程.
 * 服务器返回JSON: {"code":0,"msg":"...","data":{...}},code为0表示成功
 */
public class JyApiManager {
    /**
     * Request type ids passed to JyNetUtil along with each request.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_PAY_NOTIFY = 2;
    public static final int REQUEST_CHECK_SDK = 3;
    public static final int REQUEST_EXT_INFO = 4;
    public static final int REQUEST_ACTIVATION = 5;

    private static JyApiManager instance = null;

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whatever thread delivered
     * the network result.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static JyApiManager getInstance() {
        if (instance == null) {
            instance = new JyApiManager();
        }
        return instance;
    }

    /**
     * 登录验证:成功时保存登录账号和扩展参数并回调,失败时通知游戏监听器onLoginFailed
     */
    public void callLoginAccount(Activity activity, String sdkName, final String platformName, final ApiLoginAccount accountInfo, final ApiLoginAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        if (accountInfo.exts != null) {
            // The extras go in first, so the fixed keys below win on a collision: an extra named
            // account is replaced by accountInfo.accountName.
            params.putAll(accountInfo.exts);
        }
        params.put("sdk_name", sdkName);
        params.put("platform", platformName);
        params.put("account", accountInfo.accountName);
        post("api/login", params, REQUEST_LOGIN, new JyRequestCallback() {
            @Override
            public boolean onRequestCallback(int requestType, boolean isSuccess, String responseData) {
                // These defaults cover a transport failure: code stays -1 and msg is the raw
                // response text.
                int code = -1;
                String msg = responseData;
                LoginUserInfo loginUser = null;
                if (isSuccess) {
                    try {
                        JSONObject answer = new JSONObject(responseData);
                        code = answer.optInt("code", -1);
                        msg = answer.optString("msg");
                        // A non-zero code means the server refused; loginUser stays null and the
                        // server's own values are reported, e.g. {"code":3,"msg":"x"} reports 3
                        // and x.
                        if (code == 0) {
                            JSONObject data = answer.getJSONObject("data");
                            // getString throws if any of the four keys is absent, and the catch
                            // turns that into code -1 with the exception message.
                            loginUser = new LoginUserInfo(data.getString("login_account"), data.getString("token"), data.getString("platform_time"), data.getString("platform_uid"));
                        }
                    } catch (Exception e) {
                        JyLog.e("callLoginAccount answer error:" + e.getMessage(), e);
                        code = -1;
                        msg = e.getMessage();
                    }
                }
                // Copied to final locals because the anonymous Runnable cannot capture variables
                // that are reassigned.
                final LoginUserInfo result = loginUser;
                final int errCode = code;
                final String errMsg = msg;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // Saved on the UI thread before the callback runs, so the callback
                            // already sees the new account and extras.
                            FsLocalSaveHelper.getInstance().setLoginAccount(result.getLoginAccount());
                            FsLocalSaveHelper.getInstance().setFsLoginExts(accountInfo.exts);
                            callback.onLoginAccountCallback(result);
                        } else {
                            JyLog.e("callLoginAccount failed code = " + errCode + ", msg = " + errMsg);
                            FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
                            if (fsListener != null) {
                                // Type 1 is the value FusionErrType labels as the fusion SDK,
                                // which marks this failure as coming from this layer rather than
                                // the channel.
                                fsListener.onLoginFailed(platformName, 1, errCode, errMsg);
                            }
                        }
                    }
                });
                // Reports whether verification produced a user; at this point the UI-thread work
                // is only queued.
                return result != null;
            }
        });
    }

    /**
     * 支付结果通知:订单和渠道回调数据,带上支付扩展参数
     */
    public void callPayNotify(Activity activity, String sdkName, FsOrderInfo orderInfo, String notifyData) {
        Map<String, String> params = new HashMap<String, String>();
        // Payment extras go in first, so sdk_name, fs_bill_no, cp_order_id, pay_money and
        // notify_data always carry the order's values.
        Map<String, String> payExts = FsLocalSaveHelper.getInstance().getFsPayExts();
        if (payExts != null) {
            params.putAll(payExts);
        }
        params.put("sdk_name", sdkName);
        params.put("fs_bill_no", orderInfo.getFsBillNo());
        params.put("cp_order_id", orderInfo.getCpOrderId());
        // String.valueOf on a double, so 6 is sent as "6.0" and 0.1 as "0.1".
        params.put("pay_money", String.valueOf(orderInfo.getPayMoney()));
        params.put("notify_data", notifyData);
        post("api/pay_notify", params, REQUEST_PAY_NOTIFY, null);
    }

    /**
     * 查询SDK权限,服务器的回答交给回调
     */
    public void callCheckSdk(Activity activity, Map<String, String> params, final ApiCheckSdkCallback callback) {
        post("api/check_sdk", params, REQUEST_CHECK_SDK, new JyRequestCallback() {
            @Override
            public boolean onRequestCallback(int requestType, final boolean isSuccess, final String responseData) {
                // Passes the raw success flag and body on untouched; unlike login, no JSON code
                // check happens here.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCheckSdkCallback(isSuccess, responseData);
                    }
                });
                return isSuccess;
            }
        });
    }

    /**
     * 请求SDK扩展信息(GET),回调直接交给JyNetUtil
     */
    public void callFsExtInfoRequest(Activity activity, final JyRequestCallback callback) {
        // The query string is built on the calling thread; if sdk_name is not configured it is
        // sent as the text "null".
        final String url = JyMiYue.FS_SDK_URL + "api/ext_info?" + JyUtil.encodeParams(extInfoParams());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback goes to JyNetUtil without a uiHandler post, so it runs on whatever
                // thread JyNetUtil calls it from.
                JyNetUtil.getRequest(url, callback, REQUEST_EXT_INFO);
            }
        }).start();
    }

    private Map<String, String> extInfoParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fs_app_id", String.valueOf(FusionConfigHelper.getInstance().getFsAppID()));
        params.put("sdk_name", String.valueOf(FusionConfigHelper.getInstance().getSdkName()));
        return params;
    }

    /**
     * 激活上报
     */
    public void callActivation(Map<String, String> params) {
        post("api/activation", params, REQUEST_ACTIVATION, null);
    }

    private void post(final String path, Map<String, String> params, final int requestType, final JyRequestCallback callback) {
        final String url = JyMiYue.FS_SDK_URL + path;
        // Encoded before the thread starts, so later changes to the caller's map do not affect
        // this request.
        final String body = JyUtil.encodeParams(params);
        // Each request gets its own thread with no queue, so concurrent requests can finish in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = JyNetUtil.postRequest(url, callback, requestType, body);
                JyLog.i("JyApiManager " + path + " -> " + result);
            }
        }).start();
    }
}
