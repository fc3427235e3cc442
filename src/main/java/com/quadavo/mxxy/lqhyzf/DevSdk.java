/*
 * Adapts the game engine's calls to the FusionSDK platform: BaseSdk's SDK* hooks pass the game's
 * request strings to FusionSdkUtils, and each activity lifecycle callback is relayed to the
 * FusionSDK singleton with the current activity. Replies to the game go through the static
 * EgretNativeAndroid launcher as a "callJS" external call, so initNativeLauncher must run before
 * SDKInfo or any other use of callLauncherExternalInterface. onCreate reports an "activation"
 * event, forwards onCreate and then runs SDKInit; onScriptLoaded reports "finish_loadjs". Several
 * extension hooks only log their input.
 */
package com.quadavo.mxxy.lqhyzf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;
import com.quanetor.sdklib.BaseSdk;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class DevSdk extends BaseSdk {
    private final static String TAG = "DevSdk";
    /**
     * Static, so it is shared by all instances; it stays null until initNativeLauncher is called.
     */
    private static  EgretNativeAndroid launcher;
    public DevSdk(Activity act){
        // Passes the resource id of the app's "app_name" string to BaseSdk; getIdentifier returns
        // 0 if that resource is absent.
        super(act,act.getResources().getIdentifier("app_name", "string", act.getPackageName()));
    }

    public static void initNativeLauncher(EgretNativeAndroid launcher_in){
        launcher =launcher_in;
    }

    public static void callLauncherExternalInterface(String pInfo){
        // Throws NullPointerException if initNativeLauncher has not been called yet.
        launcher.callExternalInterface("callJS",pInfo);
    }

    @Override
    public void SDKInit(){
        Log.i(TAG,"----SDKInit-------");
        try {
            final Activity activity = GetActivity();
            FsInitParams fsInitParams = new FsInitParams();
            String channel_tag = "";
            // channel_tag starts empty, so the tag always comes from FusionConfigHelper, falling
            // back to "default" when that returns null.
            if(channel_tag==null || "".equals(channel_tag)){
                channel_tag = FusionConfigHelper.getInstance().getPlatformTag(activity);
                if(channel_tag==null){
                    channel_tag ="default";
                }
            }
            fsInitParams.channel_tag = channel_tag;
            fsInitParams.isbugly = false;
            fsInitParams.isCheckPhoneStatePermission =true;
            // initCreate runs before initSDK; an exception from either is logged and not rethrown.
            FusionSdkUtils.initCreate(activity);
            FusionSdkUtils.initSDK(activity);
        }catch (Exception e){
            JyLog.e(e.getMessage(), e);
        }
    }

    @Override
    public void SDKInfo(String pInfo){

        Log.i(TAG,"----SDKLogin-------"+pInfo);
        String msg = "";
        try {
            // The reply has type "SDKInfo", code 0 and device and app properties read through
            // GetPropertieStr; pInfo is only logged.
            JSONObject object = new JSONObject();
            object.put("type", "SDKInfo");
            object.put("code", 0);
            object.put("DEVICE_MODEL", GetPropertieStr("DEVICE_MODEL"));
            object.put("DEVICE_VERSION", GetPropertieStr("DEVICE_VERSION"));
            object.put("DEVICE_CPID", GetPropertieStr("DEVICE_CPID"));
            object.put("DEVICE_ID", GetPropertieStr("DEVICE_ID"));
            object.put("TOTAL_MEM", GetPropertieStr("TOTAL_MEM"));
            object.put("AVAIL_MEM", GetPropertieStr("AVAIL_MEM"));
            object.put("APP_VERSION", GetPropertieStr("APP_VERSION"));
            object.put("DEV_CHANNEL_NAME", GetPropertieStr("DEV_CHANNEL_NAME"));
            object.put("DEV_HIDE_GAME_VER", GetPropertieStr("DEV_HIDE_GAME_VER"));
            msg = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error nothing is sent to the game.
            return;
        }
        callLauncherExternalInterface(msg);
    }

    @Override
    public void  SDKLogin(String pInfo){
        Log.i(TAG,"----SDKLogin-------"+pInfo);
        // pInfo is passed on unchanged; FusionSdkUtils does the parsing.
        FusionSdkUtils.login(pInfo);
    }

    @Override
    public void  SDKLogout(String pInfo){
        Log.i(TAG,"----SDKLogout-------"+pInfo);
        FusionSdkUtils.logout(pInfo);
    }

    @Override
    public void  SDKPay(String pInfo){
        Log.i(TAG,"----DevSdk.SDKPay-------"+pInfo);
        FusionSdkUtils.pay(pInfo);
    }

    @Override
    public void  SDKUploadRoleInfo(String pInfo){
        Log.i(TAG,"----SDKUploadRoleInfo-------"+pInfo);
        FusionSdkUtils.submitGameRoleInfo(pInfo);
    }

    /**
     * 拓展SDK支持
     */
    @Override
    public void  SDKCheckMobile(String pInfo){
        Log.i(TAG,"SDKCheckMobile:"+pInfo);
    }

    @Override
    public void  SDKMobileCode(String pInfo){
        Log.i(TAG,"SDKMobileCode:"+pInfo);

    }

    @Override
    public void  SDKBindMobile(String pInfo){
        Log.i(TAG,"SDKBindMobile:"+pInfo);
    }


    @Override
    public void  SDKCommonHandle(String pInfo){
        Log.i(TAG,"----SDKCommonHandle-------"+pInfo);
    }


    /**
     * 退出游戏窗口
     *
     * 需要在这个方法中拉起SDK的退出对话框 并在对话框的确定按钮中执行SDK的退出接口或者直接回调退出当前
     * 游戏进程（防止用户点击确定按钮后在次弹出SDK的退出框）
     *
     */
    @Override
    public void SDKExitGameDlg() {
        Log.i(TAG,"----SDKExitGameDlg-------");
        final Activity activity= GetActivity();
        try {
            // When the platform SDK shows its own exit dialog, exit is handed to it; otherwise the
            // game's dialog is shown, so only one dialog appears.
            if (FusionSDK.getInstance().isShowExitDialog()) {
                FusionSDK.getInstance().exit(activity);
            }else{
                showGameExitDialog(activity);
            }
        }catch (Exception e){
            JyLog.e(e.getMessage(), e);
        }
    }

    /**
     * 如果SDK无法提供退出框，需要游戏实现退出对话框
     * @param activity
     */
    private void showGameExitDialog(final Activity activity) {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("退出游戏");
        // The negative button, labelled confirm, finishes the activity and ends the process with
        // System.exit(0), so no platform exit dialog can follow.
        builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出当前应用进程
                activity.finish();
                System.exit(0);
            }
        });
        // The positive button, labelled cancel, only dismisses the dialog.
        builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void SDKResetGameDlg(){
        Log.i(TAG,"----SDKResetGameDlg-------");
        final Activity activity= GetActivity();
        // Same dialog as the exit dialog under a restart title; confirming ends the process in the
        // same way.
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("重启游戏");
        builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //退出当前应用进程
                activity.finish();
                System.exit(0);
            }
        });
        builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG,"----DevSdk.onCreate-------");
        // Activation is reported first, and SDKInit runs last, so the platform SDK has received
        // onCreate before it is initialised.
        UploadAct2Reg("activation");
        FusionSDK.getInstance().onCreate(GetActivity());
        SDKInit();
    }

    @Override
    public void onStart() {
        Log.i(TAG,"----DevSdk.onStart-------");
        FusionSDK.getInstance().onStart(GetActivity());
    }

    @Override
    public void onStop() {
        Log.i(TAG,"----DevSdk.onStop-------");
        FusionSDK.getInstance().onStop(GetActivity());
    }

    @Override
    public void onDestroy() {
        Log.i(TAG,"----DevSdk.onDestroy-------");
        FusionSDK.getInstance().onDestroy(GetActivity());
    }

    @Override
    public void onRestart() {
        Log.i(TAG,"----DevSdk.onRestart-------");
        FusionSDK.getInstance().onRestart(GetActivity());
    }

    @Override
    public void onResume() {
        Log.i(TAG,"----DevSdk.onResume-------");
        FusionSDK.getInstance().onResume(GetActivity());
    }

    @Override
    public void onPause() {
        Log.i(TAG,"----DevSdk.onPause-------");
        FusionSDK.getInstance().onPause(GetActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG,"----DevSdk.onActivityResult requestCode:"+requestCode +" resultCode:"+resultCode);
        // The current activity is forwarded together with the request and result codes, so the
        // platform SDK can match results to its own requests.
        FusionSDK.getInstance().onActivityResult(GetActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        Log.i(TAG,"----DevSdk.onConfigurationChanged");
        FusionSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent){
        Log.i(TAG,"----DevSdk.onNewIntent");
        FusionSDK.getInstance().onNewIntent(intent);
    }


    @Override
    public void onSaveInstanceState(Bundle outState){
        Log.i(TAG,"----DevSdk.onSaveInstanceState");
        FusionSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG,"----DevSdk.onRequestPermissionsResult");
        FusionSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onScriptLoaded(){
        Log.i(TAG,"----DevSdk.onScriptLoaded-------");
        // Reports the "finish_loadjs" event once the engine has loaded its script.
        UploadAct2Reg("finish_loadjs");
    }
}
