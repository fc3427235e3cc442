/*
 * Drives the whole app in a single Robolectric test, with GameHost holding the activity, the
 * application and the server. After the launch and after each script line, report prints only what
 * is new since the last report: replies to the game, toasts, dialogs, started activities and
 * server requests.
 */
package com.quadavo.mxxy.lqhyzf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.oblelio.fusionsdk.SDKLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import standin.LoopbackServer;

/**
 * The start: Robolectric plays Android's part. It starts the loopback stand-in server, launches
 * SDKLaunchActivity, follows it into MainActivity, answers the READ_PHONE_STATE request (Allow, or
 * Deny with -Ddeny=true), then plays the game script's side from the file named by -Dscript, one
 * line at a time: `<interface> <message>`, `dialog <text>` or `back`. After each line it prints what
 * happened. Run: mvn -q test -Dtest=AppStart -Dscript=start/example.txt
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private GameHost host;
    /**
     * Counts of toasts and dialogs already printed; Robolectric keeps the full shown lists, so
     * report starts at these indexes to print only new entries.
     */
    private int toastsSeen = 0;
    private int dialogsSeen = 0;

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, JyLog lines included, to the console so it interleaves
        // with the ==> lines.
        ShadowLog.stream = System.out;
        host = new GameHost();
        say("server " + host.server.url());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SDKLaunchActivity launcher = Robolectric.buildActivity(SDKLaunchActivity.class, launch).setup().get();
        // Advances the main looper's clock by five seconds so delayed work posted by the launch
        // activity runs before its next intent is read; a longer delay would leave no started
        // intent here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent game = shadowOf(launcher).getNextStartedActivity();
        say("started " + game.getComponent().getClassName() + (launcher.isFinishing() ? ", splash finished" : ""));
        host.launch(Robolectric.buildActivity(MainActivity.class, game));
        host.answerPhoneState(!Boolean.getBoolean("deny"));
        report();

        // Paths.get fails when -Dscript is not given, since getProperty then returns null.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // The # test runs on the untrimmed line, so only lines whose first character is # are
            // skipped as comments.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            say("> " + line);
            // Splitting at most once keeps the spaces in the message: callNative {"type": "x"}
            // gives callNative and the whole JSON text.
            String[] parts = line.trim().split(" ", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            if (parts[0].equals("dialog")) {
                host.answerDialog(argument);
            } else if (parts[0].equals("back")) {
                // Both down and up are dispatched, as a real key press delivers them.
                host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                host.send(parts[0], argument);
            }
            host.settle();
            report();
        }
        host.close();
    }

    private void report() throws Exception {
        for (String reply : host.replies()) {
            say("callJS " + reply);
        }
        List<Toast> toasts = shadowOf(host.app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The toast text is read by reflection from the private text field of the toast's
            // shadow.
            Field text = Shadow.extract(toasts.get(toastsSeen)).getClass().getDeclaredField("text");
            text.setAccessible(true);
            say("toast " + text.get(Shadow.extract(toasts.get(toastsSeen))));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            if (dialog instanceof AlertDialog) {
                say("dialog " + shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
            } else {
                say("dialog " + dialog.getClass().getSimpleName());
            }
        }
        // Started intents are drained one at a time, so each prints once, and an intent without a
        // component is shown by its action.
        for (Intent started = shadowOf(host.app).getNextStartedActivity(); started != null; started = shadowOf(host.app).getNextStartedActivity()) {
            say("started " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction()));
        }
        for (LoopbackServer.Request request : host.server.takeRequests()) {
            say("server got " + request);
        }
    }

    private static void say(String line) {
        System.out.println("==> " + line);
    }
}
