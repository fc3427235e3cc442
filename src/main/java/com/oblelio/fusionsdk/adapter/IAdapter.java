package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;

import org.json.JSONObject;

/**
 * 渠道适配器接口
 */
public interface IAdapter {
    /** 初始化渠道SDK */
    void initSDK(Activity activity);

    /** 登录 */
    void login(Activity activity, String platformName);

    /** 切换账号 */
    void switchLogin(Activity activity, String loginPlatform);

    /** 登出 */
    void logout(Activity activity);

    /** 充值 */
    void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs);

    /** 退出 */
    void exit(Activity activity);

    /** 是否需要显示退出框 */
    boolean isShowExitDialog();

    /** SDK是否初始化成功 */
    boolean isSdkInitSucc();

    /** 是否启用Bugly */
    boolean isUseBugly();

    /** 获取渠道名称 */
    String getSdkName();

    /** 获取融合应用ID */
    int getFsAppID();

    /** 获取SDK参数 */
    String getSdkParam(String key);

    /** 是否debug模式 */
    boolean isDebugMode();

    /** 设置横竖屏 */
    void setIsLandScape(boolean isLandScape);

    /** 是否横屏 */
    boolean isLandScape();

    /** 是否本地登录框 */
    boolean isAdapterLoginDialog();

    /** 是否需要显示用户中心 */
    boolean isShowUserCenter();

    /** 设置Activity */
    void setAppActivity(Activity appActivity);

    /** 获取当前登录账号 */
    String getLoginAccount();

    /** 初始化成功 */
    void afterInitSDK();

    /** 初始化失败 */
    void afterInitSDKFailed(int errorCode, String message);

    /** 注销成功 */
    void afterLogoutSDK();

    /** 注销失败 */
    void afterLogoutSDKFailed(int errorCode, String errorMessage);

    /** 退出成功 */
    void afterExitSDK();

    /** 登录失败 */
    void afterLoginSDKFailed(int errorCode, String errorMessage);

    /** 登录成功 */
    void afterLoginSDK(ApiLoginAccount accountInfo);

    /** 支付成功 */
    void afterPaySDK();

    /** 支付失败 */
    void afterPaySDKFailed(int errorCode, String errorMessage);

    /** 拓展功能结果 */
    void afterExtendSDK(int errorCode, String errorMessage);

    /** 返回支付参数 */
    String getPayTokens();

    /** 是否支持指定方法 */
    boolean isSupportMethod(String methodName);

    /** 调用SDK自定义方法 */
    String callFunction(Activity activity, String methodName, String params);

    /** 调用SDK自定义方法 */
    String callFunction(Activity activity, int functionId, String params);

    /** 获取SDK功能配置信息 */
    String getExtrasConfig(String sFunctionId);

    /** 提交角色数据 */
    void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

    /** 显示悬浮 */
    void showFloatView(Activity activity, boolean isShow);

    /** 查询用户信息 */
    SDKUserInfo queryUserInfo();

    /** 显示用户中心 */
    void showUserCenter(Activity activity, boolean isShow);

    /** onCreate */
    void onCreate(Activity activity);

    /** onStart */
    void onStart(Activity activity);

    /** onRestart */
    void onRestart(Activity activity);

    /** onResume */
    void onResume(Activity activity);

    /** onPause */
    void onPause(Activity activity);

    /** onStop */
    void onStop(Activity activity);

    /** onDestroy */
    void onDestroy(Activity activity);

    /** onSaveInstanceState */
    void onSaveInstanceState(Bundle outState);

    /** onRestoreInstanceState */
    void onRestoreInstanceState(Bundle savedInstanceState);

    /** onActivityResult */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /** onNewIntent */
    void onNewIntent(Intent intent);

    /** onConfigurationChanged */
    void onConfigurationChanged(Configuration newConfig);

    /** onBackPressed */
    void onBackPressed();

    /** 权限申请结果 */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /** onWindowFocusChanged */
    void onWindowFocusChanged(boolean hasFocus);
}
