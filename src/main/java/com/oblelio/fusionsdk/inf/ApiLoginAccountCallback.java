package com.oblelio.fusionsdk.inf;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * 登录验证回调
 */
public interface ApiLoginAccountCallback {
    /** 登录验证结果 */
    void onLoginAccountCallback(LoginUserInfo loginUser);
}
