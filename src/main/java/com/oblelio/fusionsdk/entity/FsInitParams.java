package com.oblelio.fusionsdk.entity;

/**
 * 初始化参数
 */
public class FsInitParams {
    /** 渠道标识 */
    public String channel_tag;

    /** 是否启用Bugly */
    public boolean isbugly;

    /** 是否检查手机状态权限 */
    public boolean isCheckPhoneStatePermission;

    /** Bugly应用ID */
    public String bugly_id;
}
