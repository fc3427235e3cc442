package com.oblelio.fusionsdk.inf;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

/**
 * 融合SDK对外接口
 */
public interface IFusionSDK {
    /** 初始化 */
    void init(Activity activity, FsInitParams fsInitParams, FsListener fsListener);

    /** 登录 */
    void login(Activity activity, String platformName);

    /** 登出 */
    void logout(Activity activity);

    /** 充值 */
    void pay(Activity activity, FsPayParams fsPayParams, GameRoleInfo gameRoleInfo);

    /** 退出 */
    void exit(Activity activity);

    /** 设置横竖屏 */
    void setIsLandScape(boolean isLandScape);

    /** 是否需要显示退出框 */
    boolean isShowExitDialog();

    /** 是否支持指定方法 */
    boolean isSupportMethod(String methodName);

    /** 获取渠道名称 */
    String getSdkName();

    /** 调用SDK自定义方法 */
    String callFunction(Activity activity, int functionId, String data);

    /** 调用SDK自定义方法 */
    String callFunction(Activity activity, String functionName, String data);

    /** 获取SDK功能配置信息 */
    String getExtrasConfig(String extkey);

    /** 提交角色数据 */
    void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    /** 是否显示悬浮 */
    void showFloatView(Activity activity, boolean showFloatView);

    /** 是否需要显示用户中心 */
    boolean isShowUserCenter();

    /** 显示用户中心 */
    void showUserCenter(Activity activity, boolean showUserCenter);

    /** 是否需要本地登录框 */
    @Deprecated
    boolean checkNeedLoginView();

    /** 查询用户信息 */
    SDKUserInfo queryUserInfo();
}
