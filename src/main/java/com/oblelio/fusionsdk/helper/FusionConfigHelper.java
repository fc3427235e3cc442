/*
 * Loads the JSON config file from assets and answers key lookups from it. setSdkConfig must
 * succeed before getSdkParam, getSdkName or getFsAppID can return values. getPlatformTag is the
 * only method that triggers the load itself.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import org.json.JSONObject;

/**
 * 融合SDK配置:从assets下的配置文件读取,读取一次后保存在内存中
 */
public class FusionConfigHelper {
    /**
     * assets下的配置文件名
     */
    public static final String CONFIG_FILE_NAME = "fusion_sdk_config.json";

    private static FusionConfigHelper instance = null;

    private JSONObject sdkConfig = null;

    public static FusionConfigHelper getInstance() {
        if (instance == null) {
            instance = new FusionConfigHelper();
        }
        return instance;
    }

    /**
     * 读取SDK配置,返回是否找到配置
     */
    public boolean setSdkConfig(Context context) {
        // A failed read leaves sdkConfig null, so the next call tries the file again; after a
        // success the file is not read again.
        if (sdkConfig == null) {
            try {
                sdkConfig = new JSONObject(JyUtil.readString(context.getAssets().open(CONFIG_FILE_NAME)));
            } catch (Exception e) {
                JyLog.e("读取SDK配置失败:" + e.getMessage(), e);
            }
        }
        return sdkConfig != null;
    }

    /**
     * 获取配置参数,没有配置时返回null
     */
    public String getSdkParam(String key) {
        if (sdkConfig == null || !sdkConfig.has(key)) {
            return null;
        }
        // optString returns the text form of the value, so a numeric value 123 comes back as
        // "123".
        return sdkConfig.optString(key);
    }

    public String getSdkName() {
        return getSdkParam("sdk_name");
    }

    /**
     * 融合应用id,没有配置或不是数字时返回0
     */
    public int getFsAppID() {
        try {
            // A missing key gives null, and parseInt(null) also throws NumberFormatException, so
            // that case yields 0 as well.
            return Integer.parseInt(getSdkParam("fs_app_id"));
        } catch (NumberFormatException e) {
            JyLog.e("fs_app_id配置错误:" + e.getMessage());
            return 0;
        }
    }

    /**
     * 平台标识,需要时先读取配置
     */
    public String getPlatformTag(Context context) {
        setSdkConfig(context);
        return getSdkParam("platform_tag");
    }
}
