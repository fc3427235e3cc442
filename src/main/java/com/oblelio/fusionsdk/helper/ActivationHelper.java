/*
 * Builds an activation report from the config, the saved init parameters and device and app
 * details, then hands it to JyApiManager.callActivation. That call posts the report on a
 * background thread with no result handling. One shared instance keeps the application context
 * taken from the first caller.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.FsStatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 激活上报:把本次安装的设备信息上报到融合服务器
 */
public class ActivationHelper {
    private static ActivationHelper instance = null;

    private final Context context;

    private ActivationHelper(Context context) {
        // Keeps the application context so the long-lived singleton does not hold the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ActivationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ActivationHelper(context);
        }
        return instance;
    }

    /**
     * 后台发送激活信息
     */
    public void sendActivation() {
        FusionConfigHelper config = FusionConfigHelper.getInstance();
        FsInitParams initParams = FsLocalSaveHelper.getInstance().getFsInitParams();
        Map<String, String> params = new HashMap<String, String>();
        // A missing or non-numeric fs_app_id is sent as "0", because getFsAppID returns 0 in both
        // cases.
        params.put("fs_app_id", String.valueOf(config.getFsAppID()));
        params.put("sdk_name", String.valueOf(config.getSdkName()));
        // Empty string when init params were never saved; a saved object whose channel_tag is null
        // gives the text "null" through String.valueOf.
        params.put("channel_tag", initParams == null ? "" : String.valueOf(initParams.channel_tag));
        params.put("android_id", String.valueOf(FsStatUtil.getAndroidId(context)));
        params.put("fac_no", FsStatUtil.getFacNo(context));
        params.put("device_info", FsStatUtil.getDeviceInfo());
        params.put("sys_version", FsStatUtil.getSysVersion());
        params.put("package_name", FsStatUtil.getPackageName(context));
        params.put("app_name", FsStatUtil.getAppName(context));
        params.put("app_version", String.valueOf(FsStatUtil.getPackageVersion(context)));
        JyApiManager.getInstance().callActivation(params);
    }
}
