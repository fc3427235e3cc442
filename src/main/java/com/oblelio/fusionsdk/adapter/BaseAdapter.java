/*
 * Shared state and default behavior for channel adapters. initSDK, login, logout, pay and exit are
 * left to subclasses, which report outcomes through the after* methods here. Those methods pass
 * the results on to the game's FsListener held by FsLocalSaveHelper. Configuration reads go to
 * FusionConfigHelper, login and payment notifications go to JyApiManager, and the start, resume,
 * pause, stop and destroy hooks go to ThirdComponentsUtil for statistics. setAppActivity must be
 * called before callbacks that use the stored activity, such as logout results posted to its UI
 * thread and the statistics call after init succeeds.
 */
package com.oblelio.fusionsdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiCheckSdkCallback;
import com.oblelio.fusionsdk.inf.ApiLoginAccountCallback;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.ThirdComponentsUtil;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;

import java.util.Map;

@SuppressLint("DefaultLocale")
public abstract class BaseAdapter implements IAdapter {

    //Activity
    private Activity _appActivity = null;

    //是否横屏
    private boolean _isLandScape = true;

    //是否本地登录框
    private boolean _isAdapterLoginDialog = false;

    //SDK是否初始化成功
    private boolean _isSdkInitSucc = false;

    //是否启用Bugly统计 默认使用
    private boolean _isUseBugly = true;

    public String getAppName(Activity appActivity) {
        String appName = JyUtil.getAppName(appActivity, appActivity.getPackageName());
        return appName;
    }

    @Override
    public boolean isSdkInitSucc() {
        // Set only by the private afterInitSDK, and only when an FsListener is registered, so it
        // stays false after a successful init when no listener has been set.
        return _isSdkInitSucc;
    }

    @Override
    public boolean isUseBugly() {
        return _isUseBugly;
    }

    public void setIsUserBugly(boolean isUseBugly) {
        _isUseBugly = isUseBugly;
    }

    @Override
    public String getSdkName() {
        String sdkName = FusionConfigHelper.getInstance().getSdkName();
        return sdkName;
    }

    @Override
    public int getFsAppID() {
        return FusionConfigHelper.getInstance().getFsAppID();
    }

    @Override
    public String getSdkParam(String key) {
        String value = FusionConfigHelper.getInstance().getSdkParam(key);
        return value;
    }

    @Override
    public boolean isDebugMode() {
        String isDebugStr = this.getSdkParam("is_debug");
        // The match ignores case, so "TRUE" or "True" turn debug mode on; a missing param or any
        // other value, including "1", means false.
        return isDebugStr != null && isDebugStr.toLowerCase().equals("true");
    }

    @Override
    public void setIsLandScape(boolean isLandScape) {
        _isLandScape = isLandScape;
    }

    @Override
    public boolean isLandScape() {
        return _isLandScape;
    }

    @Override
    public boolean isAdapterLoginDialog() {
        return _isAdapterLoginDialog;
    }

    @Override
    public boolean isShowUserCenter() {
        return false;
    }

    public void setIsAdapterLoginDialog(boolean isAdapterLoginDialog) {
        _isAdapterLoginDialog = isAdapterLoginDialog;
    }



    @Override
    public void setAppActivity(Activity appActivity) {
        _appActivity = appActivity;
    }

    public Activity getAppActivity() {
        return _appActivity;
    }

    /**
     * 获取当前登录账号
     *
     * @return 当前账号
     */
    @Override
    public String getLoginAccount() {
        return FsLocalSaveHelper.getInstance().getLoginAccount();
    }

    //==============================================================================================
    //SDK调用服务器接口的实现
    //==============================================================================================

    /**
     * 查询SDK权限接口适配SDK
     *
     * @param activity         activity对象
     * @param params           参数
     * @param apiCheckCallback 结果回调
     */
    public void callCheckSdk(Activity activity, Map<String, String> params, ApiCheckSdkCallback apiCheckCallback) {
        JyApiManager.getInstance().callCheckSdk(activity, params, apiCheckCallback);
    }

    /**
     * Login and pay extras live in FsLocalSaveHelper, so values an adapter reads or writes here
     * are the same ones the rest of the SDK sees.
     */
    public Map<String, String> getFsLoginExts() {
        return FsLocalSaveHelper.getInstance().getFsLoginExts();
    }

    public void setFsPayExts(Map<String, String> fsPayExts) {
        FsLocalSaveHelper.getInstance().setFsPayExts(fsPayExts);
    }

    //==============================================================================================
    //SDK 内置方法的实现
    //==============================================================================================
    //SDK 内置方法的实现 - 登录
    @Override
    public void switchLogin(Activity activity, String loginPlatform) {
        // By default, switching accounts is a plain login on the requested platform; subclasses
        // override login to change what happens.
        this.login(activity, loginPlatform);
    }

    //==============================================================================================
    //SDK 回调游戏接口的实现
    //==============================================================================================
    /**
     * SDK初始化成功是调用
     */
    @Override
    public void afterInitSDK() {
        // The zero code and empty message fill the failure parameters; the success branch never
        // passes them to the listener.
        this.afterInitSDK(true, 0, "");
    }

    @Override
    public void afterInitSDKFailed(int errorCode, String message) {
        this.afterInitSDK(false, errorCode, message);
    }

    /**
     * SDK初始化结果
     *
     * @param isInitSucc   是否初始化成功
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    private void afterInitSDK(boolean isInitSucc, int errorCode, String errorMessage) {
        JyLog.i("afterInitSDK,isInitSuccess=" + isInitSucc);
        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        // With no listener registered, nothing happens at all, and the init state is not recorded
        // either.
        if (fsListener != null) {
            if (isInitSucc) {
                _isSdkInitSucc = true;
                // The game is notified first; statistics are then initialised with the stored
                // activity, so setAppActivity must already have been called.
                fsListener.onInitSuccess();

                //调用统计初始化
                FusionSDK.getInstance().onInitSuccess(_appActivity);

            } else {
                _isSdkInitSucc = false;
                // The leading 2 is the same value this class passes to the logout, login and pay
                // failure callbacks.
                fsListener.onInitFailed(2, errorCode,errorMessage);
            }
        }
    }

    /**
     * SDK注销时调用
     */
    @Override
    public void afterLogoutSDK() {
        this.afterLogoutSDK(true, 0, "");
    }

    @Override
    public void afterLogoutSDKFailed(int errorCode, String errorMessage) {
        this.afterLogoutSDK(false, errorCode, errorMessage);
    }

    /**
     * SDK注销结果
     *
     * @param isSuccess    是否注销成功
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    private void afterLogoutSDK(final boolean isSuccess, final int errorCode, final String errorMessage) {
        JyLog.i("afterLogoutSDK,isSuccess=" + isSuccess);
        final FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        if (fsListener != null) {
            // Waits 500 ms on a worker thread and then delivers the result on the stored
            // activity's UI thread, so the listener is always called after this method has
            // returned.
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        _appActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    // The session is marked logged out before the listener is
                                    // notified, so the listener already sees the new state.
                                    FsLocalSaveHelper.getInstance().setLogoutState(true);
                                    fsListener.onLogoutSuccess();
                                } else {
                                    fsListener.onLogoutFailed(2, errorCode,errorMessage);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        // If the sleep is interrupted, neither the logout state nor the listener
                        // is updated.
                        e.printStackTrace();
                    }
                }
            });
            th.start();
        }
    }

    /**
     * SDK退出时调用
     */
    @Override
    public void afterExitSDK() {
        JyLog.i("afterExitSDK");
        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        if (fsListener != null) {
            fsListener.onExitSuccess();
        }
    }

    /**
     * SDK登录失败时调用
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    @Override
    public void afterLoginSDKFailed(int errorCode, String errorMessage) {
        JyLog.i("afterLoginSDKFailed");
        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        // This callback receives no platform, so the one stored in FsLocalSaveHelper is reported.
        String loginPlatform = FsLocalSaveHelper.getInstance().getLoginPlatform();
        if (fsListener != null) {
            fsListener.onLoginFailed(loginPlatform,2, errorCode,errorMessage);
        }
    }

    /**
     * SDK登录成功时调用
     *
     * @param accountInfo 用户账号信息
     */
    @Override
    public void afterLoginSDK(final ApiLoginAccount accountInfo) {
        String sdkName = FusionConfigHelper.getInstance().getSdkName();
        // Passes the configured SDK name as the platform name and no completion callback.
        afterLoginSDK(this._appActivity, accountInfo, sdkName, null);
    }

    /**
     * SDK登录成功时调用
     *
     * @param accountInfo      用户账号信息
     * @param platformName     第三方平台名称
     * @param adapterCallback  回调
     */
    public void afterLoginSDK(final Activity activity, final ApiLoginAccount accountInfo, final String platformName, final IAdapterCallback adapterCallback) {
        JyLog.i("afterLoginSDK");
        //保存登录结果.
        FsLocalSaveHelper.getInstance().setSdkUserLoginRet(accountInfo);
        // The login result and the cleared logout flag are stored before the server request
        // starts.
        FsLocalSaveHelper.getInstance().setLogoutState(false);

        String sdkName = this.getSdkName();
        // The game hears of success only from this server callback, with the LoginUserInfo it
        // returns, not directly from the channel SDK result.
        JyApiManager.getInstance().callLoginAccount(activity, sdkName, platformName, accountInfo, new ApiLoginAccountCallback() {
            @Override
            public void onLoginAccountCallback(LoginUserInfo loginUser) {
                FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
                if (fsListener != null) {
                    JyLog.i("loginUser = " + loginUser.toString());
                    fsListener.onLoginSuccess(platformName,loginUser);
                    // adapterCallback runs only when a listener exists, and only after
                    // onLoginSuccess.
                    if (adapterCallback != null) {
                        adapterCallback.onCallback();
                    }
                }
                // Login statistics are sent whether or not a listener is registered.
                ThirdSdkUtil.getInstance().statLoginAccount(activity, platformName, accountInfo.accountName);
            }
        });
    }

    //==============================================================================================
    //SDK回调Pay接口
    //==============================================================================================
    /**
     * SDK支付成功时调用
     */
    @Override
    public void afterPaySDK() {
        // The listener is called first. Payment statistics then use the pay params stored in
        // FsLocalSaveHelper, and the failure path sends no statistics.
        this.afterPaySDK(true, 0, "");
        //第三方统计
        ThirdComponentsUtil.getInstance().onPaySuccess(_appActivity, FsLocalSaveHelper.getInstance().getFsPayParams());
    }

    @Override
    public void afterPaySDKFailed(int errorCode, String errorMessage) {
        this.afterPaySDK(false, errorCode, errorMessage);
    }

    /**
     * SDK支付结果
     *
     * @param isPaySucc 是否支付成功
     * @param errorMsg  错误信息
     */
    private void afterPaySDK(boolean isPaySucc, int errorCode, String errorMsg) {
        JyLog.i("afterPaySDK,isPaySuccess=" + isPaySucc);
        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        if (fsListener != null) {
            if (isPaySucc) {
                fsListener.onPaySuccess();

            } else {
                fsListener.onPayFailed(2, errorCode, errorMsg);
            }
        } else {
            // Without a listener the payment result is only logged, not kept for later delivery.
            JyLog.e("afterPaySDK，未设置SDK支付监听器,无法回调支付结果");
        }
    }

    /**
     * 支付充值接口通知(SDK上报服务器充值结果)
     *
     * @param activity    适配SDK activity对象
     * @param orderInfo   订单信息
     * @param notifyData  通知参数:来自SDK的回调结果
     */
    public void afterPayNotify(final Activity activity, final FsOrderInfo orderInfo, String notifyData) {
        JyLog.i("afterPayNotify");
        final String sdkName = FusionConfigHelper.getInstance().getSdkName();
        // Sends the channel's raw notify data with the order to the server; the game listener is
        // not called from here.
        JyApiManager.getInstance().callPayNotify(activity , sdkName,orderInfo, notifyData);
    }

    /**
     * 拓展功能结果
     * @param errorCode 错误码
     * @param errorMessage  错误信息
     */
    @Override
    public void afterExtendSDK(int errorCode,String errorMessage) {
        JyLog.i("afterExtendSDK");

        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
        if (fsListener != null) {
            fsListener.onExtendResult(errorCode,errorMessage);
        }
    }

    //返回支付参数
    @Override
    public String getPayTokens() {
        // Returns an empty string rather than null when a subclass has no pay tokens.
        return "";
    }

    //==============================================================================================
    //JS调用SDK
    //==============================================================================================
    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public String callFunction(Activity activity, String methodName, String params) {
        return null;
    }

    @Override
    public String callFunction(Activity activity,int functionId, String params) {
        return null;
    }

    @Override
    public String getExtrasConfig(String sFunctionId) {
        //拓展功能类型2:请求扩展信息并回调拓展功能结果
        if (sFunctionId.equals(FusionExtendListenerType.getDesc(2))) {
            // Only extension type 2 starts a request. Its response body goes to afterExtendSDK as
            // the message with code 2, and isSuccess is not checked. Every type returns null at
            // once, before any response arrives.
            JyApiManager.getInstance().callFsExtInfoRequest(this._appActivity, new JyRequestCallback() {
                @Override
                public boolean onRequestCallback(int requestType, boolean isSuccess, String responseData) {
                    afterExtendSDK(2, responseData);
                    return false;
                }
            });
        }
        return null;
    }

    //==============================================================================================
    //FS 调用渠道SDK
    //==============================================================================================
    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {

    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {

    }

    @Override
    public SDKUserInfo queryUserInfo() {
        return null;
    }

    @Override
    public void showUserCenter(Activity activity, boolean isShow) {}

    //==============================================================================================
    //FS 调用渠道SDK(监听部分)
    //==============================================================================================
    @Override
    public void onCreate(Activity activity) {
    }

    /**
     * The start, resume, pause, stop and destroy hooks feed statistics, so subclasses that
     * override them call super to keep those calls running.
     */
    @Override
    public void onStart(Activity activity) {
        //第三方统计
        ThirdComponentsUtil.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        //第三方统计
        ThirdComponentsUtil.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        //第三方统计
        ThirdComponentsUtil.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        //第三方统计
        ThirdComponentsUtil.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        //第三方统计
        ThirdComponentsUtil.getInstance().onDestroy(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
