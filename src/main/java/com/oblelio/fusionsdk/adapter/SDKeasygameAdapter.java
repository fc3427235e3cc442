/*
 * Adapts the EgSDK channel SDK to BaseAdapter. initSDK registers the logout listener and reports
 * success at once. login turns the SDK's user id and token into an ApiLoginAccount, pay builds a
 * PayInfo from the order and role, and exit passes the last submitted role to the SDK's exit flow.
 * submitGameRoleInfo stores that role in mRoleInfo, and exit reads it, so exit sends an empty
 * RoleInfo until a role has been submitted. Each lifecycle hook calls super first and then the
 * matching EgSDK method.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.easygame.union.api.EgSDK;
import com.easygame.union.api.OnExitListener;
import com.easygame.union.api.OnLoginListener;
import com.easygame.union.api.OnLogoutListener;
import com.easygame.union.api.OnPayListener;
import com.easygame.union.api.PayInfo;
import com.easygame.union.api.RoleInfo;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKeasygameAdapter extends BaseAdapter {
    private GameRoleInfo mRoleInfo = null;
    /**
     * Blocks a second invokeLogin while one is pending; both login callbacks clear it, so a later
     * login is possible after either result.
     */
    private boolean isLogining = false;

    @Override
    public void initSDK(Activity activity) {
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityCreate(activity);

        // An SDK-side logout is reported through the same afterLogoutSDK path that logout() uses.
        EgSDK.setOnLogoutListener(mOnLogoutListener);

        // Init is reported as successful right after registration, without waiting for any result
        // from the SDK.
        this.afterInitSDK();
    }

    @Override
    public void login(Activity activity, String platformName) {
        if (isLogining) {
            JyLog.i("SDKeasygame 正在登录中 isLogining =" + isLogining);
        } else {
            isLogining = true;
            EgSDK.invokeLogin(activity, new OnLoginListener() {
                @Override
                public void onLoginSuccess(Bundle data) {
                    // uid and token are packed into the params map passed with the
                    // ApiLoginAccount, and BaseAdapter sends that account on to the server login
                    // call.
                    String uid = data.getString("key_user_id");
                    String token = data.getString("key_token");
                    HashMap<String, String> kv = new HashMap<String, String>();
                    kv.put("uid", uid);
                    kv.put("token", token);
                    afterLoginSDK(new ApiLoginAccount(uid, kv));
                    isLogining = false;
                }

                @Override
                public void onLoginFailed(String errorMsg) {
                    isLogining = false;
                    afterLoginSDKFailed(-1, errorMsg);
                }
            });
        }
    }

    @Override
    public void logout(Activity activity) {
        // Reports logout success without calling the SDK; BaseAdapter delivers it to the listener
        // 500 ms later.
        this.afterLogoutSDK();
    }

    @Override
    public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs) {
        // Amounts under 1 only show a toast, with no payment and no failure callback.
        if (orderInfo.getPayMoney() < 1) {
            Toast.makeText(activity, "至少充值一元", Toast.LENGTH_LONG).show();
        } else {
            PayInfo payInfo = new PayInfo();
            String orderid = orderInfo.getFsBillNo();
            // The price is the amount cast to int, so any fractional part is dropped.
            payInfo.setPrice((int) orderInfo.getPayMoney());
            payInfo.setPriceUnit(0);
            payInfo.setOrderId(orderid);// 唯一id

            // Appending "" turns the numeric server id, and the role level below, into the strings
            // PayInfo takes.
            payInfo.setServerId(roleInfo.getServerID() + "");// 区服id
            payInfo.setServerName(roleInfo.getServerName());// 区服名称
            payInfo.setRoleId(roleInfo.getRoleID());// 角色id
            payInfo.setRoleName(roleInfo.getRoleName());// 角色名称
            payInfo.setRoleLevel(roleInfo.getRoleLevel() + "");// 角色等级

            payInfo.setExt1(orderInfo.getCpExt());// 透传参数
            payInfo.setExt2("ext2");// 备用

            EgSDK.invokePay(activity, payInfo, mOnPayListener);
        }
    }

    @Override
    public void exit(Activity activity) {
        RoleInfo roleInfo = new RoleInfo();

        if (null != mRoleInfo) {
            roleInfo.setRoleId(mRoleInfo.getRoleID());
            roleInfo.setRoleName(mRoleInfo.getRoleName());
            roleInfo.setRoleLevel(mRoleInfo.getRoleLevel() + "");
            roleInfo.setServerId(mRoleInfo.getServerID() + "");
            roleInfo.setServerName(mRoleInfo.getServerName());
        }
        EgSDK.invokeExit(activity, roleInfo, new OnExitListener() {
            @Override
            public void onSdkExit() {
                // The game is told about the exit only once the SDK's exit flow reports it.
                afterExitSDK();
            }
        });
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        mRoleInfo = gameRoleInfo;
        RoleInfo roleInfo = new RoleInfo();

        // Only data types 2 and 3 are sent on, as a role change and an enter-game event. Any other
        // type is still stored in mRoleInfo for exit but not sent.
        switch (gameRoleInfo.getDataType()) {
            case 2:
                roleInfo.setRoleId(gameRoleInfo.getRoleID());
                roleInfo.setRoleName(gameRoleInfo.getRoleName());
                roleInfo.setRoleLevel(gameRoleInfo.getRoleLevel() + "");
                roleInfo.setServerId(gameRoleInfo.getServerID() + "");
                roleInfo.setServerName(gameRoleInfo.getServerName());
                EgSDK.onRoleInfoChange(roleInfo);
                break;
            case 3:
                roleInfo.setRoleId(gameRoleInfo.getRoleID());
                roleInfo.setRoleName(gameRoleInfo.getRoleName());
                roleInfo.setRoleLevel(gameRoleInfo.getRoleLevel() + "");
                roleInfo.setServerId(gameRoleInfo.getServerID() + "");
                roleInfo.setServerName(gameRoleInfo.getServerName());
                EgSDK.onEnterGame(roleInfo);
                break;
        }
    }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        // 需要在相应的Activity的生命周期中调用EGSDK的生命周期
        EgSDK.onActivityStop(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This hook receives no activity, so the stored app activity is used; it is null if
        // setAppActivity was never called.
        EgSDK.onActivityNewIntent(getAppActivity(), intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        EgSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public boolean isShowExitDialog(){
        return true;
    }


    private OnLogoutListener mOnLogoutListener = new OnLogoutListener() {

        @Override
        public void onLogout(Bundle data) {
            JyLog.i("mOnLogoutListener");
            afterLogoutSDK();
        }
    };

    private OnPayListener mOnPayListener = new OnPayListener() {

        @Override
        public void onPaySuccess(Bundle data) {
        }

        @Override
        public void onPayFailed(String errorMsg) {
        }

        @Override
        public void onPayCancel() {

        }
    };

}
