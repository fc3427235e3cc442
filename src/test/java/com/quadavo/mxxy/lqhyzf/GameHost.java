/*
 * Builds the Robolectric world each test needs and drives MainActivity from outside, as the user
 * and the game script would. The constructor clears static state left by earlier tests and records
 * the threads already alive. It then starts a LoopbackServer and points the SDK URL constants, the
 * DEV_PLAT_URL meta-data, the Android id and the memory info at known values. launch,
 * answerPhoneState, send and answerDialog each end in settle, which idles the main looper until
 * the background threads started since construction have ended. replies takes what the engine
 * recorded, and close settles before stopping the server, so no request is cut off.
 */
package com.quadavo.mxxy.lqhyzf;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.helper.ActivationHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.FusionPermissionManagement2;
import com.quanetor.sdk.Sdk;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.LoopbackServer;

/**
 * The host's part around the app, for the tests and the start: the loopback stand-in server, the
 * settings pointed at it, MainActivity's launch, the permission answer and the game script's side.
 */
public class GameHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final LoopbackServer server;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    /**
     * Threads alive when the host was built; busy() skips these, so only threads started
     * afterwards by the app keep settle waiting.
     */
    private final Set<Thread> baseline = new HashSet<>();

    public GameHost() throws Exception {
        // The JVM keeps the app's singletons between Robolectric runs; a new process would not.
        reset(Sdk.class, "sdkManager", "sdk", "activity");
        reset(FusionSDK.class, "instance");
        reset(AdapterManager.class, "_curAdapter");
        reset(FsLocalSaveHelper.class, "instance");
        reset(FusionConfigHelper.class, "instance");
        reset(JyApiManager.class, "instance");
        reset(ActivationHelper.class, "instance");
        reset(FusionPermissionManagement2.class, "permissionCallback");
        // isInTheGame is another static that outlives a test: PayAndRoleTest sees a role report
        // set it to true.
        FusionSdkUtils.isInTheGame = false;
        // The snapshot is taken after the resets and before anything this host starts.
        baseline.addAll(Thread.getAllStackTraces().keySet());
        server = LoopbackServer.start();
        JyMiYue.FS_SDK_URL = server.url();
        // The BT variant is the server URL plus "bt/", so requests sent with it arrive under the
        // /bt/ prefix that btConfigSwitchesTheServerUrl looks for.
        JyMiYue.FS_SDK_URL_BT = server.url() + "bt/";
        // A device always has an Android id; Robolectric's has none until the host sets one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c3a9b7d2468");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4294967296 bytes and 3L << 29 is 1610612736 bytes; SdkInfoTest compares
        // TOTAL_MEM and AVAIL_MEM against these same expressions.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        setMetaData("DEV_PLAT_URL", server.url());
    }

    /**
     * Nulls each named static field by reflection. getDeclaredField throws NoSuchFieldException
     * for a name the class lacks, so a renamed field stops the constructor rather than letting old
     * state leak into the next test.
     */
    private static void reset(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Writes straight into the package info Robolectric hands the app, so later meta-data reads
     * see the value. This needs a non-null metaData bundle.
     */
    public void setMetaData(String key, String value) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
    }

    /** Changes a value of the SDK config that the app loads from assets. */
    public void config(String key, String value) throws Exception {
        // Loads the config first so that the private sdkConfig field holds an object to change.
        // Tests call this before launch and expect the activity to see the new value.
        FusionConfigHelper.getInstance().setSdkConfig(app);
        Field field = FusionConfigHelper.class.getDeclaredField("sdkConfig");
        field.setAccessible(true);
        ((JSONObject) field.get(FusionConfigHelper.getInstance())).put(key, value);
    }

    /** Creates, starts and resumes MainActivity. */
    public MainActivity launch() {
        return launch(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * Takes a controller for MainActivity or a subclass such as NoConfigActivity; the cast only
     * changes the generic type. setup() runs the activity through create, start and resume, and
     * settle then lets the init work it started finish.
     */
    public MainActivity launch(ActivityController<? extends MainActivity> built) {
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> cast = (ActivityController<MainActivity>) built;
        controller = cast.setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Answers the READ_PHONE_STATE request as a user tapping Allow or Deny. */
    public void answerPhoneState(boolean allow) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (allow) {
            shadowOf(app).grantPermissions(permission);
        } else {
            shadowOf(app).denyPermissions(permission);
        }
        // The shadow's permission state is set first so that checks made inside the callback agree
        // with the answer. Robolectric shows no system prompt, so the result is delivered by
        // calling the callback with the SDK's own request code.
        activity.onRequestPermissionsResult(FusionPermissionManagement2.REQUEST_CODE, new String[]{permission},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        settle();
    }

    /**
     * Reads MainActivity's private nativeAndroid field, so it only works after launch has set
     * activity.
     */
    public EgretNativeAndroid engine() {
        try {
            Field field = MainActivity.class.getDeclaredField("nativeAndroid");
            field.setAccessible(true);
            return (EgretNativeAndroid) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays the game script's side: hands the message to the interface MainActivity registered. */
    public void send(String name, String message) {
        // Delivers the message as though the script had called the named interface. settle
        // afterwards means any replies and server requests it causes are in place before the test
        // looks.
        engine().callNativeInterface(name, message);
        settle();
    }

    /** The callJS replies so far, taken. */
    public List<String> replies() {
        // Copies and then clears, so each call returns only the replies since the previous call;
        // PayAndRoleTest's setUp relies on this to drop start-up replies.
        List<String> replies = new ArrayList<>(engine().getExternalCalls());
        engine().getExternalCalls().clear();
        return replies;
    }

    /** Types the text into the showing dialog's text field, if it has one, and presses its positive button. */
    public void answerDialog(String text) {
        // Assumes the latest dialog is an AlertDialog; a different latest dialog type would throw
        // ClassCastException here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEditText(dialog.getWindow().getDecorView());
        if (field != null) {
            field.setText(text);
        }
        // The click runs the dialog's own listener, and settle waits for any login request it
        // starts.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Depth-first, pre-order search that returns the first EditText found, or null when the tree
     * has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper and waits for the background threads started since this host began. */
    public void settle() {
        // Polls every 20 ms for at most ten seconds. When time runs out it returns without
        // failing, so threads may still be running then.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (!busy()) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // One more idle runs tasks that threads posted after the last check or after the deadline.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads whose names start with "Thread-", which is the JVM's default naming,
            // count; threads given any other name are not waited for.
            if (thread.isAlive() && !baseline.contains(thread) && thread.getName().startsWith("Thread-")) {
                return true;
            }
        }
        return false;
    }

    public void close() {
        settle();
        server.stop();
    }
}
