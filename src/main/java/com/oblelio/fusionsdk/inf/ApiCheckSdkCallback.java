package com.oblelio.fusionsdk.inf;

/**
 * 查询SDK权限回调
 */
public interface ApiCheckSdkCallback {
    /** 服务器返回结果 */
    void onCheckSdkCallback(boolean isSuccess, String result);
}
