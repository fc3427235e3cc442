// Stand-in for the easygame channel SDK (sign-in and billing service): no real service, it lets the app's code run.
package com.easygame.union.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import java.util.UUID;

/**
 * Lifecycle, role and enter-game calls only log here. invokeLogin shows a local dialog and, for
 * any non-empty typed account, reports success with user id "eg_" plus that account and a random
 * 32-hex-digit token, with no server check. invokePay never charges and always calls onPayFailed.
 * invokeLogout calls the stored logout listener, if one is set, with an empty Bundle.
 */
public class EgSDK {
    private static final String TAG = "EgSDK";
    private static OnLogoutListener logoutListener;

    public static void onActivityCreate(Activity activity) {
        Log.i(TAG, "onActivityCreate " + activity);
    }

    public static void onActivityStart(Activity activity) {
        Log.i(TAG, "onActivityStart " + activity);
    }

    public static void onActivityRestart(Activity activity) {
        Log.i(TAG, "onActivityRestart " + activity);
    }

    public static void onActivityResume(Activity activity) {
        Log.i(TAG, "onActivityResume " + activity);
    }

    public static void onActivityPause(Activity activity) {
        Log.i(TAG, "onActivityPause " + activity);
    }

    public static void onActivityStop(Activity activity) {
        Log.i(TAG, "onActivityStop " + activity);
    }

    public static void onActivityDestroy(Activity activity) {
        Log.i(TAG, "onActivityDestroy " + activity);
    }

    public static void onActivityNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onActivityNewIntent " + activity + " " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + activity + " requestCode=" + requestCode
                + " resultCode=" + resultCode + " data=" + data);
    }

    public static void setOnLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public static void onRoleInfoChange(RoleInfo roleInfo) {
        Log.i(TAG, "onRoleInfoChange " + roleInfo);
    }

    public static void onEnterGame(RoleInfo roleInfo) {
        Log.i(TAG, "onEnterGame " + roleInfo);
    }

    public static void invokeLogin(Activity activity, final OnLoginListener listener) {
        final EditText accountInput = new EditText(activity);
        accountInput.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(accountInput)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String account = accountInput.getText().toString().trim();
                        if (account.isEmpty()) {
                            Log.i(TAG, "invokeLogin failed: empty account");
                            listener.onLoginFailed("账号不能为空");
                            return;
                        }
                        Bundle data = new Bundle();
                        data.putString("key_user_id", "eg_" + account);
                        data.putString("key_token", UUID.randomUUID().toString().replace("-", ""));
                        Log.i(TAG, "invokeLogin success: eg_" + account);
                        listener.onLoginSuccess(data);
                    }
                })
                .show();
    }

    public static void invokePay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        Log.i(TAG, "invokePay " + payInfo);
        Log.i(TAG, "invokePay: billing not available, not paid");
        listener.onPayFailed("未支付");
    }

    public static void invokeExit(Activity activity, RoleInfo roleInfo, final OnExitListener listener) {
        Log.i(TAG, "invokeExit " + roleInfo);
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage(String.valueOf(roleInfo))
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSdkExit();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void invokeLogout() {
        Log.i(TAG, "invokeLogout");
        if (logoutListener != null) {
            logoutListener.onLogout(new Bundle());
        }
    }
}
