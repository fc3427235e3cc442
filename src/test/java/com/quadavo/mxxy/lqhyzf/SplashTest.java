/*
 * Runs each splash activity for five seconds of main looper time. It then checks that the image
 * shows the last splash drawable, that the game activity was started and that the splash is
 * finishing. The target comes from the app's meta-data, which here names MainActivity. With the
 * meta-data bundle set to null, both splashes fall back to the class name asserted in the third
 * test.
 */
package com.quadavo.mxxy.lqhyzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblelio.fusionsdk.SDKLaunchActivity;
import com.oblelio.fusionsdk.SDKSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launchSplashOpensTheGame() {
        assertSplashOpensTheGame(Robolectric.buildActivity(SDKLaunchActivity.class).setup().get());
    }

    @Test
    public void splashOpensTheGame() {
        assertSplashOpensTheGame(Robolectric.buildActivity(SDKSplashActivity.class).setup().get());
    }

    @Test
    public void withoutMetaDataBothSplashesOpenTheDefaultGame() {
        Application app = RuntimeEnvironment.getApplication();
        // A null bundle means the splash finds no game activity key at all.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;

        assertSplashOpens(Robolectric.buildActivity(SDKLaunchActivity.class).setup().get(), "org.cocos2dx.lua.AppActivity");
        assertSplashOpens(Robolectric.buildActivity(SDKSplashActivity.class).setup().get(), "org.cocos2dx.lua.AppActivity");
    }

    private static void assertSplashOpensTheGame(Activity splash) {
        assertSplashOpens(splash, MainActivity.class.getName());
    }

    private static void assertSplashOpens(Activity splash, String game) {
        // Five seconds is enough for the splash sequence to reach its last image and start the
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        // The content view's first child is the splash layout, and that layout's first child is
        // the image.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) layout.getChildAt(0);
        // getIdentifier returns 0 for a name with no drawable, and the comparison then fails.
        int lastSplash = splash.getResources().getIdentifier("game_splash_2", "drawable", splash.getPackageName());
        assertEquals(lastSplash, shadowOf(image.getDrawable()).getCreatedFromResId());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(game, started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
