/*
 * Gathers device and app details for statistics: Android ID, a hashed device key built from IMEI
 * and serial, app name, package name and version code, IP address, build fields and network state.
 * Most getters catch exceptions and fall back to "" or 0, so callers get a value instead of an
 * exception; getIpAddress and getDeviceInfo have no such guard.
 */
package com.oblelio.fusionsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Stack;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class FsStatUtil {

	/**
	 * 获取手机 Android ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		String androidId = Stack.secureGetString(context.getContentResolver(), Secure.ANDROID_ID);
		return androidId;
	}

	/**
	 * 获取facno
	 * 
	 * @param context
	 * @return
	 */
	@SuppressLint("NewApi")
	public static String getFacNo(Context context) {
		StringBuilder builder = new StringBuilder();
		// Example: IMEI 123 and serial ABC give "IMEI=123SERIAL=ABC"; its MD5 from
		// JyUtil.stringToMD5, prefixed with "fs_", is the key. An empty IMEI still produces a key
		// from the serial alone.
		builder.append("IMEI=").append(getPhoneIMEI(context));
		builder.append("SERIAL=").append(Build.SERIAL);

		String facNoMd5 = "fs_" + JyUtil.stringToMD5(builder.toString());

		return facNoMd5;
	}

	public static String getPhoneIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception from the lookup is swallowed and leaves imei as "".
			imei = Stack.getDeviceId(telephonyManager);
		} catch (Exception e) {
		}
		return imei;
	}

	/**
	 * 应用名
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		String appName = "";
		try {
			appName = JyUtil.getAppName(context, context.getPackageName());
		} catch (Exception e) {
		}
		return appName;
	}

	/**
	 * 包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getPackageName(Context context) {
		String packageName = "";
		try {
			packageName = context.getPackageName();
		} catch (Exception e) {
		}
		return packageName;
	}

	/**
	 * 版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getPackageVersion(Context context) {
		int versionCode = 0;
		try {
			// Returns 0 if the package lookup throws.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	/**
	 * 获取手机IP
	 */
	public static String getIpAddress(Context context) {
		WifiManager myWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// The branch depends only on Wi-Fi being enabled, not on it being connected; otherwise the
		// first non-loopback interface address is used.
		if (myWifiManager.isWifiEnabled()) {
			WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
			return getWifiIpAddress(myWifiInfo);
		} else {
			return getGPRSIpAddress();
		}
	}

	/**
	 * 设备信息
	 * 
	 * @return
	 */
	public static String getDeviceInfo() {
		StringBuilder sb = new StringBuilder();
		// Fields are joined with "/" in the order maker/model/hardware/host/build id/release/SDK
		// level.
		sb.append(Build.MANUFACTURER).append("/");
		sb.append(Build.MODEL).append("/");
		sb.append(Build.HARDWARE).append("/");
		sb.append(Build.HOST).append("/");
		sb.append(Build.ID).append("/");
		sb.append(Build.VERSION.RELEASE).append("/");
		sb.append(Build.VERSION.SDK_INT);
		return sb.toString();
	}

	private static String getWifiIpAddress(WifiInfo wi) {
		return intToIp(wi.getIpAddress());
	}

	private static String getGPRSIpAddress() {
		try {
			// Returns the first non-loopback address across all interfaces, which may be IPv6
			// text; returns "" if there is none or on SocketException.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIPAddr = intf.getInetAddresses(); enumIPAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIPAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return "";
	}

	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		// A null context or no active network gives false; otherwise the result is whether the
		// active network is available.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	
	public static String getSysVersion(){
		return Build.VERSION.RELEASE;
	}
}
