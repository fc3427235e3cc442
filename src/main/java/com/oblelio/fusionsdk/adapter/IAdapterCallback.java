package com.oblelio.fusionsdk.adapter;

/**
 * 适配器回调
 */
public interface IAdapterCallback {
    /** 回调 */
    void onCallback();
}
