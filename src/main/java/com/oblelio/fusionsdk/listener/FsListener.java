package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * 融合SDK回调监听
 */
public interface FsListener {
    /** 初始化成功 */
    void onInitSuccess();

    /** 初始化失败 */
    void onInitFailed(int type, int errCode, String errMsg);

    /** 登录成功 */
    void onLoginSuccess(String platformName, LoginUserInfo loginUserInfo);

    /** 登录失败 */
    void onLoginFailed(String platformName, int type, int errCode, String errMsg);

    /** 注销成功 */
    void onLogoutSuccess();

    /** 注销失败 */
    void onLogoutFailed(int type, int errCode, String errMsg);

    /** 支付成功 */
    void onPaySuccess();

    /** 支付失败 */
    void onPayFailed(int type, int errCode, String errMsg);

    /** 退出成功 */
    void onExitSuccess();

    /** 拓展功能结果 */
    void onExtendResult(int type, String msg);
}
