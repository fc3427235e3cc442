/*
 * A static bridge between the game's JSON-string requests and the fusion SDK. Each public entry
 * parses its arguments, builds SDK parameter objects and forwards them through a private do*
 * wrapper to FusionSDK.getInstance(). initSDK or initCreate must run first, because it stores the
 * shared activity and main-thread Handler that the wrappers and showFloatView use. Login clears
 * isInTheGame, and a role submission that gets through sets it. Login, logout, pay and role
 * submission catch every exception and log it through JyLog, so bad input drops the request
 * without telling the caller.
 */
package com.quadavo.mxxy.lqhyzf;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Stack;
import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

import org.json.JSONObject;

public class FusionSdkUtils {

	/**
	 * Shared activity set by initCreate. It is null until then, and every SDK wrapper, exitSDK and
	 * getPhoneIMEI pass this value.
	 */
	private static Activity _activity = null;
	/**
	 * Handler on the activity's main looper. showFloatView posts through it, so that call needs
	 * initCreate to have run.
	 */
	private static Handler mHandler = null;
	/**
	 * 是否使用FusionSDK标识
	 */
	private static Boolean isUseFusionSdk = null;
	/**
	 * Cleared at each login and set once a role submission completes without an exception.
	 */
	public static boolean isInTheGame = false;

	// *************************** 游戏中心配置 ***************************
	/**
	 * 游戏中心配置：版本和SDK信息
	 */
	public static String getVersion() {
		return "1.2.0";
	}
	
	/**
	 * 初始化回调方法:必须优先调用该方法
	 */
	public static void initCreate(Activity appActivity) {
		// The activity is stored before the handler is built from its main looper; a null activity
		// throws here.
		_activity = appActivity;
		mHandler = new Handler(_activity.getMainLooper()); // 初始化UI线程
    }

	/**
	 * 游戏中心配置，检查SDK是否完成SDK初始化
	 */
	public static boolean isSdkInitSucc() {
		return FusionSDK.getInstance().isSdkInitSucc();
	}


	/**
	 * 初始化回调函数
	 */
	public static void initSDK(Activity activity) {
		try {


			initCreate(activity);								//初始化Proxy context

			FsInitParams initParams = new FsInitParams();

			// When the tag is empty, the configured platform tag is used, and "default" is used
			// when the config returns null.
			String channelTag = "";
			// 渠道标识为空时使用配置中的平台标识,没有配置则用default
			if (channelTag == null || "".equals(channelTag)) {
				String fsCfgPlatformTag = FusionConfigHelper.getInstance().getPlatformTag(_activity);
				if (fsCfgPlatformTag == null)
				{
					channelTag = "default";
				} else {
					channelTag = fsCfgPlatformTag;
				}
			}

			initParams.channel_tag = channelTag;
			initParams.isbugly = false;
			initParams.isCheckPhoneStatePermission = true;

			// Registers a new FusionSdkListener bound to the same activity, which receives the
			// init, login, logout, pay and exit results.
			doInitSDK(initParams);
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * 返回平台标识并输出日志
	 */
	private static String checkChannelTag(String platformName) {
		JyLog.d(" initParams.channel_tag = " + platformName);
		return platformName;
	}

	/**
	 * 登录函数
	 *
	 * @param strJsonArgs
	 */
	public static void login(String strJsonArgs) {
		try {
			// Clearing the flag here keeps it false until submitGameRoleInfo succeeds for the new
			// session.
			isInTheGame = false;
			// The argument is ignored and the platform name always comes from the fusion config,
			// so FusionSdkListener can pass any string when it retries.
			String platformName = FusionConfigHelper.getInstance().getSdkName();
			doLogin(platformName);
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * 用户注销函数
	 *
	 * @param
	 */
	public static void logout(String strJsonArgs) {
		try {
			doLogout();
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * 支付函数
	 *
	 * @param strJsonArgs
	 */
	public static void pay(String strJsonArgs) {
		// Uses the activity stored by initCreate.
		pay(_activity, strJsonArgs);
	}

	/**
	 * 支付函数
	 *
	 * @param activity
	 * @param strJsonArgs
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void pay(Activity activity, String strJsonArgs) {
		try {
			// Every key read below is required: getString, getInt and getLong throw when a key is
			// missing, and the catch at the end then drops the whole payment.
			JSONObject jsPayInfo = new JSONObject(strJsonArgs);
			Log.e("FUSION LOG", "strJsonArgs = " + strJsonArgs);
			// 取出参数
			String serverId = jsPayInfo.getString("serverId");
			String serverName = jsPayInfo.getString("serverName");
			String roleName = jsPayInfo.getString("roleName");
			String roleId = jsPayInfo.getString("roleId");
			String roleLv = jsPayInfo.getString("roleLevel");
			String vipLv = jsPayInfo.getString("vip");
			String balance = jsPayInfo.getString("balance");
			int amount = jsPayInfo.getInt("amount");
			int exchange = jsPayInfo.getInt("exchange");
			String productId = jsPayInfo.getString("productId");
			String gameOrderId = jsPayInfo.getString("gameOrderId");
			String body = jsPayInfo.getString("body");
			int rechargeType = jsPayInfo.getInt("rechargeType");
			// The division is between ints, so any remainder is dropped before widening: amount
			// 605 with exchange 10 gives 60.0. An exchange of 0 throws ArithmeticException and
			// aborts the payment.
			double money = amount / exchange;

			String partyName = jsPayInfo.getString("partyName");

			long createTime = jsPayInfo.getLong("createTime");

			String fsOrderId = jsPayInfo.getString("trdOrderId");

			// The third-party order id is prefixed to the game's extra info with four underscores,
			// for example "F1____abc", so both travel together as the CP extension.
			String appExtInfo = fsOrderId + "____" + jsPayInfo.getString("appExtInfo"); // 透传参数

			JyLog.i(" pay appExtInfo = " + appExtInfo);

			String productName = "";
			// A rechargeType outside 1 to 6 leaves the goods name empty.
			switch (rechargeType) {
				case 1:
					productName = "元宝";
					break;
				case 2:
					productName = "周卡";
					break;
				case 3:
					productName = "月卡";
					break;
				case 4:
					productName = "直充";
					break;
				case 5:
					productName = "终身卡";
					break;
				case 6:
					productName = "微端周卡";
					break;
			}

			// 构造支付参数
			FsPayParams payParams = new FsPayParams();
			payParams.setCpOrderId(gameOrderId); // 游戏服的id
			payParams.setPayMoney(money);
			payParams.setGoodsName(productName);
			payParams.setGoodsDesc(body);
			payParams.setGoodsId(productId);
			payParams.setCpExt(appExtInfo);
			payParams.setFsBillNo(fsOrderId);
			payParams.setPayCallType(2);

			//设置透传参数
			JSONObject jsPayArgs = new JSONObject();
			// The same order id is carried three ways: as the bill number, as the prefix of the
			// extension, and here in the JSON pay arguments.
			jsPayArgs.put("fsOrderId", fsOrderId);
			payParams.setJsPayArgs(jsPayArgs.toString());

			// 上报角色信息
			GameRoleInfo roleInfo = new GameRoleInfo();
			roleInfo.setRoleID(roleId);
			roleInfo.setRoleName(roleName);
			// roleLevel, serverId and vip arrive as strings and must be decimal integers,
			// otherwise a NumberFormatException aborts the payment.
			roleInfo.setRoleLevel(Integer.valueOf(roleLv));
			roleInfo.setServerID(Integer.valueOf(serverId));
			roleInfo.setServerName(serverName);
			roleInfo.setVipLevel(Integer.valueOf(vipLv));
			roleInfo.setFamilyName(partyName);
			roleInfo.setCoinNum(balance);
			roleInfo.setCreateRoleTime(createTime);

			doPay(activity, payParams, roleInfo);
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * 退出游戏，显示退出确认对话框
	 *
	 * @param
	 * @return
	 */
	public static boolean exitSDK() {
		try {
			// Uses the channel's own exit handling when the SDK reports that it shows an exit
			// dialog, and the game's dialog otherwise. It returns true once either path starts and
			// false only when that throws.
			if (FusionSDK.getInstance().isShowExitDialog()) {
				FusionSDK.getInstance().exit(_activity);
			} else {
				// 渠道不显示退出框时由游戏显示
				showGameExitDialog(_activity);
			}
			return true;
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * 游戏自制的退出对话框
	 *
	 * @param activity
	 */
	public static void showGameExitDialog(final Activity activity) {
		// Posted to the UI thread because the dialog must be built and shown there, so callers
		// need not be on it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder exitdialog = new AlertDialog.Builder(activity);
				exitdialog.setTitle("");
				exitdialog.setMessage("你确定退出游戏吗?");
				exitdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming ends the process the same way as
						// FusionSdkListener.onExitSuccess; the empty cancel handler just lets the
						// dialog close.
						activity.finish();
						System.exit(0);
					}
				});

				exitdialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				exitdialog.show();
			}
		});
	}



	/**
	 * 上报角色数据函数
	 *
	 * @param strJsonArgs
	 */
	public static void submitGameRoleInfo(String strJsonArgs) {
		try {
			GameRoleInfo roleInfo = new GameRoleInfo();
			// 取出参数
			JSONObject json = new JSONObject(strJsonArgs);
			// All keys read here are required. createTime, upgradeTime, roleLevel, serverId and
			// vip must also parse as numbers, or the exception skips the submission and leaves
			// isInTheGame unchanged.
			int typeId = json.getInt("typeId");
			String roleId = json.getString("roleId");
			String roleName = json.getString("roleName");
			String roleLevel = json.getString("roleLevel");
			String serverId = json.getString("serverId");
			String serverName = json.getString("serverName");
			String balance = json.getString("balance");
			String vip = json.getString("vip");
			String partyId = json.getString("partyId");
			String partyName = json.getString("partyName");
			String createTime = json.getString("createTime");

			String fc = json.getString("fc");
            String upgradeTime = json.getString("upgradeTime");
			JSONObject jsArgs = new JSONObject(strJsonArgs);
			int submitDataType = jsArgs.optInt("type");

			roleInfo.setCreateRoleTime(Long.parseLong(createTime));
			roleInfo.setFamilyName(partyName);
			roleInfo.setLevelupTime(Long.parseLong(upgradeTime));
			roleInfo.setRoleID(roleId);
			roleInfo.setRoleLevel(Integer.parseInt(roleLevel));
			roleInfo.setRoleName(roleName);
			roleInfo.setServerID(Integer.parseInt(serverId));
			roleInfo.setServerName(serverName);
			roleInfo.setVipLevel(Integer.parseInt(vip));
			roleInfo.setFamilyId(partyId);
			roleInfo.setRolePower(fc);

			// 将游戏的typeId转换为SDK的数据类型
			int dataType = 3;
			switch (typeId) {
				case 1:
					dataType = 3;
					break;
				case 2:
					dataType = 1;
					break;
				case 3:
					dataType = 2;
					break;
			}
			roleInfo.setDataType(dataType);
			doSubmitGameRoleInfo(roleInfo);

			FusionSdkUtils.isInTheGame = true;
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * 开启用户中心界面 //弹出渠道对应功能的对话框,不一定是用户中心
	 *
	 * @param strJsonArgs
	 */
	public static void showUserCenter(String strJsonArgs) {
		try {
			FusionSDK.getInstance().showUserCenter(_activity, true);
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
	}

	/**
	 * 显示浮窗
	 *
	 * @param strJsonArgs
	 */
	public static void showFloatView(final String strJsonArgs) {
		// Runs on the main thread through mHandler. If initCreate has not run, the post throws
		// before the try is reached. A missing is_show key reads as an empty string and so hides
		// the view, because only a case-insensitive "true" shows it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					String strIsShow = new JSONObject(strJsonArgs).optString("is_show");
					boolean isShow = Boolean.parseBoolean(strIsShow);
					doShowFloatView(isShow);
				}catch (Exception e) {
					JyLog.e(e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * 扩展接口，放在后面
	 *
	 * @param strJsonArgs
	 */
	public static String isSupportMethod(String strJsonArgs) {
		String isSupport;

		// isSdkInitSucc is always reported as supported without asking the SDK, because this class
		// answers it itself. Any other name gets the SDK's answer as "true" or "false".
		if("isSdkInitSucc".equals(strJsonArgs))
		{
			isSupport = "true";
		} else {
			isSupport = String.valueOf(FusionSDK.getInstance().isSupportMethod(strJsonArgs));
		}
		return isSupport;
	}

	/**
	 * 扩展接口，放在后面
	 *
	 * @param funcName
	 * @param strJsonArgs
	 */
	public static String callFunction(String funcName, String strJsonArgs) {
		return "";
	}

	/**
	 * 扩展接口 获取渠道扩展配置，放在后面
	 *
	 * @param strJsonArgs
	 */
	public static String getExtrasConfig(String strJsonArgs) {
		return "";
	}

	/**
	 * 调用Fusion的初始化函数
	 */
	private static void doInitSDK(FsInitParams initParams) {
		// Binds the listener to the stored activity, so initCreate must already have run, which
		// initSDK ensures.
		FusionSDK.getInstance().init(_activity, initParams, new FusionSdkListener(_activity));
	}

	/**
	 * 调用Fusion的登录函数
	 *
	 * @param platformName
	 */
	private static void doLogin(String platformName) {
		FusionSDK.getInstance().login(_activity, platformName);
	}

	/**
	 * 调用Fusion的注销函数
	 */
	private static void doLogout() {
		FusionSDK.getInstance().logout(_activity);
	}

	/**
	 * 调用Fusion的支付函数
	 *
	 * @param payParams
	 * @param roleInfo
	 * @param activity
	 */
	private static void doPay(Activity activity, FsPayParams payParams, GameRoleInfo roleInfo) {
		FusionSDK.getInstance().pay(activity, payParams, roleInfo);
	}

	/**
	 * 调用Fusion的提交函数
	 *
	 * @param roleInfo
	 */
	private static void doSubmitGameRoleInfo(GameRoleInfo roleInfo) {
		FusionSDK.getInstance().submitGameRoleInfo(_activity, roleInfo);
	}

	/**
	 * 调用Fusion的显示浮窗函数
	 *
	 * @param isShow
	 */
	private static void doShowFloatView(boolean isShow) {
		FusionSDK.getInstance().showFloatView(_activity, isShow);
	}

	/**
	 * 获取手机IMEI
	 *
	 * @return String
	 */
	public static String getPhoneIMEI() {
		String s = "";
		try {
			// Any failure, including a null stored activity, returns the empty default.
			s = getPhoneIMEI(_activity);
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * 输出日志
	 *
	 * @param type
	 *            日志类型
	 * @param tag
	 *            日志标记
	 * @param msg
	 *            日志内容
	 */
	public static void showLog(String type, String tag, String msg) {
		// type must not be null; values other than info, warning or error log nothing.
		if (type.equals("info")) {
			Log.i(tag, msg);
		} else if (type.equals("warning")) {
			Log.w(tag, msg);
		} else if (type.equals("error")) {
			Log.e(tag, msg);
		}
	}

	/**
	 * SDK function
	 *
	 * @param context
	 * @return IMEI
	 */
	private static String getPhoneIMEI(Context context) {
		String phoneIMEI = "";
		try {
			// Reads the device id through Stack.getDeviceId with the telephony service. A
			// SecurityException is printed and any other Throwable is swallowed, and both leave
			// the initial empty value.
			try {
				//using a customized interface instead of obtaining IMEI directly
				phoneIMEI = Stack.getDeviceId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		} catch (Throwable throwable) {
		}
		return phoneIMEI;
	}

}
