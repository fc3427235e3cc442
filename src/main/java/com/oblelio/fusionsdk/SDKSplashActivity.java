/*
 * Shows a full-screen sequence of drawable splash images named game_splash_1, game_splash_2 and so
 * on, fading each one in and out, then starts the game activity and finishes itself. onCreate
 * calls startSplash, which collects the drawable IDs into imageList, builds the layout and calls
 * showSplash(0). The end callback of each animation moves on to the next index, and running past
 * the last image calls onSplashStop. That method reads the target class from the manifest
 * meta-data key FS_GAME_ACTIVITY_NAME and falls back to a fixed class name when the key is absent.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblelio.fusionsdk.util.JyLog;

import java.util.ArrayList;
import java.util.List;

public class SDKSplashActivity extends Activity {
    /**
     * The view that is animated; the image inside fades with it, and its background comes from
     * getBackgroundColor.
     */
    private RelativeLayout layout;
    private ImageView imageView;

    /**
     * Stops showSplash from starting a second animation while one is running; the end callback
     * clears it.
     */
    private boolean animating = false;
    /**
     * Drawable resource IDs in display order, filled by startSplash, so index i holds
     * game_splash_(i+1).
     */
    private List<Integer> imageList = new ArrayList<>();


    /**
     * Shows the image at index and chains to index + 1 when its animation ends, so the images play
     * one after another; an index at or past the list size ends the splash instead.
     */
    private void showSplash(final int index) {
        if (imageList.size() <= index) {//结束事件,启动游戏Activity
            onSplashStop();
            return;
        }

        if (animating) {
            return;
        }
        animating = true;
        final int curImgResId = imageList.get(index);
        imageView.setImageResource(curImgResId);
        //启动动画
        Animation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setInterpolator(new DecelerateInterpolator());
        alphaIn.setDuration(500);
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        alphaOut.setInterpolator(new AccelerateInterpolator());
        // The fade-out waits 1500 ms, after the 500 ms fade-in has finished, so each image takes
        // 2000 ms: it fades in from 0 to 500 ms, stays opaque until 1500 ms and fades out by 2000
        // ms.
        alphaOut.setStartOffset(1500);
        alphaOut.setDuration(500);
        // false lets each child animation keep its own interpolator instead of sharing one set on
        // the AnimationSet.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaIn);
        animationSet.addAnimation(alphaOut);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The set has no fillAfter, so without this the faded view would be drawn fully
                // opaque again until the next image starts.
                layout.setVisibility(View.INVISIBLE);
                // Must be cleared before the recursive call, or the guard in showSplash would
                // return early and the sequence would stall.
                animating = false;
                showSplash(index + 1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // The layout is hidden at this point, either by startSplash or by the previous end
        // callback, and becomes visible as its fade-in starts.
        layout.startAnimation(animationSet);
        layout.setVisibility(View.VISIBLE);
    }


    /**
     * 获取背景色，默认黑色，子类可重写改变
     */
    public int getBackgroundColor() {
        return Color.BLACK;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the whole splash again when a launched activity returns a result.
        startSplash();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set, and setContentView is only
        // called later inside startSplash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startSplash();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Starts the game activity and then finishes this one in every case, whether the launch
     * succeeds or the lookup throws.
     */
    public void onSplashStop() {
        String className = "org.cocos2dx.lua.AppActivity";

        try {
            // GET_META_DATA is needed, or metaData is not filled in from the manifest's
            // application entries.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; the default stays.
            String gameActivityName = appInfo.metaData == null ? null : appInfo.metaData.getString("FS_GAME_ACTIVITY_NAME");
            if (gameActivityName != null) {
                className = gameActivityName;
            }

            Intent intent = new Intent();
            intent.setClassName(this, className);
            this.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            JyLog.e("未找到对应游戏Activity类:" + className, e);
        } finally {
            // Finishing in finally closes the splash even when the game activity cannot be found
            // or started.
            finish();
        }
    }

    public void startSplash() {
        // getIdentifier returns 0 for a missing resource, so without game_splash_1 no splash is
        // shown and the game starts at once.
        int resId = getResources().getIdentifier("game_splash_1", "drawable", getPackageName());
        if (resId == 0) {
            onSplashStop();
            return;
        }

        // Scans upward from 1 and stops at the first missing drawable. For example, with images 1,
        // 2 and 4 present, only 1 and 2 are shown.
        resId = 1;//图片序号1
        while (true) {
            int drawableId = getResources().getIdentifier("game_splash_" + resId, "drawable", getPackageName());
            if (drawableId == 0) {
                break;
            }
            resId++;
            imageList.add(drawableId);
        }

        layout = new RelativeLayout(this);
        layout.setBackgroundColor(getBackgroundColor());
        // Starts hidden; showSplash makes it visible when the first animation begins.
        layout.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.setContentView(layout, rlParams);

        showSplash(0);
    }

    /**
     * Public way to end the splash and start the game; it has the same effect as running past the
     * last image.
     */
    public void stopSplash() {
        onSplashStop();
    }
}
