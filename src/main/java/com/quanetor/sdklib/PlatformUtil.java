package com.quanetor.sdklib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.oblelio.fusionsdk.util.JyUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Device, app and network helpers for BaseSdk. SetContext must run first; every getter answers an
 * empty value instead of throwing.
 */
public class PlatformUtil {
	private final static String TAG = "PlatformUtil";

	/**
	 * Holds the application context, so the static field does not keep an Activity alive. It is
	 * null until SetContext runs.
	 */
	private static Context context = null;

	public static void SetContext(Context ctx) {
		// A null ctx throws here.
		context = ctx.getApplicationContext();
	}

	/**
	 * A meta-data value as text; numeric values are kept as Integer in the Bundle, so it is read
	 * with get. "" when absent.
	 */
	public static String GetApplicationMetaData(String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// get is used instead of getString, so integer meta-data also comes back as text, for
			// example 123 becomes "123".
			if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
				return appInfo.metaData.get(key).toString();
			}
		} catch (Exception e) {
			Log.e(TAG, "GetApplicationMetaData " + key + " failed", e);
		}
		return "";
	}

	public static String GetDeviceModel() {
		return Build.MODEL;
	}

	public static String GetDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String GetDeviceID() {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be null. Answering "" keeps GetDeviceCPID from hashing the text "null".
		return androidId == null ? "" : androidId;
	}

	/**
	 * This device's id for the publisher: the MD5 of the package name and the Android id.
	 */
	public static String GetDeviceCPID() {
		// For example, package "com.x" with id "abc" hashes "com.xabc" into 32 lowercase hex
		// characters. The value changes whenever ANDROID_ID changes.
		return JyUtil.stringToMD5(context.getPackageName() + GetDeviceID());
	}

	public static long GetMemorySize() {
		// Size in bytes.
		return getMemoryInfo().totalMem;
	}

	public static long GetFreeMemorySize() {
		// Available memory in bytes.
		return getMemoryInfo().availMem;
	}

	private static ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return memoryInfo;
	}

	public static String GetAppVersion() {
		try {
			// versionName itself may be null, and is then returned as it is.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "GetAppVersion failed", e);
			return "";
		}
	}

	/**
	 * Form-encoded POST; answers the response body, or "" when the request fails.
	 */
	public static String SendPostRequest(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Each limit is 10 s. The read limit applies to every single read, not to the whole
			// response.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(JyUtil.encodeParams(params).getBytes("UTF-8"));
			out.close();
			// For status 400 and above the error body is returned like a normal body, so the
			// return value alone cannot tell failure from success. A missing error stream throws
			// and ends in "".
			String result = JyUtil.readString(conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream());
			Log.i(TAG, "SendPostRequest " + url + " -> " + conn.getResponseCode());
			return result;
		} catch (Exception e) {
			Log.e(TAG, "SendPostRequest " + url + " failed", e);
			return "";
		} finally {
			if (conn != null) {
				// Runs on every path, including failures.
				conn.disconnect();
			}
		}
	}
}
