package com.oblelio.fusionsdk.constant;

/**
 * 融合服务器地址
 */
public class JyMiYue {
    /**
     * Base URLs of the fusion server (normal and BT), each ending in "/". These are placeholders
     * that a deployment sets; runs and tests point FS_SDK_URL at the loopback stand-in.
     */
    public static String FS_SDK_URL = "https://fsapi.example.com/";

    /** BT版服务器地址, see FS_SDK_URL */
    public static String FS_SDK_URL_BT = "https://fsapi-bt.example.com/";
}
