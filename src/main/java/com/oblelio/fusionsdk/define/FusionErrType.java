/*
 * Turns an error type number into a short Chinese label.
 */
package com.oblelio.fusionsdk.define;

/**
 * 错误类型
 */
public class FusionErrType {
    /** 错误类型描述 */
    public static String getErrorDesc(int type) {
        switch (type) {
            case 1:
                return "融合SDK";
            case 2:
                return "渠道SDK";
            default:
                // For example, type 7 yields 未知(7).
                return "未知(" + type + ")";
        }
    }
}
