/*
 * Base class for platform SDK backends: every game and lifecycle hook is an empty method that
 * subclasses override as needed. The class keeps a static key-value property map shared by all
 * instances. The constructor fills that map with device details and application metadata, so these
 * properties can be read only after a backend has been constructed. SetPropertie adds or replaces
 * entries, the Get methods read them, and UploadAct2Reg posts some of them to the platform address
 * on a new thread.
 */
package com.quanetor.sdklib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdk  {
	
	private final static String TAG = "BaseSdk";
	
	/**
	 * Static, so each constructed backend overwrites the same entries and all instances read one
	 * map, including the upload thread started by UploadAct2Reg.
	 */
	private static Map<String, Object>  properties = new HashMap<String, Object>();
	
	/**
	 * The constructor also uses these four strings as the names of the application metadata
	 * entries it looks up.
	 */
	public final static String DEV_PLAT_URL = "DEV_PLAT_URL";
	public final static String DEV_PLATFORM_ID = "DEV_PLATFORM_ID";
	public final static String DEV_CHANNEL_NAME = "DEV_CHANNEL_NAME";
	public final static String DEV_HIDE_GAME_VER = "DEV_HIDE_GAME_VER";
	/**
	 * Keys for values gathered from the device and app at construction; the two memory sizes are
	 * stored as strings.
	 */
	public final static String DEVICE_MODEL = "DEVICE_MODEL";
	public final static String DEVICE_VERSION = "DEVICE_VERSION";
	public final static String DEVICE_CPID = "DEVICE_CPID";
	public final static String DEVICE_ID = "DEVICE_ID";
	public final static String TOTAL_MEM = "TOTAL_MEM";
	public final static String AVAIL_MEM = "AVAIL_MEM";
	public final static String APP_VERSION = "APP_VERSION";

	/**
	 * Static like properties, so GetActivity returns the Activity passed to the most recently
	 * constructed backend, not necessarily this instance's.
	 */
	private static Activity activity = null;

	/**
	 * Runs every PlatformUtil lookup on the calling thread and replaces any values an earlier
	 * backend stored under the same keys; each metadata value is stored as its toString result.
	 */
	public BaseSdk(Activity activity, int backgroundSrc)
	{
		BaseSdk.activity = activity;

		properties.put(DEVICE_MODEL, PlatformUtil.GetDeviceModel());
		properties.put(DEVICE_VERSION, PlatformUtil.GetDeviceVersion());
		properties.put(DEVICE_CPID, PlatformUtil.GetDeviceCPID());
		properties.put(DEVICE_ID, PlatformUtil.GetDeviceID());
		properties.put(TOTAL_MEM, String.valueOf(PlatformUtil.GetMemorySize()));
		properties.put(AVAIL_MEM, String.valueOf(PlatformUtil.GetFreeMemorySize()));
		properties.put(APP_VERSION, PlatformUtil.GetAppVersion());

		properties.put(DEV_PLAT_URL, PlatformUtil.GetApplicationMetaData(BaseSdk.DEV_PLAT_URL).toString());
		properties.put(DEV_PLATFORM_ID, PlatformUtil.GetApplicationMetaData(BaseSdk.DEV_PLATFORM_ID).toString());
		properties.put(DEV_CHANNEL_NAME, PlatformUtil.GetApplicationMetaData(BaseSdk.DEV_CHANNEL_NAME).toString());
		properties.put(DEV_HIDE_GAME_VER, PlatformUtil.GetApplicationMetaData(BaseSdk.DEV_HIDE_GAME_VER).toString());
	}

	public Activity GetActivity()
	{
		return activity;
	}

	/**
	 * Default no-op hooks: a subclass overrides only the calls its platform supports, while Sdk
	 * forwards every call here regardless.
	 */
	public void SDKInit(){}
	public void SDKInfo(String msg){}
	public void SDKLogin(String msg){};
	public void SDKLogout(String msg){};
	public void SDKPay(String msg){}; 
	public void SDKUploadRoleInfo(String msg){};
	public void SDKCommonHandle(String msg){};

	public void SDKCheckMobile(String msg){};
	public void SDKMobileCode(String msg){};
	public void SDKBindMobile(String msg){};

	public void SDKExitGameDlg(){};
	public void SDKResetGameDlg(){};
	public void SDKRealNameInfo(){};
	public void SDKOpenRealNameUI(){};

	public void onCreate(Bundle savedInstanceState){}
	public void onStart(){}
	public void onStop(){}
	public void onDestroy(){}
	public void onRestart(){}
	public void onResume(){}
	public void onPause(){}
	public void onActivityResult(int requestCode, int resultCode, Intent data){}
	public void onConfigurationChanged(Configuration newConfig){}
	public void onNewIntent(Intent intent){}
	public void onSaveInstanceState(Bundle outState){}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}
	public void onBackPressed(){}
	public void onWindowFocusChanged(boolean hasFocus){}
	public void onScriptLoaded(){}

	/**
	 * A null or empty key logs and returns null; a key that was never stored also yields null from
	 * the map.
	 */
	public Object GetPropertie(String key){
		if(key  == null || key.isEmpty()) {
			Log.e(TAG, "key is empty when call GetPropertie() method");
			return null;
		}
		else {
			return properties.get(key);
		}
	}
	
	/**
	 * Same key check as GetPropertie, but a bad key returns an empty string; for a valid key it
	 * returns toString of the stored value.
	 */
	public String GetPropertieStr(String key){
		if(key  == null || key.isEmpty()) {
			Log.e(TAG, "key is empty when call GetPropertie() method");
			return "";
		}
		else {
			return properties.get(key).toString();
		}
	}
	
	/**
	 * Throws on a null or empty key or a null value, unlike the getters, which only log; an
	 * existing key is overwritten.
	 */
	public void SetPropertie(String key, Object value){
		if(key  == null || key.isEmpty() || value == null) {
			Log.e(TAG, "value is empty when call SetPropertie() method");
			throw  new IllegalArgumentException();
		}
		else {
			properties.put(key, value);
		}
	}

  //在后台线程中向平台地址上报注册前状态
	protected void UploadAct2Reg(final String state)
	{
      Log.e(TAG, "UploadAct2Reg state:"+state);

	  	// The request runs on a new thread that is not kept, so the caller is not blocked and gets
	  	// no result or completion signal.
	  	new Thread(new Runnable()
		{
			@Override
			public void run() {
				Log.e(TAG, "UploadAct2Reg_thread_run1");
				// An empty platform address skips the upload. The address is used as a plain
				// prefix: a stored value of base/ sends the request to base/stat/beforeReg.
				if (BaseSdk.this.GetPropertieStr(BaseSdk.DEV_PLAT_URL).length() != 0)
				{
					Log.e(TAG, "UploadAct2Reg_thread_run2");
					String php_url = BaseSdk.this.GetPropertieStr(BaseSdk.DEV_PLAT_URL) + "stat/beforeReg";
					// Sends four form fields: DEVICE_CPID, the platform id and the channel name
					// from the property map, plus the given state.
					Map<String, String> params = new HashMap<>();
					params.put("device_cpid", BaseSdk.this.GetPropertieStr(BaseSdk.DEVICE_CPID));
					params.put("platform_id", BaseSdk.this.GetPropertieStr(BaseSdk.DEV_PLATFORM_ID));
					params.put("channel_name", BaseSdk.this.GetPropertieStr(BaseSdk.DEV_CHANNEL_NAME));
					params.put("state", state);
					PlatformUtil.SendPostRequest(php_url, params);
				}
			}
		}).start();
	}
}
