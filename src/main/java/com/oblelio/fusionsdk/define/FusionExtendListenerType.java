/*
 * Maps an extension result type to a key string; only type 2 is recognised.
 */
package com.oblelio.fusionsdk.define;

/**
 * 拓展功能类型
 */
public class FusionExtendListenerType {
    /** 类型描述: 2为SDK功能配置信息 */
    public static String getDesc(int type) {
        if (type == 2) {
            return "fs_ext_info";
        }
        return "unknown";
    }
}
