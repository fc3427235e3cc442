/*
 * Shows a full-screen sequence of drawables named game_splash_1, game_splash_2 and so on, each
 * fading in, staying and fading out, then launches the game activity and finishes itself.
 * startSplash collects the drawable ids and builds a layout holding one ImageView, and showSplash
 * walks through them, each animation's end callback starting the next image. onSplashStop takes
 * the target class from the FS_GAME_ACTIVITY_NAME manifest meta-data, falling back to a fixed
 * default name, and finishes this activity whether or not the launch works.
 */
package com.oblelio.fusionsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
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

public class SDKLaunchActivity extends Activity {

    private RelativeLayout layout;
    private ImageView imageView;
    /**
     * Resource ids in display order, filled by startSplash; stays empty when no game_splash_1
     * exists, because startSplash then jumps straight to the game.
     */
    private List<Integer> imageList = new ArrayList<Integer>();
    private boolean animating = false;

    /**
     * Index past the end means every image has been shown. The animating guard stops a second
     * chain from starting while one image is still animating.
     */
    private void showSplash(final int index) {
        if (imageList.size() <= index) {
            // 闪屏结束
            onSplashStop();
            return;
        }
        // 播完一张图片后，先判断闪屏是否结束，没结束再播动画，播完动画再播下一张图
        if (animating) {
            return;
        }
        // 标记动画未结束
        animating = true;
        imageView.setImageResource(imageList.get(index));
        // Timing per image: fade-in from 0 to 500 ms, fully shown until 1500 ms, fade-out from
        // 1500 to 2000 ms, so each image takes about two seconds.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());// 减速
        fadeIn.setDuration(500);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());// 加速
        fadeOut.setStartOffset(1500); // 显示时间
        fadeOut.setDuration(500);

        // false lets each child keep its own interpolator, decelerating on the way in and
        // accelerating on the way out.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The layout is hidden before the next image is set, and showSplash makes it
                // visible again when it starts that image's animation.
                layout.setVisibility(View.INVISIBLE); // 设置不可见
                animating = false; // 标记动画结束
                showSplash(index + 1); // 继续播下一张图
            }
        });
        layout.startAnimation(animation);
        layout.setVisibility(View.VISIBLE); // 设置可见
    }

    public int getBackgroundColor() {
        // 闪屏背景颜色(默认黑色)
        return Color.BLACK;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Whatever result comes back, the splash runs again through startSplash.
        super.onActivityResult(requestCode, resultCode, data);
        // 不用判断结果，直接启动闪屏
        startSplash();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏android标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title and fullscreen requests come before startSplash, which calls
        // setContentView; requestWindowFeature has to come before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏虚拟按键
        hideVirtualButton();
        startSplash();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideVirtualButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideVirtualButton();
    }

    /**
     * 闪屏结束，启动AppActivity
     */
    public void onSplashStop() {
        String activityName = "org.cocos2dx.lua.AppActivity";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Without any application meta-data this is null, and the default target stays.
            Bundle metaData = appInfo.metaData;
            String gameActivityName = metaData == null ? null : metaData.getString("FS_GAME_ACTIVITY_NAME");
            if (gameActivityName != null) {
                activityName = gameActivityName;
            }
            Intent intent = new Intent();
            intent.setClassName(this, activityName);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            JyLog.e("未找到对应游戏Activity类:" + activityName, e);
        } finally {
            finish();
        }
    }

    /**
     * 启动闪屏
     */
    public void startSplash() {
        // 读取闪屏图片
        int count = 1;
        // getIdentifier returns 0 for a missing name; checking game_splash_1 on its own means no
        // layout is built when there is none and the game starts at once.
        int drawableId = getResources().getIdentifier("game_splash_" + count, "drawable", getPackageName());
        if (drawableId == 0) {
            // 没找到图片，直接跳转
            onSplashStop();
            return;
        }
        // Scans game_splash_1, game_splash_2 and so on up to the first gap, e.g. with images 1, 2
        // and 4 only 1 and 2 are shown.
        while (true) {
            drawableId = getResources().getIdentifier("game_splash_" + count, "drawable", getPackageName());
            if (drawableId == 0) {
                break;
            }
            imageList.add(drawableId);
            count++;
        }
        layout = new RelativeLayout(this);
        layout.setBackgroundColor(getBackgroundColor());
        layout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(imageView, rlParams);
        setContentView(layout, params);
        showSplash(0);
    }

    public void stopSplash() {
        onSplashStop();
    }

    @SuppressLint("NewApi")
    protected void hideVirtualButton() {
        // The sticky immersive flags need API 19 (KITKAT); older versions keep the default system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
