/*
 * Acts as the single entry point a game calls for init, login, logout, pay, exit and role
 * reporting, forwarding each call to the channel adapter _adapter inherited from
 * FusionActivitySDK. init loads the assets config, builds the adapter through AdapterManager and
 * stores the init params and listener in FsLocalSaveHelper. It then runs doInitSdk, optionally
 * after a permission check, which starts the adapter, picks the server URL, sends activation and
 * sets up crash reporting and third-party components. A login made before the adapter reports
 * success starts a delayed init retry and sets a flag, so that onInitSuccess replays the login
 * with the saved platform. Most adapter calls are posted to the activity's UI thread and are
 * skipped silently while _adapter is null.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.BaseAdapter;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.ActivationHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.IFusionSDK;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.ThirdComponentsUtil;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class FusionSDK extends FusionActivitySDK implements IFusionSDK {
    /**
     * Created eagerly when the class loads, so getInstance normally returns this object and its
     * null check creates one only if the field is empty.
     */
    private static FusionSDK instance = new FusionSDK();

    /**
     * Set while a waitForInitSucc background thread is pending, so repeated login calls during
     * init do not each start a retry thread; volatile because that thread clears it.
     */
    private volatile boolean isWait = false;

    private FusionSDK() {
        this.isWait = false;
    }

    public static String getVersion() {
        return "2.5";
    }

    public static FusionSDK getInstance() {
        if (FusionSDK.instance == null) {
            FusionSDK.instance = new FusionSDK();
        }
        return FusionSDK.instance;
    }

    /**
     * Posts a short Toast to the UI thread, so it can be called from init, login or background
     * threads regardless of the caller's thread.
     */
    private static void showErrorTip(final Activity activity, final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(activity, tip, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 融合SDK初始化
     */
    @Override
    public void init(final Activity activity, final FsInitParams fsInitParams, final FsListener fsListener) {
        JyLog.i("FusionSDK init");
        // A missing config only reports failure through the listener; init keeps going and still
        // tries to build the adapter below, so the listener can receive onInitFailed more than
        // once in one call.
        checkLoadFusionConfig(activity, fsListener);

        // The adapter is created only once; a later init, such as the retry from waitForInitSucc,
        // reuses it and only repeats the setup steps.
        if (_adapter == null) {
            _adapter = AdapterManager.initAdapter(activity);
        }
        if (_adapter == null) {
            JyLog.e("初始化SDK适配器失败");
            showErrorTip(activity, "初始化SDK适配器失败");
            doFsListenerFailed(fsListener, "初始化SDK适配器失败");
            return;
        }
        try {
            FsLocalSaveHelper.getInstance().setFsInitParams(fsInitParams);
            FsLocalSaveHelper.getInstance().setFsListener(fsListener);
            _adapter.setAppActivity(activity);
            // Landscape is detected only from the exact SCREEN_ORIENTATION_LANDSCAPE value, so
            // sensor or reverse landscape orientations count as portrait here; setIsLandScape can
            // override it later.
            _adapter.setIsLandScape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // With the check enabled, initialization waits for the permission callback:
            // onPermissionDeny only shows a long Toast and does not initialize, while
            // onPermissionAllow initializes only if the adapter has not already reported success,
            // avoiding a second initSDK.
            if (fsInitParams.isCheckPhoneStatePermission) {
                doCheckPermission(activity, new FusionPermissionManagement2.FusionPermissionCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        doInitSdk(activity, fsInitParams);
                    }

                    @Override
                    public void onPermissionDeny() {
                        Toast.makeText(activity, "未赋予相关权限, 可能不能正常游戏,请在手机设置中给予权限", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionAllow() {
                        if (!isSdkInitSucc()) {
                            doInitSdk(activity, fsInitParams);
                        }
                    }
                });
            } else {
                doInitSdk(activity, fsInitParams);
            }

        } catch (Exception exception) {
            JyLog.e("fusioninitSDK exception=" + exception.getMessage(), exception);
            showErrorTip(activity, "初始化融合SDK失败");
            doFsListenerFailed(fsListener, exception.getMessage());
        }
    }

    /**
     * Only the adapter's initSDK is posted to the UI thread; the remaining steps run on the
     * caller's thread, so URL selection, activation and component setup can happen before the
     * adapter finishes. setFsSdkUrl must run first because setOverseaFsSdkUrl may then overwrite
     * the same JyMiYue.FS_SDK_URL, and activation is sent only when no custom URL was configured.
     */
    private void doInitSdk(final Activity activity, final FsInitParams fsInitParams) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _adapter.initSDK(activity);
            }
        });

        setFsSdkUrl();
        if (!setOverseaFsSdkUrl()) {
            ActivationHelper.getInstance(activity).sendActivation();
        }
        initComponents(activity, fsInitParams);
        checkIsDebugMode(activity);
    }

    /**
     * Switches the shared JyMiYue.FS_SDK_URL to FS_SDK_URL_BT only when the config value is_bt is
     * exactly "true"; any other value, such as "TRUE" or a missing key, leaves the current URL
     * untouched rather than resetting it.
     */
    private void setFsSdkUrl() {
        boolean isBt;
        String is_bt = FusionConfigHelper.getInstance().getSdkParam("is_bt");
        if (is_bt != null && is_bt.equals("true")) {
            isBt = true;
        } else {
            isBt = false;
        }
        if (isBt) {
            JyMiYue.FS_SDK_URL = JyMiYue.FS_SDK_URL_BT;
        }
        JyLog.e("FusionSDK setFsSdkUrl isBT = " + isBt);
    }

    /**
     * A non-empty fs_sdk_url config value replaces whatever URL setFsSdkUrl chose and is given a
     * trailing slash, e.g. "x/api" becomes "x/api/"; returning true marks the oversea path, which
     * makes doInitSdk skip activation.
     */
    private boolean setOverseaFsSdkUrl() {
        boolean isOversea = false;
        String fsSdkUrl = FusionConfigHelper.getInstance().getSdkParam("fs_sdk_url");
        if (fsSdkUrl != null && fsSdkUrl.length() > 0) {
            if (!fsSdkUrl.endsWith("/")) {
                fsSdkUrl += "/";
            }
            JyMiYue.FS_SDK_URL = fsSdkUrl;
            isOversea = true;
        }
        JyLog.e("FusionSDK setOverseaFsSdkUrl isOversea = " + isOversea);
        return isOversea;
    }

    /**
     * Init failures always use the fixed codes 1 and -1; a null listener is ignored.
     */
    private void doFsListenerFailed(FsListener fsListener, String msg) {
        if (fsListener != null) {
            fsListener.onInitFailed(1, -1, msg);
        }
    }


    /**
     * setSdkConfig returning false means no config could be loaded from the activity; this only
     * warns and notifies, and the caller carries on.
     */
    private void checkLoadFusionConfig(final Activity activity, final FsListener fsListener) {
        if (!FusionConfigHelper.getInstance().setSdkConfig(activity)) {
            String msg = "找不到SDK配置,请检查assets文件下是否有配置文件!";
            showErrorTip(activity, msg);
            doFsListenerFailed(fsListener, msg);
        }
    }

    /**
     * In debug mode, shows a non-cancelable dialog warning against release; only its button
     * dismisses it. It must run on the UI thread, as doInitSdk is called there from init or the
     * permission callbacks.
     */
    private void checkIsDebugMode(final Activity activity) {
        if (_adapter.isDebugMode()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("现在是debug模式,请勿上线！否则后果自负!");
            builder.setCancelable(false);
            builder.setPositiveButton("知道了！", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void doCheckPermission(Activity activity, FusionPermissionManagement2.FusionPermissionCallback permissionCallback) {
        String[] permissions = null;
        FusionPermissionManagement2.checkPermissions(activity, permissions, permissionCallback);
    }

    /**
     * Order: crash reporting first, then the statistics SDKs, then the third-party components, the
     * latter two keyed by channel_tag from the init params.
     */
    private void initComponents(Activity activity, FsInitParams fsInitParams) {
        // 设置Bugly
        setBugly(activity, fsInitParams);
        // 初始化第三方工具包(统计)
        ThirdSdkUtil.getInstance().init(activity, fsInitParams.channel_tag);
        // 初始化第三方组件
        ThirdComponentsUtil.getInstance().init(activity, fsInitParams.channel_tag);
    }

    /**
     * Crash reporting starts only when three switches agree: isbugly in the init params, config
     * is_bugly equal to "1", and the adapter's isUseBugly; any false or missing value returns
     * early.
     */
    private void setBugly(Activity activity, FsInitParams fsInitParams) {
        boolean isbugly = fsInitParams.isbugly;
        String is_bugly = FusionConfigHelper.getInstance().getSdkParam("is_bugly");
        if (!isbugly || is_bugly == null || !"1".equals(is_bugly) || !_adapter.isUseBugly()) {
            return;
        }
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(activity);
        String bugly_id;
        String fusion_app_id = FusionConfigHelper.getInstance().getSdkParam("fs_app_id");
        String sdk_name = FusionConfigHelper.getInstance().getSdkParam("sdk_name");
        // A non-empty bugly_id from the init params is used; otherwise the fixed ID below is
        // passed.
        if (fsInitParams.bugly_id != null && fsInitParams.bugly_id.length() > 0) {
            bugly_id = fsInitParams.bugly_id;
        } else {
            bugly_id = "YOUR_BUGLY_APP_ID";
        }
        // The channel label joins app name, sdk_name and fs_app_id with underscores, e.g. app
        // "Game", sdk "ch" and id "10" give "Game_ch_10"; a missing config value appears as "null"
        // through string concatenation.
        userStrategy.setAppChannel(JyUtil.getAppName(activity, activity.getPackageName()) + "_" + sdk_name + "_" + fusion_app_id);
        userStrategy.setAppPackageName(activity.getPackageName());

        // The false argument is the debug flag of initCrashReport; the application context is used
        // so the report outlives this activity.
        CrashReport.initCrashReport(activity.getApplicationContext(), bugly_id, false, userStrategy);
        JyLog.i("setBugly id = " + bugly_id);
    }

    /**
     * 融合SDK登录
     */
    @Override
    public void login(final Activity activity, final String platformName) {
        JyLog.i("FusionSDK login");
        try {
            FsInitParams fsInitParams = FsLocalSaveHelper.getInstance().getFsInitParams();
            FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
            JyLog.i("FusionSDK login _adapter != null :" + (_adapter != null));
            if (_adapter != null) {
                _adapter.setAppActivity(activity);
                if (_adapter.isSdkInitSucc()) {
                    // The platform is saved before dispatching so later flows, such as the replay
                    // in onInitSuccess, can read it back from FsLocalSaveHelper.
                    FsLocalSaveHelper.getInstance().setLoginPlatform(platformName);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a logout, the logout state in FsLocalSaveHelper routes the
                            // call to switchLogin instead of a fresh login.
                            if (FsLocalSaveHelper.getInstance().isLogoutState()) {
                                _adapter.switchLogin(activity, platformName);
                            } else {
                                JyLog.i("FusionSDK login _adapter.login");
                                _adapter.login(activity, platformName);
                            }
                        }
                    });
                } else {
                    JyLog.e("未完成初始化,不能登录.等待初始化完成.login failed, please init");
                    showErrorTip(activity, "正在初始化,请稍候登录...");
                    // Login before init completes does not fail outright: it waits for init and
                    // relies on onInitSuccess to replay the login once the adapter succeeds.
                    waitForInitSucc(activity, fsInitParams, fsListener);
                }
            } else {
                JyLog.e("_adapter == null");
                showErrorTip(activity, "登录失败: _adapter == null");
            }
        } catch (Exception exception) {
            JyLog.e("fusionlogin exception=" + exception.getMessage(), exception);
            // Login error toasts appear only when FsLocalSaveHelper allows error tips; the
            // exception is logged in every case.
            if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
                showErrorTip(activity, "登录融合SDK失败，" + exception.getMessage());
            }
        }
    }

    /**
     * Sets isInitSuccByLogin so onInitSuccess knows to replay login, then after 3 seconds re-runs
     * init on the UI thread if the adapter still reports no success. Clearing isWait afterwards
     * lets a later login start another wait.
     */
    private void waitForInitSucc(final Activity activity, final FsInitParams fsInitParams, final FsListener fsListener) {
        if (!isWait) {
            JyLog.i("FusisonSDK waitForInitSucc");
            isWait = true;
            FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3 * 1000);
                        JyLog.i("FusisonSDK waitForInitSucc _adapter.isSdkInitSucc() = " + _adapter.isSdkInitSucc());
                        if (!_adapter.isSdkInitSucc()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-running init reuses the existing adapter together with
                                    // the params and listener captured at the time of the login
                                    // call.
                                    init(activity, fsInitParams, fsListener);
                                }
                            });
                        }
                        isWait = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 融合SDK登出
     */
    @Override
    public void logout(final Activity activity) {
        JyLog.i("FusionSDK logout");
        if (_adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adapter.logout(activity);
                }
            });
        }
    }

    /**
     * 融合SDK充值
     */
    @Override
    public void pay(final Activity activity, final FsPayParams fsPayParams, final GameRoleInfo gameRoleInfo) {
        JyLog.i("FusionSDK pay");
        try {
            if (_adapter != null) {
                // A present, numeric is_sandbox adapter param overrides the sandbox flag in the
                // pay params, e.g. "1" sets 1; a non-numeric value is only logged as a warning and
                // the params keep their own value.
                String pIsSandbox = _adapter.getSdkParam("is_sandbox");
                if (pIsSandbox != null && pIsSandbox.length() > 0) {
                    try {
                        fsPayParams.setIsSandbox(Integer.parseInt(pIsSandbox));
                    } catch (NumberFormatException e) {
                        JyLog.w(e.getMessage(), e);
                    }
                }
                // The game name is filled in and the params saved before paying, so the payment
                // path sees both.
                fixGameName(activity, gameRoleInfo);
                FsLocalSaveHelper.getInstance().setFsPayParams(fsPayParams);
                // PayManagement is set up and the sdk name read on the calling thread; only the
                // payment itself is posted to the UI thread.
                PayManagement.createManagement(activity);
                final String sdkName = FusionConfigHelper.getInstance().getSdkName();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The channel payment starts before the third-party components are told
                        // about the same pay params.
                        PayManagement.fusionSdkPay(activity, sdkName, fsPayParams, gameRoleInfo);
                        ThirdComponentsUtil.getInstance().pay(activity, fsPayParams);
                    }
                });
            }
        } catch (Exception exception) {
            JyLog.e("fusionpay exception=" + exception.getMessage(), exception);
            if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
                showErrorTip(activity, "充值融合SDK失败，" + exception.getMessage());
            }
        }
    }

    /**
     * Falls back to the app label for the package when the role's game name is null or empty; this
     * changes the caller's GameRoleInfo object in place.
     */
    private void fixGameName(Activity activity, GameRoleInfo gameRoleInfo) {
        String gameName = gameRoleInfo.getGameName();
        if (gameName == null || gameName.length() == 0) {
            gameRoleInfo.setGameName(JyUtil.getAppName(activity, activity.getPackageName()));
        }
    }

    /**
     * 融合SDK退出
     */
    @Override
    public void exit(final Activity activity) {
        if (_adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adapter.exit(activity);
                }
            });
        }
    }

    /**
     * 设置游戏横竖屏
     */
    @Override
    public void setIsLandScape(boolean isLandScape) {
        if (_adapter != null) {
            _adapter.setIsLandScape(isLandScape);
        }
    }

    /**
     * 设置海外版监听器
     */
    public void setFsOverseaListener(FsOverseaListener fsOverseaListener) {
        FsLocalSaveHelper.getInstance().setFsOverseaListener(fsOverseaListener);
    }

    /**
     * 是否需要显示退出框
     */
    @Override
    public boolean isShowExitDialog() {
        // Like the other query methods below, answers false or null while no adapter exists
        // instead of throwing.
        boolean showExitDialog = false;
        if (_adapter != null) {
            showExitDialog = _adapter.isShowExitDialog();
        }
        return showExitDialog;
    }

    /**
     * 是否支持指定方法
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        boolean supportMethod = false;
        if (_adapter != null) {
            supportMethod = _adapter.isSupportMethod(methodName);
        }
        return supportMethod;
    }

    /**
     * 获取渠道名称
     */
    @Override
    public String getSdkName() {
        String sdkName = null;
        if (_adapter != null) {
            sdkName = _adapter.getSdkName();
        }
        return sdkName;
    }

    /**
     * 调用SDK自定义方法
     */
    @Override
    public String callFunction(Activity activity, int functionId, String data) {
        String string = null;
        if (_adapter != null) {
            string = _adapter.callFunction(activity, functionId, data);
        }
        return string;
    }

    /**
     * 调用SDK自定义方法
     */
    @Override
    public String callFunction(Activity activity, String functionName, String data) {
        String string = null;
        if (_adapter != null) {
            string = _adapter.callFunction(activity, functionName, data);
        }
        return string;
    }

    /**
     * 获取SDK功能配置信息
     */
    public String getFsExtInfo() {
        // Looks up the key that FusionExtendListenerType gives for code 2 and delegates to
        // getExtrasConfig.
        return getExtrasConfig(FusionExtendListenerType.getDesc(2));
    }

    /**
     * 获取SDK功能配置信息
     */
    @Override
    public String getExtrasConfig(String extkey) {
        String string = null;
        if (_adapter != null) {
            string = _adapter.getExtrasConfig(extkey);
        }
        return string;
    }

    /**
     * 角色提交数据
     */
    @Override
    public void submitGameRoleInfo(final Activity activity, final GameRoleInfo gameRoleInfo) {
        JyLog.i("FusionSDK submitGameRoleInfo, dataType = " + gameRoleInfo.getDataType());
        try {
            if (_adapter != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The name fix, adapter submit and statistics run together on the UI
                        // thread, after this method may already have returned.
                        fixGameName(activity, gameRoleInfo);
                        _adapter.submitGameRoleInfo(activity, gameRoleInfo);
                        // Data type 1 is also reported to the statistics SDKs through
                        // statCreateRole and type 3 through statLoginRole; other types reach only
                        // the adapter and the third-party components.
                        if (gameRoleInfo.getDataType() == 1) {
                            ThirdSdkUtil.getInstance().statCreateRole(activity, gameRoleInfo);
                        } else if (gameRoleInfo.getDataType() == 3) {
                            ThirdSdkUtil.getInstance().statLoginRole(activity, gameRoleInfo);
                        }
                        ThirdComponentsUtil.getInstance().submitGameRoleInfo(activity, gameRoleInfo);

                    }
                });
            }
        } catch (Exception exception) {
            JyLog.e("fusionpay exception=" + exception.getMessage(), exception);
        }

    }

    /**
     * 是否显示悬浮
     */
    @Override
    public void showFloatView(final Activity activity, final boolean showFloatView) {
        if (_adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adapter.showFloatView(activity, showFloatView);
                }
            });
        }
    }

    /**
     * 是否需要显示用户中心
     */
    @Override
    public boolean isShowUserCenter() {
        return _adapter != null && _adapter.isShowUserCenter();
    }

    /**
     * 是否显示用户中心
     */
    @Override
    public void showUserCenter(final Activity activity, final boolean showUserCenter) {
        if (_adapter != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adapter.showUserCenter(activity, showUserCenter);
                }
            });
        }
    }

    /**
     * sdk是否初始化完成
     */
    public boolean isSdkInitSucc() {
        boolean isSucc = false;
        if (_adapter != null) {
            isSucc = _adapter.isSdkInitSucc();
        }
        JyLog.i("isSdkInitSucc = " + String.valueOf(isSucc));
        return isSucc;
    }

    /**
     * Acts only when the flag set by waitForInitSucc is on: it clears the flag, waits 500 ms off
     * the UI thread, then on the UI thread shows a toast and calls login with the platform saved
     * in FsLocalSaveHelper. Clearing the flag before sleeping keeps a second success callback from
     * replaying the login again.
     */
    public void onInitSuccess(final Activity activity) {
        if (FsLocalSaveHelper.getInstance().isInitSuccByLogin()) {
            FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorTip(activity, "初始化完成,正在登录...");
                                FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(false);
                                FusionSDK.this.login(activity, FsLocalSaveHelper.getInstance().getLoginPlatform());
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Goes straight to ThirdComponentsUtil without touching the adapter.
     */
    public void addLocalNotification(Activity activity, String key, String title, String content) {
        ThirdComponentsUtil.getInstance().addLocalNotification(activity, key, title, content);
    }

    @Deprecated
    @Override
    public boolean checkNeedLoginView() {
        return _adapter != null && _adapter.isAdapterLoginDialog();
    }

    @Override
    public SDKUserInfo queryUserInfo() {
        if (_adapter != null) {
            return _adapter.queryUserInfo();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JyLog.i("FusionSDK onRequestPermissionsResult requestCode = " + requestCode);
        // Permission results go first to FusionPermissionManagement2, with the adapter cast to
        // BaseAdapter, and only then to the parent class.
        FusionPermissionManagement2.onRequestPermissionsResult((BaseAdapter) _adapter, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
