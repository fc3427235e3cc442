package com.oblelio.fusionsdk.entity;

/**
 * 渠道用户信息
 */
public class SDKUserInfo {
}
