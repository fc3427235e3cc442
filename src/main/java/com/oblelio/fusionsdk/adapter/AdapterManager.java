/*
 * Creates the channel adapter by reflection from the SDK name in FusionConfigHelper, and keeps it
 * in a static field that initAdapter and getAdapter both return.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Locale;

public class AdapterManager {
    private static IAdapter _curAdapter;

    static {
        _curAdapter = null;
    }

    /**
     * Builds the adapter only while the cache is null. If loading or instantiating the class
     * fails, the cache stays null and the next call tries again.
     */
    public static IAdapter initAdapter(Activity appActivity) {
        if (_curAdapter == null) {
            String sdkName = FusionConfigHelper.getInstance().getSdkName();
            if (sdkName != null && sdkName.length() > 0) {
                // Locale.ROOT keeps the lower-casing independent of the device language; for
                // example, the name "EasyGame" resolves to
                // com.oblelio.fusionsdk.adapter.SDKeasygameAdapter.
                String className = "com.oblelio.fusionsdk.adapter.SDK" + sdkName.toLowerCase(Locale.ROOT) + "Adapter";
                try {
                    Class<?> classType = Class.forName(className);
                    _curAdapter = (IAdapter) classType.newInstance();
                } catch (Exception e) {
                    JyLog.e(e.getMessage(),e);
                    JyLog.e("找不到" + sdkName + "对应的实现类");
                    _curAdapter = null;
                }
            } else {
                JyLog.e("sdkName不能为空！");
            }
        }

        return _curAdapter;
    }

    public static IAdapter getAdapter() {
        return _curAdapter;
    }
}
