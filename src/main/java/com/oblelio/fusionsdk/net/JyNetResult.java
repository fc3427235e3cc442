package com.oblelio.fusionsdk.net;

/**
 * 网络请求结果
 */
public class JyNetResult {
    /** 是否请求成功(HTTP 200) */
    public boolean isNetworkSucc;

    /** 返回内容或错误信息 */
    public String resultContent;
}
