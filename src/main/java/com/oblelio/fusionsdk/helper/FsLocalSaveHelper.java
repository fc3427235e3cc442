/*
 * Process-wide in-memory store for SDK state shared between classes. Nothing is persisted, so
 * every value resets when the process restarts. ActivationHelper reads the init params here.
 * JyApiManager reads the game listener and payment extras and, after a successful login
 * verification, writes the login account and login extras.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;

import java.util.Map;

/**
 * 融合SDK运行时数据,保存在内存中
 */
public class FsLocalSaveHelper {
    private static FsLocalSaveHelper instance = null;

    private FsInitParams fsInitParams;
    /**
     * The game's listener; JyApiManager checks it for null before reporting login failures, so
     * while it is unset those failures reach no one.
     */
    private FsListener fsListener;
    private FsOverseaListener fsOverseaListener;
    private String loginPlatform;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isLogoutState = false;
    private boolean isInitSuccByLogin = false;
    private FsPayParams fsPayParams;
    /**
     * Merged into every pay-notify request before the fixed keys, so an entry named sdk_name or
     * fs_bill_no is overwritten by the order's value.
     */
    private Map<String, String> fsPayExts;
    /**
     * Set on successful login verification to the exts map sent with that request; the setter
     * stores that same map object.
     */
    private Map<String, String> fsLoginExts;
    private ApiLoginAccount sdkUserLoginRet;
    private String loginAccount;
    /**
     * Starts true and no method here changes it, so isShowErrTip reports true.
     */
    private boolean isShowErrTip = true;

    /**
     * Creates the instance on first use; every caller shares it, so a value set anywhere is seen
     * everywhere.
     */
    public static FsLocalSaveHelper getInstance() {
        if (instance == null) {
            instance = new FsLocalSaveHelper();
        }
        return instance;
    }

    public FsInitParams getFsInitParams() {
        return fsInitParams;
    }

    public void setFsInitParams(FsInitParams fsInitParams) {
        this.fsInitParams = fsInitParams;
    }

    public FsListener getFsListener() {
        return fsListener;
    }

    public void setFsListener(FsListener fsListener) {
        this.fsListener = fsListener;
    }

    public void setFsOverseaListener(FsOverseaListener fsOverseaListener) {
        this.fsOverseaListener = fsOverseaListener;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public boolean isLogoutState() {
        return isLogoutState;
    }

    public void setLogoutState(boolean isLogoutState) {
        this.isLogoutState = isLogoutState;
    }

    public boolean isInitSuccByLogin() {
        return isInitSuccByLogin;
    }

    public void setIsInitSuccByLogin(boolean isInitSuccByLogin) {
        this.isInitSuccByLogin = isInitSuccByLogin;
    }

    public FsPayParams getFsPayParams() {
        return fsPayParams;
    }

    public void setFsPayParams(FsPayParams fsPayParams) {
        this.fsPayParams = fsPayParams;
    }

    public Map<String, String> getFsPayExts() {
        return fsPayExts;
    }

    public void setFsPayExts(Map<String, String> fsPayExts) {
        this.fsPayExts = fsPayExts;
    }

    public Map<String, String> getFsLoginExts() {
        return fsLoginExts;
    }

    public void setFsLoginExts(Map<String, String> fsLoginExts) {
        this.fsLoginExts = fsLoginExts;
    }

    /**
     * 保存渠道登录结果
     */
    public void setSdkUserLoginRet(ApiLoginAccount sdkUserLoginRet) {
        this.sdkUserLoginRet = sdkUserLoginRet;
    }

    /**
     * 服务器最近一次登录返回的账号
     */
    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public boolean isShowErrTip() {
        return isShowErrTip;
    }
}
