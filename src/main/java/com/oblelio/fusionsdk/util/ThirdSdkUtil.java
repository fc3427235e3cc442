/*
 * A lazily created singleton for statistics events. init saves a channel tag, and each stat method
 * writes one log line with that tag plus the account or role fields it receives; before init the
 * tag prints as null.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * 第三方统计:没有接入第三方统计SDK,每个事件带字段记入日志
 */
public class ThirdSdkUtil {
    private static ThirdSdkUtil instance = null;

    private String channelTag = null;

    public static ThirdSdkUtil getInstance() {
        // The first call builds the instance and later calls return the same object, so the tag
        // saved by init is seen by every later caller.
        if (instance == null) {
            instance = new ThirdSdkUtil();
        }
        return instance;
    }

    /**
     * 初始化统计,保存渠道标识
     */
    public void init(Activity activity, String channelTag) {
        this.channelTag = channelTag;
        JyLog.i("ThirdSdkUtil init channelTag = " + channelTag);
    }

    /**
     * 统计账号登录
     */
    public void statLoginAccount(Activity activity, String platformName, String accountName) {
        JyLog.i("ThirdSdkUtil statLoginAccount channelTag = " + channelTag + ", platform = " + platformName + ", account = " + accountName);
    }

    /**
     * 统计创建角色
     */
    public void statCreateRole(Activity activity, GameRoleInfo roleInfo) {
        JyLog.i("ThirdSdkUtil statCreateRole channelTag = " + channelTag + ", " + roleInfo);
    }

    /**
     * 统计角色登录
     */
    public void statLoginRole(Activity activity, GameRoleInfo roleInfo) {
        JyLog.i("ThirdSdkUtil statLoginRole channelTag = " + channelTag + ", " + roleInfo);
    }
}
