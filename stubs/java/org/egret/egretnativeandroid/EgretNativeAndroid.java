// Stand-in for the Egret Native engine (game runtime): no rendering, it keeps the interfaces and replies so the app's code can run.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";

    public static class EgretNativeAndroidConfig {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final EgretNativeAndroidConfig config = new EgretNativeAndroidConfig();

    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private final List<String> externalCalls = new ArrayList<>();
    private FrameLayout rootLayout;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always true, with no check of the device's OpenGL ES support.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    /**
     * Only builds an empty FrameLayout; nothing loads from url and config is never read.
     */
    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            Log.e(TAG, "initialize failed: no game url");
            return false;
        }
        rootLayout = new FrameLayout(activity);
        Log.i(TAG, "initialize " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface iface) {
        interfaces.put(name, iface);
    }

    /**
     * Logged and stored in externalCalls, not sent to any game script.
     */
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + " " + message);
        externalCalls.add(message);
    }

    public List<String> getExternalCalls() {
        return externalCalls;
    }

    public boolean callNativeInterface(String name, String message) {
        INativePlayer.INativeInterface iface = interfaces.get(name);
        if (iface == null) {
            Log.w(TAG, "no interface registered for " + name);
            return false;
        }
        iface.callback(message);
        return true;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }
}
