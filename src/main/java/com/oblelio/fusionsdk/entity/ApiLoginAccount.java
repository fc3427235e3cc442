/*
 * Holds a channel login result: an account name plus key/value extras that JyApiManager sends with
 * login verification.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * 渠道登录账号
 */
public class ApiLoginAccount {
    /** 账号名 */
    public String accountName;

    /** 扩展参数 */
    public Map<String, String> exts;

    public ApiLoginAccount(String accountName, Map<String, String> exts) {
        this.accountName = accountName;
        this.exts = exts;
    }
}
