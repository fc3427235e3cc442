package com.oblelio.fusionsdk.inf;

/**
 * 网络请求回调
 */
public interface JyRequestCallback {
    /** 请求结果 */
    boolean onRequestCallback(int requestType, boolean isSuccess, String responseData);
}
