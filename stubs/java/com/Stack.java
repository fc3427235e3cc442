// Stand-in for the com.Stack helper (device id lookups): a small replacement that does the real work.
package com;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Stack {

    public static String secureGetString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(TelephonyManager tm) {
        return tm.getDeviceId();
    }
}
