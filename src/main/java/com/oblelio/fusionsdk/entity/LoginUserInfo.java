/*
 * Immutable result of login verification. JyApiManager builds it from the server's login_account,
 * token, platform_time and platform_uid and hands it to the login callback.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 登录用户信息
 */
public class LoginUserInfo {
    private String loginAccount;
    private String token;
    private String platformTime;
    private String platformUid;

    /**
     * There are no setters, so the four values fixed here stay as given; platformTime is kept as
     * text, not parsed into a time.
     */
    public LoginUserInfo(String loginAccount, String token, String platformTime, String platformUid) {
        this.loginAccount = loginAccount;
        this.token = token;
        this.platformTime = platformTime;
        this.platformUid = platformUid;
    }

    /** 登录账号 */
    public String getLoginAccount() {
        return loginAccount;
    }

    /** 登录令牌 */
    public String getToken() {
        return token;
    }

    /** 平台时间 */
    public String getPlatformTime() {
        return platformTime;
    }

    /** 平台用户ID */
    public String getPlatformUid() {
        return platformUid;
    }

    @Override
    public String toString() {
        return "LoginUserInfo{loginAccount=" + loginAccount + ", token=" + token
                + ", platformTime=" + platformTime + ", platformUid=" + platformUid + "}";
    }
}
