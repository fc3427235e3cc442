/*
 * Receives the fusion SDK's callbacks and turns them into JSON messages for
 * DevSdk.callLauncherExternalInterface, log lines, toasts or a process exit.
 * FusionSdkUtils.doInitSDK registers an instance built with the same activity it passes to init.
 * That activity is the context for error toasts and is finished on exit. A login failure calls
 * FusionSdkUtils.login again, so a failing login is requested once more after each failure.
 */
package com.quadavo.mxxy.lqhyzf;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSdkListener implements FsListener {

    /**
     * Context for error toasts and the activity finished by onExitSuccess; it may be null, which
     * showErrTip checks before toasting.
     */
    private Activity _activity;

    public FusionSdkListener(Activity activity) {
        _activity = activity;
    }

    public boolean isInitSucc() {
        // Asks the SDK singleton for its init state rather than relying on onInitSuccess having
        // been called.
        return FusionSDK.getInstance().isSdkInitSucc();
    }

    @Override
    public void onInitSuccess() {
        Log.e("FUSION LOG", "onInitSuccess");
    }

    @Override
    public void onInitFailed(int type, int errCode, String errMsg) {
        showErrTip("调用Init函数失败", type, errCode, errMsg);
    }

    @Override
    public void onLoginSuccess(String platformName, LoginUserInfo loginUserInfo) {
        try {
            // Builds the launcher's login message. Code 0 marks success, userId and token come
            // from the SDK's login info, the two check params carry platform time and uid, and the
            // app id and SDK name come from the fusion config. A JSONException only prints a stack
            // trace, so no message is sent.
            JSONObject obj = new JSONObject();
            obj.put("type", "SDKLogin");
            obj.put("code", 0);
            obj.put("userId", loginUserInfo.getLoginAccount());
            obj.put("token", loginUserInfo.getToken());
            obj.put("check_param1",loginUserInfo.getPlatformTime());
            obj.put("check_param2",loginUserInfo.getPlatformUid());
            obj.put("trd_app_id",FusionConfigHelper.getInstance().getFsAppID());
            obj.put("trd_sdk_name",FusionConfigHelper.getInstance().getSdkName());
            String msg = obj.toString();
            DevSdk.callLauncherExternalInterface(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFailed(String platformName, int type, int errCode, String errMsg) {
        Log.e("FUSION LOG", "登录失败, type=" + type + ",errCode=" + errCode + ",errMsg=" + errMsg);
        // Retries at once: login ignores its argument and logs in again with the configured SDK
        // name, so a failure that persists keeps repeating.
        FusionSdkUtils.login(platformName);
    }

    @Override
    public void onLogoutSuccess() {
        try {
            JSONObject obj = new JSONObject();
            Log.d("FUSION LOG", "注销成功" );
            // Logout is reported through the same launcher channel as login, with only type and
            // code set.
            obj.put("type", "SDKLogoff");
            obj.put("code", 0);
            String msg = obj.toString();
            DevSdk.callLauncherExternalInterface(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogoutFailed(int type, int errCode, String errMsg) {
        showErrTip("调用Logout函数失败", type, errCode, errMsg);
    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onPayFailed(int type, int errCode, String errMsg)
    {
        Log.e("FUSION LOG", "订单支付失败 "+type+errCode+errMsg);
    }

    @Override
    public void onExitSuccess() {
        // Finishes the activity and then ends the whole process, so nothing after this runs.
        _activity.finish();
        System.exit(0);
    }

    @Override
    public void onExtendResult(int type, String msg) {
        String s = "ExtendResult：type=" + type + ",msg=" + msg;
    }

    private void showTip(String tip) {
        Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
    }

    private void showErrTip(String startTip, int type, int errCode, String errMsg) {
        // The type code is turned into text by FusionErrType.getErrorDesc, while errCode and
        // errMsg are appended as received.
        String tip = startTip + "：" + "type=" + FusionErrType.getErrorDesc(type) + ",errCode=" + errCode + ",errMsg=" + errMsg;
        showErrTip(tip);
    }

    private void showErrTip(String tip) {
        JyLog.e(tip);
        // The message is always logged; the toast is skipped when there is no activity or it is
        // finishing.
        if (_activity == null || _activity.isFinishing()) {
            return;
        }
        try {
            Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

}
