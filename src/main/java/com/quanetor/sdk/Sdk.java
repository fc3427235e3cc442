/*
 * Holds one process-wide SDK backend that is chosen at run time, and forwards game calls and
 * Activity lifecycle events to it. initContext builds the single Sdk wrapper once. Its constructor
 * creates the given BaseSdk subclass by reflection, using a public constructor that takes an
 * Activity. getInstance and GetSdk then hand out the wrapper and the backend. Every instance
 * method checks the backend for null before forwarding, so if creation failed they all do nothing
 * instead of throwing.
 */
package com.quanetor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.quanetor.sdklib.BaseSdk;

import java.lang.reflect.Constructor;

public class Sdk{
    private static final String TAG = "SdkManage";
    /**
     * Static fields, so the SDK and Activity outlive any single caller. Only the first initContext
     * call sets them.
     */
    private static BaseSdk  sdk = null;
    private static Activity activity = null;
    /**
     * The one wrapper built by initContext; later initContext calls return it unchanged and ignore
     * their arguments.
     */
    private static Sdk sdkManager = null;

    /**
     * Private so that only initContext creates the wrapper. The backend class must be a BaseSdk
     * subclass with a public one-argument Activity constructor, because getConstructor finds only
     * public ones. A missing constructor, an exception thrown inside it, or a failed cast is
     * caught and logged, and sdk stays null.
     */
    private Sdk(Activity act, Class<?> clsSdk){
        // Stored before the null check, so a null Activity is still written to the static field.
        activity = act;
        if(activity == null || clsSdk == null){
            Log.e(TAG, "activity or class is null when call initContext method");
            return ;
        }
        try{
           Constructor<?> constructor = clsSdk.getConstructor(Activity.class);
           sdk = (BaseSdk) constructor.newInstance(activity);
        } catch(Exception e){
            Log.e(TAG, "create sdk fail ,sdk name is :" + clsSdk.getName());
            e.printStackTrace();
        }
        // Reached after both success and a caught failure; it only logs, and the wrapper is still
        // built and returned without a backend.
        if (sdk == null) {
            Log.e(TAG, "sdk is null ");
        }
    }

    /**
     * This and the forwarders below pass straight through to the backend method of the same name;
     * with no backend they are silent no-ops.
     */
    public void SDKInit(){
        if (sdk != null) {
		    sdk.SDKInit();
        }
	}

	public void SDKInfo(String msg){
        if (sdk != null) {
		    sdk.SDKInfo(msg);
        }
	}

    public void SDKLogin(String msg){
        if (sdk != null) {
            sdk.SDKLogin(msg);
        }
    };

	public void SDKLogout(String msg){
        if (sdk != null) {
		    sdk.SDKLogout(msg);
        }
	}

	public void SDKPay(String msg){
        if (sdk != null) {
		    sdk.SDKPay(msg);
        }
	}; 

	public void SDKUploadRoleInfo(String msg){
        if (sdk != null) {
		    sdk.SDKUploadRoleInfo(msg);
        }
	}

    public void SDKCommonHandle(String msg){
        if (sdk != null) {
            sdk.SDKCommonHandle(msg);
        }
    };

    public void SDKCheckMobile(String msg){
        if (sdk != null) {
            sdk.SDKCheckMobile(msg);
        }
    }

    public void SDKMobileCode(String msg){
        if (sdk != null) {
            sdk.SDKMobileCode(msg);
        }
    }

    public void SDKBindMobile(String msg){
        if (sdk != null) {
            sdk.SDKBindMobile(msg);
        }
    }

    public void SDKExitGameDlg(){
        if (sdk != null) {
            sdk.SDKExitGameDlg();
        }
    }

    public void SDKResetGameDlg()
    {
        if (sdk != null) {
            sdk.SDKResetGameDlg();
        }
    }

    public void SDKRealNameInfo()
    {
        if (sdk != null) {
            sdk.SDKRealNameInfo();
        }
    }

    public void SDKOpenRealNameUI()
    {
        if (sdk != null) {
            sdk.SDKOpenRealNameUI();
        }
    }

	/**
	 * Lifecycle hooks reach the backend only if the host Activity calls them from its own matching
	 * callbacks, because the wrapper registers no callbacks itself.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
        if (sdk != null) {
            sdk.onCreate(savedInstanceState);
        }
    }

	public void onStart()
	{
        if (sdk != null) {
            sdk.onStart();
        }
    }

	public void onStop()
	{
        if (sdk != null) {
            sdk.onStop();
        }
    }

	public void onDestroy()
	{
        if (sdk != null) {
            sdk.onDestroy();
        }
    }

	public void onRestart()
	{
        if (sdk != null) {
            sdk.onRestart();
        }
    }

	public void onResume()
	{
        if (sdk != null) {
            sdk.onResume();
        }
    }

	public void onPause()
	{
        if (sdk != null) {
            sdk.onPause();
        }
    }

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        if (sdk != null) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

	public void onConfigurationChanged(Configuration newConfig)
	{
        if (sdk != null) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

	public void onNewIntent(Intent intent)
	{
        if (sdk != null) {
            sdk.onNewIntent(intent);
        }
    }

	public void onSaveInstanceState(Bundle outState)
	{
        if (sdk != null) {
            sdk.onSaveInstanceState(outState);
        }
    }

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
        if (sdk != null) {
            sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	public void onBackPressed()
	{
        if (sdk != null) {
            sdk.onBackPressed();
        }
    }

	public void onWindowFocusChanged(boolean hasFocus)
	{
        if (sdk != null) {
            sdk.onWindowFocusChanged(hasFocus);
        }
    }

	public void onScriptLoaded(){
        if (sdk != null) {
            sdk.onScriptLoaded();
        }
    }

    /**
     * Only the first call constructs anything. A later call with a different class still returns
     * the wrapper around the first backend. If the first call passed a null Activity or class, the
     * wrapper exists without a backend and this method never rebuilds it.
     */
    public static Sdk initContext(Activity activity, Class<?> clsSdk, FrameLayout rootLayout){
        if (sdkManager == null) {
            sdkManager = new Sdk(activity, clsSdk);
        }
        return sdkManager;
    }

    /**
     * Returns null, with a log entry, if initContext has not been called yet.
     */
    public static Sdk getInstance(){
        if(sdkManager == null){
            Log.e(TAG, "SdkManager not init");
        }
        return sdkManager;
    }

    /**
     * Returns the raw backend, or logs and returns null when construction failed or initContext
     * has not run.
     */
    public static BaseSdk GetSdk(){
        if(sdk == null){
            Log.e(TAG, "Sdk not create");
        }
        return sdk;
    }

    /**
     * Unlike the instance forwarders, these static accessors call sdk without a null check, so
     * initContext has to have succeeded first.
     */
    public static Object GetPropertie(String proName){
        // Reads go to the property map that BaseSdk shares across all its instances.
        return  sdk.GetPropertie(proName);
    }

    public static String GetPropertieStr(String proName){
        return  sdk.GetPropertieStr(proName);
    }
}
