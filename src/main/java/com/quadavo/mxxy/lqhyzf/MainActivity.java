/*
 * Runs an Egret native game inside an Activity and connects it to the platform SDK. onCreate
 * checks OpenGL ES support, configures the runtime, registers the game-to-native interfaces and
 * then initializes the runtime with a URL read from manifest meta-data. After that it initializes
 * the SDK on the runtime's root FrameLayout, shows a loading dialog and makes that layout the
 * content view. Game messages on "callNative" are JSON strings whose "type" field is routed to SDK
 * calls, and one of them dismisses the loading dialog. Runtime state and error events are parsed
 * and logged, and the "running" state tells the SDK the scripts are loaded. Most lifecycle
 * callbacks are forwarded to the SDK, and pause and resume also go to the runtime.
 */
package com.quadavo.mxxy.lqhyzf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanetor.sdk.Sdk;
import com.quanetor.sdklib.PlatformUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Manifest meta-data key; onCreate passes its value to initialize as the game URL.
     */
    public static final String DEV_NATIVE_GAME_URL = "DEV_NATIVE_GAME_URL";
    private final String TAG = "MainActivity";
    private FrameLayout rootLayout = null;
    private EgretNativeAndroid nativeAndroid;

    private ImageView launchScreenImageView = null;
    private LinearLayout ll_shanpin;
    private RelativeLayout rl_loading;
    private TextView txt_loading;

    /**
     * Created by showLoadingView during onCreate and dismissed when the game sends
     * closeNativeLoadingView.
     */
    ProgressLoadingDialog progressLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nativeAndroid = new EgretNativeAndroid(this);
        // Without OpenGL ES 2.0, onCreate shows a toast and returns before any content view, SDK
        // setup or loading dialog exists.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * Set Native parameters structure
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = true;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /**
         * Set external interfaces before initialize function
         */
        setExternalInterfaces();


        // Kept ahead of the meta-data lookup below, which reads this application's manifest
        // through PlatformUtil.
        PlatformUtil.SetContext(this);
        String devNativeGameUrl = PlatformUtil.GetApplicationMetaData(DEV_NATIVE_GAME_URL);
        // If the runtime rejects the URL, the activity only shows a toast and returns, leaving the
        // SDK uninitialized and no content view set.
        if (!nativeAndroid.initialize(devNativeGameUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        //初始化 所有SDK//
        DevSdk.initNativeLauncher(nativeAndroid);
        // The SDK is bound to this activity, the DevSdk class and the same root FrameLayout that
        // becomes the content view below.
        Sdk.initContext(this, DevSdk.class, nativeAndroid.getRootFrameLayout());
        Sdk.getInstance().onCreate(savedInstanceState);
        // Shown before setContentView; it stays up until the game reports closeNativeLoadingView
        // through callNative.
        showLoadingView();

        rootLayout = nativeAndroid.getRootFrameLayout();
        setContentView(rootLayout);
    }


    private void setExternalInterfaces() {

        // Game-to-native channel: for example {"type":"SDKPay",...} passes the whole JSON string
        // on to SDKPay.
        nativeAndroid.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                String type;
                try {
                    JSONObject msg = new JSONObject(message);
                    type = msg.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A message that is not JSON or has no "type" field is dropped after printing
                    // the stack trace.
                    return;
                }
                // Checked apart from the else-if chain below, so this type only hides the dialog;
                // types that match nothing are ignored without a log.
                if (type.equals("closeNativeLoadingView")) {
                    hideLoadingView();
                }


                if (type.equals("SDKInfo")) {
                    Sdk.getInstance().SDKInfo(message);
                } else if (type.equals("SDKLogin")) {
                    // Login and logout receive an empty string instead of the message, and the
                    // dialog and real-name calls further down take no argument.
                    Sdk.getInstance().SDKLogin("");
                } else if (type.equals("SDKLogout")) {
                    Sdk.getInstance().SDKLogout("");
                } else if (type.equals("SDKPay")) {
                    Sdk.getInstance().SDKPay(message);
                } else if (type.equals("SDKUploadRoleInfo")) {
                    Sdk.getInstance().SDKUploadRoleInfo(message);
                } else if (type.equals("SDKCommonHandle")) {
                    Sdk.getInstance().SDKCommonHandle(message);
                } else if (type.equals("SDKCheckMobile")) {
                    Sdk.getInstance().SDKCheckMobile(message);
                } else if (type.equals("SDKMobileCode")) {
                    Sdk.getInstance().SDKMobileCode(message);
                } else if (type.equals("SDKBindMobile")) {
                    Sdk.getInstance().SDKBindMobile(message);
                } else if (type.equals("SDKExitGameDlg")) {
                    Sdk.getInstance().SDKExitGameDlg();
                } else if (type.equals("SDKResetGameDlg")) {
                    Sdk.getInstance().SDKResetGameDlg();
                } else if (type.equals("SDKRealNameInfo")) {
                    Sdk.getInstance().SDKRealNameInfo();
                } else if (type.equals("SDKOpenRealName")) {
                    Sdk.getInstance().SDKOpenRealNameUI();
                }
            }
        });

        // Runtime state events carry a "state" field; {"state":"running"} goes through
        // handleStateEvent to the SDK.
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                String state_msg = "Native get onState message: ";
                try {
                    JSONObject obj = new JSONObject(message);
                    String state = obj.getString("state");
                    handleStateEvent(state);
                } catch (JSONException e) {
                    // After a parse failure the raw message is still logged below.
                    Log.e(TAG, " onState message failed to analyze");
                }
                state_msg = state_msg + message;
                Log.e(TAG, state_msg);
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                String error_msg = "Native get onError message: ";
                try {
                    JSONObject obj = new JSONObject(message);
                    String error = obj.getString("error");
                    handleErrorEvent(error);
                } catch (JSONException e) {
                    Log.e(TAG, "onError message failed to analyze");
                    // Unlike @onState, a parse failure returns here and the raw message is not
                    // logged.
                    return;
                }
                error_msg = error_msg + message;
                Log.e(TAG, error_msg);
            }
        });
    }

    public final static String stateEngineStarted = "starting";
    public final static String stateEngineRunning = "running";
    public final static String errorIndexLoadFailed = "load";
    public final static String errorJSLoadFailed = "start";
    public final static String errorJSCorrupted = "stopRunning";
    public final static String appState = "state";
    public final static String appError = "error";

    private void handleStateEvent(String state) {
        switch (state) {
            //Engine core文件加载完成
            case stateEngineStarted:
                Log.e(TAG, "stateEngineStarted");
                break;
            // Engine核心文件和游戏脚本已加载完成
            case stateEngineRunning:
                Log.e(TAG, "stateEngineRunning");
                // Only the running state reaches the SDK; the starting state is only logged.
                Sdk.getInstance().onScriptLoaded();
                break;
            default:
                break;
        }
    }

    /**
     * Each known error code is only logged, and unknown codes are ignored; nothing here retries or
     * recovers.
     */
    private void handleErrorEvent(String error) {
        switch (error) {
            case errorIndexLoadFailed:
                Log.e(TAG, "errorIndexLoadFailed");
                break;
            case errorJSLoadFailed:
                Log.e(TAG, "errorJSLoadFailed");
                break;
            case errorJSCorrupted:
                Log.e(TAG, "errorJSCorrupted");
                break;
            default:
                break;
        }
    }


    @SuppressLint("HandlerLeak")
    private void showLoadingView() {
        // Each call creates a new dialog and overwrites the earlier reference.
        progressLoadingDialog = new ProgressLoadingDialog(MainActivity.this);
        progressLoadingDialog.showDialog(MainActivity.this);
    }

    private void hideLoadingView() {
        // Dismissing fires the dialog's dismiss listener, which ends its dot animation.
        progressLoadingDialog.dismiss();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The runtime is paused before the SDK is told, and onResume uses the same order.
        nativeAndroid.pause();
        Sdk.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        Sdk.getInstance().onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean callSuper = true;
        // Back goes to the SDK exit dialog, and returning true consumes the key so the default
        // handling does not finish the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Sdk.getInstance().SDKExitGameDlg();
            callSuper = false;
        }
        // Every other key keeps the default Activity handling.
        return callSuper ? super.onKeyDown(keyCode, event) : true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes are not forwarded to the SDK.
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Sdk.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
