/*
 * Checks runtime permissions for an activity and reports through a callback in two steps.
 * checkPermissions calls onPermissionSuccess at once when nothing is missing. Otherwise it stores
 * the callback in a static field and asks the system for only the missing permissions. The
 * activity must then pass its permission result to onRequestPermissionsResult, which reports allow
 * or deny through that stored callback. One static field holds the callback, so a second pending
 * request replaces the first.
 */
package com.oblelio.fusionsdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.oblelio.fusionsdk.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查:已全部授予时直接回调成功,否则申请并在申请结果里回调
 */
public class FusionPermissionManagement2 {
    public static final int REQUEST_CODE = 0x4653;

    private static FusionPermissionCallback permissionCallback = null;

    /**
     * 检查权限,permissions为null时检查READ_PHONE_STATE
     */
    public static void checkPermissions(Activity activity, String[] permissions, FusionPermissionCallback callback) {
        // A null array falls back to the phone-state permission alone, while an empty array leaves
        // nothing missing and succeeds at once.
        if (permissions == null) {
            permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionSuccess();
            return;
        }
        JyLog.i("FusionPermissionManagement2 request " + missing);
        permissionCallback = callback;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 权限申请结果:全部授予回调onPermissionAllow,否则onPermissionDeny
     */
    public static void onRequestPermissionsResult(BaseAdapter adapter, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionCallback == null) {
            return;
        }
        // Starts false for an empty result array, which the system delivers when the request is
        // cancelled, so that case reports deny.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        JyLog.i("FusionPermissionManagement2 onRequestPermissionsResult allGranted = " + allGranted);
        if (allGranted) {
            permissionCallback.onPermissionAllow();
        } else {
            permissionCallback.onPermissionDeny();
        }
    }

    /**
     * 权限检查回调
     */
    public interface FusionPermissionCallback {
        void onPermissionSuccess();

        void onPermissionDeny();

        void onPermissionAllow();
    }
}
